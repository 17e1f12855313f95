package com.rendalix.afspdf.module.document.search

import android.view.View
import com.rendalix.afspdf.afs.base.AppActivity
import com.rendalix.afspdf.databinding.ActivityLocalFileSearchBinding
import unnamed.ClickHelper
import unnamed.KeyboardHelper

/**
 * Every keyboard and click hook passes this activity to a shared helper, so the screen keeps no
 * state of its own here.
 */
class LocalFileSearchActivity : AppActivity<ActivityLocalFileSearchBinding>() {

    override fun onClick(view: View) {
        ClickHelper.handleClick(this, view)
    }

    override fun showKeyboard(view: View) {
        KeyboardHelper.show(this, view)
    }

    override fun hideKeyboard(view: View) {
        KeyboardHelper.hide(this, view)
    }

    override fun toggleSoftInput(view: View) {
        KeyboardHelper.toggle(this, view)
    }
}
