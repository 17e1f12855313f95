/*
 * Gathers page images into a reorderable three-column grid and turns them into a PDF. The page
 * list lives in picPaths. loadPicPaths restores it from GuideState, onPause saves it back, and
 * clearPicPaths deletes the files and resets the state. When the launching or new intent carries
 * "crop_bmp", the cached cropped bitmap is written to a JPEG on an io thread and appended as a
 * page on the main thread. saveToPDF asks for a name. createPdf then merges the pages into a PDF,
 * records a DocumentRecord in the Room database, clears the pages and opens PDFActivity. Rx work
 * is tracked in compositeDisposable and disposed in onDestroy.
 */
package com.rendalix.afspdf.module.scan.crop;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.PDFApp;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.afs.base.AppActivity;
import com.rendalix.afspdf.databinding.ActivityTransformPicBinding;
import com.rendalix.afspdf.module.pdf.pdf.PDFActivity;
import com.rendalix.afspdf.module.scan.ScanActivity;
import com.rendalix.afspdf.room.PDFDocumentDatabase;
import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ColorPalette;
import unnamed.ConfirmDialog;
import io.reactivex.functions.Consumer;
import unnamed.DensityUtil;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.ObservableEmitter;
import unnamed.DocumentRecord;
import unnamed.FileUtils;
import unnamed.GridSpacingItemDecoration;
import unnamed.GuideState;
import unnamed.CacheManager;
import unnamed.FileHelper;
import unnamed.InputDialog;
import unnamed.InputCallback;
import unnamed.ItemDragListener;
import unnamed.ItemDragCallback;
import unnamed.KeyValueItem;
import unnamed.Logger;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import unnamed.PicAdapter;
import io.reactivex.schedulers.Schedulers;
import unnamed.ResToast;

public class TransformPicActivity extends AppActivity<ActivityTransformPicBinding> implements ItemDragListener {

    private static final String TAG = "TransformPicActivity";
    private ActivityTransformPicBinding binding;
    private PicAdapter adapter;
    private SuperRecyclerView recyclerView;
    private ItemDragCallback itemTouchCallback;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Ordered page image paths; changed on the main thread, and read by createPdf on an io thread
     * while the PDF is built.
     */
    private List<String> picPaths = new ArrayList<>();
    /**
     * Collects the save and PDF chains so onDestroy cancels both.
     */
    private CompositeDisposable compositeDisposable;
    private CacheManager cache = CacheManager.getInstance();

    @Override
    protected void initViews() {
        binding = getBinding();
        // Keeps the window from resizing or panning when the name dialog's keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        recyclerView = binding.transformPages;
        setSupportActionBar(binding.transformTool.pdfToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.str_transform_page));
        compositeDisposable = new CompositeDisposable();
        initRecyclerView();
        loadPicPaths();

    }

    private void loadPicPaths() {
        // Clears and refills the list rather than appending, so a new intent reloads the saved
        // pages before adding the new crop.
        List<String> paths = GuideState.getImagePaths();
        picPaths.clear();
        picPaths.addAll(paths);
        String bmpKey = getIntent().getStringExtra("crop_bmp");
        if(!TextUtils.isEmpty(bmpKey)){
            if(compositeDisposable != null){
                compositeDisposable.add(Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) {
                        saveCroppedBitmap(emitter);
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) {
                                // addPicPath runs on the main thread because it changes picPaths
                                // and notifies the adapter.
                                addPicPath(s);
                            }
                        }));
            }
        }
    }

    /**
     * Runs on an io thread and emits exactly one string before completing: the path returned by
     * FileUtils.saveBitmap, or the "null" marker.
     */
    private void saveCroppedBitmap(ObservableEmitter emitter){
        Bitmap cropped = (Bitmap) cache.get("crop_bmp", null);
        if(cropped != null){
            // Locale.US keeps the timestamp digits ASCII in the file name whatever the device
            // language.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            emitter.onNext(FileUtils.saveBitmap("app_" + dateFormat.format(new Date()) + ".jpg", cropped, PDFApp.getAppContext()));
        } else {
            // "null" marks that no cropped bitmap was cached
            emitter.onNext("null");
        }
        emitter.onComplete();
    }

    /**
     * Three outcomes: an empty path means the save failed, the "null" marker means no bitmap was
     * cached, and any other path becomes the last page.
     */
    private void addPicPath(String path){
        if(TextUtils.isEmpty(path)){
            ResToast.show(getString(R.string.str_tip_save_bmp_failed));
        } else {
            if (path.equals("null")){
                ResToast.show(getString(R.string.str_tip_empty_bmp));
            } else {
                picPaths.add(path);
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void initRecyclerView(){
        adapter = new PicAdapter(this, picPaths, recyclerView.getWidth());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // Span count 3 matches the GridLayoutManager's columns; the 20dp gap is converted to
        // pixels for this screen.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dp2px(this, 20.0F), false));
        recyclerView.setLayoutManager(gridLayoutManager);

        // The list is local and fixed, so the library's pull-to-refresh and load-more are turned
        // off.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

        itemTouchCallback = new ItemDragCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // 15 is UP|DOWN|LEFT|RIGHT, so a page can be dragged in any grid direction. The
        // adapter's list order is the page order used by createPdf.
        itemTouchCallback.setDragFlags(15);
        adapter.enableDrag(itemTouchHelper);
        adapter.setOnItemDragListener(this);

        recyclerView.setAdapter(adapter);


    }



    /**
     * Checks the directory and the name before any background work; each early return shows a
     * toast and leaves the name dialog open.
     */
    private void createPdf(final InputDialog dialog, final String pdfname) {
        String appPath = FileUtils.getAppStoragePath(getApplicationContext());
        final String filePath =
                appPath + File.separator + "scan";
        if (!FileUtils.createDirectory(filePath)) {
            ResToast.show(getString(R.string.file_not_exits));
            return;
        }
        // For the name "invoice" this is <app storage>/scan/invoice followed by the pdf_suffix
        // string.
        final String path = filePath + File.separator + pdfname + getString(R.string.pdf_suffix);
        // An existing PDF is never overwritten; the dialog stays open so another name can be
        // tried.
        if (FileHelper.exists(path)) {
            ResToast.show(getString(R.string.str_tip_pdf_exist));
            return;
        }
        compositeDisposable.add(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {

                PDFCoreTool.getInstance().loadSDK("YOUR_PDF_SDK_KEY");

                List<KeyValueItem> imgPaths = new ArrayList<>();
                // Pages go into the PDF in list order, each paired with an empty second value.
                for (String p : picPaths) {
                    imgPaths.add(new KeyValueItem(p, ""));
                    Logger.debug(TAG, "run: " + p);
                }
                long docId = PDFCoreTool.getInstance().combinerPDF(imgPaths, PDFApp.getAppContext());

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm");
                final String date = dateFormat.format(new Date());
                // A database record is written only when the file saved; its page count is the
                // size of picPaths.
                final boolean success = PDFCoreTool.getInstance().saveFileDocument(docId, path);
                if (success) {
                    DocumentRecord newDocument = new DocumentRecord();
                    newDocument.setName(pdfname);
                    newDocument.setType(0);
                    newDocument.setPath(path);
                    newDocument.setDate(date);
                    newDocument.setPageCount(picPaths.size());
                    Logger.debug(TAG, "run: " + "newDocument" + newDocument.toString());
                    PDFDocumentDatabase.getInstance(PDFApp.getAppContext()).documentDao().insert(newDocument);
                }
                // false is still emitted; the subscriber does nothing then, so the dialog stays
                // open with no message.
                emitter.onNext(success);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        if (success) {
                            dialog.dismiss();
                            ResToast.show(getString(R.string.create_pdf_success));
                            // After a successful save the source images are deleted and GuideState
                            // is reset before PDFActivity opens.
                            clearPicPaths();
                            Intent intent = new Intent(TransformPicActivity.this, PDFActivity.class);
                            intent.putExtra(ColorPalette.EXTRA_FROM_SOURCE, true);
                            intent.putExtra("PDF", path);
                            startActivity(intent);
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.debug(TAG, "createPdf: " + throwable);
                    }
                }));
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
        // Rebinds every cell after a drop so the grid shows the new order.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(compositeDisposable != null){
            compositeDisposable.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is routed through confirmExit; returning true stops the default back handling
            // from also finishing the activity.
            confirmExit();
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that getIntent() in loadPicPaths sees this intent's "crop_bmp"
        // extra, not the one that first started the activity.
        setIntent(intent);
        loadPicPaths();
        Logger.debug(TAG, "onNewIntent: ");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                confirmExit();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug(TAG, "onPause: ");
        // Saves only a non-empty list, so pages come back in loadPicPaths the next time the screen
        // opens.
        if(picPaths != null && picPaths.size() > 0){
            GuideState.setImagePaths(picPaths);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume: ");

        if(adapter != null){
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.debug(TAG, "onStart: ");

    }

    public void addMorePic(View view){
        // Opens ScanActivity to capture another page; the new crop comes back through
        // CropActivity's intent to this screen.
        startActivity(new Intent(this, ScanActivity.class));
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    public void confirmExit(){
        // With pages present, OK leaves without deleting them and cancel deletes them; with none,
        // state is reset and the screen closes.
        if(picPaths != null && picPaths.size() > 0){
            new ConfirmDialog().title(getString(R.string.str_save_pdf))
                    .message(getString(R.string.str_tip_save_pdf))
                    .confirm(getString(R.string.str_base_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int btn) {
                            // Pages are not cleared here, so onPause saves them and they reappear
                            // the next time the screen opens.
                            finish();
                        }
                    })
                    .cancel(getString(R.string.str_base_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int btn) {
                            clearPicPaths();
                            finish();
                        }
                    })
                    .show();
        }else {
            clearPicPaths();
            finish();
        }
    }

    /**
     * Deletes each page image file, empties the list, and resets GuideState to null even when the
     * list was already empty.
     */
    public void clearPicPaths(){
        if(picPaths != null && picPaths.size() > 0){
            for(String path : picPaths){
                FileUtils.delete(path);
            }
            picPaths.clear();
        }
        GuideState.setImagePaths(null);
    }

    public void saveToPDF(View view){
        // Does nothing when there are no pages to convert.
        if(picPaths != null && picPaths.size() > 0){
            InputDialog dialog = new InputDialog(this);
            dialog.setListener(new InputCallback() {
                        @Override
                        public void onInput(String msg) {
                            // An empty name shows a toast and leaves the dialog open for another
                            // try.
                            if(!TextUtils.isEmpty(msg)){
                                createPdf(dialog, msg);
                            }else {
                                ResToast.show(getString(R.string.str_tip_input_name));
                            }
                        }
                    });
            dialog.show();
        }
    }
}
