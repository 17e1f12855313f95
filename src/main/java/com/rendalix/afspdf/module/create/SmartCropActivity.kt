/*
 * Lets the user set a four-corner crop on a scanned bitmap and passes the cropped bitmap on.
 * initData loads the cached "scan_bmp" through an Rx chain that hops between io and main threads.
 * The chain loads the bitmap, shows it in cropImgView, detects corners with SmartCropper, then
 * applies them. The rotate buttons rerun the same chain on the bitmap already on screen. The title
 * bar's right action stores the crop under "crop_bmp" and either opens ImageToPDFActivity or
 * returns the item index to the caller. The detector is built in initState and released in
 * onDestroy, after the pending chain is disposed.
 */
package com.rendalix.afspdf.module.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.view.View
import com.rendalix.afspdf.R
import com.rendalix.afspdf.afs.base.AppActivity
import com.rendalix.afspdf.databinding.ActivitySmartCropBinding
import com.bumptech.glide.Glide
import com.hjq.bar.TitleBar
import me.pqpo.smartcropperlib.SmartCropper
import unnamed.CacheManager
import unnamed.LoadingDialog
import unnamed.Logger
import unnamed.ResToast
import unnamed.RotateTransformation
import unnamed.ScanRotateUtil
import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable

class SmartCropActivity : AppActivity<ActivitySmartCropBinding>() {
    private var disposable: Disposable? = null
    /**
     * Written on an io thread in step 3 of loadBitmap and read on the UI thread by onDetectClick;
     * it is null until detection has finished.
     */
    private var cropPoints: Array<Point>? = null
    // Whether the next detect click applies the detected corner points
    private var autoCropEnabled: Boolean = true
    /**
     * -1 means the screen was opened through start; any other value came from startForResult and
     * is sent back in the result.
     */
    private var itemIndex: Int = -1

    private val cacheManager by lazy { CacheManager.getInstance() }

    private fun readItemIndex() {
        // A null intent and a missing extra both leave -1.
        itemIndex = intent?.getIntExtra("item_index", -1) ?: -1
    }

    private fun onRotateLeftClick(view: View) {
        // The old corner points are cleared because they would not match the rotated image.
        binding.cropImgView.clearCropPoints()
        loadBitmap(true, -90)
    }

    /**
     * Alternates on each click: first it applies the detected cropPoints, then it switches to a
     * full-image crop, but only when canRightCrop is true.
     */
    private fun onDetectClick(view: View) {
        if (autoCropEnabled) {
            binding.cropImgView.setCropPoints(cropPoints)
            autoCropEnabled = false
        } else {
            if (binding.cropImgView.canRightCrop()) {
                binding.cropImgView.setFullImgCrop()
            }
            autoCropEnabled = true
        }
    }

    private fun onRotateRightClick(view: View) {
        binding.cropImgView.clearCropPoints()
        loadBitmap(true, 90)
    }

    override fun onRightClick(titleBar: TitleBar) {
        val cropImgView = binding.cropImgView
        if (cropImgView.canRightCrop()) {
            val bitmap = cropImgView.crop()
            // No caller is waiting for a result here, so the bitmap is handed over through the
            // cache key rather than the intent.
            if (itemIndex == -1) {
                cacheManager.put("crop_bmp", bitmap)
                finish()
                ImageToPDFActivity.launch(activity)
            } else {
                cacheManager.put("crop_bmp", bitmap)
                setResult(Activity.RESULT_OK, Intent().putExtra("result_item_index", itemIndex))
                finish()
            }
        } else {
            ResToast.show(R.string.scan_no_model)
        }
    }

    override fun initData() {
        readItemIndex()
        // The first load shows no loading dialog; step 2 of loadBitmap shows the processing dialog
        // instead.
        if (ScanRotateUtil.isRotateRequired()) {
            loadBitmap(false, 90)
        } else {
            loadBitmap(false, 0)
        }
    }

    /**
     * Loads the bitmap to crop and detects its corner points in the background.
     *
     * When [isShowDialog] is true the bitmap currently shown is rotated by [angle];
     * otherwise the cached scan bitmap is used (rotated when [angle] is not 0) and
     * then removed from the cache.
     */
    private fun loadBitmap(isShowDialog: Boolean, angle: Int) {
        // Rotations show the loading dialog before the background work starts.
        if (isShowDialog) {
            LoadingDialog.create(R.string.common_loading).show()
        }
        disposable = Observable.just(isShowDialog)
            .map { show ->                  // Step 1: load the source bitmap on a background thread
                if (show) {
                    // submit().get() blocks, so it must run on the io thread chosen by
                    // subscribeOn.
                    Glide.with(activity)
                        .asBitmap()
                        .load(binding.cropImgView.getBitmap())
                        .transform(RotateTransformation(angle))
                        .submit().get()
                } else if (angle != 0) {
                    Glide.with(activity)
                        .asBitmap()
                        .load(cacheManager.get("scan_bmp"))
                        .transform(RotateTransformation(angle))
                        .submit().get()
                } else {
                    // If the cache has no Bitmap under this key, the cast throws and the onError
                    // handler logs it.
                    cacheManager.get("scan_bmp") as Bitmap
                }.also {
                    if (!show) {
                        // The scan bitmap is taken out of the cache after the first load, because
                        // later rotations reload from the bitmap on screen.
                        cacheManager.remove("scan_bmp")
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { bitmap ->                // Step 2: apply the bitmap to the view (UI thread)
                if (!isShowDialog) {
                    LoadingDialog.create(R.string.common_processing).show()
                }
                binding.cropImgView.setImageBitmap(bitmap)
                bitmap
            }
            .observeOn(Schedulers.io())
            .map { bitmap ->                // Step 3: detect crop corner points (background thread)
                cropPoints = SmartCropper.scan(bitmap)
                cropPoints
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                /* onSuccess = */ Consumer { points ->   // Step 4: apply points via cropImgView
                    LoadingDialog.dismiss()
                    binding.cropImgView.setCropPoints(points)
                    // The detected points stay in cropPoints, while the view starts with a
                    // full-image crop whenever canRightCrop allows it.
                    if (binding.cropImgView.canRightCrop()) {
                        binding.cropImgView.setFullImgCrop()
                    }
                },
                /* onError = */ { throwable ->
                    LoadingDialog.dismiss()
                    Logger.log(throwable.message)
                }
            )
    }

    override fun setupViews() {
        binding.llRotateLeft.setOnClickListener { view -> onRotateLeftClick(view) }
        binding.llDetect.setOnClickListener { view -> onDetectClick(view) }
        binding.llRotateRight.setOnClickListener { view -> onRotateRightClick(view) }
    }

    override fun initState(savedInstanceState: Bundle?) {
        SmartCropper.buildImageDetector(activity)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            Intent(context, SmartCropActivity::class.java).apply {
                // A context that is not an Activity has no task to join, so FLAG_ACTIVITY_NEW_TASK
                // is needed.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }.also { context.startActivity(it) }
            if (context is Activity) {
                context.overridePendingTransition(R.anim.right_in_activity, R.anim.left_out_activity)
            }
        }

        @JvmStatic
        fun startForResult(activity: Activity, requestCode: Int, itemIndex: Int) {
            Intent(activity, SmartCropActivity::class.java).apply {
                putExtra("item_index", itemIndex)
            }.also {
                activity.startActivityForResult(it, requestCode)
                activity.overridePendingTransition(R.anim.right_in_activity, R.anim.left_out_activity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The field is copied to a local value so it can be smart-cast after the null check.
        val disposable = this.disposable
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
        // The detector is released only after the chain that might still call scan has been
        // disposed.
        SmartCropper.release()
    }

}
