/*
 * Reports whether the app may post notifications. From API 24 it asks NotificationManager
 * directly. On older versions it reads the hidden AppOpsManager constant OP_POST_NOTIFICATION and
 * calls checkOpNoThrow by reflection with this app's uid and package name. Any reflection or
 * runtime failure yields true.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public final class NotificationHelper {

    private static final Object checkLock = new Object();
    private static final Object cacheLock = new Object();
    private static Set<String> enabledPackages = new HashSet<>();

    private final Context context;
    private final NotificationManager notificationManager;

    /**
     * Instances come only from create; the notification service is fetched once here and reused.
     */
    private NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationHelper create(Context context) {
        return new NotificationHelper(context);
    }

    public boolean areNotificationsEnabled() {
        // areNotificationsEnabled exists only from API 24, so older versions take the reflection
        // path below.
        if (Build.VERSION.SDK_INT >= 24) {
            return notificationManager.areNotificationsEnabled();
        }

        AppOpsManager appOpsManager = ((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE));
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        try {
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE,
                    Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            // The op constant is read as a static field, so the object passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; any other mode, such as ignored, gives false.
            return ((int) checkOpNoThrowMethod.invoke(appOpsManager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException
                | InvocationTargetException | IllegalAccessException | RuntimeException e) {
            // Failure to reach the hidden API is treated as enabled rather than blocked.
            return true;
        }
    }
}
