/*
 * Single-method interface, so any lambda taking a view can implement it.
 */
package unnamed

import android.animation.Animator
import android.view.View

/** 为给定视图创建 [Animator]。 */
fun interface AnimatorProvider {

    fun createAnimator(view: View): Animator
}
