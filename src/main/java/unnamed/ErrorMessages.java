/*
 * Holds fixed user-facing error texts and builds prefixed error strings tagged native, app or
 * server.
 */
package unnamed;

public class ErrorMessages {

    public static final String DEFAULT_ERROR = "Something went wrong, please try again";

    public static final String USER_INFO_MISSING = "Your account details are not available, please log in again";

    public static String nativeError(String message) {
        return "native_error:" + message;
    }

    public static String appError(String msg) {
        return "app_error:" + msg;

    }

    /**
     * For example, code 500 and msg "timeout" give "server_error_500:timeout".
     */
    public static String serverError(int code, String msg) {
        return "server_error_" + code + ":" + msg;

    }
}
