/*
 * Keeps one bottom-sheet editor for a share link's settings. applyConfig stores the settings and
 * either builds a new sheet or refills the one already open. refresh copies them into the bound
 * views, and the confirm button turns the views back into a request for the listener. The binding
 * and the period fields are shared between the sheet's click handlers and refresh, so nothing is
 * shown until show has bound the layout. The picker's values are divided by 1000 to match the
 * period held in seconds.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.DialogShareLinkSettingBinding;
import com.rendalix.afspdf.module.share.bean.ShareLinkConfigReq;
import com.rendalix.afspdf.module.share.bean.ShareLinkConfigRsp;

/**
 * The settings of a share link (access code, allowed download and print), shown from the share
 * sheet and handed to the listener when confirmed.
 */
public class ShareLinkHelper {
    private final ShareConfigListener listener;
    /**
     * Last settings given to applyConfig; while it is null, refresh does nothing.
     */
    private ShareLinkConfigRsp config;
    /**
     * Set inside onBind, so it stays null until the sheet's layout has been bound; refresh checks
     * this before touching any view.
     */
    private DialogShareLinkSettingBinding binding;
    private BottomDialog dialog;
    /** The link's period chosen in the open dialog (unix seconds; 0 = none). */
    private long startTime, deadline;

    public ShareLinkHelper(ShareConfigListener listener) {
        this.listener = listener;
    }

    /**
     * The settings the link has now, asked for to be edited: shown in the settings dialog.
     */
    public void applyConfig(ShareLinkConfigRsp config) {
        // Stored before the null check, so a null here also makes later refresh calls do nothing.
        this.config = config;
        if (config == null) {
            return;
        }
        // A new sheet is built only when none exists yet or the last one was dismissed. An open
        // sheet is just refilled, so repeated answers don't stack sheets.
        if (dialog == null || !dialog.isShow()) {
            // The file id comes from the settings themselves, so the confirm request targets the
            // same file the settings were loaded for.
            show(AppActivityManager.getInstance().getResumedActivity(), config.getFile_id());
        } else {
            refresh();
        }
    }

    /**
     * Shows the settings kept in the open dialog.
     */
    public void refresh() {
        if (binding == null || config == null) {
            return;
        }
        binding.edCode.setText(config.getCode());
        // The access code switch is on exactly when a non-empty code is set; a null or empty code
        // turns it off.
        binding.civSelectCode.setChecked(!TextUtils.isEmpty(config.getCode()));
        binding.civSelectDownload.setChecked(has(config.getPermission(), "download"));
        binding.civSelectPrint.setChecked(has(config.getPermission(), "print"));
        // Also resets startTime and deadline, so confirming without touching the date row sends
        // the loaded period back unchanged.
        showPeriod(config.getStart_time(), config.getDeadline());
    }

    private void showPeriod(long start, long end) {
        startTime = start;
        deadline = end;
        // The period switch follows the deadline only: a start above 0 with a zero deadline shows
        // the start date but leaves the switch off.
        binding.civSelectDate.setChecked(end > 0);
        binding.tvStartDate.setText(start > 0 ? UserInfoFormat.formatDate(start) : "");
        binding.tvEndDate.setText(end > 0 ? UserInfoFormat.formatDate(end) : "");
    }

    public void show(Context context, String fileId) {
        dialog = BottomDialog.build(new OnBindView<BottomDialog>(R.layout.dialog_share_link_setting) {
            @Override
            public void onBind(BottomDialog dialog, View root) {
                binding = DialogShareLinkSettingBinding.bind(root);
                binding.ivBack.setOnClickListener(v -> dialog.dismiss());
                binding.rlSelectCode.setOnClickListener(v -> binding.civSelectCode.toggle());
                binding.rlSelectDownload.setOnClickListener(v -> binding.civSelectDownload.toggle());
                binding.rlSelectPrint.setOnClickListener(v -> binding.civSelectPrint.toggle());
                // When the switch is on, a tap clears the period. When it is off, a tap opens the
                // picker, and the switch turns on only once the picker returns an end above 0;
                // e.g. an end of 5000 ms is stored as 5 s.
                binding.rlSelectDate.setOnClickListener(v -> {
                    if (binding.civSelectDate.isChecked()) {
                        showPeriod(0, 0);
                    } else {
                        DialogHelper.INSTANCE.showDatePicker((start, end) -> {
                            showPeriod(start / 1000, end / 1000);
                            return kotlin.Unit.INSTANCE;
                        });
                    }
                });
                // The request is built from the views and the period fields, not from config. An
                // unchecked code switch sends null, an unchecked period switch sends 0 for both
                // times, and permissions lists only the checked boxes, possibly none.
                binding.tvConfirm.getRoot().setOnClickListener(v -> {
                    ShareLinkConfigReq req = new ShareLinkConfigReq();
                    req.setFile_id(fileId);
                    req.setCode(binding.civSelectCode.isChecked() ? binding.edCode.getText().toString().trim() : null);
                    req.setStart_time(binding.civSelectDate.isChecked() ? startTime : 0);
                    req.setDeadline(binding.civSelectDate.isChecked() ? deadline : 0);
                    java.util.List<String> permissions = new java.util.ArrayList<>();
                    if (binding.civSelectDownload.isChecked()) {
                        permissions.add("download");
                    }
                    if (binding.civSelectPrint.isChecked()) {
                        permissions.add("print");
                    }
                    req.setPermissions(permissions.toArray(new String[0]));
                    listener.onConfigChanged(req);
                    dialog.dismiss();
                });
                // Fills the freshly bound views from config, because applyConfig calls show before
                // any binding exists.
                refresh();
            }
        }).setCancelable(true).show();
    }

    /**
     * Linear search. A null array counts as not containing the value, and value is the receiver,
     * so null entries never match.
     */
    private static boolean has(String[] values, String value) {
        if (values != null) {
            for (String v : values) {
                if (value.equals(v)) {
                    return true;
                }
            }
        }
        return false;
    }
}
