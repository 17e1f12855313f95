/*
 * Periodically refreshes the logged-in user's info. start() has a Timer run SyncTask at once and
 * then every periodSeconds seconds; each run skips while offline or logged out, otherwise requests
 * user info on the io scheduler and handles the reply on the main thread. A successful reply's
 * data is stored in LoginSession.
 */
package unnamed;

import com.rendalix.afspdf.afs.net.NetRsp;
import com.rendalix.afspdf.module.sign.data.UserReq;
import com.rendalix.afspdf.module.sign.data.UserRsp;
import com.blankj.utilcode.util.NetworkUtils;

import java.util.Timer;
import java.util.TimerTask;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SyncScheduler {
    /**
     * One Timer background thread runs every tick in turn.
     */
    private final Timer timer = new Timer();
    private final SyncTask task = new SyncTask();
    private final int periodSeconds;

    public SyncScheduler(int periodSeconds) {
        this.periodSeconds = periodSeconds;
    }

    public void start() {
        // Call only once, since a Timer rejects scheduling the same TimerTask twice; the period is
        // in milliseconds, so 30 seconds becomes 30000.
        timer.schedule(task, 0, periodSeconds * 1000);
    }

    private class SyncTask extends TimerTask {
        @Override
        public void run() {
            if (!NetworkUtils.isConnected()) {
                return;
            }

            if (!LoginSession.getInstance().isLoggedIn()) {
                return;
            }

            ApiService api = ApiClient.getInstance().create(ApiService.class);
            api.getUserInfo(new UserReq())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SyncTask::handleUserResponse, throwable -> { });
        }

        private static void handleUserResponse(NetRsp response) {
            // Only successful responses update the session; their data is cast to UserRsp.
            if (NetResultHandler.isSuccess(response)) {
                LoginSession.getInstance().updateUserInfo((UserRsp) response.data);
            }
        }
    }
}
