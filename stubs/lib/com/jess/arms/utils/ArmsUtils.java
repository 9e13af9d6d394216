package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jess.arms.base.BaseApplication;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.d;

/**
 * Stand-in for the MVPArms utilities that the app calls.
 */
public class ArmsUtils {

    public static void startActivity(Class<?> activityClass) {
        Activity top = d.getTopActivity();
        top.startActivity(new Intent(top, activityClass));
    }

    public static void makeText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static String getString(Context context, int id) {
        return context.getString(id);
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        return ((BaseApplication) context.getApplicationContext()).getAppComponent();
    }
}
