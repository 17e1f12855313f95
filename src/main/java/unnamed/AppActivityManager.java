/*
 * Tracks the app's live activities by registering itself for activity lifecycle callbacks through
 * init. Created activities go into a map keyed by class name plus hash. The first insert reports
 * app create to the listeners, and the removal that empties the map reports app destroy.
 * resumedActivity and foregroundActivity together decide the foreground and background reports,
 * and each resume resets the activity's resources to a default configuration.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

/**
 * APP生命周期管理器
 * */
public class AppActivityManager implements Application.ActivityLifecycleCallbacks {
    /**
     * volatile, together with the double check in getInstance, makes the singleton visible fully
     * built to other threads while locking only around the first creation.
     */
    private static volatile AppActivityManager instance = null;
    private ArrayMap<String, Activity> activities;

    private Activity resumedActivity;
    private Activity foregroundActivity;
    private Application application;

    private AppActivityManager() {
        activities = new ArrayMap<>();
        mAppStateListeners = new ArrayList<>();
    }

    public static AppActivityManager getInstance() {
        if (instance == null) {
            synchronized (AppActivityManager.class) {
                if (instance == null) {
                    instance = new AppActivityManager();
                }
            }
        }
        return instance;
    }

    /**
     * 返回约定唯一标识
     *
     * @param object 对象
     * @return 类名加哈希值
     */
    private String getObjectKey(Object object) {
        // Class name followed by the hex hashCode, so two live instances of one class get separate
        // entries.
        return object.getClass().getName() + Integer.toHexString(object.hashCode());
    }

    /**
     * 恢复系统字体变化导致App字体大小变化
     *
     * @param resources 资源
     */
    private void resetConfiguration(Resources resources) {
        // A defaulted Configuration has fontScale 1, so applying it undoes a user font-size
        // setting for these resources; the other configuration fields are reset to defaults too.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** The activity last created or resumed and not yet destroyed (the one in front), or null. */
    public Activity getResumedActivity() {
        return resumedActivity;
    }

    /**
     * 结束Activity
     *
     * @param activityClass 类
     */
    public void finishActivity(Class<? extends Activity> activityClass) {
        if (null == activityClass) {
            return;
        }
        // Iterates over a copy of the key set, so removing from the map inside the loop is safe.
        for (String key : new ArrayList<>(activities.keySet())) {
            Activity activity = activities.get(key);
            // Matches the exact class, not subclasses, and skips activities that are already
            // finishing.
            if (null != activity && !activity.isFinishing() && activity.getClass() == activityClass) {
                activity.finish();
                activities.remove(key);
            }
        }
    }

    /**
     * Finishes every tracked, unfinished activity whose exact class is not listed; with no
     * arguments, all of them are finished.
     */
    public void finishOtherActivities(Class<? extends Activity>... activityClasses) {
        for (String key : new ArrayList<>(activities.keySet())) {
            Activity activity = activities.get(key);
            if (null != activity && !activity.isFinishing()) {
                boolean close = true;
                for (Class<? extends Activity> keep : activityClasses) {
                    if (activity.getClass() == keep) {
                        close = false;
                    }
                }
                if (close) {
                    activity.finish();
                    activities.remove(key);
                }
            }
        }
    }

    /**
     * Notified in insertion order; nothing here removes a listener once added.
     */
    private ArrayList<AppStateListener> mAppStateListeners;

    /**
     * App状态监听器
     */
    public interface AppStateListener {

        /**
         * 启动第一个Activity时调用，表示App的创建
         */
        void onAppCreate(Activity activity);

        /**
         * 最后一个activity被销毁时调用，表示App的销毁
         */
        void onAppDestroy(Activity activity);


        /**
         * App变成后台
         */
        void onAppBackground(Activity activity);


        /**
         * App变成前台
         */
        void onAppForeground(Activity activity);
    }

    /**
     * 初始化
     *
     * @param application 实例
     */
    public void init(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * 增加监听
     */
    public void addListener(AppStateListener listener) {
        this.mAppStateListeners.add(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.v("AppActivityManager", activity.getClass().getSimpleName() + " - onCreate");
        // Checked before the put below, so onAppCreate fires only for the activity that makes the
        // map non-empty.
        if (activities.size() == 0) {
            for (int i = 0; i < mAppStateListeners.size(); i++) {
                mAppStateListeners.get(i).onAppCreate(activity);
            }
            Log.v("AppActivityManager", activity.getClass().getSimpleName() + " - onApplicationCreate");
        }

        activities.put(this.getObjectKey(activity), activity);
        // Set at creation so that the later resume of this same activity is recognised in
        // onActivityResumed.
        resumedActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.v("AppActivityManager", activity.getClass().getSimpleName() + " - onDestroy");
        activities.remove(this.getObjectKey(activity));
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
        if (activities.size() == 0) {
            for (int i = 0; i < mAppStateListeners.size(); i++) {
                mAppStateListeners.get(i).onAppDestroy(activity);
            }
            Log.v("AppActivityManager", activity.getClass().getSimpleName() + " - onApplicationDestroy");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.v("AppActivityManager", activity.getClass().getSimpleName() + " - onPause");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.v("AppActivityManager", activity.getClass().getSimpleName() + " - onResume");
        // Foreground is reported only when no activity is in front and the resuming one was the
        // last created or resumed. Launching A: create sets resumedActivity to A, and resuming A
        // finds foreground null, so it reports. Opening B from A: B resumes while A is still
        // foreground, so there is no report; A's stop then leaves B in front, so there is no
        // background report either.
        if (resumedActivity == activity && foregroundActivity == null) {
            for (int i = 0; i < mAppStateListeners.size(); i++) {
                mAppStateListeners.get(i).onAppForeground(activity);
            }
            Log.v("AppActivityManager", activity.getClass().getSimpleName() + " - onApplicationForeground");
        }
        resumedActivity = activity;
        foregroundActivity = activity;

        // Runs on every resume, so a font scale changed while the app was away is undone on
        // return.
        resetConfiguration(activity.getResources());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.v("AppActivityManager", activity.getClass().getSimpleName() + " - onSaveInstanceState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.v("AppActivityManager", activity.getClass().getSimpleName() + " - onStart");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.v("AppActivityManager", activity.getClass().getSimpleName() + " - onStop");
        // Background is reported whenever no activity remains in front after this stop, for
        // example when the only visible activity is stopped.
        if (foregroundActivity == activity) {
            foregroundActivity = null;
        }
        if (foregroundActivity == null) {
            for (int i = 0; i < mAppStateListeners.size(); i++) {
                mAppStateListeners.get(i).onAppBackground(activity);
            }
            Log.v("AppActivityManager", activity.getClass().getSimpleName() + " - onApplicationBackground");
        }
    }
}
