/*
 * Shows a short ResToast for the given value at the bottom, 200 units up.
 */
package unnamed

import android.view.Gravity

object DisplayController {

    fun setLevel(pro: Int) {
        ResToast.setGravity(Gravity.BOTTOM, 0, 200)
        ResToast.showShort(pro)
        ResToast.setTextGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
    }
}
