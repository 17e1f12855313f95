/*
 * Collects page ranges in an editable list, validates them, settles the watermark choice from the
 * export mode, then exports each range as its own PDF on a background thread. Field edits write
 * straight into the SplitRange objects held by the adapter, so confirm validates the live model.
 * The task gets a copy of the list, so adding or removing rows afterwards doesn't change which
 * ranges are split. Progress goes back to the main looper one range at a time through
 * reportSplitProgress, with the inherited progressDialog field shown before the work starts.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.DialogPdfSplitByRangeBinding;
import com.rendalix.pdf.core.pdf.PDFCoreTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Sheet dialog of the split screen's "page range" mode: one or more ranges (first and last page,
 * 1-based), each saved as its own file "<name>-<from>_<to>.pdf" in a "splitByPageRange" folder.
 * Same flow as SplitByPageDialog: watermark question, progress, success message.
 */
public class SplitByRangeDialog extends BaseDialogController {

    public void show(SplitDocument currentFileInfo) {
        BottomDialog.build(new OnBindView<BottomDialog>(R.layout.dialog_pdf_split_by_range) {
            @Override
            public void onBind(BottomDialog dialog, View v) {
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                // The sheet fills the screen height minus 46 dp.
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
        DialogPdfSplitByRangeBinding binding = DialogPdfSplitByRangeBinding.bind(v);
        binding.ivClose.setOnClickListener(button -> dialog.dismiss());
        // Without document info, the count is formatted with an empty string instead of a number.
        binding.tvPageCount.setText(StringRes.format(R.string.split_page_count, currentFileInfo != null ? Integer.valueOf(currentFileInfo.pageCount) : ""));

        SplitRangeAdapter adapter = new SplitRangeAdapter();
        binding.rvRange.setLayoutManager(new LinearLayoutManager(v.getContext()));
        binding.rvRange.setAdapter(adapter);
        List<SplitRange> ranges = new ArrayList<>();
        // Starts with one row to fill in; the delete handler keeps at least one.
        ranges.add(new SplitRange());
        adapter.setItems(ranges);
        // Every text change reparses the field and overwrites that range's bound.
        adapter.setOnItemChildTextChangedListener((a, editText, text, position) -> onRangeTextChanged(a.getItem(position), editText, text));
        // Adding a row rebinds all, so the add control and delete buttons move to their new places.
        adapter.setChildClickListener(R.id.tvAdd, (a, view, position) -> {
            adapter.getItems().add(new SplitRange());
            adapter.notifyDataSetChanged();
        });
        adapter.setChildClickListener(R.id.ivDelete, (a, view, position) -> {
            // The last remaining row can't be deleted, so the list is never emptied by delete.
            if (adapter.getItemCount() > 1) {
                adapter.getItems().remove(position);
                adapter.notifyDataSetChanged();
            }
        });

        TextView confirm = binding.tvConfirm.getRoot();
        confirm.setText(R.string.split_now);
        ButtonStyles.styleBackground(confirm);
        ButtonStyles.styleText(confirm);
        confirm.setOnClickListener(button -> {
            // Taps that ClickGuard flags as too fast are dropped, so a burst of taps starts one
            // split.
            if (ClickGuard.isFastClick(button)) return;
            validateAndSplit(v.getContext(), adapter.getItems(), currentFileInfo);
        });
    }

    /** An empty or unreadable field leaves the bound unset (-1). */
    private static void onRangeTextChanged(SplitRange range, EditText editText, String text) {
        // A null item from the adapter is ignored.
        if (range == null) return;
        int value;
        try {
            // E.g. " 12 " becomes 12 and "" becomes -1; "1e3" or a number beyond int range also
            // becomes -1 through the catch.
            value = TextUtils.isEmpty(text.trim()) ? -1 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            value = -1;
        }
        // Any field other than etFrom is taken as the upper bound.
        if (editText.getId() == R.id.etFrom) {
            range.from = value;
        } else {
            range.to = value;
        }
    }

    /**
     * Every range must have 1 <= from <= to <= pageCount; the first bad one stops the split with a
     * toast.
     */
    private void validateAndSplit(Context context, List<SplitRange> ranges, SplitDocument currentFileInfo) {
        // Without a path, or with a zero handle, there is nothing to export from, so the split
        // stops with a generic error.
        if (currentFileInfo == null || TextUtils.isEmpty(currentFileInfo.path) || currentFileInfo.handle == 0) {
            ResToast.show(R.string.error_happened);
            return;
        }
        for (SplitRange range : ranges) {
            // Unset bounds are -1 and fail the first or second test. With 10 pages, 3..7 passes,
            // while 7..3, 0..4 and 5..11 fail. Overlapping ranges are not checked and are each
            // exported.
            if (range.from < 1 || range.to < range.from || range.to > currentFileInfo.pageCount) {
                ResToast.showShort(R.string.split_range_invalid);
                return;
            }
        }
        // A copy, so rows added or removed while splitting don't change the task.
        List<SplitRange> copy = new ArrayList<>(ranges);
        String sourceFileName = FileUtils.getFileNameNoExtension(currentFileInfo.path);
        String saveFolderPath = AppFilePaths.getSplitOutputPath(sourceFileName, 1);
        // Case 0 passes true, which splitDocument takes as adding the watermark, and case 1 passes
        // false. Cases 2 to 4 ask first, and any other value starts nothing.
        switch (VipChecker.exportMode()) {
            case 0:
                startSplitTask(context, copy, saveFolderPath, currentFileInfo, true, false);
                break;
            case 1:
                startSplitTask(context, copy, saveFolderPath, currentFileInfo, false, false);
                break;
            case 2:
            case 3:
            case 4:
                String content = StringRes.getString(VipChecker.isSaveRestricted() ? 2131755297 : 2131755997);
                MessageDialog.show(SplitByRangeDialog.class.getSimpleName(), content, new MessageDialog.Listener() {
                    @Override
                    public boolean onSaveWithWatermark(com.kongzue.dialogx.dialogs.MessageDialog dialogView, View root, View button, int which) {
                        startSplitTask(context, copy, saveFolderPath, currentFileInfo, true, false);
                        return false;
                    }

                    @Override
                    public boolean onSaveWithoutWatermark(com.kongzue.dialogx.dialogs.MessageDialog dialogView, View root, View button, int which) {
                        // Only the button reporting which == 2 also asks for auto import.
                        startSplitTask(context, copy, saveFolderPath, currentFileInfo, false, which == 2);
                        return false;
                    }
                });
                break;
        }
    }

    private void startSplitTask(Context context, List<SplitRange> ranges, String saveFolderPath, SplitDocument currentFileInfo, boolean isVipUser, boolean isAutoImport) {
        // Shown on the calling main thread before the work is handed off, so it is up before the
        // first progress report.
        progressDialog = new ProgressPopup()
                .setStyle(3)
                .setMessage(StringRes.getString(R.string.splitting))
                .show();
        ThreadUtils.runOnBackground(() -> splitDocument(currentFileInfo, ranges, saveFolderPath, isVipUser, context, isAutoImport));
    }

    /** Runs on a background thread; each range is exported, saved and released in turn. */
    private void splitDocument(SplitDocument currentFileInfo, List<SplitRange> ranges, String saveFolderPath, boolean isVipUser, Context context, boolean isAutoImport) {
        String sourceFileName = FileUtils.getFileNameNoExtension(currentFileInfo.path);
        for (int i = 0; i < ranges.size(); i++) {
            SplitRange range = ranges.get(i);
            // Range 3..7 gives 5 pages with indexes 2..6, because the engine counts from 0 and the
            // user's bounds count from 1.
            int[] pageIndex = new int[range.to - range.from + 1];
            for (int j = 0; j < pageIndex.length; j++) pageIndex[j] = range.from - 1 + j;
            String destFilePath = saveFolderPath + File.separator
                    + AppFilePaths.formatPageRangeFileName(sourceFileName, range.from, range.to);

            // A new engine document holding only those pages. It is released after saving, so each
            // range holds engine memory only while it is processed.
            long newDocId = PDFCoreTool.getInstance().exportToEmptyDocument(currentFileInfo.handle, pageIndex);
            // true gives this file the watermark; false strips every watermark from the copy.
            if (isVipUser) {
                WatermarkDialog.show(context);
                PDFCoreTool.getInstance().addWatermark(newDocId, AppFilePaths.getWatermarkPath());
            } else {
                PDFCoreTool.getInstance().removeAllWatermark(newDocId);
            }
            PDFCoreTool.getInstance().saveFileDocument(newDocId, destFilePath);
            PDFCoreTool.getInstance().releaseDocument(newDocId);

            int current = i + 1;
            // Posted to the main looper because the UI can't be touched from this thread. current
            // is a final copy of i + 1 for the lambda; e.g. 3 ranges post 1/3, 2/3, 3/3.
            new Handler(Looper.getMainLooper()).post(() -> reportSplitProgress(current, ranges.size(), saveFolderPath, context, isAutoImport));
            ReportInfo.report(destFilePath);
        }
    }
}
