/*
 * Checks runtime permissions with ContextCompat and requests missing ones only from a
 * PictureCameraActivity. requestPermissions wraps the array and passes request code 10086 to
 * requestMissing. requestMissing collects every ungranted permission and asks for all of them
 * together, or calls the listener's onGranted at once when none is missing. onRequestResult later
 * turns the grant results into onGranted or onDenied.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.luck.lib.camerax.PictureCameraActivity;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    private static PermissionHelper instance;


    private PermissionHelper() {
    }

    /**
     * Stops at the first permission that is not granted; an empty array returns true.
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context.getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Created on the first call; the second null check inside the lock makes concurrent first
     * calls build a single instance.
     */
    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }

        return instance;
    }

    private void requestMissing(Activity activity, List<String[]> permissions, int code, PermissionResultListener listener) {
        // For any other activity type the call does nothing, and the listener is never called.
        if (!(activity instanceof PictureCameraActivity)) {
            return;
        }
        List<String> mapped = new ArrayList<>();
        // Flattens every array into one list of ungranted names, so a permission listed twice is
        // requested twice.
        for (String[] permission : permissions) {
            for (String string : permission) {
                if (ContextCompat.checkSelfPermission(activity, string)
                        != PackageManager.PERMISSION_GRANTED) {
                    mapped.add(string);
                }
            }
        }

        if (mapped.size() > 0) {
            ((PictureCameraActivity)activity).V0(listener);
            String[] strings = new String[mapped.size()];
            mapped.toArray(strings);
            // one of the requested permissions is not granted, request all permissions
            // at once.
            ActivityHelper.requestPermissions(
                    activity, strings,
                    code);
        } else {
            //有权限
            if (listener != null) listener.onGranted();
        }
    }

    /**
     * Must receive the results of the request made here; the listener is dereferenced without a
     * null check, unlike in requestMissing.
     */
    public void onRequestResult(int[] grantResults, PermissionResultListener listener) {
        if (PermissionResults.isAllGranted(grantResults)) {
            listener.onGranted();
        } else {
            listener.onDenied();
        }
    }

    public void requestPermissions(Activity activity, String[] permissions, PermissionResultListener listener) {
        List<String[]> strings = new ArrayList<>();
        strings.add(permissions);
        requestMissing(activity, strings, 10086, listener);
    }

}
