/*
 * Adds View extension calls that forward to ViewVisibility, plus a time-based click listener.
 */
package unnamed

import android.view.View

/** Kotlin forms of ViewVisibility: view.visible(), view.gone(), view.invisible(), view.show(), view.hide(). */
fun View.visible() = ViewVisibility.visible(this)

fun View.invisible() = ViewVisibility.invisible(this)

fun View.gone() = ViewVisibility.gone(this)

fun View.show() = ViewVisibility.show(this)

fun View.hide() = ViewVisibility.hide(this)

/** A click listener that ignores taps coming less than intervalMs after the last one it ran. */
fun View.setDebouncedClick(intervalMs: Long, onClick: (View) -> Unit) {
    // Each call keeps its own last-run time, and the 0 start lets the first tap through; dropped
    // taps leave it unchanged, so with intervalMs 500, taps at 1000, 1300 and 1600 ms run, drop,
    // run.
    var lastClick = 0L
    setOnClickListener {
        val now = android.os.SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < intervalMs) return@setOnClickListener
        lastClick = now
        onClick(it)
    }
}
