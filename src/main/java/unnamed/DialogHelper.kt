/*
 * Stateless helpers that show the app's confirm, limit, input, rename, password, date-range and
 * checkbox dialogs. Each function builds one dialog through TipDialogBuilder, InputDialogBuilder,
 * PasswordDialog or a DialogX BottomDialog/MessageDialog bound to a custom layout. Text comes from
 * StringRes and colors from ResourceColors. The caller's lambda is attached only to the positive
 * action, so no cancel path invokes it. The limit and overwrite style dialogs read the VIP flag
 * from LoginSession once, use it to pick message and button text, and hand the same flag to the
 * callback. The two nested OnBindView classes wire the views of their layouts when DialogX binds
 * them.
 */
package unnamed

import android.text.TextUtils
import android.util.Size
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.rendalix.afspdf.R
import com.rendalix.afspdf.module.pdf.pdf.PasswordDialog
import com.rendalix.afspdf.widget.calendarPick.CalendarView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnBindView
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * DialogX 弹窗辅助类
 * 基于 DialogX 的 UI 交互弹窗封装
 */
object DialogHelper {

    /**
     * 显示删除确认弹窗
     */
    fun showDeleteConfirm(confirm: () -> Unit) {
        // Confirm is styled as a danger button in the status_error color and is the only button
        // that runs confirm; the negative button is given no handler.
        TipDialogBuilder()
            .setTitle(StringRes.getString(R.string.delete_confirm_title))
            .setMessage(StringRes.getString(R.string.delete_confirm_message))
            .setNegativeButton(StringRes.getString(R.string.cancel))
            .setDangerButton(StringRes.getString(R.string.confirm), ResourceColors.getColor(R.color.status_error)) { _, _ ->
                confirm.invoke()
            }
            .show()
    }

    /**
     * 显示文件信息弹窗
     */
    fun showFileInfo(path: String, confirm: () -> Unit) {
        // The message has three SpanUtils segments, each colored by the setForegroundColor that
        // follows its append: the saved prefix plus a space in text_2, the location in app_theme,
        // and the suffix in text_2. The location fills file_location_format with three fixed
        // folder labels and only the last path segment, so a path of a/b/report.pdf shows
        // report.pdf. The 110x102 dp image size is converted to pixels first, and Open calls
        // confirm.
        TipDialogBuilder()
            .setImage(R.drawable.ic_file_done, Size(DensityUtil.dpToPx(110f), DensityUtil.dpToPx(102f)))
            .setMessage(
                SpanUtils.with(null).append(StringRes.getString(R.string.file_saved_prefix) + " ")
                    .setForegroundColor(ResourceColors.getColor(R.color.text_2))
                    .append(
                        StringRes.getFormattedString(
                            R.string.file_location_format,
                            StringRes.getString(R.string.path_internal_storage),
                            StringRes.getString(R.string.local_files),
                            StringRes.getString(R.string.path_converted),
                            File(path).name
                        )
                    )
                    .setForegroundColor(ResourceColors.getColor(R.color.app_theme))
                    .append(StringRes.getString(R.string.file_saved_suffix))
                    .setForegroundColor(ResourceColors.getColor(R.color.text_2))
                    .create()
            )
            .setNegativeButton(StringRes.getString(R.string.cancel))
            .setConfirmButton(StringRes.getString(R.string.open)) { _, _ ->
                confirm.invoke()
            }
            .show()
    }

    /**
     * 显示页数限制弹窗
     */
    fun showPageLimitDialog(limitPage: Int, confirm: (isVip: Boolean) -> Unit) {
        // VIP status is read once when the dialog opens, and that value both picks the texts and
        // is passed to confirm, so a change while the dialog is open is not seen.
        val isVip = LoginSession.getInstance().isVip()
        // limitPage is formatted into the message: a VIP sees page_limit_tip_vip, and everyone
        // else sees page_limit_tip.
        val message = if (isVip) {
            StringRes.getFormattedString(R.string.page_limit_tip_vip, limitPage)
        } else {
            StringRes.getFormattedString(R.string.page_limit_tip, limitPage)
        }
        // VIPs get a continue button and other users an upgrade button; confirm receives isVip so
        // the caller can tell a continue press (true) from an upgrade press (false).
        val positiveText = if (isVip) {
            StringRes.getString(R.string.continue_action)
        } else {
            StringRes.getString(R.string.upgrade_now)
        }
        val negativeText = StringRes.getString(R.string.cancel)

        TipDialogBuilder()
            .setTitle(StringRes.getString(R.string.page_limit_title))
            .setMessage(message)
            .setNegativeButton(negativeText)
            .setDangerButton(positiveText, ResourceColors.getColor(R.color.bottom_nav_selected)) { _, _ ->
                confirm.invoke(isVip)
            }
            .show()
    }

    /**
     * 显示文件大小限制弹窗
     */
    fun showSizeLimitDialog(limitSize: String, confirm: (isVip: Boolean) -> Unit) {
        // Same VIP split as showPageLimitDialog, except that limitSize arrives as a String rather
        // than a number and fills the size_limit template for the user's tier.
        val isVip = LoginSession.getInstance().isVip()
        val message = if (isVip) {
            StringRes.getFormattedString(R.string.size_limit_tip_vip, limitSize)
        } else {
            StringRes.getFormattedString(R.string.size_limit_tip, limitSize)
        }
        val positiveText = if (isVip) {
            StringRes.getString(R.string.continue_action)
        } else {
            StringRes.getString(R.string.upgrade_now)
        }
        val negativeText = StringRes.getString(R.string.cancel)

        TipDialogBuilder()
            .setTitle(StringRes.getString(R.string.size_limit_title))
            .setMessage(message)
            .setNegativeButton(negativeText)
            .setDangerButton(positiveText, ResourceColors.getColor(R.color.bottom_nav_selected)) { _, _ ->
                confirm.invoke(isVip)
            }
            .show()
    }

    /**
     * 显示 AI 次数用完弹窗
     */
    fun showNoTokenDialog(confirm: (isVip: Boolean) -> Unit) {
        // No format argument here: the message is a fixed string chosen only by VIP status, and
        // confirm still receives the flag read at open time.
        val isVip = LoginSession.getInstance().isVip()
        val message = if (isVip) {
            StringRes.getString(R.string.ai_no_token_tip_vip)
        } else {
            StringRes.getString(R.string.ai_no_token_tip)
        }
        val positiveText = if (isVip) {
            StringRes.getString(R.string.continue_action)
        } else {
            StringRes.getString(R.string.upgrade_now)
        }
        val negativeText = StringRes.getString(R.string.cancel)

        TipDialogBuilder()
            .setTitle(StringRes.getString(R.string.ai_no_token_title))
            .setMessage(message)
            .setNegativeButton(negativeText)
            .setDangerButton(positiveText, ResourceColors.getColor(R.color.bottom_nav_selected)) { _, _ ->
                confirm.invoke(isVip)
            }
            .show()
    }

    /**
     * 显示加密文件提示弹窗
     */
    fun showEncryptedTip(confirm: () -> Unit) {
        // Unlike the limit dialogs, continue is offered to every user and confirm takes no flag.
        TipDialogBuilder()
            .setTitle(StringRes.getString(R.string.tips))
            .setMessage(StringRes.getString(R.string.ai_encrypted_file_tip))
            .setNegativeButton(StringRes.getString(R.string.cancel))
            .setDangerButton(StringRes.getString(R.string.continue_action), ResourceColors.getColor(R.color.bottom_nav_selected)) { _, _ ->
                confirm.invoke()
            }
            .show()
    }

    /**
     * 显示输入弹窗
     */
    fun showInputDialog(confirm: (popup: MessageDialog, inputView: EditText, text: String) -> Unit) {
        // This OK handler neither validates nor dismisses; it forwards popup, input view and text
        // so the caller decides when to close. All three must be non-null, since each is unwrapped
        // with !! and a null one throws NullPointerException.
        InputDialogBuilder()
            .setTitle(StringRes.getString(R.string.input_dialog_title))
            .setHint(StringRes.getString(R.string.input_dialog_message))
            .setCancelText(StringRes.getString(R.string.cancel))
            .setOkButton(StringRes.getString(R.string.confirm)) { _, popup, _, inputView, text ->
                confirm.invoke(popup!!, inputView!!, text!!)
            }
            .show()
    }

    /**
     * 显示覆盖保存确认弹窗
     */
    fun showOverwriteConfirm(confirm: (isVip: Boolean) -> Unit) {
        // Same VIP split as the limit dialogs, using the overwrite_tip texts under the shared
        // prompt_title heading.
        val isVip = LoginSession.getInstance().isVip()
        val message = if (isVip) {
            StringRes.getString(R.string.overwrite_tip_vip)
        } else {
            StringRes.getString(R.string.overwrite_tip)
        }
        val positiveText = if (isVip) {
            StringRes.getString(R.string.continue_action)
        } else {
            StringRes.getString(R.string.upgrade_now)
        }
        val negativeText = StringRes.getString(R.string.cancel)

        TipDialogBuilder()
            .setTitle(StringRes.getString(R.string.prompt_title))
            .setMessage(message)
            .setNegativeButton(negativeText)
            .setDangerButton(positiveText, ResourceColors.getColor(R.color.bottom_nav_selected)) { _, _ ->
                confirm.invoke(isVip)
            }
            .show()
    }

    /**
     * 显示替换确认弹窗
     */
    fun showReplaceConfirm(confirm: (isVip: Boolean) -> Unit) {
        // Uses the replace_confirm texts; the flag passed to confirm is the one read before the
        // dialog was built.
        val isVip = LoginSession.getInstance().isVip()
        val message = if (isVip) {
            StringRes.getString(R.string.replace_confirm_tip_vip)
        } else {
            StringRes.getString(R.string.replace_confirm_tip)
        }
        val positiveText = if (isVip) {
            StringRes.getString(R.string.continue_action)
        } else {
            StringRes.getString(R.string.upgrade_now)
        }
        val negativeText = StringRes.getString(R.string.cancel)

        TipDialogBuilder()
            .setTitle(StringRes.getString(R.string.replace_confirm_title))
            .setMessage(message)
            .setNegativeButton(negativeText)
            .setDangerButton(positiveText, ResourceColors.getColor(R.color.bottom_nav_selected)) { _, _ ->
                confirm.invoke(isVip)
            }
            .show()
    }

    /**
     * 显示全部删除确认弹窗
     */
    fun showDeleteAllConfirm(confirm: (isVip: Boolean) -> Unit) {
        // Shares prompt_title with showOverwriteConfirm; only the delete_all messages differ.
        val isVip = LoginSession.getInstance().isVip()
        val message = if (isVip) {
            StringRes.getString(R.string.delete_all_tip_vip)
        } else {
            StringRes.getString(R.string.delete_all_tip)
        }
        val positiveText = if (isVip) {
            StringRes.getString(R.string.continue_action)
        } else {
            StringRes.getString(R.string.upgrade_now)
        }
        val negativeText = StringRes.getString(R.string.cancel)

        TipDialogBuilder()
            .setTitle(StringRes.getString(R.string.prompt_title))
            .setMessage(message)
            .setNegativeButton(negativeText)
            .setDangerButton(positiveText, ResourceColors.getColor(R.color.bottom_nav_selected)) { _, _ ->
                confirm.invoke(isVip)
            }
            .show()
    }

    /**
     * 显示密码输入弹窗
     */
    fun showPasswordInput(rawPwd: String, confirm: (pwd: String) -> Unit) {
        // rawPwd is given to PasswordDialog.setPassword before the dialog shows. The entered
        // password must be non-null, because it is unwrapped with !! before it reaches confirm.
        PasswordDialog()
            .setPassword(rawPwd)
            .setOnConfirmListener { _, _, _, pwd ->
                confirm.invoke(pwd!!)
            }
            .show()
    }

    /**
     * 显示退出确认弹窗
     */
    fun showExitConfirm(confirm: () -> Unit) {
        // Uses a plain confirm button rather than a danger button, and confirm takes no arguments.
        TipDialogBuilder()
            .setTitle(StringRes.getString(R.string.exit_title))
            .setMessage(StringRes.getString(R.string.exit_message))
            .setNegativeButton(StringRes.getString(R.string.cancel))
            .setConfirmButton(StringRes.getString(R.string.confirm)) { _, _ ->
                confirm.invoke()
            }
            .show()
    }

    /**
     * 显示重命名弹窗
     */
    fun showRenameInput(fileName: String, isFile: Boolean, confirm: (name: String) -> Unit) {
        // The field is prefilled with FileHelper.getFileNameNoExtension(fileName), and confirm
        // receives the typed text unchanged, so no extension is re-added here.
        val nameWithoutExt = FileHelper.getFileNameNoExtension(fileName)

        InputDialogBuilder()
            .setTitle(StringRes.getString(R.string.rename))
            .setHint(StringRes.getString(R.string.rename_hint))
            .setInputText(nameWithoutExt)
            .setCancelText(StringRes.getString(R.string.cancel))
            .setOkButton(StringRes.getString(R.string.confirm)) { _, popup, _, inputView, text ->
                when {
                    // Empty input shows the rename hint as a toast and returns from the handler
                    // without dismissing the popup or calling confirm.
                    TextUtils.isEmpty(text) -> {
                        ResToast.showText(StringRes.getString(R.string.rename_hint))
                        return@setOkButton
                    }
                    TextUtils.isEmpty(text) -> {
                        ResToast.showRes(R.string.rename_hint)
                        return@setOkButton
                    }
                    // Names rejected by StringChecker.isIllegal get a message chosen by isFile,
                    // illegal_file_name for files and illegal_folder_name for folders, and the
                    // handler returns without dismissing.
                    StringChecker.isIllegal(text!!) -> {
                        val index = if (isFile) R.string.illegal_file_name else R.string.illegal_folder_name
                        ResToast.showText(StringRes.getString(index))
                        return@setOkButton
                    }
                    else -> {
                        // Only valid text reaches this branch: dismiss is requested and the
                        // keyboard hidden before confirm runs.
                        popup.dismiss()
                        KeyboardUtils.hideSoftInput(inputView)
                        confirm.invoke(text)
                    }
                }
            }
            .show()
    }

    /**
     * 显示清除确认弹窗
     */
    fun showClearConfirm(confirm: () -> Unit) {
        // The Clear button uses the text_1 color rather than status_error.
        TipDialogBuilder()
            .setTitle(StringRes.getString(R.string.clear_confirm_title))
            .setMessage(StringRes.getString(R.string.clear_confirm_message))
            .setNegativeButton(StringRes.getString(R.string.cancel))
            .setDangerButton(StringRes.getString(R.string.clear), ResourceColors.getColor(R.color.text_1)) { _, _ ->
                confirm.invoke()
            }
            .show()
    }

    /**
     * 显示放弃确认弹窗
     */
    fun showDiscardConfirm(confirm: () -> Unit) {
        // Discard is a danger button in status_error, and confirm runs only when it is pressed.
        TipDialogBuilder()
            .setTitle(StringRes.getString(R.string.discard_changes_title))
            .setMessage(StringRes.getString(R.string.discard_changes_message))
            .setNegativeButton(StringRes.getString(R.string.cancel))
            .setDangerButton(StringRes.getString(R.string.discard), ResourceColors.getColor(R.color.status_error)) { _, _ ->
                confirm.invoke()
            }
            .show()
    }

    /**
     * 显示超过文件大小限制弹窗
     */
    fun showFileSizeLimit(limitSize: String, confirm: (isVip: Boolean) -> Unit) {
        // Mirrors showSizeLimitDialog under the same size_limit_title, but with the
        // file_size_limit message templates.
        val isVip = LoginSession.getInstance().isVip()
        val message = if (isVip) {
            StringRes.getFormattedString(R.string.file_size_limit_tip_vip, limitSize)
        } else {
            StringRes.getFormattedString(R.string.file_size_limit_tip, limitSize)
        }
        val positiveText = if (isVip) {
            StringRes.getString(R.string.continue_action)
        } else {
            StringRes.getString(R.string.upgrade_now)
        }
        val negativeText = StringRes.getString(R.string.cancel)

        TipDialogBuilder()
            .setTitle(StringRes.getString(R.string.size_limit_title))
            .setMessage(message)
            .setNegativeButton(negativeText)
            .setDangerButton(positiveText, ResourceColors.getColor(R.color.bottom_nav_selected)) { _, _ ->
                confirm.invoke(isVip)
            }
            .show()
    }

    /**
     * 显示简单确认弹窗（无取消按钮）
     */
    fun showSimpleConfirm(confirm: () -> Unit) {
        // Only one button is set, so the dialog offers no cancel choice and confirm runs when
        // got_it is pressed.
        TipDialogBuilder()
            .setTitle(StringRes.getString(R.string.notice_title))
            .setMessage(StringRes.getString(R.string.notice_message))
            .setDangerButton(StringRes.getString(R.string.got_it), ResourceColors.getColor(R.color.bottom_nav_selected)) { _, _ ->
                confirm.invoke()
            }
            .show()
    }

    /**
     * 显示日期选择弹窗
     */
    fun showDatePicker(dateSelect: (startInMillis: Long, endInMillis: Long) -> Unit) {
        // CalendarDialog binds the layout and reports the picked range. The sheet is cancelable
        // and uses a 16 dp corner radius converted to pixels.
        BottomDialog.build(CalendarDialog(dateSelect))
            .setCancelable(true)
            .setOnBackgroundMaskClickListener { _, _ -> true }
            .setRadius(DensityUtil.dpToPx(16f).toFloat())
            .show()
    }

    /**
     * 退出确认弹窗
     */
    fun showQuitConfirm(confirm: () -> Unit) {
        // Danger button in bottom_nav_selected, the same color the limit dialogs use.
        TipDialogBuilder()
            .setTitle(StringRes.getString(R.string.quit_confirm_title))
            .setMessage(StringRes.getString(R.string.quit_confirm_message))
            .setNegativeButton(StringRes.getString(R.string.cancel))
            .setDangerButton(StringRes.getString(R.string.confirm), ResourceColors.getColor(R.color.bottom_nav_selected)) { _, _ ->
                confirm.invoke()
            }
            .show()
    }

    /**
     * 显示复选框确认弹窗
     */
    fun showCheckBoxDialog(message: Int = R.string.checkbox_dialog_message, confirm: (isChecked: Boolean) -> Unit) {
        // message is a string resource id, checkbox_dialog_message by default. CheckBoxDialog does
        // all the view wiring, and the background uses the dialog_mask color.
        MessageDialog.build(CheckBoxDialog(message, confirm))
            .setCancelable(true)
            .setBackgroundColor(ResourceColors.getColor(R.color.dialog_mask))
            .show()
    }

    @JvmStatic
    fun showNoticeConfirm(confirm: () -> Unit) {
        TipDialogBuilder()
            .setTitle(StringRes.getString(R.string.tips))
            .setMessage(StringRes.getString(R.string.notice_confirm_message))
            .setNegativeButton(StringRes.getString(R.string.cancel))
            .setDangerButton(StringRes.getString(R.string.agree), ResourceColors.getColor(R.color.bottom_nav_selected)) { _, _ ->
                confirm.invoke()
            }
            .show()
    }

    /**
     * 日期选择弹窗
     */
    class CalendarDialog(private val dateSelect: (startInMillis: Long, endInMillis: Long) -> Unit) : OnBindView<BottomDialog>(R.layout.dialog_calendar) {
        override fun onBind(dialog: BottomDialog, v: View) {
            // startDate is the current moment including its time of day; startOfDay is applied
            // only when a range is reported.
            val startDate = Date(System.currentTimeMillis())
            // The selectable range ends 1200 months (100 years) from now, moved to the last day of
            // that month through CalendarUtils.getMaxDayOfMonth.
            val endDate = Calendar.getInstance(Locale.getDefault()).apply {
                timeInMillis = System.currentTimeMillis()
                add(Calendar.MONTH, 1200)
                set(Calendar.DAY_OF_MONTH, CalendarUtils.getMaxDayOfMonth(time))
            }.time

            // 设置关闭按钮
            val ivCloseCalendarDialog = v.findViewById<ImageView>(R.id.ivCloseCalendarDialog)!!
            // Closing here dismisses the dialog without ever calling dateSelect.
            ivCloseCalendarDialog.setOnClickListener { dialog.dismiss() }

            // 设置日历控件
            val calendarView = v.findViewById<CalendarView>(R.id.customCalendarView)!!
            val adapter = calendarView.adapter

            // 设置日期范围
            adapter.setRange(startDate, endDate!!)

            // 设置选中范围
            adapter.setSelectedRange(startDate, endDate)

            // 设置日期选择监听
            adapter.setOnCalendarSelectedListener(object : CalendarListener {
                // A single tap reports nothing to dateSelect; the user only gets a toast asking
                // for a range.
                override fun onSingleDateSelected(date: Date) {
                    // 选中单个日期时只弹出提示
                    ResToast.show(R.string.select_date_range)
                }

                // After a 400 ms delay posted on calendarView, start goes through
                // DateUtils.startOfDay and end through DateUtils.endOfDay, and dateSelect runs
                // before the dialog is dismissed.
                override fun onRangeSelected(start: Date, end: Date) {
                    // 延迟后关闭弹窗并返回选中日期
                    calendarView.postDelayed({
                        dateSelect.invoke(
                            DateUtils.startOfDay(start.time),
                            DateUtils.endOfDay(end.time)
                        )
                        dialog.dismiss()
                    }, 400)
                }
            })

            // 刷新日历
            adapter.refresh()
        }
    }

    /**
     * Binds dialog_common_checkbox with a fixed tips title, the given message resource, and cancel
     * and clear labels.
     */
    class CheckBoxDialog(private val message: Int, private val confirm: (isChecked: Boolean) -> Unit) :
        OnBindView<MessageDialog>(R.layout.dialog_common_checkbox) {
        override fun onBind(dialog: MessageDialog, view: View) {
            // Each view except leftLayout is unwrapped with !! on lookup, and leftLayout is
            // unwrapped before it is hidden. The layout must therefore contain all six ids, or
            // binding throws NullPointerException.
            val titleView = view.findViewById<TextView>(R.id.titleView)!!
            val messageView = view.findViewById<TextView>(R.id.messageView)!!
            val leftLayout = view.findViewById<LinearLayout>(R.id.leftLayout)
            val cancelButton = view.findViewById<TextView>(R.id.cancelButton)!!
            val okButton = view.findViewById<TextView>(R.id.okButton)!!
            val checkBox = view.findViewById<CheckBox>(R.id.checkBox)!!
            ViewVisibility.gone(leftLayout!!)
            titleView.text = StringRes.getString(R.string.tips)
            messageView.text = StringRes.getString(message)
            cancelButton.text = StringRes.getString(R.string.cancel)
            // The OK label is always the clear string, whatever message is shown.
            okButton.text = StringRes.getString(R.string.clear)
            // Cancel only dismisses; confirm is never called from it.
            cancelButton.setOnClickListener { dialog.dismiss() }
            okButton.setOnClickListener {
                // confirm receives the checkbox state at the moment OK is pressed, and the dialog
                // is dismissed afterwards.
                confirm.invoke(checkBox.isChecked)
                dialog.dismiss()
            }
        }
    }
}
