// Stand-in for the MVPArms utilities.
package com.jess.arms.utils;

import android.app.*;
import android.content.*;
import android.widget.*;
import com.jess.arms.base.*;
import com.jess.arms.di.component.*;
import com.jess.arms.integration.*;

public class ArmsUtils {

    public static void startActivity(Class<?> activityClass) {
        // With no open activity this throws; MVPArms instead starts from the application as a new
        // task.
        Activity top = AppManager.getTopActivity();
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
