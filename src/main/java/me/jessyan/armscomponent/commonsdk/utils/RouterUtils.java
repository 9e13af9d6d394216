/*
 * Thin wrappers over ARouter that open the screen registered at a route path, optionally with a
 * Bundle of extras, using the given context to navigate.
 */
package me.jessyan.armscomponent.commonsdk.utils;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public class RouterUtils {

    public static void navigate(Context context, String path) {
        ARouter.getInstance().build(path).navigation(context);
    }

    public static void navigation(Context context, String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation(context);
    }
}
