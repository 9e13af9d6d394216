/*
 * Robolectric smoke test that launches the app's launcher activity, lets it settle and prints the
 * visible text tree. Each shown TextView prints its text, or its hint in brackets when empty,
 * indented two spaces per view level.
 */
package com.soltefen.app;

import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.*;
import org.junit.*;
import org.robolectric.*;

public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        // Resolving the launcher intent means the test follows whichever activity the manifest
        // marks for launch.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.soltefen.app");
        Activity activity = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        // Real time passes so that work on background threads can finish before the looper is
        // drained.
        Thread.sleep(300);
        idle();
        System.out.println("== " + activity.getLocalClassName());
        print(root(activity), "");
    }

    private static void print(View view, String indent) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            System.out.println(indent + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
