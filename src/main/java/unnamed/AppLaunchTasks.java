/*
 * run guards itself with a static flag and then loads the config, starts a periodic user sync,
 * initialises GPayManager and asks the backend for an update. The update answer comes back on the
 * main thread and may open a dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.rendalix.afspdf.afs.net.NetRsp;
import com.rendalix.afspdf.databinding.DialogVersionUpdateBinding;
import com.rendalix.afspdf.module.user.AboutActivity;
import com.rendalix.afspdf.module.user.update.CheckUpdateReq;
import com.rendalix.afspdf.module.user.update.CheckUpdateRsp;
import com.rendalix.afspdf.module.vip.GPayManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Work the app does once per process when its main screen first opens. */
public final class AppLaunchTasks {

    /** How often the logged-in user's info is refreshed from the backend. */
    private static final int USER_SYNC_PERIOD_SECONDS = 300;

    private static boolean started;

    private AppLaunchTasks() {
    }

    public static void run(Activity activity) {
        if (started) {
            return;
        }
        // The flag is set before the work, so a second call returns even if something below
        // throws.
        started = true;
        ConfigLoader.loadConfig();
        new SyncScheduler(USER_SYNC_PERIOD_SECONDS).start();
        GPayManager.INSTANCE.init(activity.getApplicationContext());
        checkUpdate(activity);
    }

    /** Asks the backend for a newer version; when it offers one, remembers it and shows the update dialog. */
    private static void checkUpdate(Activity activity) {
        // The request runs on an io thread and the answer is handled on the main thread; a failed
        // request is only logged.
        ApiClient.getInstance().create(ApiService.class)
                .checkUpdate(new CheckUpdateReq(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> onUpdateChecked(activity, rsp), Logger::log);
    }

    private static void onUpdateChecked(Activity activity, NetRsp<CheckUpdateRsp> rsp) {
        // Nothing happens unless the call succeeded, data came back and is_update is exactly 1.
        if (!NetResultHandler.isSuccess(rsp) || rsp.data == null || rsp.data.is_update != 1) {
            return;
        }
        // The version is stored even when the activity is closing; in that case only the dialog is
        // skipped.
        GuideState.setUpdateVersion(rsp.data.latest_version);
        if (activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        DialogVersionUpdateBinding binding = DialogVersionUpdateBinding.inflate(activity.getLayoutInflater());
        binding.tvTitle.setText(rsp.data.title);
        binding.tvContent.setText(rsp.data.note);
        // The left button only closes the dialog; the right one closes it and then opens the
        // listing through AboutActivity.
        binding.tvLeft.setOnClickListener(v -> dialog.dismiss());
        binding.tvRight.setOnClickListener(v -> {
            dialog.dismiss();
            AboutActivity.openStoreListing(activity);
        });
        dialog.setContentView(binding.getRoot());
        dialog.show();
    }
}
