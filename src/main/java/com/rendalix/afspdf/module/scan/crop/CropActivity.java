/*
 * Lets the user mark a four-corner region on a scanned bitmap and crop it out. loadCropBitmap runs
 * a chain that moves between threads: it loads a bitmap on an io thread, shows it in the crop view
 * on the main thread, finds corner points with SmartCropper.scan on an io thread, then applies
 * those points on the main thread. The bitmap comes either from the shared cache under "scan_bmp"
 * or, for a rotation, from the bitmap the view shows now. On confirm, the cropped bitmap is stored
 * in the cache under "crop_bmp" and TransformPicActivity is started to pick it up.
 */
package com.rendalix.afspdf.module.scan.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.afs.base.AppActivity;
import com.rendalix.afspdf.databinding.ActivityCropBinding;
import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutionException;

import me.pqpo.smartcropperlib.SmartCropper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import unnamed.CacheManager;
import unnamed.LoadingDialog;
import unnamed.Logger;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import unnamed.RotateTransformation;
import io.reactivex.schedulers.Schedulers;
import unnamed.ResToast;

public class CropActivity extends AppActivity<ActivityCropBinding>{

    /**
     * Process-wide cache shared with the other screens: "scan_bmp" is read here and removed on
     * cancel, and "crop_bmp" is written here on confirm.
     */
    private final CacheManager cache = CacheManager.getInstance();
    private boolean selectAll = true;
    /**
     * Last corners found by SmartCropper.scan, written from an io thread in loadCropBitmap and
     * read by the full-select button; null until the first scan finishes.
     */
    private Point[] cropPoints;
    /**
     * Only the latest chain is kept: each rotation overwrites it, so onDestroy disposes only the
     * most recent one.
     */
    private Disposable cropDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SmartCropper.buildImageDetector(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cropDisposable!=null && !cropDisposable.isDisposed()){
            cropDisposable.dispose();
        }
    }

    @Override
    protected void initViews() {
        // The first load reads the cached scan without rotation; the processing dialog for this
        // case is shown later, from inside the chain.
        loadCropBitmap(false,0);
        getBinding().loadingView.setVisibility(View.GONE);
        getBinding().confirmTextViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If canRightCrop() rejects the points, nothing is cropped and a toast is shown.
                if(getBinding().cropImgView.canRightCrop()){
                    Bitmap cropped = getBinding().cropImgView.crop();
                    cache.put("crop_bmp", cropped);
                    Intent intent = new Intent(CropActivity.this, TransformPicActivity.class);
                    // The extra's value is only checked for being non-empty; the receiver reads
                    // the bitmap under the fixed key "crop_bmp".
                    intent.putExtra("crop_bmp", "crop_bmp");
                    // Because this activity finishes first, pressing back on the next screen does
                    // not return to the crop screen.
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                } else {
                    ResToast.show(getString(R.string.str_crop_damaged));
                }
            }
        });

        getBinding().cancelTextViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops the scan from the cache and stores nothing under "crop_bmp".
                cache.remove("scan_bmp");
                finish();
            }
        });
        getBinding().cropFullSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectAll alternates: the first tap restores the detected cropPoints, and the
                // next tap calls setFullImgCrop() when canRightCrop() accepts the points.
                if(selectAll){
                    getBinding().cropImgView.setCropPoints(cropPoints);
                    selectAll = false;
                } else {
                    if(getBinding().cropImgView.canRightCrop()){
                        getBinding().cropImgView.setFullImgCrop();
                    }
                    selectAll = true;
                }
            }
        });

        getBinding().cropLeftRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotations apply to the bitmap the view shows now, not the cached original, so
                // they add up: two left taps give -180 degrees.
                loadCropBitmap(true, -90);
            }
        });
        getBinding().cropRightRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCropBitmap(true, 90);
            }
        });

    }

    /**
     * rotate chooses the source bitmap; rotation, in degrees, is used only when rotate is true.
     */
    private void loadCropBitmap(boolean rotate, int rotation){
        if(rotate){
            LoadingDialog.create(R.string.crop_loading_tip).show();
        }

        cropDisposable = Observable.just(rotate)
                .map(new Function<Boolean, Bitmap>() {
                    @Override
                    public Bitmap apply(Boolean fromView) throws InterruptedException, ExecutionException {
                        Bitmap originBitmap;
                        if (fromView){
                            originBitmap = Glide.with(CropActivity.this).asBitmap().load(getBinding().cropImgView.getBitmap()).transform(new RotateTransformation(rotation)).submit().get();
                        } else {
                            // If "scan_bmp" is missing this returns null, which RxJava 2's map
                            // rejects with a NullPointerException that reaches the error consumer.
                            originBitmap = (Bitmap) cache.get("scan_bmp");
                        }
                        return originBitmap;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(final Bitmap bitmap) {
                        if(!rotate){
                            // On the first load the dialog only appears once the bitmap is ready;
                            // for a rotation it was already shown at the start of the method.
                            LoadingDialog.create(R.string.str_crop_processing).show();
                        }
                        getBinding().cropImgView.setImageBitmap(bitmap);
                        return bitmap;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<Bitmap, Point[]>() {
                    @Override
                    public Point[] apply(Bitmap bitmap) {
                        cropPoints = SmartCropper.scan(bitmap);
                        return cropPoints;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Point[]>() {
                    @Override
                    public void accept(Point[] pos) {
                        LoadingDialog.dismiss();
                        getBinding().cropImgView.setCropPoints(pos);
                        // setFullImgCrop() is only called when canRightCrop() accepts the current points, the same check
                        // the confirm button makes before cropping.
                        if(getBinding().cropImgView.canRightCrop()){
                            getBinding().cropImgView.setFullImgCrop();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) {
                        // On any failure the dialog is closed and the message logged; the view
                        // keeps whatever image and points it had.
                        LoadingDialog.dismiss();
                        Logger.log(throwable.getMessage());
                    }
                });
    }
}
