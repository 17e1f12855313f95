/*
 * Builds a multi-page PDF from a grid of cropped images that the user can extend, re-crop, reorder
 * and delete before saving. Image paths are kept in GuideState so the list survives across
 * launches, and cropped bitmaps pass to and from the crop screen through CacheManager under the
 * keys "scan_bmp" and "crop_bmp". Background work runs on the RxJava io scheduler and delivers
 * results on the main thread, and every subscription goes into one CompositeDisposable that is
 * disposed in onDestroy. Saving checks the export mode, writes the PDF, records it in the Room
 * database, clears the temporary images and opens the new file.
 */
package com.rendalix.afspdf.module.create;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.PDFApp;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.afs.base.AppActivity;
import com.rendalix.afspdf.databinding.ActivityImageToPdfBinding;
import com.rendalix.afspdf.module.pdf.pdf.PDFActivity;
import com.rendalix.afspdf.module.scan.ScanActivity;
import com.rendalix.afspdf.room.PDFDocumentDatabase;
import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.hjq.bar.TitleBar;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.Analytics;
import unnamed.AppFilePaths;
import unnamed.HeaderFooterAdapter;
import unnamed.ButtonStyles;
import unnamed.ClickAction;
import unnamed.ColorPalette;
import unnamed.ConfirmDialog;
import unnamed.ErrorMessages;
import unnamed.FileHelper;
import unnamed.FileUtils;
import unnamed.GuideState;
import unnamed.ImageGridAdapter;
import unnamed.ImageItem;
import unnamed.ItemDragCallback;
import unnamed.ItemDragListener;
import unnamed.KeyValueItem;
import unnamed.KeyboardAction;
import unnamed.LoadingDialog;
import unnamed.CacheManager;
import unnamed.MessageDialog;
import unnamed.DocumentRecord;
import unnamed.LoginSession;
import unnamed.Messages;
import unnamed.ResourceColors;
import unnamed.StringRes;
import unnamed.ResToast;
import unnamed.UniqueFileNamer;
import unnamed.VipChecker;
import unnamed.WatermarkDialog;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class ImageToPDFActivity extends AppActivity<ActivityImageToPdfBinding> {
    /**
     * The pages in display and export order. The adapter is built over this same list, so code
     * that changes it calls notifyDataSetChanged and then persistImagePaths to keep the grid and
     * GuideState in step.
     */
    private List<ImageItem> images = new ArrayList<>();
    private ImageGridAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * False shows the add button and the save action; true turns on dragging and selection and
     * turns the bottom button into delete.
     */
    private boolean editMode;
    private CompositeDisposable disposables2 = new CompositeDisposable();

    /**
     * Back leaves edit mode first, and only outside edit mode may it close the screen, possibly
     * after a confirm dialog.
     */
    private void handleBack() {
        if (editMode) {
            setEditMode(false);
        } else {
            confirmExit();
        }
    }

    /**
     * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity, and only an
     * Activity can take the slide-in transition.
     */
    public static final void launch(Context context) {
        Intent intent = new Intent(context, ImageToPDFActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(
                    R.anim.bottom_menu_enter,
                    R.anim.bottom_menu_exit
            );
        }
    }

    /**
     * Restores pages left over from an earlier session; a null or empty list, such as after
     * clearTempFiles, adds nothing.
     */
    private void loadImagePaths() {
        List<String> imagePaths = GuideState.getImagePaths();
        if (imagePaths != null && imagePaths.size() != 0) {
            for (int i = 0; i < imagePaths.size(); i++) {
                ImageItem item = new ImageItem(imagePaths.get(i), false);
                this.images.add(item);
            }
        }
    }

    @Override
    protected void initData() {
        // Paths are restored first, so a freshly cropped image is appended after them. If no crop
        // bitmap is cached, this call still ends in the retry toast.
        loadImagePaths();
        fetchCroppedImage(false, 0);
    }

    @Override
    protected void initView() {
        setupRecyclerView();
        setupButtons();
    }

    private void setupButtons() {
        TextView addButton = binding.tvAdd.getRoot();
        TextView saveButton = binding.tvSave.getRoot();

        addButton.setText(R.string.one_process_image_add);
        addButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        ButtonStyles.styleText(addButton);
        ButtonStyles.styleBackground(addButton);

        saveButton.setText(R.string.scan_save_pdf);
        saveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        ButtonStyles.styleText(saveButton);
        ButtonStyles.styleBackground(saveButton);

        addButton.setVisibility(editMode ? View.GONE : View.VISIBLE);
        saveButton.setBackgroundTintList(ColorStateList.valueOf(
                editMode ? Color.parseColor("#FF5143") : ResourceColors.getColor(R.color.primary)
        ));
        saveButton.setText(editMode ? R.string.one_process_image_delete : R.string.scan_save_pdf);

        addButton.setOnClickListener(v -> onScanClick(v));
        saveButton.setOnClickListener(v -> onBottomButtonClick(v));
    }

    private void setupRecyclerView() {
        binding.rvImage.setRefreshEnabled(false);
        binding.rvImage.setLoadMoreEnabled(false);

        // The adapter gets the activity's own images list, so the grid reads the same entries this
        // class edits.
        adapter = new ImageGridAdapter(this, images, RequestOptions.centerCropTransform());

        ItemDragCallback dragCallback = new ItemDragCallback(adapter);
        dragCallback.setDragFlags(15);

        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(binding.rvImage);

        // The touch helper is handed to the adapter but drag is switched off at once;
        // setEditMode(true) is what turns it on.
        adapter.enableDrag(itemTouchHelper);
        adapter.disableDrag();

        adapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                // Adapter positions are offset by one relative to the image list
                if (!editMode) {
                    ImageItem item = images.get(position - 1);
                    // An image file that can't be decoded is replaced by a 5×5 ALPHA_8 bitmap, so
                    // the crop screen always finds a bitmap under "scan_bmp".
                    Bitmap bitmap = BitmapFactory.decodeFile(item.path);
                    if (bitmap == null) {
                        bitmap = Bitmap.createBitmap(5, 5, Bitmap.Config.ALPHA_8);
                    }

                    CacheManager.getInstance().put("scan_bmp", bitmap);
                    // Request code 100 is the one onActivityResult accepts; that handler reads the
                    // index back from "result_item_index" and replaces the entry at that index.
                    SmartCropActivity.startForResult(hostActivity, 100, position - 1);
                } else {
                    // In edit mode a tap only marks the item; getSelectedItems later collects the
                    // marked entries.
                    adapter.toggleSelection(position - 1);
                }
            }
        });

        adapter.setOnItemDragListener(new ItemDragListener() {
            public void onItemDragEnd(RecyclerView.ViewHolder holder, int pos) {
                // Rebinding everything after a drop refreshes every cell once the order has
                // changed.
                adapter.notifyDataSetChanged();
            }

            public void onItemDragMoving(RecyclerView.ViewHolder source, int sourcePos, RecyclerView.ViewHolder target, int targetPos) {
            }

            public void onItemDragStart(RecyclerView.ViewHolder holder, int pos) {
            }
        });

        // Three columns per row.
        binding.rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvImage.setAdapter(adapter);
    }

    public void hideKeyboard(View view) {
        KeyboardAction.hideKeyboard(this, view);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from request 100, the crop screen, updates an image.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode != 100) {
            return;
        }
        if (data != null) {
            // A missing index falls back to 0, so the first page would be replaced.
            int i = data.getIntExtra("result_item_index", 0);
            fetchCroppedImage(true, i);
        }
    }

    public void onClick(View view) {
        ClickAction.onClick(this, view);
    }

    protected void onDestroy() {
        super.onDestroy();
        if (this.disposables2 != null) {
            this.disposables2.dispose();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, back or not, is reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        }
        return true;
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A new intent, for example on returning from the scan screen, appends whatever cropped
        // bitmap is now cached.
        fetchCroppedImage(false, 0);
    }

    public void showKeyboard(View view) {
        KeyboardAction.showKeyboard(this, view);
    }

    public void toggleSoftInput(View view) {
        KeyboardAction.toggleSoftInput(this, view);
    }

    /**
     * replace and position only matter in applyCroppedPath: false appends the new path, true
     * overwrites the entry at position.
     */
    private void fetchCroppedImage(boolean replace, int position) {
        this.disposables2.add(Observable.<String>create(emitter -> saveCroppedBitmap(emitter))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> applyCroppedPath(replace, position, path)));
    }

    private static void saveCroppedBitmap(ObservableEmitter emitter) {
        // The bitmap is read and then removed, so each cropped bitmap is saved only once even if
        // this runs again.
        Bitmap bmp = (Bitmap) CacheManager.getInstance().get("crop_bmp", null);
        CacheManager.getInstance().remove("crop_bmp");
        if (bmp != null) {
            // Names look like "app_yyyy-MM-dd HH:mm:ss.jpg", so two saves within the same second
            // share a name.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            String fileName = "app_" + dateFormat.format(new Date()) + ".jpg";
            String path = FileUtils.saveBitmap(fileName, bmp, PDFApp.getAppContext());
            emitter.onNext(path);
        } else {
            // "null" marks that no cropped bitmap was waiting
            emitter.onNext("null");
        }
        emitter.onComplete();
    }

    private void applyCroppedPath(boolean replace, int position, String result) {
        // An empty or null path means saving the bitmap gave no file and shows the plain failure
        // text. The "null" sentinel means nothing was waiting and asks the user to retry. Any
        // other value is taken as a real file path.
        if (TextUtils.isEmpty(result)) {
            ResToast.showText(getString(R.string.postprocess_crop_failed));
        } else if (result.equals("null")) {
            ResToast.showText(getString(R.string.postprocess_crop_failed_and_retry));
        } else {
            if (!replace) {
                images.add(new ImageItem(result, false));
            } else {
                images.get(position).path = result;
            }
            adapter.notifyDataSetChanged();
            persistImagePaths();
        }
    }

    private void persistImagePaths() {
        // An empty list is written too, so pages deleted in edit mode don't come back.
        if (images != null) {
            List<String> paths = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                paths.add(images.get(i).path);
            }
            GuideState.setImagePaths(paths);
        }
    }

    /**
     * Opens the scanner; its result returns through onNewIntent.
     */
    private void onScanClick(View v) {
        Intent intent = new Intent(hostActivity, ScanActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.bottom_menu_enter, R.anim.bottom_menu_exit);
    }

    private void onBottomButtonClick(View v) {
        if (!editMode) {
            showSaveOptions();
        } else {
            deleteSelected();
        }
    }

    /**
     * Export mode 0 saves with a watermark, 1 saves without one, and 2, 3 or 4 ask the user; any
     * other value does nothing. The dialog text depends on whether the session is VIP. In the
     * dialog, button index 2 on the no-watermark choice sets fromMenu, which later consumes a
     * "save" benefit.
     */
    private void showSaveOptions() {
        int vipStatus = VipChecker.exportMode();
        if (vipStatus != 0) {
            if (vipStatus != 1) {
                if (vipStatus == 2 || vipStatus == 3 || vipStatus == 4) {
                    MessageDialog.show(
                            ImageToPDFActivity.class.getSimpleName(),
                            StringRes.get(!LoginSession.getInstance().isVip() ? R.string.one_process_image_save_with_banner : R.string.one_process_image_save_with_watermark),
                            new MessageDialog.Listener() {
                                public boolean onSaveWithWatermark(com.kongzue.dialogx.dialogs.MessageDialog dw, View v0, View v1, int i) {
                                    savePdf(true, false);
                                    return false;
                                }

                                public boolean onSaveWithoutWatermark(com.kongzue.dialogx.dialogs.MessageDialog dw, View v0, View v1, int i) {
                                    savePdf(false, i == 2);
                                    return false;
                                }

                                public boolean onDontSave(com.kongzue.dialogx.dialogs.MessageDialog dw, View v0, View v1, int i) {
                                    Analytics.trackScanSaveAsPdf(
                                            ImageToPDFActivity.this.hostActivity,
                                            ImageToPDFActivity.this.images.size(),
                                            "DontSave"
                                    );
                                    return false;
                                }
                            });
                }
            } else {
                savePdf(false, false);
            }
        } else {
            savePdf(true, false);
        }
    }

    /**
     * Entries leave the list before their files are deleted. deleteImageFiles then persists the
     * shorter list, so the removed pages don't come back on the next launch.
     */
    private void deleteSelected() {
        if (this.images == null || this.images.size() == 0) {
            ResToast.showRes(R.string.album_empty);
            return;
        }

        List<ImageItem> selected = getSelectedItems();
        if (selected.size() == 0) {
            ResToast.showRes(R.string.one_process_no_choose_image);
            return;
        }

        this.images.removeAll(selected);
        adapter.notifyDataSetChanged();
        deleteImageFiles(selected);
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        handleBack();
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        setEditMode(!editMode);
    }

    /**
     * Sets the field first because the later lines read editMode and not the parameter. The button
     * styling repeats the logic in setupButtons so both stay alike in either mode.
     */
    private void setEditMode(boolean edit) {
        this.editMode = edit;
        binding.titleBar.setRightIcon(edit ? R.drawable.ic_arrow_back_white : R.drawable.ic_edit_black_24dp);

        if (edit) {
            adapter.enableDrag(itemTouchHelper);
        } else {
            adapter.disableDrag();
        }

        adapter.setEditMode(edit);
        binding.tvAdd.getRoot().setVisibility(edit ? View.GONE : View.VISIBLE);
        binding.tvSave.getRoot().setBackgroundTintList(
                ColorStateList.valueOf(editMode ? Color.parseColor("#FF5143") : ResourceColors.getColor(R.color.primary))
        );
        binding.tvSave.getRoot().setText(editMode ? R.string.one_process_image_delete : R.string.scan_save_pdf);
    }

    /**
     * Confirming deletes the image files and clears the saved paths. Declining finishes but keeps
     * both, so loadImagePaths brings the pages back next time.
     */
    private void confirmExit() {
        if (images != null && images.size() != 0) {
            new ConfirmDialog().title(StringRes.get(R.string.one_process_crop_hint)).message(StringRes.get(R.string.one_process_crop_hint2))
                    .confirm(StringRes.get(R.string.one_process_crop_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface qc, int view) {
                            clearTempFiles();
                            finish();
                        }
                    })
                    .cancel(StringRes.get(R.string.common_no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface qc, int view) {
                            finish();
                        }
                    }).show();
        } else {
            finish();
        }
    }

    /**
     * Deletes the files but leaves the in-memory list unchanged, which lets onPdfSaved still
     * report images.size() after this call.
     */
    public void clearTempFiles() {
        if (images != null && images.size() > 0) {
            for (ImageItem item : images) {
                FileUtils.delete(item.path);
            }
        }
        GuideState.setImagePaths(null);
    }

    private void deleteImageFiles(List<ImageItem> items) {
        if (items != null && items.size() > 0) {
            for (ImageItem item : items) {
                FileUtils.delete(item.path);
            }
        }
        persistImagePaths();
    }

    /**
     * Null entries are skipped. The result keeps the list order and can be empty, which
     * deleteSelected reports as nothing chosen.
     */
    private List<ImageItem> getSelectedItems() {
        List<ImageItem> list = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            ImageItem mode = images.get(i);
            if (mode != null && mode.selected) {
                list.add(mode);
            }
        }
        return list;
    }

    /**
     * fromMenu only decides whether a benefit is used up after a successful save.
     */
    private void savePdf(boolean withWatermark, boolean fromMenu) {
        if (images == null || images.size() == 0) {
            ResToast.showRes(R.string.one_process_image_scan_first);
            return;
        }

        String dirPath = AppFilePaths.getCreateDir();
        if (FileUtils.createDirectory(dirPath)) {
            // The base name is "Scan-" plus the day in yyyy-MM-dd, plus the PDF extension string.
            // A second save on the same day hits the exists check below.
            String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            String fileName = "Scan-" + currentDate;
            String fullPath = dirPath + File.separator + fileName + getString(R.string.common_pdf_extension);

            if (FileHelper.exists(fullPath)) {
                // The shared static counter is reset so UniqueFileNamer numbers this name from 1
                // rather than from an earlier call.
                UniqueFileNamer.fileNameCounter = 1;
                fullPath = UniqueFileNamer.getUniquePdfFile(dirPath, fileName).getAbsolutePath();
            }

            if (FileUtils.isInvalidPath(fullPath)) {
                ResToast.showText(Messages.INVALID_PATH);
            } else {
                LoadingDialog.create(R.string.convert_to_pdf).show();
                // Copies fullPath into a variable that is never reassigned so the lambdas can
                // capture it.
                String savePath = fullPath;
                disposables2.add(
                        Observable.<Boolean>create(emitter -> createPdfFile(withWatermark, savePath, fileName, fromMenu, emitter))
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(success -> onPdfSaved(savePath, withWatermark, success),
                                        throwable -> onPdfSaveError(throwable))
                );
            }
        } else {
            ResToast.showRes(R.string.saving_error);
            Analytics.trackScanSaveAsPdf(hostActivity, images.size(), "fail");
        }
    }

    /**
     * Runs on the io scheduler. Pages are merged in the current order of images, each wrapped in a
     * KeyValueItem with an empty value, and the handle from combinerPDF is passed to the watermark
     * and save calls.
     */
    private void createPdfFile(boolean withWatermark, String path, String fileName, boolean fromMenu, ObservableEmitter emitter) {
        PDFCoreTool.getInstance().loadSDK("YOUR_PDF_SDK_LICENSE_KEY");

        List<KeyValueItem> items = new ArrayList<>();
        for (ImageItem image : images) {
            items.add(new KeyValueItem(image.path, ""));
        }

        long document = PDFCoreTool.getInstance().combinerPDF(items, PDFApp.getAppContext());
        if (withWatermark) {
            WatermarkDialog.show(hostActivity);
            PDFCoreTool.getInstance().addWatermark(document, AppFilePaths.getWatermarkPath());
        } else {
            PDFCoreTool.getInstance().removeAllWatermark(document);
        }

        boolean success = PDFCoreTool.getInstance().saveFileDocument(document, path);
        if (success) {
            // A database record is written only when the file saved; type 0 and the page count,
            // one page per image, go with it.
            DocumentRecord pdfFile = new DocumentRecord();
            pdfFile.setName(fileName);
            pdfFile.setType(0);
            pdfFile.setPath(path);
            // This date uses day-first order and a 12-hour clock, unlike the file name pattern.
            pdfFile.setDate(new SimpleDateFormat("dd-MM-yyyy hh:mm:ss").format(new Date()));
            pdfFile.setPageCount(images.size());

            PDFDocumentDatabase.getInstance(PDFApp.getAppContext()).documentDao().insert(pdfFile);
            if (fromMenu) {
                com.rendalix.afspdf.module.common.config.BenefitConsumer.consumeBenefit("save", 1, path);
            }
        }

        // The flag is emitted even on failure, so onPdfSaved tells success from failure rather
        // than onPdfSaveError.
        emitter.onNext(success);
        emitter.onComplete();
    }

    /**
     * On success, temp images are cleared before the viewer opens with the saved path and this
     * screen finishes. The analytics call after finish() still sees the full page count.
     */
    private void onPdfSaved(String savePath, boolean withWatermark, Boolean success) {
        LoadingDialog.dismissLoading();
        if (success) {
            ResToast.showRes(R.string.saving_successfully);
            clearTempFiles();

            Intent intent = new Intent(hostActivity, PDFActivity.class);
            intent.putExtra(ColorPalette.EXTRA_OPEN_FLAG, true);
            intent.putExtra("PDF", savePath);
            startActivity(intent);
            finish();

            Analytics.trackScanSaveAsPdf(
                    hostActivity,
                    images.size(),
                    withWatermark ? "SaveWithWatermarkSuccess" : "SaveWithoutWatermarkSuccess"
            );
        } else {
            ResToast.showRes(R.string.saving_error);
            Analytics.trackScanSaveAsPdf(hostActivity, images.size(), "native_error_save_pdf_fail");
        }
    }

    /**
     * Reached only when createPdfFile throws; it closes the loading dialog and logs the error
     * message but shows no toast.
     */
    private void onPdfSaveError(Throwable throwable) {
        LoadingDialog.dismissLoading();
        Analytics.trackScanSaveAsPdf(hostActivity, images.size(), ErrorMessages.nativeError(throwable.getMessage()));
    }
}
