package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MVPArms activity manager: the list of open activities, the newest last.
 */
public final class d implements Application.ActivityLifecycleCallbacks {
    private static d instance;
    private final List<Activity> activities = new ArrayList<>();

    public d(Application application) {
        instance = this;
        application.registerActivityLifecycleCallbacks(this);
    }

    public static Activity getTopActivity() {
        List<Activity> list = instance.activities;
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public void a(Class<?> keep) {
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

    // The other callbacks: nothing to do.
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
