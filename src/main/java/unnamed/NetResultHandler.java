/*
 * Turns backend answers and failures into one of two toasts plus logging. isSuccess checks the
 * code against 200. showError prefers the server's msg and falls back to the data-error toast.
 * handleError and onFailure log the throwable and show the network-error toast. showNoNetwork is
 * the same toast as showNetworkError.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.afs.net.NetRsp;

/**
 * Judges a backend answer (NetRsp, code 200 = success) and tells the user what went wrong: no
 * network, an answer without the data the caller needs, the server's message, or a failed call.
 */
public final class NetResultHandler {

    public static final int SUCCESS = 200;

    private NetResultHandler() {
    }

    public static boolean isSuccess(NetRsp<?> rsp) {
        // A null answer is never a success.
        return rsp != null && rsp.code == SUCCESS;
    }

    public static void showNetworkError() {
        ResToast.show(R.string.str_request_network_error);
    }

    public static void showNoNetwork() {
        showNetworkError();
    }

    public static void showDataError() {
        ResToast.show(R.string.str_request_data_error);
    }

    /** The server's message for a failed answer, or the generic one when it sent none. */
    public static void showError(Context context, NetRsp<?> rsp) {
        // A null answer or an empty msg both fall back to the generic data-error text.
        if (rsp == null || TextUtils.isEmpty(rsp.msg)) {
            showDataError();
        } else {
            ResToast.show(rsp.msg);
        }
    }

    /** A call that got no answer (no connection, timeout, unreadable body). */
    public static void handleError(Throwable throwable) {
        Logger.log("request failed", throwable);
        showNetworkError();
    }

    public static void onFailure(Throwable throwable) {
        // The same as handleError: the throwable is logged and the network-error toast is shown.
        handleError(throwable);
    }
}
