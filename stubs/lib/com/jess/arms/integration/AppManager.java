// Stand-in for the MVPArms activity manager: the open activities, the newest last.
package com.jess.arms.integration;

import android.app.*;
import android.os.*;
import java.util.*;

public final class AppManager implements Application.ActivityLifecycleCallbacks {
    private static AppManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public AppManager(Application application) {
        instance = this;
        application.registerActivityLifecycleCallbacks(this);
    }

    public static Activity getTopActivity() {
        // Throws NullPointerException before any AppManager exists, whereas MVPArms builds its
        // singleton on first use.
        List<Activity> list = instance.activities;
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public void killAll(Class<?> keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != keep) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
