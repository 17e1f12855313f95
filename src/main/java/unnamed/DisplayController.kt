package unnamed

import android.view.Gravity

object DisplayController {

    /**
     * Gravity is set before showing, then text gravity after, so it applies to later toasts.
     */
    fun setLevel(pro: Int) {
        ToastUtils.setGravity(Gravity.BOTTOM, 0, 200)
        ToastUtils.showShort(pro)
        ToastUtils.setTextGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
    }
}
