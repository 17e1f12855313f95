/*
 * Lets the user pick a PDF, opens it on a background thread through the PDFCore SDK to read its
 * page count or find that it needs a password, and sends each of the four split buttons to a
 * dialog that is given the opened document. Two fields are shared state: filePath is the current
 * selection, and openedDoc is the latest open result for that path, which owns a native handle
 * whenever its errorCode is 0. Picking a file runs openInBackground with action 0. Tapping a split
 * button either dispatches at once or reopens with action 1, and an error code of 3 loops through
 * the password dialog back into openInBackground.
 */
package com.rendalix.afspdf.module.pdf.operate.split;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.afs.base.AppActivity;
import com.rendalix.afspdf.databinding.ActivityPdfSplitBinding;
import com.rendalix.afspdf.module.pdf.pdf.PasswordDialog;
import com.rendalix.pdf.core.pdf.PDFCore;
import com.rendalix.pdf.core.pdf.PDFCoreTool;

import unnamed.Analytics2;
import unnamed.ClickAction;
import unnamed.FileSelectDialogHelper;
import unnamed.FileSizeUtils;
import unnamed.FileUtils;
import unnamed.KeyboardAction;
import unnamed.LoadingDialog;
import unnamed.PdfSplitDialog;
import unnamed.ResToast;
import unnamed.SplitByPageDialog;
import unnamed.SplitByRangeDialog;
import unnamed.SplitBySizeDialog;
import unnamed.SplitDocument;
import unnamed.ThreadUtils;

/**
 * PDF 拆分主页面 Activity
 *
 * <p>功能：</p>
 * <ul>
 *   <li>支持无文件和已选文件两种状态展示</li>
 *   <li>支持选择文件、重新选择文件</li>
 *   <li>支持页面范围、单页、按大小、按目录四种拆分方式入口</li>
 * </ul>
 */
public class PDFSplitActivity extends AppActivity<ActivityPdfSplitBinding> {

    /**
     * 当前选中的 PDF 文件路径
     */
    private String filePath;

    // ==================== 生命周期方法 ====================

    /**
     * 页面启动，上报分析事件
     */
    @Override
    protected void initData() {
        // 上报 fromToolBar 事件
        Analytics2.logEventWithLabel("OpenSplitPage", "fromToolBar");
    }

    /**
     * 页面初始化
     *
     * <p>功能：</p>
     * <ul>
     *   <li>绑定点击事件</li>
     *   <li>初始化文件选择状态</li>
     * </ul>
     */
    @Override
    protected void initView() {
        // 根据是否有文件路径更新 UI
        updateFileViews();

        // 绑定点击事件
        binding.tvSelectFile.setOnClickListener(this::onSelectFileClick);
        // Reselect uses the same picker as the first selection; picking the path that is already
        // selected changes nothing.
        binding.clReselect.setOnClickListener(this::onReselectClick);
        binding.rlSplitByRange.setOnClickListener(this::onSplitByRangeClick);
        binding.rlSplitByPage.setOnClickListener(this::onSplitByPageClick);
        binding.rlSplitBySize.setOnClickListener(this::onSplitBySizeClick);
        binding.rlSplitByDir.setOnClickListener(this::onSplitByDirClick);
    }

    // ==================== 点击事件处理方法 ====================

    /**
     * 选择文件按钮点击
     *
     * @param v 被点击的视图
     */
    private void onSelectFileClick(View v) {
        // 弹出文件选择弹窗
        showFilePicker();
    }

    /**
     * 重新选择文件按钮点击
     *
     * @param v 被点击的视图
     */
    private void onReselectClick(View v) {
        // 弹出文件选择弹窗，支持重新选择文件
        showFilePicker();
    }

    /**
     * 页面范围拆分点击
     *
     * @param v 被点击的视图
     */
    private void onSplitByRangeClick(View v) {
        // The mode numbers 0 to 3 passed here must match the cases in dispatchSplitMode.
        startSplit(0);
    }

    /**
     * 单页拆分成独立文件点击
     *
     * @param v 被点击的视图
     */
    private void onSplitByPageClick(View v) {
        startSplit(1);
    }

    /**
     * 按大小拆分点击
     *
     * @param v 被点击的视图
     */
    private void onSplitBySizeClick(View v) {
        startSplit(2);
    }

    /**
     * 按目录拆分点击
     *
     * @param v 被点击的视图
     */
    private void onSplitByDirClick(View v) {
        startSplit(3);
    }

    // ==================== 文件打开 ====================

    /** 后台打开得到的文档对象，拆分时使用 */
    private SplitDocument openedDoc;

    /**
     * 开始拆分操作
     *
     * @param splitMode 拆分模式（0：页面范围，1：单页，2：按大小，3：按目录）
     */
    private void startSplit(int splitMode) {
        // Checks run in order: no selection, then a file deleted since it was picked, then a
        // document not yet opened.
        if (TextUtils.isEmpty(filePath)) {
            ResToast.show(com.rendalix.afspdf.R.string.afs_please_select_file);
            return;
        }
        if (!com.blankj.utilcode.util.FileUtils.isFileExists(filePath)) {
            ResToast.show(com.rendalix.afspdf.R.string.afs_file_not_exist);
            return;
        }
        // 文档尚未打开时提示用户
        if (openedDoc == null) {
            // openedDoc stays null from the moment a new file is picked until its background open
            // reports back, so a tap while loading ends here.
            ResToast.show(R.string.document_not_ready);
            return;
        }
        // 已成功打开则直接拆分；否则重新打开（加密文档会弹出密码框）
        if (openedDoc.errorCode == 0) {
            dispatchSplitMode(splitMode);
        } else {
            // An earlier open failed, for example with code 3 and no password yet, so it is
            // retried with an empty password and action 1 so that a successful open continues
            // straight into the split.
            openInBackground(filePath, "", 1, splitMode);
        }
    }

    /**
     * 在后台线程打开 PDF 文档，避免阻塞主线程
     * <p>使用 LoadingDialog 显示进度，完成后回到主线程处理结果</p>
     *
     * @param path     要打开的 PDF 文件路径
     * @param password 密码（无密码传空字符串）
     * @param action   操作类型（0：仅更新文件信息，1：更新后执行拆分）
     * @param param    附加参数（如拆分模式）
     */
    private void openInBackground(final String path, final String password, final int action, final int param) {
        // The dialog is dismissed in onDocumentOpened, but only for a result that still matches
        // filePath.
        LoadingDialog.create(com.rendalix.afspdf.R.string.afs_opening).setCancelable(true).show();
        ThreadUtils.runInBackground(() ->
                openDocumentAsync(path, password, action, param)
        );
    }

    /**
     * 后台线程实际打开 PDF 文档
     * <p>运行在非 UI 线程，不能直接操作视图，结果回到主线程处理</p>
     *
     * @param path     PDF 文件路径
     * @param password 密码（无密码传空字符串）
     * @param action   操作类型（0：仅更新文件信息，1：更新后执行拆分）
     * @param param    附加参数（如拆分模式）
     */
    private void openDocumentAsync(String path, String password, int action, int param) {
        // The field is assigned in the UI callback, and only when the result still belongs to the
        // selected file; each such open replaces the stored document, including failed ones.
        SplitDocument doc = openDocument(path, password);
        // onDocumentOpened touches views and fields, so the result is posted back to the UI
        // thread.
        post(() ->
                onDocumentOpened(doc, action, param)
        );
    }

    /**
     * 文档打开结果回调（UI 线程）
     * <p>关闭 LoadingDialog，根据错误码分派后续操作</p>
     *
     * @param doc    打开结果文档对象
     * @param action 操作类型（0：仅更新文件信息，1：更新后执行拆分）
     * @param param  附加参数（如拆分模式）
     */
    private void onDocumentOpened(SplitDocument doc, int action, int param) {
        // The result is stale because another file was picked while it was opening. It is not
        // stored, so its handle is released here; failed opens hold no handle because openDocument
        // already released it.
        if (!TextUtils.equals(doc.path, filePath)) {
            if (doc.errorCode == 0) {
                PDFCore.getPDFCoreInstance().releaseDocumentSDK(doc.handle);
            }
            return;
        }
        // Releasing the previous document before storing the new one keeps at most one native
        // handle owned by this page.
        clearDocument();
        openedDoc = doc;
        LoadingDialog.dismiss();
        // Code 0 is a successful open, 3 leads to the password prompt, and any other code is
        // reported as an open failure.
        switch (doc.errorCode) {
            case 0:
                if (action == 0) {
                    // 选择文件后打开成功：仅更新文件信息
                    updateFileInfo(doc.pageCount);
                } else if (action == 1) {
                    // 点击拆分按钮：文件已解锁，更新信息后执行拆分
                    updateFileInfo(doc.pageCount);
                    // Action 1 comes from a split button, so the split mode in param runs once the
                    // page count is shown.
                    dispatchSplitMode(param);
                }
                break;
            case 3:
                // 加密文档：弹出密码对话框，输入后重新打开
                requestPassword(action, param);
                break;
            default:
                // 其他错误：通知文件打开失败并提示用户
                FileUtils.onOpenFailed(doc.path);
                ResToast.show(R.string.file_open_failed);
                break;
        }
    }

    /**
     * 延迟弹出密码输入框
     *
     * @param action 操作类型
     * @param param  附加参数（如拆分模式）
     */
    private void requestPassword(int action, int param) {
        if (openedDoc == null) {
            ResToast.show(R.string.document_not_ready);
            return;
        }
        // The dialog opens 100 ms later, so showPasswordDialog reads whatever openedDoc holds at
        // that moment.
        postDelayed(() -> showPasswordDialog(action, param), 100L);
    }

    /**
     * 显示密码输入框，非首次输入时提示密码错误
     *
     * @param action 操作类型
     * @param param  附加参数（如拆分模式）
     */
    private void showPasswordDialog(int action, int param) {
        // A non-empty stored password is prefilled, and PasswordDialog then draws the input with
        // its wrong-input background until the text changes.
        new PasswordDialog().setPassword(openedDoc.password)
                .setOnConfirmListener((dialog, dialogView, button, password) ->
                        onPasswordEntered(action, param, dialog, dialogView, button, password))
                .show();
        if (!openedDoc.firstInput) {
            ResToast.show(R.string.wrong_password);
        }
    }

    /**
     * 密码确认后用新密码重新打开文档
     */
    private void onPasswordEntered(int action, int param, PasswordDialog dialog, com.kongzue.dialogx.dialogs.MessageDialog dialogView,
                                   View button, String password) {
        // The typed password is stored on the current document, and the reopen uses filePath, the
        // current selection.
        SplitDocument doc = openedDoc;
        doc.firstInput = false;
        doc.password = password;
        openInBackground(filePath, password, action, param);
    }

    /**
     * 根据拆分模式派发到对应处理逻辑
     *
     * @param splitMode 拆分模式
     */
    private void dispatchSplitMode(int splitMode) {
        // Any other value, such as the -1 used for action 0, matches no case and does nothing.
        switch (splitMode) {
            case 0:
                openSplitByRange();
                break;
            case 1:
                openSplitByPage();
                break;
            case 2:
                openSplitBySize();
                break;
            case 3:
                openSplitByDir();
                break;
        }
    }

    // ==================== 拆分模式入口 ====================

    /**
     * 打开页面范围拆分流程
     */
    private void openSplitByRange() {
        // Each split dialog receives openedDoc, whose handle stays open until clearDocument or a
        // later open replaces it.
        new SplitByRangeDialog().show(openedDoc);
    }

    /**
     * 打开单页拆分流程
     */
    private void openSplitByPage() {
        new SplitByPageDialog().show(openedDoc);
    }

    /**
     * 打开按大小拆分流程
     */
    private void openSplitBySize() {
        new SplitBySizeDialog().show(openedDoc);
    }

    /**
     * 打开按目录拆分流程
     */
    private void openSplitByDir() {
        new PdfSplitDialog().showDialog(openedDoc);
    }

    // ==================== 启动方法 ====================

    /**
     * 启动 PDF 拆分主页面
     *
     * @param context 上下文
     */
    public static final void launch(Context context) {
        Intent intent = new Intent(context, PDFSplitActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, and the slide transition can only be set on an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(com.rendalix.afspdf.R.anim.slide_in_right, com.rendalix.afspdf.R.anim.slide_out_left);
        }
    }

    // ==================== 视图更新方法 ====================

    /**
     * 根据是否有文件路径更新文件选择区域视图
     *
     * <p>无文件状态：显示选择文件按钮</p>
     * <p>已选文件状态：显示文件卡片（文件名、大小页数、重新选择按钮）</p>
     */
    private void updateFileViews() {
        // An empty or null path shows the select button; otherwise the file card with name and
        // size is shown.
        if (TextUtils.isEmpty(filePath)) {
            // 无文件状态
            binding.tvSelectFile.setVisibility(View.VISIBLE);
            binding.clReselect.setVisibility(View.GONE);
        } else {
            // 已选文件状态
            binding.tvSelectFile.setVisibility(View.GONE);
            binding.clReselect.setVisibility(View.VISIBLE);
            binding.tvFileName.setText(com.blankj.utilcode.util.FileUtils.getFileName(filePath));
            // 显示文件大小占位，页数在打开文档后通过 updateFileInfo 更新
            binding.tvFileInfo.setText(FileSizeUtils.formatSize(com.blankj.utilcode.util.FileUtils.getLength(filePath)) + " · - Page");
        }
    }

    /**
     * 文档打开完成后更新文件信息（附带真实页数）
     *
     * @param pageCount 文件页数
     */
    private void updateFileInfo(int pageCount) {
        // For a 12-page file this reads as the formatted size, then " · 12 ", then the localized
        // pages string.
        binding.tvFileInfo.setText(FileSizeUtils.formatSize(com.blankj.utilcode.util.FileUtils.getLength(filePath)) + " · " + pageCount + " " + getString(com.rendalix.afspdf.R.string.afs_pages));
    }

    // ==================== 文件选择方法 ====================

    /**
     * 显示文件选择弹窗
     *
     * <p>用户选择 PDF 文件后，更新视图和文件路径</p>
     */
    public void showFilePicker() {
        new FileSelectDialogHelper(this, FileSelectDialogHelper.MODE_LOCAL, item -> {
                        // 获取用户选择的文件路径
                        String newFilePath = item.filePath;
                        // 如果文件路径没有变化，不做处理
                        if (TextUtils.equals(newFilePath, filePath)) {
                            // Reselecting the same file keeps the already opened document and
                            // skips a reopen.
                            return;
                        }
                        // 更新文件路径
                        filePath = newFilePath;

                        // 清空之前打开的文档对象
                        clearDocument();

                        // 更新视图，显示新选中的文件
                        updateFileViews();
                        // 后台打开新文件
                        openInBackground(newFilePath, "", 0, -1);
                }).show();
    }

    /**
     * 清除文档对象引用
     */
    private void clearDocument() {
        // Only a document with errorCode 0 holds a live handle, because openDocument releases the
        // handle of every failed open.
        if (openedDoc != null) {
            if (openedDoc.errorCode == 0) {
                PDFCore.getPDFCoreInstance().releaseDocumentSDK(openedDoc.handle);
            }
            openedDoc = null;
        }
    }

    // ==================== 文档打开方法 ====================

    /**
     * 打开 PDF 文档（由调用方决定线程）
     *
     * @param path     PDF 文件路径
     * @param password 密码（无密码传空字符串或 null）
     * @return 文档对象，失败时通过 errorCode 获取错误码
     */
    public SplitDocument openDocument(String path, String password) {
        SplitDocument doc = new SplitDocument(path, password);
        // The SDK is loaded on every open, before the core instance is used on this background
        // thread.
        PDFCoreTool.getInstance().loadSDK("YOUR_PDF_CORE_LICENSE_KEY");
        PDFCore sdk = PDFCore.getPDFCoreInstance();
        long docHandle = sdk.newDocumentSDK();
        int ret = sdk.openDocument(docHandle, path, 0);
        // 返回 3 表示需要密码：有密码时输入密码后重新打开
        if (ret == 3 && !TextUtils.isEmpty(password)) {
            sdk.inputPasswordDocument(docHandle, password);
            ret = sdk.openDocument(docHandle, path, 0);
        }
        doc.errorCode = ret;
        if (ret == 0) {
            doc.handle = docHandle;
            doc.pageCount = PDFCoreTool.getInstance().getPageCount(docHandle);
        } else {
            // The handle of a failed open is released here, so the returned document carries no
            // handle to free.
            sdk.releaseDocumentSDK(docHandle);
        }
        return doc;
    }

    /**
     * Click and keyboard handling are delegated to the shared ClickAction and KeyboardAction
     * helpers with this activity as the host.
     */
    @Override
    public void onClick(View v) {
        ClickAction.onClick(this, v);
    }

    @Override
    public void toggleSoftInput(View v) {
        KeyboardAction.toggleSoftInput(this, v);
    }

    @Override
    public void showKeyboard(View v) {
        KeyboardAction.showKeyboard(this, v);
    }

    @Override
    public void hideKeyboard(View v) {
        KeyboardAction.hideKeyboard(this, v);
    }
}
