/*
 * Turns a size limit in MB into bytes, then on a background thread groups consecutive pages
 * greedily into chunks whose saved size stays within it, and writes each chunk as a PDF. Sizes are
 * found by exporting and saving a candidate chunk to a dot-named trial file and reading its
 * length, so the measurement includes the watermark choice, at the cost of one trial save per page
 * tried. All chunks are fixed before any part is written. Each part is then exported again under
 * its final name, with progress posted to the main looper one part at a time.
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

import com.blankj.utilcode.util.FileUtils;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.DialogPdfSplitBySizeBinding;
import com.rendalix.pdf.core.pdf.PDFCoreTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Sheet dialog of the split screen's "file size" mode: the user gives a size in MB and the PDF is
 * cut, in page order, into files "<name>-<from>_<to>.pdf" of at most that size each (a single page
 * bigger than it becomes a file of its own), in a "splitByFileSize" folder. Same flow as
 * SplitByPageDialog: watermark question, progress, success message.
 */
public class SplitBySizeDialog extends BaseDialogController {

    public void show(SplitDocument currentFileInfo) {
        BottomDialog.build(new OnBindView<BottomDialog>(R.layout.dialog_pdf_split_by_size) {
            @Override
            public void onBind(BottomDialog dialog, View v) {
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                lp.height = ScreenUtils.getScreenHeight() - DensityUtil.dpToPx(46.0F);
                v.setLayoutParams(lp);
                setupDialogView(dialog, v, currentFileInfo);
            }
        }).setCancelable(true)
                .setRadius(DensityUtil.dpToPx(16.0F))
                .setMaskColor(0)
                .setAllowInterceptTouch(false)
                .show();
    }

    private void setupDialogView(BottomDialog dialog, View v, SplitDocument currentFileInfo) {
        DialogPdfSplitBySizeBinding binding = DialogPdfSplitBySizeBinding.bind(v);
        binding.ivClose.setOnClickListener(button -> dialog.dismiss());
        if (currentFileInfo != null) {
            // Shows the source file's current size as a guide for the limit.
            binding.tvSize.setText(FileSizeUtils.formatSize(FileUtils.getLength(currentFileInfo.path)));
        }
        // Posted, so focusInput runs on a later main-thread pass, after the sheet's view is
        // attached.
        v.post(() -> focusInput(binding.etSplitSize));

        TextView confirm = binding.tvConfirm.getRoot();
        confirm.setText(R.string.split_now);
        ButtonStyles.styleBackground(confirm);
        ButtonStyles.styleText(confirm);
        confirm.setOnClickListener(button -> {
            if (ClickGuard.isFastClick(button)) return;
            validateAndSplit(v.getContext(), binding.etSplitSize.getText().toString().trim(), currentFileInfo);
        });
    }

    /** The size is in MB and must be a number above zero. */
    private void validateAndSplit(Context context, String sizeText, SplitDocument currentFileInfo) {
        if (currentFileInfo == null || TextUtils.isEmpty(currentFileInfo.path) || currentFileInfo.handle == 0) {
            ResToast.show(R.string.error_happened);
            return;
        }
        // A single page can't be divided, so documents with fewer than two pages stop here.
        if (currentFileInfo.pageCount <= 1) {
            ResToast.showShort(R.string.split_need_two_pages);
            return;
        }
        double megabytes;
        try {
            // E.g. "1.5" gives 1.5 MB; unparsable text becomes 0 and fails the check below.
            megabytes = Double.parseDouble(sizeText);
        } catch (NumberFormatException e) {
            megabytes = 0;
        }
        // Written as a negation so that NaN, which compares false and parses from "NaN", is
        // rejected too. "Infinity" passes and casts to Long.MAX_VALUE, putting the whole document
        // in one chunk.
        if (!(megabytes > 0)) {
            ResToast.showShort(R.string.split_size_invalid);
            return;
        }
        // 1.5 MB gives 1.5 * 1024 * 1024 = 1572864 bytes; the cast drops any fraction of a byte.
        long maxBytes = (long) (megabytes * 1024 * 1024);
        String sourceFileName = FileUtils.getFileNameNoExtension(currentFileInfo.path);
        String saveFolderPath = AppFilePaths.getSplitOutputPath(sourceFileName, 3);
        switch (VipChecker.exportMode()) {
            case 0:
                startSplitTask(context, maxBytes, saveFolderPath, currentFileInfo, true, false);
                break;
            case 1:
                startSplitTask(context, maxBytes, saveFolderPath, currentFileInfo, false, false);
                break;
            case 2:
            case 3:
            case 4:
                String content = StringRes.getString(VipChecker.isSaveRestricted() ? 2131755297 : 2131755997);
                MessageDialog.show(SplitBySizeDialog.class.getSimpleName(), content, new MessageDialog.Listener() {
                    @Override
                    public boolean onSaveWithWatermark(com.kongzue.dialogx.dialogs.MessageDialog dialogView, View root, View button, int which) {
                        startSplitTask(context, maxBytes, saveFolderPath, currentFileInfo, true, false);
                        return false;
                    }

                    @Override
                    public boolean onSaveWithoutWatermark(com.kongzue.dialogx.dialogs.MessageDialog dialogView, View root, View button, int which) {
                        startSplitTask(context, maxBytes, saveFolderPath, currentFileInfo, false, which == 2);
                        return false;
                    }
                });
                break;
        }
    }

    private void startSplitTask(Context context, long maxBytes, String saveFolderPath, SplitDocument currentFileInfo, boolean isVipUser, boolean isAutoImport) {
        progressDialog = new ProgressPopup()
                .setStyle(3)
                .setMessage(StringRes.getString(R.string.splitting))
                .show();
        ThreadUtils.runOnBackground(() -> splitDocument(currentFileInfo, maxBytes, saveFolderPath, isVipUser, context, isAutoImport));
    }

    /**
     * Runs on a background thread. Each file grows page by page while its saved size stays within
     * maxBytes; the sizes are measured by saving trial copies, watermarked as the parts will be,
     * into the output folder.
     */
    private void splitDocument(SplitDocument currentFileInfo, long maxBytes, String saveFolderPath, boolean isVipUser, Context context, boolean isAutoImport) {
        // Called once for the whole split, before any trial save.
        if (isVipUser) {
            WatermarkDialog.show(context);
        }
        // The trial file sits in the output folder and is overwritten by every measurement.
        File trial = new File(saveFolderPath, ".size-trial.pdf");
        List<int[]> chunks = new ArrayList<>();
        int start = 0;
        // Each outer pass opens a chunk at start and always keeps at least that page. A page
        // larger than maxBytes therefore becomes its own chunk, and the loop still advances.
        while (start < currentFileInfo.pageCount) {
            int end = start;
            // Tries to grow the chunk by one page and keeps it only if the trial save of
            // start..end+1 fits; the first trial that is too big ends the chunk. E.g. if 0..1 fits
            // and 0..2 doesn't, the chunk is {0,1} and the next one starts at 2.
            while (end + 1 < currentFileInfo.pageCount && writePart(currentFileInfo.handle, start, end + 1, isVipUser, trial.getPath()) <= maxBytes) {
                end++;
            }
            chunks.add(new int[]{start, end});
            start = end + 1;
        }
        // Deleted before the real parts are written, so only the parts are meant to remain in the
        // folder.
        trial.delete();

        String sourceFileName = FileUtils.getFileNameNoExtension(currentFileInfo.path);
        for (int i = 0; i < chunks.size(); i++) {
            int[] chunk = chunks.get(i);
            String destFilePath = saveFolderPath + File.separator
                    + AppFilePaths.formatPageRangeFileName(sourceFileName, chunk[0] + 1, chunk[1] + 1);
            // Each part is exported afresh rather than kept from a trial, since later measurements
            // overwrote the trial file.
            writePart(currentFileInfo.handle, chunk[0], chunk[1], isVipUser, destFilePath);

            int current = i + 1;
            // Posted to the main looper because the UI can't be touched from this thread; e.g. 4
            // chunks post 1/4 through 4/4.
            new Handler(Looper.getMainLooper()).post(() -> reportSplitProgress(current, chunks.size(), saveFolderPath, context, isAutoImport));
            ReportInfo.report(destFilePath);
        }
    }

    /** Saves pages from..to (0-based) as a PDF of their own, with or without the watermark; its size. */
    private static long writePart(long handle, int from, int to, boolean withWatermark, String path) {
        // Every call creates and releases its own engine document, so nothing is held between
        // calls.
        long doc = PDFCoreTool.getInstance().exportToEmptyDocument(handle, pages(from, to));
        if (withWatermark) {
            PDFCoreTool.getInstance().addWatermark(doc, AppFilePaths.getWatermarkPath());
        } else {
            PDFCoreTool.getInstance().removeAllWatermark(doc);
        }
        PDFCoreTool.getInstance().saveFileDocument(doc, path);
        PDFCoreTool.getInstance().releaseDocument(doc);
        // The size is read back from the saved file, so it is the on-disk size of this exact
        // export.
        return new File(path).length();
    }

    private static int[] pages(int from, int to) {
        // Inclusive bounds: pages(2, 4) is {2, 3, 4}, and from == to gives one page.
        int[] pages = new int[to - from + 1];
        for (int j = 0; j < pages.length; j++) pages[j] = from + j;
        return pages;
    }
}
