/*
 * Keeps an app-wide list of activities in the order callers add and remove them, so the last entry
 * counts as the top one. The list answers queries for the top activity and for whether a class
 * name is still live. It is also used to finish one matching activity or all of them. Foreground
 * checks compare a class name with the top activity of the first running task that the system
 * activity service reports.
 */
package com.lorbevia.mango.data.model.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityManager {

    /**
     * Ordered from oldest to newest; add does not check for duplicates, so the same activity can
     * appear twice.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityManager() {}

    public static ActivityManager getInstance() {
        return SingletonFactory.sInstance;
    }

    public void add(Activity activity) {
        if (null != activity) {
            mActivities.add(activity);
        }
    }

    public boolean appForeground() {
        Activity top = getTop();
        if (null == top) return false;

        return foreground(top);
    }

    /**
     * Scans from the oldest entry but leaves out the newest num entries, then finishes only the
     * first live activity with exactly that class name. For example, with 5 entries and num 2 only
     * indices 0 to 2 are checked, and with num 5 or more nothing is checked. The finished activity
     * stays in the list until remove is called.
     */
    public void finishActivity(String clzName, int num) {
        for (int i = 0; i < (mActivities.size() - num); i++) {
            Activity activity = mActivities.get(i);

            if (activity.isDestroyed() || activity.isFinishing()) continue;
            if (!TextUtils.equals(activity.getClass().getName(), clzName)) continue;

            activity.finish();
            break;
        }
    }

    public void finishAll() {
        Iterator<Activity> iterator = mActivities.iterator();
        while (iterator.hasNext()) {
            iterator.next().finish();
            // Removing through the iterator keeps the loop valid while the list shrinks.
            iterator.remove();
        }
    }

    public boolean foreground(Activity activity) {
        return foreground(activity, activity.getClass().getName());
    }

    public boolean foreground(Context context, String clzName) {
        if (null == context || TextUtils.isEmpty(clzName)) {
            return false;
        }

        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (null == tasks || tasks.isEmpty()) return false;

        return clzName.equals(tasks.get(0).topActivity.getClassName());
    }

    public int getRunningActivitySize() {
        return mActivities.size();
    }

    public Activity getTop() {
        if (mActivities.size() > 0) {
            try {
                return mActivities.get(mActivities.size() - 1);
            } catch (Exception e) {
                // Any exception from the lookup is sent to Crashlytics and null is returned, as
                // for an empty list.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        return null;
    }

    public boolean isRunning(String clzName) {
        if (TextUtils.isEmpty(clzName)) return false;

        if (mActivities.isEmpty()) return false;

        for (int i = 0; i < mActivities.size(); i++) {
            Activity activity = mActivities.get(i);

            if (activity.isDestroyed() || activity.isFinishing()) continue;

            if (TextUtils.equals(activity.getClass().getName(), clzName)) return true;
        }

        return false;
    }

    public void remove(Activity activity) {
        if (null != activity) {
            mActivities.remove(activity);
        }
    }

    private static class SingletonFactory {
        private static final ActivityManager sInstance = new ActivityManager();
    }
}
