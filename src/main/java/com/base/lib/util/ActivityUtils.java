/*
 * Keeps a static list of the app's activities, filled and emptied by lifecycle callbacks that
 * track registers on the application, so that finishActivity can close each open instance of one
 * class. BaseTools.init calls track at start. Only creation and destruction change the list; the
 * other callbacks are empty.
 */
package com.base.lib.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Knows the open activities, so that any of them can be closed by its class. */
public class ActivityUtils {
    /**
     * Holds each activity from onActivityCreated until onActivityDestroyed, in creation order.
     */
    private static final List<Activity> activities = new ArrayList<>();

    static void track(Application application) {
        activities.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static void finishActivity(Class<?> activityClass) {
        // Loops over a copy, so the list can change while the loop runs without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            // The class must match exactly, so an instance of a subclass of activityClass stays
            // open.
            if (activity.getClass() == activityClass) {
                activity.finish();
            }
        }
    }
}
