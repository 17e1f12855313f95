/*
 * Lets the user build an ordered list of PDF files, reorder them by dragging, and merge them into
 * one saved PDF. Files arrive one at a time from a picker into selectedFiles, where each
 * KeyValueItem's key is a path and its value a password; the adapter shares this list. An adapter
 * observer keeps the count label and the confirm button in step with the list. On confirm, the
 * export mode picks the watermark and benefit options. startMerge then opens every file through
 * PDFCore, asks for passwords where needed, combines and saves the files, and releases the opened
 * document handles. View work from the merge goes back through DelayedTask.post.
 */
package com.rendalix.afspdf.module.pdf.operate.merge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Size;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.PDFApp;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.afs.base.AppActivity;
import com.rendalix.afspdf.databinding.ActivityPdfMergeBinding;
import com.rendalix.afspdf.module.common.config.BenefitConsumer;
import com.rendalix.afspdf.module.pdf.pdf.PDFActivity;
import com.rendalix.afspdf.module.pdf.pdf.PasswordDialog;
import com.rendalix.pdf.core.pdf.PDFCore;
import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.blankj.utilcode.util.SpanUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.Analytics2;
import unnamed.AppFilePaths;
import unnamed.ButtonStyles;
import unnamed.CharsetResolver;
import unnamed.ClickAction;
import unnamed.ClickGuard;
import unnamed.ColorPalette;
import io.reactivex.functions.Consumer;
import unnamed.DelayedTask;
import unnamed.DensityUtil;
import unnamed.ItemDragCallback;
import unnamed.FileSelectDialogHelper;
import com.blankj.utilcode.util.FileUtils;
import unnamed.ItemDragListener;
import unnamed.KeyValueItem;
import unnamed.KeyboardAction;
import unnamed.LoadingDialog;
import unnamed.MergeFileAdapter;
import unnamed.MessageDialog;
import unnamed.ReportInfo;
import unnamed.ResToast;
import unnamed.ResourceColors;
import unnamed.StringRes;
import unnamed.ThreadUtils;
import unnamed.TipDialogBuilder;
import unnamed.LoginSession;
import unnamed.VipChecker;
import unnamed.WatermarkDialog;

public class PDFMergeActivity extends AppActivity<ActivityPdfMergeBinding> {
    private List<KeyValueItem> selectedFiles;
    private MergeFileAdapter fileAdapter;
    private ItemTouchHelper itemTouchHelper;
    private ItemDragCallback dragCallback;
    private LoadingDialog loadingDialog;
    /**
     * Runs whenever the adapter reports a full data change, which updateFileList and the end of a
     * drag both trigger. Merging needs at least two files, so a single file leaves the button
     * disabled.
     */
    private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            int count = selectedFiles == null ? 0 : selectedFiles.size();

            updateFileCountFromAdapter(count);

            boolean hasEnoughFiles = selectedFiles != null && selectedFiles.size() > 1;
            updateConfirmFromAdapter(hasEnoughFiles);

            super.onChanged();
        }
    };

    /**
     * Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. The slide
     * transition applies only when the caller is an Activity.
     */
    public static final void start(Context context) {
        Intent intent = new Intent(context, PDFMergeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(
                    com.rendalix.afspdf.R.anim.slide_in_right, com.rendalix.afspdf.R.anim.slide_out_left
            );
        }
    }

    @Override
    protected void initData() {
        Analytics2.logEventWithLabel(
                "OpenMergePage",
                "fromToolBar"
        );
    }

    @Override
    protected void initView() {
        // Starts at zero files with the button disabled until the observer sees two or more.
        setFileCountText(0);
        initFileList();
        binding.tvAddFile.setOnClickListener(view -> onAddFileClicked(view));
        binding.tvConfirm.getRoot().setText(R.string.merge_now);
        setConfirmEnabled(false);
        ButtonStyles.styleBackground(binding.tvConfirm.getRoot());
        ButtonStyles.applyClickEffect(binding.tvConfirm.getRoot());
        binding.tvConfirm.getRoot().setOnClickListener(view -> onConfirmButtonClicked(view));
    }

    private void onAddFileClicked(View view) {
        openFilePicker();
    }

    private void onConfirmButtonClicked(View view) {
        onMergeRequested(view);
    }

    private void initFileList() {
        // The adapter receives this same list object, so the adapter and this activity work on one
        // shared list.
        selectedFiles = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(PDFMergeActivity.this);
        binding.rvFile.setLayoutManager(layoutManager);
        binding.rvFile.setRefreshEnabled(false);
        binding.rvFile.setLoadMoreEnabled(false);
        binding.rvFile.setSwipeDirection(1);
        fileAdapter = new MergeFileAdapter(PDFMergeActivity.this, selectedFiles);
        dragCallback = new ItemDragCallback(fileAdapter);
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(binding.rvFile);
        dragCallback.setDragFlags(3);
        fileAdapter.setItemTouchHelper(itemTouchHelper);
        // Dragging reorders the shared list through the adapter. A full refresh when the drag ends
        // re-runs the observer, and the merge uses whatever order the list has when confirm is
        // pressed.
        fileAdapter.setOnItemDragListener(new ItemDragListener() {
            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                if (getFileAdapter() != null) {
                    getFileAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }
        });
        fileAdapter.registerAdapterDataObserver(adapterDataObserver);
        binding.rvFile.setAdapter(fileAdapter);
    }

    private void onMergeRequested(View view) {
        // Ignores rapid repeated taps so one press cannot start two merges.
        if (ClickGuard.isFastClick(view)) {
            return;
        }
        handleMergeClick();
    }

    private void handleMergeClick() {
        // Mode 0 merges with a watermark and mode 1 without; modes 2 to 4 ask the user first.
        // Neither direct path consumes a benefit.
        int vipMergeStatus = VipChecker.exportMode();
        switch (vipMergeStatus) {
            case 0:
                startMergeAsync(true, false);
                break;
            case 1:
                startMergeAsync(false, false);
                break;
            case 2:
            case 3:
            case 4:
                MessageDialog.show(
                        PDFMergeActivity.class.getSimpleName(),
                        StringRes.get(
                                VipChecker.isSaveRestricted() ? 2131755297 :
                                        2131755561
                        ), new MessageDialog.Listener() {
                            @Override
                            public boolean onSaveWithWatermark(
                                    com.kongzue.dialogx.dialogs.MessageDialog dialogView, View parentView, View focusedView,
                                    int checkedPosition
                            ) {
                                startMergeAsync(true, false);
                                return false;
                            }

                            @Override
                            public boolean onSaveWithoutWatermark(
                                    com.kongzue.dialogx.dialogs.MessageDialog dialogView, View parentView, View focusedView,
                                    int checkedPosition
                            ) {
                                // Only the choice at checkedPosition 2 sets shouldConsumeBenefit,
                                // which leads to one benefit being consumed after a successful
                                // save.
                                startMergeAsync(false, checkedPosition == 2);
                                return false;
                            }
                        }
                );
                break;
            default:
                break;
        }
    }

    private void updateFileCountFromAdapter(int count) {
        setFileCountText(count);
    }

    private void updateConfirmFromAdapter(boolean enabled) {
        setConfirmEnabled(enabled);
    }

    private MergeFileAdapter getFileAdapter() {
        return fileAdapter;
    }

    private void setFileCountText(int count) {
        binding.tvFileCount.setText(
            StringRes.format(R.string.merge_file_count, count));
    }

    private void setConfirmEnabled(boolean enabled) {
        // Skips setEnabled when the button already has the requested state.
        if (binding.tvConfirm.getRoot().isEnabled() == enabled) {
            return;
        }
        binding.tvConfirm.getRoot().setEnabled(enabled);
    }

    private LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public void openFilePicker() {
        new FileSelectDialogHelper(this, FileSelectDialogHelper.MODE_LOCAL, item -> {
            // The helper picks one file at a time: each pick is added to the current paths.
            List<String> paths = getFilePaths(selectedFiles);
            paths.add(item.filePath);
            // updateFileList recreates every item with an empty password. Passwords and open
            // handles held by items already in the list are therefore dropped whenever a file is
            // added.
            updateFileList(paths);
        }).show();
    }

    private List<String> getFilePaths(List<KeyValueItem> keyValueList) {
        List<String> paths = new ArrayList<>();

        if (keyValueList == null || keyValueList.size() == 0) {
            return paths;
        }

        for (int i = 0; i < keyValueList.size(); i++) {
            KeyValueItem item = keyValueList.get(i);
            paths.add(item.getKey());
        }
        return paths;
    }

    /**
     * Opens each existing file in list order and stops at the first one that does not open with
     * result 0; missing files are skipped. It returns true only when at least one file exists and
     * every existing file opened. Example: with A (opens), B (needs a password) and C, the flag
     * becomes true at A and false at B. A password prompt is then scheduled for B, and C is never
     * checked. Any feedback to the user is posted through DelayedTask.
     */
    public boolean checkFilesReady(boolean withWatermark, boolean shouldConsumeBenefit) {
        boolean allReady = false;
        for (KeyValueItem item : selectedFiles) {

            if (!FileUtils.isFileExists(item.getKey())) {
                continue;
            }

            switch (openFileDocument((item))) {
                // Result 3 means the stored password did not open the file, so the user is asked
                // for one. Confirming restarts the whole merge with the same options.
                case 3: {
                    allReady = false;
                    Consumer callback = new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean v) {
                            promptPassword(item, withWatermark, shouldConsumeBenefit);
                        }
                    };
                    DelayedTask.post(callback);
                    break;
                }
                case 0: {
                    allReady = true;
                    break;
                }
                // Any other result hides the item and posts a toast built from the file's name.
                default: {
                    allReady = false;
                    String path = FileUtils.getFileName(item.getKey());
                    item.setHidden(true);

                    Consumer callback = new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean v) {
                            ResToast.show(String.format(getString(R.string.merge_saved_to), path));
                        }
                    };
                    DelayedTask.post(callback);
                    break;
                }
            }

            // Stops at the first failure, so later files are not checked in this round.
            if (!allReady) {
                break;
            }
        }
        return allReady;
    }

    /**
     * Returns 0 without doing any work when the item already holds an open document handle (a
     * non-zero timestamp). Otherwise it creates a handle and opens the file. On result 3 it
     * supplies the item's stored password and opens the file again. The handle is kept on the item
     * only on success; on any other result it is released, so a failed file keeps no engine
     * document.
     */
    public int openFileDocument(KeyValueItem keyValueItem) {
        String filePath = keyValueItem.getKey();
        String userPassword = keyValueItem.getValue();
        PDFCore pdfCore = PDFCore.getPDFCoreInstance();
        if (keyValueItem.getTimestamp() == 0) {
            long timestamp = pdfCore.newDocumentSDK();
            int result = pdfCore.openDocument(timestamp, filePath, 0);
            // 3: the document needs a password
            if (result == 3) {
                pdfCore.inputPasswordDocument(timestamp, userPassword);
                result = pdfCore.openDocument(timestamp, filePath, 0);
            }

            if (result == 0) {
                keyValueItem.setTimestamp(timestamp);
            } else {
                pdfCore.releaseDocumentSDK(timestamp);
            }
            return result;
        }
        return 0;
    }

    /**
     * Replaces every item with a fresh one holding an empty password. The full refresh then fires
     * the adapter observer.
     */
    private void updateFileList(List list) {
        selectedFiles.clear();
        for (String path : (List<String>) list) {
            KeyValueItem item = new KeyValueItem(path, "");
            selectedFiles.add(item);
        }
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * Called from a callback posted by checkFilesReady; the dialog itself appears 100 ms later.
     */
    public void promptPassword(final KeyValueItem keyValueItem, final boolean withWatermark, final boolean shouldConsumeBenefit) {
        postDelayed(() -> showPasswordDialog(keyValueItem, withWatermark, shouldConsumeBenefit), 100L);
    }

    private void showPasswordDialog(KeyValueItem keyValueItem, boolean withWatermark, boolean shouldConsumeBenefit) {

        String fileName = FileUtils.getFileName(keyValueItem.getKey());
        PasswordDialog dialog = new PasswordDialog();
        dialog.setDescription(
                StringRes.format(R.string.file_password_needed, fileName))
                .setPassword(keyValueItem.getValue())
                .setOnConfirmListener((passwordDialog, dialogView, parentView, password) -> {
                    // Confirming stores the password and marks the item, then reruns the full
                    // merge. That rerun reopens every file, because all handles were released at
                    // the end of the previous attempt.
                    keyValueItem.setChecked(true);
                    keyValueItem.setValue(password);
                    startMergeAsync(withWatermark, shouldConsumeBenefit);
                }).show();

        // Once an earlier confirm has marked this item, a new prompt for it means that password
        // failed. The wrong-password toast is therefore shown together with the new dialog.
        if (keyValueItem.isChecked()) {
            ResToast.show(R.string.wrong_password);
        }
    }

    public void startMergeAsync(boolean withWatermark, boolean shouldConsumeBenefit) {
        // Hands the merge to ThreadUtils.execute. Inside startMerge, every step that touches views
        // goes through DelayedTask.post.
        ThreadUtils.execute(() -> {
            startMerge(withWatermark, shouldConsumeBenefit);
        });
    }

    private void startMerge(boolean withWatermark, boolean shouldConsumeBenefit) {
        // The PDF engine is loaded before any document is opened.
        PDFCoreTool.getInstance().loadSDK("YOUR_PDF_SDK_KEY");
        // When all files open, showing the loading dialog is posted before merging begins. It is
        // later dismissed by saveMergedDocument's posted callback or by onMergeFailed. Otherwise
        // any loading dialog still showing is dismissed.
        if (checkFilesReady(withWatermark, shouldConsumeBenefit)) {
            DelayedTask.post(result -> onMergeReady(result));
            mergeWithOptions(withWatermark, shouldConsumeBenefit);
        } else {
            DelayedTask.post(result -> onMergeCancelled(result));
        }
        // Runs on both branches, so every handle opened by openFileDocument is freed and its
        // timestamp reset to 0. The next attempt, such as the one after a password prompt, reopens
        // all files from scratch.
        releaseOpenedDocuments();
    }

    private void releaseOpenedDocuments() {
        PDFCore pdfCore = PDFCore.getPDFCoreInstance();
        for (KeyValueItem item : selectedFiles) {
            if (item.getTimestamp() != 0) {
                pdfCore.releaseDocumentSDK(item.getTimestamp());
                item.setTimestamp(0);
            }
        }
    }

    private void mergeWithOptions(boolean withWatermark, boolean shouldConsumeBenefit) {
        long docs = combinePdfs();
        saveMergedDocument(docs, withWatermark, shouldConsumeBenefit);
    }

    /**
     * Combines the existing files in list order, at the screen's DPI in both directions, passing
     * each file's stored password. Per-file results 0 and 3 are accepted; any other result posts
     * onMergeFailed and returns 0. After the loop, a positive end result yields the combined
     * document handle. Any other end result returns 0, which saveMergedDocument treats as a failed
     * combine.
     */
    private long combinePdfs() {
        PDFCore pdfCore = PDFCore.getPDFCoreInstance();
        long pdfCombinerIns = pdfCore.newPDFCombinerSDK();
        pdfCore.setCombinerDpi(pdfCombinerIns,
                (int) CharsetResolver.getScreenDpi(PDFApp.getApp()), (int) CharsetResolver.getScreenDpi(PDFApp.getApp()));
        int result = 0;
        for (KeyValueItem item : selectedFiles) {

            if (item == null || !FileUtils.isFileExists(item.getKey())) {
                continue;
            }

            String fileTitle = FileUtils.getFileName(item.getKey());
            result = pdfCore.startCombinerPDFCombiner(pdfCombinerIns
                    , item.getKey()
                    , fileTitle
                    , item.getValue());


            if (result == 0 || result == 3) {

            } else {
                DelayedTask.post(result1 -> onMergeFailed(result1));
                return 0;
            }
        }

        if (pdfCore.endCombinerPDFCombiner(pdfCombinerIns, 1) > 0) {
            return pdfCore.getDestDocPDFCombiner(pdfCombinerIns);
        }
        return 0;
    }

    /**
     * docs 0 means combining failed; that case posts a toast and dismisses loading. The output name
     * derives from the first selected file.
     */
    private void saveMergedDocument(long docs, boolean withWatermark, boolean shouldConsumeBenefit) {
        if (docs == 0) {
            DelayedTask.post(v -> {
                ResToast.show(R.string.merge_failed);
                onMergeCancelled(v);
            });
            Analytics.trackStartMerge(PDFMergeActivity.this, selectedFiles.size(), "native_error_merge_pdf_fail");
            return;
        }

        String title = FileUtils.getFileName(selectedFiles.get(0).getKey());
        String targetPath = AppFilePaths.getMergePath(title);

        boolean isSaved = false;

        // With a watermark, the image at the app's watermark path is added to the combined
        // document. Without one, all watermarks are removed from it before saving.
        if (withWatermark) {
            WatermarkDialog.show(PDFMergeActivity.this);
            PDFCoreTool.getInstance().addWatermark(docs, AppFilePaths.getWatermarkPath());
        } else {
            PDFCoreTool.getInstance().removeAllWatermark(docs);
        }
        isSaved = PDFCoreTool.getInstance().saveFileDocument(docs, targetPath);
        // The combined document is released whether or not saving succeeded.
        PDFCoreTool.getInstance().releaseDocument(docs);
        ReportInfo.report(targetPath);

        // Copied into an effectively final local so the anonymous callback can capture it.
        boolean finalIsSaved = isSaved;
        DelayedTask.post(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean v) {
                if (finalIsSaved) {
                    ColorPalette.dataChanged = true;
                    showMergeResultDialog(targetPath);
                    Analytics.trackStartMerge(PDFMergeActivity.this, selectedFiles.size(), "Success");
                    // A benefit is consumed only after a successful save, and only when the export
                    // dialog's option set shouldConsumeBenefit.
                    if (shouldConsumeBenefit) {
                        BenefitConsumer.consumeBenefit(
                                "save",
                                1,
                                targetPath
                        );
                    }
                } else {
                    ResToast.show(R.string.merge_failed);
                    Analytics.trackStartMerge(PDFMergeActivity.this, selectedFiles.size(), "native_error_save_pdf_fail");
                }
                // The loading dialog is dismissed on both success and failure.
                if (getLoadingDialog() != null && getLoadingDialog().isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private void onMergeReady(Boolean v) {
        showLoadingDialog();
    }

    private void onMergeCancelled(Boolean v) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showLoadingDialog() {
        loadingDialog = LoadingDialog.create(R.string.merging);
        loadingDialog.show();
    }

    /**
     * The message is built from three coloured spans: the prefix and suffix in text_2 and the
     * storage location in the theme colour. The View file button opens the saved path in
     * PDFActivity.
     */
    private void showMergeResultDialog(String finalPath) {
        ColorPalette.dataChanged = true;
        TipDialogBuilder dialog = new TipDialogBuilder();
        dialog.setImage(R.drawable.ic_file_done, new Size(DensityUtil.dpToPx(110.0F),
                DensityUtil.dpToPx(102.0F))).setMessage(SpanUtils.with(null).append(StringRes.get(R.string.merge_success_prefix) + " ")
                .setForegroundColor(ResourceColors.getColor(R.color.text_2)).append(StringRes.format(R.string.merge_location_format, StringRes.get(R.string.path_internal_storage), StringRes.get(R.string.local_files), StringRes.get(R.string.path_merged)))
                .setForegroundColor(ResourceColors.getColor(R.color.app_theme)).append(" " + StringRes.get(R.string.merge_success_suffix))
                .setForegroundColor(ResourceColors.getColor(R.color.text_2)).create()).setNegativeButton(StringRes.get(R.string.cancel)).setConfirmButton(
                        StringRes.get(R.string.view_file), (TipDialogBuilder tipsDialog, View viewParent) -> openMergedPdf(finalPath, tipsDialog, viewParent)
                ).show();
    }

    private void onMergeFailed(Boolean v) {
        ResToast.show(getString(R.string.merge_error));
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    private void openMergedPdf(String finalPath, TipDialogBuilder dialog, View viewParent) {
        Intent intent = new Intent(PDFMergeActivity.this, PDFActivity.class);
        intent.putExtra(ColorPalette.EXTRA_OPEN_FLAG, true);
        intent.putExtra("PDF", finalPath);
        startActivity(intent);
        PDFMergeActivity.this.overridePendingTransition(com.rendalix.afspdf.R.anim.fade_in, com.rendalix.afspdf.R.anim.fade_out);
    }

    @Override
    public void hideKeyboard(View view) {
        KeyboardAction.hideKeyboard(this, view);
    }

    @Override
    public void onClick(View view) {
        ClickAction.onClick(this, view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses a loading dialog still on screen if the activity closes mid-merge. The
        // observer is unregistered so the adapter stops calling into this activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (fileAdapter != null && adapterDataObserver != null) {
            fileAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
    }

    @Override
    public void showKeyboard(View view) {
        KeyboardAction.showKeyboard(this, view);
    }

    @Override
    public void toggleSoftInput(View view) {
        KeyboardAction.toggleSoftInput(this, view);
    }
}
