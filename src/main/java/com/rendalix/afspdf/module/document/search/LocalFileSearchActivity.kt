/*
 * Hosts a local file search screen on the shared binding-based base activity, handing each click
 * and each show, hide or toggle keyboard request to the shared ClickAction and KeyboardAction
 * helpers with this activity and the view.
 */
package com.rendalix.afspdf.module.document.search

import android.view.View
import com.rendalix.afspdf.afs.base.AppActivity
import com.rendalix.afspdf.databinding.ActivityLocalFileSearchBinding
import unnamed.ClickAction
import unnamed.KeyboardAction

class LocalFileSearchActivity : AppActivity<ActivityLocalFileSearchBinding>() {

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
}
