/*
 * Shows a bottom sheet listing the bookmarks of an already opened native PDF document and splits
 * the document into one PDF per bookmark. Bookmarks load on a worker thread, and the confirm
 * button is enabled only once at least two have loaded. On confirm, the current export mode
 * decides whether pages get a watermark, possibly after asking the user. A worker thread then
 * exports, saves and releases each page range, posting progress to the main thread. The
 * progressDialog field is shared between the worker posts and the main thread; the last progress
 * step closes it and shows a success tip.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.DialogPdfSplitByDirBinding;
import com.rendalix.afspdf.module.common.config.BenefitConsumer;
import com.rendalix.afspdf.module.document.LocalFileActivity;
import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PdfSplitDialog extends BaseFragment {

    /**
     * The popup is created before the task is queued, so progressDialog is set before any progress
     * post from splitBookmarks reaches the main thread.
     */
    private void startSplit(Context context, String outputPath, SplitDocument docInfo, boolean addWatermark, boolean saveAllCopy) {
        createProgressDialog();
        TaskRunner.execute(() -> splitBookmarks(docInfo, outputPath, addWatermark, context, saveAllCopy));
    }

    /**
     * Raises the shared ColorPalette.needRefresh flag, then shows a tip whose middle span, in the
     * theme color, names the output folder.
     */
    private void showSuccess(String folderPath) {
        ColorPalette.needRefresh = true;
        new TipDialogBuilder()
                .setImage(R.drawable.ic_file_done, new Size(DensityUtil.dpToPx(110f), DensityUtil.dpToPx(102f)))
                .setMessage(SpanUtils.with(null)
                        .append(StringRes.getString(R.string.split_success_prefix) + " ").setForegroundColor(ResourceColors.getColor(R.color.text_2))
                        .append(StringRes.format(R.string.split_location_format, StringRes.getString(R.string.path_internal_storage), StringRes.getString(R.string.local_files), StringRes.getString(R.string.path_split), new File(folderPath).getName())).setForegroundColor(ResourceColors.getColor(R.color.app_theme))
                        .append(" " + StringRes.getString(R.string.split_success_suffix)).setForegroundColor(ResourceColors.getColor(R.color.text_2))
                        .create())
                .setNegativeButton(StringRes.getString(R.string.cancel))
                .setConfirmButton(StringRes.getString(R.string.view_file), (TipDialogBuilder dialog, View v) -> {
                    // Opens the local file browser at the output folder; the view's context must
                    // be an Activity for this cast.
                    LocalFileActivity.start((Activity) v.getContext(), folderPath, new File(folderPath).getName());
                }).show();
    }
    /**
     * Rejects a missing document, an empty path or a zero native handle with an error toast before
     * anything is split.
     */
    private void startSplitIfValid(Context context, SplitDocument docInfo) {
        if (docInfo == null || TextUtils.isEmpty(docInfo.path) || docInfo.handle == 0) {
            ResToast.showMessage(com.rendalix.afspdf.R.string.error_happened);
            return;
        }
        FileUtils.getFileNameNoExtension(docInfo.path);
        String fileNameNoExt = FileUtils.getFileNameNoExtension(docInfo.path);
        // The output folder is derived from the source name without its extension, so "report.pdf"
        // yields a folder built from "report".
        String outputDir = AppFilePaths.getSplitOutputPath(fileNameNoExt, 4);
        splitWithMode(context, outputDir, docInfo);
    }

    /**
     * The adapter is attached before validation, so on bad input the list stays empty and the
     * confirm button stays disabled.
     */
    private void setupBookmarkList(BottomDialog dialog, RecyclerView recyclerView, TextView btnStart, SplitDocument docInfo) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        SplitDirAdapter adapter = new SplitDirAdapter();
        recyclerView.setAdapter(adapter);
        if (docInfo == null || docInfo.handle == 0) {
            ResToast.showMessage(com.rendalix.afspdf.R.string.error_happened);
            return;
        }
        TaskRunner.execute(() -> loadBookmarksAsync(docInfo, adapter, btnStart));
    }

    private void bindDialog(BottomDialog dialog, View view, SplitDocument docInfo) {
        DialogPdfSplitByDirBinding binding = DialogPdfSplitByDirBinding.bind(view);
        binding.ivClose.setOnClickListener(v -> dialog.dismiss());
        setupBookmarkList(dialog, binding.rvDir, binding.tvConfirm.getRoot(), docInfo);
        binding.tvConfirm.getRoot().setText(R.string.split_now);
        ButtonStyles.styleBackground(binding.tvConfirm.getRoot());
        ButtonStyles.styleText(binding.tvConfirm.getRoot());
        // The button stays disabled until showBookmarks sees at least two bookmarks.
        setButtonEnabled(binding.tvConfirm.getRoot(), false);
        binding.tvConfirm.getRoot().setOnClickListener(btn -> {
            // Repeated fast taps are dropped so a second split cannot start on top of the first.
            if (ClickGuard.isFastClick(btn)) return;
            startSplitIfValid(view.getContext(), docInfo);
        });
    }

    /**
     * Two bookmarks are the minimum because each output file spans from one bookmark to the next;
     * a null list counts as too few.
     */
    private void showBookmarks(SplitDirAdapter adapter, List<NativeDocument.Bookmark> list, TextView btnStart) {
        adapter.setItems(list);
        setButtonEnabled(btnStart, list != null && list.size() >= 2);
        if (list == null || list.size() < 2) {
            ResToast.showRes(R.string.split_need_bookmarks);
        }
    }

    private void splitWithMode(Context context, String outputDir, SplitDocument docInfo) {
        // Modes 0 and 1 split directly, with and without a watermark. Modes 2 to 4 ask first, and
        // any other value matches no case, so nothing starts.
        switch (VipChecker.exportMode()) {
            case 0:
                startSplit(context, outputDir, docInfo, true, false);
                break;
            case 1:
                startSplit(context, outputDir, docInfo, false, false);
                break;
            case 2:
            case 3:
            case 4:
                // The dialog text is picked from one of two string resources, depending on
                // isSaveRestricted.
                String message = !VipChecker.isSaveRestricted() ? StringRes.getString(2131755997)
                        : StringRes.getString(2131755297);
                MessageDialog.show(PdfSplitDialog.class.getSimpleName(), message, new MessageDialog.Listener() {

                    @Override
                    public boolean onSaveWithWatermark(com.kongzue.dialogx.dialogs.MessageDialog dialogBox, View v, View v1, int which) {
                        startSplit(context, outputDir, docInfo, true, false);
                        return false;
                    }

                    @Override
                    public boolean onSaveWithoutWatermark(com.kongzue.dialogx.dialogs.MessageDialog dialogBox, View v, View v1, int which) {
                        // Only a which value of 2 marks the split as a full save, which later
                        // consumes a benefit in updateProgress.
                        startSplit(context, outputDir, docInfo, false, which == 2);
                        return false;
                    }
                });
                break;
        }
    }
    /**
     * Runs on a worker thread: it wraps the existing handle instead of reopening the file.
     */
    private void loadBookmarksAsync(SplitDocument docInfo, SplitDirAdapter adapter, TextView btnStart) {
        NativeDocument nativeDoc = new NativeDocument();
        nativeDoc.setNativeDocInstance(docInfo.handle);
        List<NativeDocument.Bookmark> list = PDFCoreTool.getInstance().getBookmarkList(nativeDoc, 0, true);

        // The result is posted to the main looper because the adapter and button may only be
        // touched on the UI thread.
        new Handler(Looper.getMainLooper()).post(() ->
                showBookmarks(adapter, list, btnStart)
        );
    }

    /**
     * Skips the call when the state already matches.
     */
    private void setButtonEnabled(TextView btn, boolean enabled) {
        if (btn.isEnabled() == enabled) return;
        btn.setEnabled(enabled);
    }

    private void createProgressDialog() {
        progressDialog = new ProgressPopup()
                .setStyle(3)
                .setMessage(StringRes.getString(R.string.splitting))
                .show();
    }

    /**
     * Runs on a worker thread. For every bookmark it exports the pages up to the next bookmark
     * into a new document, watermarks it or strips its watermarks, then saves, releases it and
     * posts progress.
     */
    private void splitBookmarks(SplitDocument docInfo, String outputFolderPath, boolean isWatermark, Context context, boolean saveAllCopy) {
        long native_doc = docInfo.handle;
        NativeDocument nativeDoc = new NativeDocument();
        nativeDoc.setNativeDocInstance(native_doc);

        // Bookmarks are read again here rather than taken from the adapter, so the count used for
        // splitting is checked afresh.
        List<NativeDocument.Bookmark> bookmarks = PDFCoreTool.getInstance().getBookmarkList(nativeDoc, 0, true);
        int total = bookmarks.size();
        // Despite its name, this holds the source file name without extension and is used only to
        // name the last segment.
        String inputPdfPath = FileUtils.getFileNameNoExtension(docInfo.path);

        // Too few bookmarks: the toast and the popup dismissal are posted to the main thread, and
        // nothing is written.
        if (total < 2) {
            new Handler(Looper.getMainLooper()).post(() -> {
                ResToast.showRes(R.string.split_need_bookmarks);
                progressDialog.dismiss();
            });
            return;
        }

        // Tracks titles already used in this run so that two bookmarks with the same title do not
        // overwrite each other's file.
        Set<String> usedTitles = new HashSet<>();
        for (int i = 0; i < total; i++) {
            if (i + 1 < total) {
                NativeDocument.Bookmark current = bookmarks.get(i);
                int start = current.getPageIdx();
                String title = current.getTitle();

                title = toFileName(title);
                // For example, a second "Intro" found at i = 1 becomes "Intro_2".
                if (!usedTitles.add(title)) title = title + "_" + (i + 1);

                int next = bookmarks.get(i + 1).getPageIdx();
                // Bookmarks at pages 0, 3, 3 and 10 give counts of 3 and 0, then 7; the zero is
                // raised to 1, so that segment is page 3 alone.
                int count = next - start;
                if (count <= 0) count = 1;

                int[] pages = new int[count];
                for (int k = 0; k < count; k++) pages[k] = start + k;

                // Produces a new native document holding only these pages; it is released right
                // after saving.
                long doc = PDFCoreTool.getInstance().exportToEmptyDocument(native_doc, pages);
                String filePath = outputFolderPath + File.separator + title + ".pdf";
                if (isWatermark) {
                    WatermarkDialog.show(context);
                    PDFCoreTool.getInstance().addWatermark(doc, AppFilePaths.getWatermarkPath());
                } else {
                    // This acts on the exported handle, not on the source one.
                    PDFCoreTool.getInstance().removeAllWatermark(doc);
                }
                PDFCoreTool.getInstance().saveFileDocument(doc, filePath);
                PDFCoreTool.getInstance().releaseDocument(doc);

                // Copied into a final variable so the lambda can capture it; index i + 1 means the
                // last segment reports total, for example 4 of 4.
                int finalI = i + 1;
                new Handler(Looper.getMainLooper()).post(() ->
                        updateProgress(finalI, total, outputFolderPath, context, saveAllCopy)
                );
                ReportInfo.report(filePath);

            } else {
                // The last bookmark runs to the end of the document
                NativeDocument.Bookmark current = bookmarks.get(i);
                int start = current.getPageIdx();
                String title = current.getTitle();

                title = toFileName(title);

                // With a last bookmark at page 10 and 12 pages, count is 2, covering pages 10 and
                // 11.
                int count = docInfo.pageCount - start;
                if (count <= 0) count = 1;

                int[] pages = new int[count];
                for (int k = 0; k < count; k++) pages[k] = start + k;

                long doc = PDFCoreTool.getInstance().exportToEmptyDocument(native_doc, pages);
                // The last segment's name comes from formatFileName with the source name and
                // title, not from the usedTitles set.
                String finalTitle = AppFilePaths.formatFileName(inputPdfPath, title);
                String filePath = outputFolderPath + File.separator + finalTitle;
                if (isWatermark) {
                    WatermarkDialog.show(context);
                    PDFCoreTool.getInstance().addWatermark(doc, AppFilePaths.getWatermarkPath());
                } else {
                    PDFCoreTool.getInstance().removeAllWatermark(doc);
                }
                PDFCoreTool.getInstance().saveFileDocument(doc, filePath);
                PDFCoreTool.getInstance().releaseDocument(doc);

                int finalI = i + 1;
                new Handler(Looper.getMainLooper()).post(() ->
                        updateProgress(finalI, total, outputFolderPath, context, saveAllCopy)
                );
            }
        }
    }

    /**
     * Replaces slash, backslash and NUL with underscores, so "a/b" becomes "a_b" and ".." becomes
     * "__". A null title is returned as null, and concatenation later turns it into "null.pdf".
     */
    private static String toFileName(String title) {
        if (title == null) return null;
        String name = title.replace('/', '_').replace('\\', '_').replace('\0', '_');
        if (name.equals(".") || name.equals("..")) {
            name = name.replace('.', '_');
        }
        return name;
    }

    /**
     * Progress arrives only through main-thread posts. If the popup was dismissed or never
     * created, the update is ignored, and no success tip or benefit use follows.
     */
    private void updateProgress(int index, int total, String folderPath, Context context, boolean saveAllCopy) {
        if (progressDialog == null) return;
        if (!progressDialog.isShowing()) return;

        // With 3 bookmarks, the posts give 1/3, 2/3 and then 1.0, which triggers the completion
        // branch.
        float progress = index * 1f / total;
        progressDialog.setProgress(progress);
        if (progress >= 1f) {
            progressDialog.dismiss();
            showSuccess(folderPath);
            Analytics.trackStartSplit(context, "Success");
            if (saveAllCopy) {
                BenefitConsumer.consumeBenefit("save", 1, folderPath);
            }
        }
    }

    /**
     * Created in createProgressDialog and read by the worker's posted callbacks.
     */
    private ProgressPopup progressDialog;

    /**
     * Entry point: it builds the bottom sheet, sizes it, then wires the views through bindDialog.
     */
    public void showDialog(SplitDocument docInfo) {
        BottomDialog.build(new OnBindView<BottomDialog>(R.layout.dialog_pdf_split_by_dir) {
            @Override
            public void onBind(BottomDialog dialog, View v) {
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                // Sheet height is the screen height minus 46dp, converted to pixels.
                layoutParams.height = ScreenUtils.getScreenHeight() - DensityUtil.dpToPx(46f);
                v.setLayoutParams(layoutParams);
                bindDialog(dialog, v, docInfo);
            }
        }).setCancelable(true).setRadius(DensityUtil.dpToPx(16f)).setMaskColor(0).show();
    }
}
