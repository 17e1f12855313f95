/*
 * Shows a bottom sheet in which the user enters how many pages each output PDF should hold. A text
 * watcher enables the confirm button only for counts from 1 to one less than the page count.
 * Confirming re-validates the count and may ask how to save. It then opens a progress popup and
 * splits the document on a background thread. Each output file posts its progress to the main
 * thread, and at completion the popup closes, a success tip offers to open the output folder, and
 * analytics are recorded. The progress popup is the only state shared between these steps.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.DialogPdfSplitByPageBinding;
import com.rendalix.afspdf.module.common.config.BenefitConsumer;
import com.rendalix.afspdf.module.document.LocalFileActivity;
import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;

import java.io.File;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

public class SplitByPageDialog extends BaseDialogController {
    /**
     * Created by startSplitTask and updated and dismissed by onSplitProgress. Starting another
     * split replaces this reference.
     */
    private ProgressPopup progressDialog;

    // States 0 and 1 split right away; states 2 to 4 first ask how to split.
    private void promptAndSplit(Context context, int splitPageCount, String saveFolderPath, SplitDocument currentFileInfo) {
        switch (VipChecker.exportMode()) {
            case 0: {
                startSplitTask(context, splitPageCount, saveFolderPath, currentFileInfo, true, false);
                break;
            }
            case 1: {
                startSplitTask(context, splitPageCount, saveFolderPath, currentFileInfo, false, false);
                break;
            }
            case 2:
            case 3:
            case 4: {
                String content;
                // Only the message text depends on this check; both branches offer the same two
                // choices.
                if (VipChecker.isSaveRestricted()) {
                    content = StringRes.getString(R.string.save_tip_vip);
                } else {
                    content = StringRes.getString(R.string.split_save_tip);
                }
                MessageDialog.show(SplitByPageDialog.class.getSimpleName(),
                        content,
                        new MessageDialog.Listener() {
                            @Override
                            public boolean onSaveWithWatermark(com.kongzue.dialogx.dialogs.MessageDialog dialogView, View x10, View y10, int dialogButtonPosition) {
                                startSplitTask(context, splitPageCount, saveFolderPath, currentFileInfo, true, false);
                                return false;
                            }

                            @Override
                            public boolean onSaveWithoutWatermark(com.kongzue.dialogx.dialogs.MessageDialog dialogView, View x10, View y10, int dialogButtonPosition) {
                                // Only button position 2 turns on auto-import. The split always
                                // runs without a watermark from this callback.
                                boolean isAutoSave = dialogButtonPosition == 2;
                                startSplitTask(context, splitPageCount, saveFolderPath, currentFileInfo, false, isAutoSave);
                                return false;
                            }
                        });
                break;
            }
        }
    }

    private void validateAndSplit(Context context, int splitPageCount, SplitDocument currentFileInfo) {
        // The checks run in order: missing document, fewer than two pages, count of zero or less,
        // and count not smaller than the page count. Each failure shows its own toast and stops.
        if (currentFileInfo == null || TextUtils.isEmpty(currentFileInfo.path) || currentFileInfo.handle == 0) {
            ResToast.show(com.rendalix.afspdf.R.string.error_happened);
            return;
        }
        if (currentFileInfo.pageCount <= 1) {
            ResToast.showShort(R.string.split_need_two_pages);
        } else {
            if (splitPageCount <= 0) {
                ResToast.showShort(R.string.split_count_invalid);
            } else {
                FileUtils.getFileNameNoExtension(currentFileInfo.path);
                // For example, with 5 pages a count of 5 is rejected, while a count of 4 gives two
                // files: 4 pages and 1 page.
                if (splitPageCount >= currentFileInfo.pageCount) {
                    ResToast.showShort(R.string.split_count_too_large);
                } else { // 此时才是正常可执行的情况。
                    String sourceFileName = FileUtils.getFileNameNoExtension(currentFileInfo.path);
                    String saveFolderPath = AppFilePaths.getSplitOutputPath(sourceFileName, 2);
                    promptAndSplit(context, splitPageCount, saveFolderPath, currentFileInfo);
                }
            }
        }
    }

    private void setupDialogView(BottomDialog dialog, View root, SplitDocument currentFileInfo) {
        DialogPdfSplitByPageBinding binding = DialogPdfSplitByPageBinding.bind(root);

        binding.ivClose.setOnClickListener(button -> dismissDialog(dialog, button));

        // When no document is given, the label is formatted with an empty string instead of a
        // number.
        String content = StringRes.getFormatted(R.string.split_page_count, (currentFileInfo != null ? Integer.valueOf(currentFileInfo.pageCount) : ""));
        binding.tvPageCount.setText(content);

        // Posting defers focusing until the view has been attached and laid out, rather than doing
        // it during binding.
        root.post(() -> focusSplitInput(binding));

        binding.etSplitPageCount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Same rules as validateAndSplit. For example, with a 10-page document, "0" and
                // "10" disable the button and show a toast, while "3" enables it. Clearing the
                // field disables the button without a toast.
                if (TextUtils.isEmpty(s)) {
                    setButtonEnabled(binding.tvConfirm.getRoot(), false);
                    return;
                }
                int splitPageCount = Integer.parseInt(s.toString().trim());
                if (splitPageCount <= 0) {
                    setButtonEnabled(binding.tvConfirm.getRoot(), false);
                    ResToast.showShort(R.string.split_count_invalid);
                } else if (currentFileInfo == null || currentFileInfo.handle == 0) {
                    setButtonEnabled(binding.tvConfirm.getRoot(), false);
                    ResToast.show(com.rendalix.afspdf.R.string.error_happened);
                } else if (splitPageCount >= currentFileInfo.pageCount) {
                    setButtonEnabled(binding.tvConfirm.getRoot(), false);
                    ResToast.showShort(R.string.split_count_too_large);
                } else {
                    setButtonEnabled(binding.tvConfirm.getRoot(), true);
                }
            }
        });

        binding.tvConfirm.getRoot().setText(R.string.split_now);
        // The button starts disabled, so it cannot be used until the watcher has seen a valid
        // count.
        setButtonEnabled(binding.tvConfirm.getRoot(), false);
        ButtonStyles.styleBackground(binding.tvConfirm.getRoot());
        ButtonStyles.styleText(binding.tvConfirm.getRoot());
        binding.tvConfirm.getRoot().setOnClickListener(button -> onConfirmClicked(binding, root, currentFileInfo, button));
    }

    private static void dismissDialog(BottomDialog dialog, View button) {
        dialog.dismiss();
    }

    private void focusSplitInput(DialogPdfSplitByPageBinding binding) {
        focusInput(binding.etSplitPageCount);
    }

    private void onConfirmClicked(DialogPdfSplitByPageBinding binding, View root, SplitDocument currentFileInfo, View button) {
        // Clicks that come too soon after the previous one are ignored.
        if (ClickGuard.isFastClick(button)) return;

        String splitsCountInputText = binding.etSplitPageCount.getText().toString().trim();
        if (TextUtils.isEmpty(splitsCountInputText)) {
            ResToast.show(com.rendalix.afspdf.R.string.error_happened);
            return;
        }
        int splitPageCount = Integer.parseInt(splitsCountInputText);
        // The count is validated again here, because the watcher only controls the button's
        // enabled state.
        validateAndSplit(root.getContext(), splitPageCount, currentFileInfo);
    }

    private void onSplitProgress(int current, int max, String saveFolderPath, Context context, boolean isAutoImport) {
        // If the popup has been dismissed, this update and the success handling are skipped.
        if (progressDialog == null || !progressDialog.isShowing()) return;

        // Float division. The last file posts current equal to max, which gives exactly 1.0 and
        // triggers completion.
        float progress = current * 1.0f / max;
        progressDialog.setProgress(progress);
        if (progress >= 1.0f) {
            progressDialog.dismiss();
            showSuccessNotification(saveFolderPath);
            Analytics.trackStartSplit(context, "Success");
            if (isAutoImport) {
                BenefitConsumer.consumeBenefit("save", 1, saveFolderPath);
            }
        }
    }

    private static void openSplitResult(String saveFolderPath, TipDialogBuilder dialog, View button) {
        LocalFileActivity.start((Activity)button.getContext(), saveFolderPath, new File(saveFolderPath).getName());
        KeyboardUtils.hideSoftInput((Activity)button.getContext());
    }

    private void splitDocument(SplitDocument currentFileInfo, int sPageCount, String saveFolderPath, boolean isVipUser, Context context, boolean isAutoImport) {
        // Worked example: 10 pages split by 3 give 3 full files plus a remainder of 1, so 4 files.
        int fileCount = currentFileInfo.pageCount / sPageCount;
        int pageCountLeft = currentFileInfo.pageCount % sPageCount;
        if (pageCountLeft != 0) fileCount++;

        for (int i = 0; i < fileCount; i++) {
            int curPageCount = sPageCount;
            // Only the last file takes the remainder. With 10 by 3, file index 3 gets offset 9 and
            // the single page index 9.
            if (pageCountLeft != 0 && i == fileCount - 1) curPageCount = pageCountLeft;
            int[] pageIndex = new int[curPageCount];
            int offset = sPageCount * i;
            for (int j = 0; j < curPageCount; j++) pageIndex[j] = j + offset;

            String sourceFileName = FileUtils.getFileNameNoExtension(currentFileInfo.path);
            // Page indices are zero-based, but the file name uses the one-based range. Index 3 in
            // the example is named for pages 10 to 10.
            String destFileName = AppFilePaths.formatPageRangeFileName(sourceFileName, i * sPageCount + 1, i * sPageCount + curPageCount);

            String destFilePath = saveFolderPath + File.separator + destFileName;

            // Each chunk is exported into a new document, which is saved and then released before
            // the next chunk. At most one exported document is open at a time.
            long newDocId = PDFCoreTool.getInstance().exportToEmptyDocument(currentFileInfo.handle, pageIndex);

            // A true flag adds the watermark; a false flag strips existing watermarks instead.
            if (isVipUser) {
                WatermarkDialog.show(context);
                PDFCoreTool.getInstance().addWatermark(newDocId, AppFilePaths.getWatermarkPath());
            } else { // We need remove all watermarks in the page first.
                PDFCoreTool.getInstance().removeAllWatermark(newDocId);
            }
            PDFCoreTool.getInstance().saveFileDocument(newDocId, destFilePath);
            PDFCoreTool.getInstance().releaseDocument(newDocId);

            // Progress is posted after the file is saved, so completion is signalled only once the
            // last file is written.
            postProgress(context, sourceFileName, saveFolderPath, i + 1, fileCount, isAutoImport);

            ReportInfo.report(destFilePath);
        }
    }

    private void postProgress(Context context, String sourceFileName, String saveFolderPath, int current, int max, boolean isVipUser) {
        // splitDocument runs on a background thread, so the popup and dialog updates are handed to
        // the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> onSplitProgress(current, max, saveFolderPath, context, isVipUser));
    }

    private void setButtonEnabled(TextView btn, boolean enabled) {
        // Skips the call when the button is already in the requested state.
        if (btn.isEnabled() == enabled) return;
        btn.setEnabled(enabled);
    }

    private void initProgressDialog() {
        progressDialog = new ProgressPopup()
                .setStyle(3)
                .setMessage(StringRes.getString(R.string.splitting))
                .show();
    }

    private void showSuccessNotification(String saveFolderPath) {
        // Sets a shared static flag before the tip is shown.
        ColorPalette.successDialogShown = true;
        // The message joins three spans: the prefix and suffix in the secondary text colour, and
        // the output location between them in the theme colour.
        new TipDialogBuilder()
                .setImage(R.drawable.ic_file_done, new Size(DensityUtil.dpToPx(110.0F), DensityUtil.dpToPx(102.0F)))
                .setMessage(SpanUtils.with(null)
                        .append(StringRes.getString(R.string.split_success_prefix) + " ")
                        .setForegroundColor(ResourceColors.getColor(R.color.text_2))
                            .append(StringRes.getFormatted(R.string.split_location_format, StringRes.getString(R.string.path_internal_storage), StringRes.getString(R.string.local_files), StringRes.getString(R.string.path_split), new File(saveFolderPath).getName()))
                                .setForegroundColor(ResourceColors.getColor(R.color.app_theme))
                        .append(" " + StringRes.getString(R.string.split_success_suffix))
                        .setForegroundColor(ResourceColors.getColor(R.color.text_2))
                        .create())
                .setNegativeButton(StringRes.getString(R.string.cancel))
                .setConfirmButton(StringRes.getString(R.string.view_file), (dialog, button) -> openSplitResult(saveFolderPath, dialog, button))
                .show();
    }

    private void startSplitTask(Context context, int splitPageCount, String saveFolderPath, SplitDocument currentFileInfo, boolean isVipUser, boolean isAutoImport) {
        // The popup is created before the background work starts, so the first posted progress
        // finds it showing.
        initProgressDialog();
        ThreadUtils.runOnBackground(() -> splitDocument(currentFileInfo, splitPageCount, saveFolderPath, isVipUser, context, isAutoImport));
    }

    public void show(SplitDocument currentFileInfo) {
        BottomDialog.build(new com.kongzue.dialogx.interfaces.OnBindView<BottomDialog>(R.layout.dialog_pdf_split_by_page) {
            @Override
            public void onBind(BottomDialog dialog, View root) {
                ViewGroup.LayoutParams lp = root.getLayoutParams();
                // Sizes the sheet to the full screen height minus 46 dp.
                lp.height = ScreenUtils.getScreenHeight() - DensityUtil.dpToPx(46.0F);
                root.setLayoutParams(lp);

                setupDialogView(dialog, root, currentFileInfo);
            }
        }).setCancelable(true)
                .setRadius(DensityUtil.dpToPx(16.0F))
                .setMaskColor(0)
                .setAllowInterceptTouch(false)
                .setDialogLifecycleCallback(new DialogLifecycleCallback<BottomDialog>(){
                    @Override
                    public void onDismiss(BottomDialog dialogX) {
                        // Runs the superclass handling before the controller's own dismissal
                        // cleanup.
                        super.onDismiss(dialogX);
                        onDialogDismissed(dialogX);
                    }
                })
                .show();
    }
}
