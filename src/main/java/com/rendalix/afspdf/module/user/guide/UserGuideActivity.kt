/*
 * Shows a four-page onboarding pager with dot indicators and a start button. While the pages show,
 * a bundled PDF asset is copied to local storage and recorded as a recent file. initData starts
 * that copy on a plain thread. initView attaches the adapter, builds the dots and registers a page
 * callback that swaps the start button and the dots on the last page. Tapping the button opens
 * MainActivity, clears the show-guide flag and closes this screen a second later.
 */
package com.rendalix.afspdf.module.user.guide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.rendalix.afspdf.R
import com.rendalix.afspdf.afs.base.AppActivity
import com.rendalix.afspdf.databinding.ActivityUserGuideBinding
import com.rendalix.afspdf.module.main.MainActivity
import com.rendalix.afspdf.room.PDFDocumentDatabase
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import unnamed.ActivityLauncher
import unnamed.AppConfig
import unnamed.AppFilePaths
import unnamed.DelayedTask
import unnamed.FileHelper
import unnamed.GuidePagerAdapter
import unnamed.RecentFile
import unnamed.ViewVisibility

class UserGuideActivity : AppActivity<ActivityUserGuideBinding>(){

    private lateinit var dots: Array<ImageView>

    companion object{
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, UserGuideActivity::class.java)
            ActivityLauncher.start(context, intent)
            // Only an Activity has overridePendingTransition, so when launched from any other
            // Context no fade is applied.
            if (context is Activity){
                context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }
    }

    override fun initData() {
        copyWelcomePdf()
    }

    override fun initView() {
        binding.guideViewPager.adapter = GuidePagerAdapter(this)

        createDots()

        binding.guideViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 3 is the last of the four pages that createDots builds indicators for,
                // so both values assume a four-page adapter.
                if (position == 3) {
                    // Checking visibility first means the blink animation plays only when the
                    // button is not already shown.
                    if (binding.guideStartButton.visibility == View.INVISIBLE) {
                        val anim = AnimationUtils.loadAnimation(this@UserGuideActivity,R.anim.guide_start_button_blink)
                        binding.guideStartButton.startAnimation(anim)
                        ViewVisibility.show(binding.guideStartButton)
                    }
                    ViewVisibility.hide(binding.dotsContainer)
                } else {
                    // This mirrors the branch above: the hide animation runs only when leaving the
                    // last page while the button is visible.
                    if (binding.guideStartButton.visibility == View.VISIBLE) {
                        val animation = AnimationUtils.loadAnimation(this@UserGuideActivity, R.anim.guide_start_button_hide)
                        binding.guideStartButton.startAnimation(animation)
                        ViewVisibility.hide(binding.guideStartButton)
                    }
                    ViewVisibility.show(binding.dotsContainer)
                }
                // Every dot is reset on each selection, so exactly one shows as selected. On the
                // last page the container is hidden anyway.
                dots.forEachIndexed { index, imageView ->
                    imageView.setImageResource(
                        if (index == position)
                            R.drawable.guide_dot_selected
                        else
                            R.drawable.guide_dot_normal
                    )
                }
            }
        })

        setupStartButton()
    }

    private fun copyWelcomePdf() {
        // The asset copy and the database insert run off the main thread and nothing waits for
        // them, so the guide can be finished before they complete.
        Thread {
            copyAssetToStorage(this)
        }.start()
    }

    private fun copyAssetToStorage(activity: UserGuideActivity) {
        try {
            val inputStream = activity.assets.open("Welcome to Afirstsoft PDF.pdf")
            val outPath: String = AppFilePaths.getWelcomePath()
            // An empty target path skips both the file copy and the recent-file record.
            if (TextUtils.isEmpty(outPath)) {
                return
            }
            FileIOUtils.writeFileFromIS(outPath, inputStream)

            val recentFile = RecentFile()
            val fileName = FileUtils.getFileName(outPath)
            recentFile.fileName = fileName
            recentFile.filePath = outPath
            // Both the page index and the status end up as zero.
            recentFile.pageIndex = 0.toLong().toInt()
            recentFile.openTime = System.currentTimeMillis()
            recentFile.fileSize = FileHelper.getFileSize(outPath)
            recentFile.status = 0.toLong().toInt()
            //插入数据库
            PDFDocumentDatabase.getInstance(activity.mContext).recentFileDao().insert(recentFile)
        } catch (e: Exception) {
            // Any failure in opening, writing or inserting is only printed, and the guide carries
            // on without the welcome file.
            e.printStackTrace()
        }
    }

    private fun setupStartButton() {
        binding.guideStartButton.setOnClickListener {
            MainActivity.start(this)
            // The show-guide flag is cleared only on this tap.
            AppConfig.setShowGuide(false)
            scheduleFinish()
        }
    }

    private fun createDots() {
        // The four dots are created in code and added to dotsContainer in order, so dots[i]
        // matches page i.
        dots = Array(4) { ImageView(this) }
        dots.forEachIndexed { index, imageView ->
            imageView.setImageResource(R.drawable.guide_dot_normal)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // setMargins takes pixels, so the 8 here is not scaled by screen density.
                setMargins(8, 0, 8, 0)
            }
            binding.dotsContainer.addView(imageView, params)
        }
        // Page 0 is shown first, so its dot starts out selected before any page callback fires.
        dots[0].setImageResource(R.drawable.guide_dot_selected)
    }

    private fun scheduleFinish() {
        // The one-second delay lets MainActivity start before this screen finishes. The fade
        // override then applies to the closing transition.
        DelayedTask.runDelayed(1000) {
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

}
