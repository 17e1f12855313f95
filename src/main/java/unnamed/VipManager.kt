/*
 * Shows a two-button limit dialog for the convert screen, choosing the member or free wording from
 * one membership read.
 */
package unnamed

import com.rendalix.afspdf.R

/**
 * The convert screen's limit prompts that DialogHelper has no form of: no conversions left and not
 * enough traffic left. As in DialogHelper, one isVip read picks the message, the button label and
 * the callback argument; a member is only told, a free user is offered the upgrade.
 */
object VipManager {

    fun checkRemainingQuota(confirm: (isVip: Boolean) -> Unit) {
        show(R.string.convert_no_times_tip_vip, R.string.convert_no_times_tip, confirm)
    }

    fun checkFlow(confirm: (isVip: Boolean) -> Unit) {
        show(R.string.convert_no_flow_tip_vip, R.string.convert_no_flow_tip, confirm)
    }

    private fun show(vipMessage: Int, message: Int, confirm: (isVip: Boolean) -> Unit) {
        // isVip is read once when the dialog is built, and the callback gets that value even if
        // membership changes before the tap.
        val isVip = LoginSession.getInstance().isVip()
        TipDialogBuilder()
            .setTitle(StringRes.getString(R.string.convert_limit_title))
            .setMessage(StringRes.getString(if (isVip) vipMessage else message))
            .setNegativeButton(StringRes.getString(R.string.cancel))
            .setDangerButton(
                StringRes.getString(if (isVip) R.string.continue_action else R.string.upgrade_now),
                ResourceColors.getColor(R.color.bottom_nav_selected)
            ) { _, _ ->
                confirm.invoke(isVip)
            }
            .show()
    }
}
