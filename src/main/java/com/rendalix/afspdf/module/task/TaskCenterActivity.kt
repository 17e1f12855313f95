/*
 * Shows tasks on two pages, running and finished, in a ViewPager2 and keeps a tab header in step
 * with the page. A swipe or a header tap changes the page, and onPageSelected then restyles the
 * tabs and refreshes that page's fragment. While the activity lives, it stays connected to
 * TaskManager. Each task change removes that task from TaskStore and refreshes the running page.
 */
package com.rendalix.afspdf.module.task

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.rendalix.afspdf.R
import com.rendalix.afspdf.afs.base.AppActivity
import com.rendalix.afspdf.databinding.ActivityTaskCenterBinding
import com.gyf.immersionbar.ImmersionBar
import unnamed.ClickAction
import unnamed.KeyboardAction
import unnamed.TaskCallback
import unnamed.TaskCenterFragment
import unnamed.TaskCenterFragment2
import unnamed.TaskManager
import unnamed.TaskPagerAdapter
import unnamed.TaskStore
import unnamed.ViewVisibility

class TaskCenterActivity : AppActivity<ActivityTaskCenterBinding>() {

    /**
     * Lazy instances are shared by the adapter and the tab handlers, so a refresh reaches the
     * fragment that is on screen.
     */
    private val runningFragment by lazy { TaskCenterFragment() }
    private val finishedFragment by lazy { TaskCenterFragment2() }
    private val pagerAdapter by lazy {
        TaskPagerAdapter(
            this, listOf(
                runningFragment, finishedFragment
            )
        )
    }

    override fun initData() {
    }

    override fun initView() {
        // With two pages, a limit of 2 keeps both fragments alive across tab switches.
        binding.viewpager.offscreenPageLimit = 2
        binding.viewpager.adapter = pagerAdapter
        ImmersionBar.setStatusBarView(activity, binding.statusBar)
    }

    override fun onClick(view: View) {
        ClickAction.onClick(this, view)
    }

    override fun showKeyboard(view: View) {
        KeyboardAction.showKeyboard(this, view)
    }

    override fun hideKeyboard(view: View) {
        KeyboardAction.hideKeyboard(this, view)
    }

    override fun toggleSoftInput(view: View) {
        KeyboardAction.toggleSoftInput(this, view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // taskListener is a property set up at construction, so it is ready here even though it is
        // declared further down.
        TaskManager.connect()
        TaskManager.addListener(taskListener)

        super.onCreate(savedInstanceState)

        bindListeners()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Undoes the connect and listener registration done in onCreate.
        TaskManager.disconnect()
        TaskManager.removeListener(taskListener)
    }

    private fun bindListeners() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.viewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Position 0 is the running page; any other index is the finished page.
                when (position) {
                    0 -> showRunningTab()
                    else -> showFinishedTab()
                }
            }
        })
        // Setting currentItem fires onPageSelected, and that does the tab styling and the refresh.
        binding.llRunning.setOnClickListener { binding.viewpager.currentItem = 0 }
        binding.llFinish.setOnClickListener { binding.viewpager.currentItem = 1 }
    }

    private fun showRunningTab() {
        selectTab(true)
        // Passes true only while the fragment's adapter holds no items, for example on a first
        // visit with 0 items.
        runningFragment.refreshData(runningFragment.adapter.items.isEmpty())
    }

    private fun showFinishedTab() {
        selectTab(false)
        finishedFragment.refreshData(finishedFragment.adapter.items.isEmpty())
    }

    private fun selectTab(running: Boolean) {
        // ViewPager2 does not fire onPageSelected again for the page already shown, so this cannot
        // loop.
        binding.viewpager.currentItem = if (running) 0 else 1

        // The selected label gets 16f and black; the other gets 14f and grey.
        binding.tvRunning.setTextSize(if (running) 16f else 14f)
        ViewVisibility.setTextColor(
            binding.tvRunning,
            getColor(if (running) R.color.black else R.color.color_8B8B8B)
        )

        binding.tvFinish.setTextSize(if (!running) 16f else 14f)
        ViewVisibility.setTextColor(
            binding.tvFinish,
            getColor(if (!running) R.color.black else R.color.color_8B8B8B)
        )


        if (running) {
            ViewVisibility.show(binding.ivRunningTag)
        } else {
            ViewVisibility.hide(binding.ivRunningTag)
        }

        if (running) {
            ViewVisibility.hide(binding.ivFinishTag)
        } else {
            ViewVisibility.show(binding.ivFinishTag)
        }
    }

    private val taskListener = object : TaskCallback() {
        override fun onTaskChanged(status: Int?, taskId: String?, fileName: String?, result: String?) {
            // Removes every stored task whose id equals taskId, or none if there is no match; a
            // null taskId matches tasks whose task_id is null.
            TaskStore.tasks().removeAll {
                it.task_id == taskId
            }
            // Only the running page is refreshed here; the finished page refreshes when it is next
            // selected.
            runningFragment.refreshData(false)
        }
    }
    
    companion object Launcher {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, TaskCenterActivity::class.java))
            // Called right after startActivity so that these enter and exit animations apply to
            // this transition.
            activity.overridePendingTransition(R.anim.appear, R.anim.fade_out)
        }
    }
}
