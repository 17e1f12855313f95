package com.rendalix.afspdf.module.pdf.pdf;

import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.DialogPdfPwdInputBinding;
import com.blankj.utilcode.util.KeyboardUtils;
import com.kongzue.dialogx.interfaces.OnBindView;

import com.kongzue.dialogx.dialogs.MessageDialog;
import unnamed.ResToast;
import unnamed.ResourceColors;
import unnamed.SimpleTextWatcher;

/**
 * PDF 密码输入弹窗
 * <p>
 * 提供以下功能：
 * <ul>
 * <li>密码输入框（支持显示/隐藏切换）</li>
 * <li>确认/取消按钮</li>
 * <li>取消按钮回调时同样带上当前输入的密码</li>
 * </ul>
 * <p>
 * 使用示例：
 * <pre>
 * new PasswordDialog()
 *     .setOnConfirmListener((dialog, view, v, password) -> {
 *         // 处理密码确认
 *     })
 *     .show();
 * </pre>
 */
public class PasswordDialog {

    /**
     * 密码输入回调接口
     */
    public interface PasswordCallback {
        /**
         * 密码输入回调
         *
         * @param dialog 弹窗实例
         * @param view 对话框视图
         * @param button 点击的按钮视图
         * @param password 输入的密码
         */
        void onPasswordInput(PasswordDialog dialog, MessageDialog view, View button, String password);
    }

    /** 密码是否隐藏（默认隐藏） */
    private boolean passwordHidden = true;
    /** 对话框描述文字 */
    private String description;
    /** 预填充的密码 */
    private String password;
    /** 确认按钮回调 */
    private PasswordCallback confirmListener;
    /** 取消按钮回调（带密码） */
    private PasswordCallback cancelListener;

    /**
     * 设置取消按钮监听器
     * <p>回调时带上当前输入的密码
     *
     * @param cancelListener 取消回调
     * @return 当前实例，支持链式调用
     */
    public PasswordDialog setOnCancelListener(PasswordCallback cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * 设置确认按钮监听器
     *
     * @param confirmListener 确认回调
     * @return 当前实例，支持链式调用
     */
    public PasswordDialog setOnConfirmListener(PasswordCallback confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * 设置对话框描述文字
     *
     * @param description 描述文字
     * @return 当前实例，支持链式调用
     */
    public PasswordDialog setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * 设置预填充的密码
     *
     * @param password 预填充密码
     * @return 当前实例，支持链式调用
     */
    public PasswordDialog setPassword(String password) {
        this.password = password;
        return this;
    }

    /**
     * 显示密码输入弹窗
     */
    public void show() {
        MessageDialog.build(new OnBindView<MessageDialog>(R.layout.dialog_pdf_pwd_input) {
            @Override
            public void onBind(MessageDialog dialogView, View v) {
                setupDialog(dialogView, v);
            }
        })
                .setCancelable(false)
                .setBackgroundColor(ResourceColors.getColor(R.color.afs_bg_content))
                .show();
    }

    /**
     * 初始化弹窗，设置描述、密码框、按钮等
     *
     * @param dialogView 对话框视图
     * @param v 对话框根布局
     */
    private void setupDialog(MessageDialog dialogView, View v) {
        DialogPdfPwdInputBinding binding = DialogPdfPwdInputBinding.bind(v);
        // 设置描述文字
        if (!TextUtils.isEmpty(description)) {
            binding.tvDesc.setText(description);
        }

        // 预填充密码，输入变化后恢复输入框背景
        if (!TextUtils.isEmpty(password)) {
            // A pre-filled password means an earlier attempt failed; the field gets a distinct
            // background until the first edit.
            binding.etInput.setText(password);
            binding.etInput.setSelection(password.length());
            binding.etInput.setBackgroundResource(R.drawable.shape_input_wrong);
            binding.etInput.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // The watcher removes itself on the first change, so the background resets
                    // once and later edits cost nothing.
                    binding.etInput.removeTextChangedListener(this);
                    binding.etInput.setBackgroundResource(R.drawable.shape_input_normal);
                }
            });
        }

        // 切换密码显示/隐藏
        binding.ivEyes.setOnClickListener(view -> togglePasswordVisibility(binding, view));
        // 确认按钮
        binding.tvConfirm.setOnClickListener(view -> onConfirmClick(binding, dialogView, view));
        // 取消按钮（带密码回调）
        binding.tvCancel.setOnClickListener(view -> onCancelClick(dialogView, binding, view));

        // 延迟显示键盘
        v.postDelayed(() -> showInputKeyboard(binding), 200);
    }

    /**
     * 切换密码显示/隐藏状态
     *
     * @param binding ViewBinding 实例
     * @param v       被点击的视图
     */
    private void togglePasswordVisibility(DialogPdfPwdInputBinding binding, View v) {
        passwordHidden = !passwordHidden;
        binding.ivEyes.setImageResource(passwordHidden ? R.drawable.afs_ic_hidden_eyes : R.drawable.afs_ic_eyes);
        binding.etInput.setTransformationMethod(
                passwordHidden ? PasswordTransformationMethod.getInstance()
                        : HideReturnsTransformationMethod.getInstance());
        // 保持光标在文本末尾
        binding.etInput.setSelection(binding.etInput.length());
    }

    /**
     * 处理确认按钮点击
     * <p>校验密码非空后回调确认监听器
     *
     * @param binding    ViewBinding 实例
     * @param dialogView 对话框视图
     * @param v          按钮视图
     */
    private void onConfirmClick(DialogPdfPwdInputBinding binding, MessageDialog dialogView, View v) {
        // Input is trimmed, so a password made only of spaces is rejected, and leading or trailing
        // spaces never reach the listener.
        String inputPassword = binding.etInput.getText().toString().trim();
        // 密码为空时弹出提示
        if (TextUtils.isEmpty(inputPassword)) {
            ResToast.show(R.string.afs_document_input_password);
            return;
        }
        // 关闭对话框并隐藏键盘
        dialogView.dismiss();
        KeyboardUtils.hideSoftInput(binding.etInput);
        // 回调确认监听器
        if (confirmListener != null) {
            confirmListener.onPasswordInput(this, dialogView, binding.tvConfirm, inputPassword);
        }
    }

    /**
     * 处理取消按钮点击
     * <p>回调取消监听器，并带上当前输入的密码
     *
     * @param dialogView 对话框视图
     * @param binding    ViewBinding 实例
     * @param v          按钮视图
     */
    private void onCancelClick(MessageDialog dialogView, DialogPdfPwdInputBinding binding, View v) {
        dialogView.dismiss();
        KeyboardUtils.hideSoftInput(binding.etInput);
        // 回调取消监听器，带上当前输入的密码
        if (cancelListener != null) {
            // Cancel passes the trimmed text even when it is empty; no check is made here.
            cancelListener.onPasswordInput(this, dialogView, binding.tvCancel, binding.etInput.getText().toString().trim());
        }
    }

    /**
     * 显示键盘并获取焦点
     *
     * @param binding ViewBinding 实例
     */
    private static void showInputKeyboard(DialogPdfPwdInputBinding binding) {
        KeyboardUtils.showSoftInput(binding.etInput);
    }
}
