/*
 * Gets one page picture from the system camera or the gallery through PictureSelector, and both
 * return under REQUEST_PICTURE. onActivityResult decodes the first returned file, turns it upright
 * by its EXIF rotation and tells ScanRotateUtil that no further rotation is needed. It then leaves
 * the bitmap in the cache and closes once the crop screen has been started.
 */
package com.rendalix.afspdf.module.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.afs.base.AppActivity;
import com.rendalix.afspdf.databinding.ActivityScanBinding;
import com.rendalix.afspdf.module.create.SmartCropActivity;

import java.util.List;

import unnamed.CacheManager;
import unnamed.ImageResult;
import unnamed.ImageUtils;
import unnamed.ResToast;
import unnamed.ScanRotateUtil;
import unnamed.SelectConfig;

/**
 * Takes or picks the picture of a page to scan, puts it in the cache as "scan_bmp" and goes on to
 * SmartCropActivity. The CameraX preview is a plain stand-in here: the take-picture button goes
 * through the system camera, the pick button through the gallery.
 */
public class ScanActivity extends AppActivity<ActivityScanBinding> {
    /**
     * Both buttons return under this one code, so camera and gallery pictures are handled alike.
     */
    private static final int REQUEST_PICTURE = 1;

    @Override
    protected void setupViews() {
        binding.ivClose.setOnClickListener(v -> finish());
        // No camera drives the preview, so the flash state is only shown on the button.
        binding.switchFlashBtn.setOnClickListener(v -> v.setSelected(!v.isSelected()));
        binding.takePicBtn.setOnClickListener(v ->
                PictureSelector.create(this).openCamera(SelectMimeType.ofImage()).forResultActivity(REQUEST_PICTURE));
        // Only one image may be chosen, and the gallery shows no camera tile because the camera
        // has its own button.
        binding.pickPicBtn.setOnClickListener(v ->
                PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).isDisplayCamera(false)
                        .setImageEngine(SelectConfig.createEngine()).setMaxSelectNum(1).forResult(REQUEST_PICTURE));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results of other requests are ignored without a message.
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK) {
            return;
        }
        List<String> paths = ImageResult.getPaths(data);
        // An empty result, or a file that cannot be decoded, gives a null bitmap, which is
        // reported as an error.
        Bitmap bitmap = paths.isEmpty() ? null : BitmapFactory.decodeFile(paths.get(0));
        if (bitmap == null) {
            ResToast.showMessage(R.string.error_happened);
            return;
        }
        // Only the first path is used for the rotation, as for the decoding.
        bitmap = ImageUtils.rotateBitmap(bitmap, ImageUtils.readExifRotation(paths.get(0)));
        // The picture has been turned upright from its file orientation above.
        ScanRotateUtil.setRotateRequired(false);
        // The bitmap travels through the shared cache rather than the Intent, so this key must
        // match the one the crop screen reads.
        CacheManager.getInstance().put("scan_bmp", bitmap);
        SmartCropActivity.start(this);
        // Finishing means Back from the crop screen does not return to this screen.
        finish();
    }
}
