package unnamed

import android.view.View

/** Kotlin forms of ViewVisibility: view.visible(), view.gone(), view.invisible(), view.show(), view.hide(). */
fun View.visible() = ViewVisibility.visible(this)

fun View.invisible() = ViewVisibility.invisible(this)

fun View.gone() = ViewVisibility.gone(this)

fun View.show() = ViewVisibility.show(this)

fun View.hide() = ViewVisibility.hide(this)
