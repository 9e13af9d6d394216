/*
 * Application startup that prepares routing and utilities once per process. Route groups from two
 * root classes are gathered into one map keyed by group name. Each group class is instantiated
 * through its no-arg constructor and registered dynamically. Only after that are ARouter and Utils
 * initialised with this application.
 */
package com.soltefen.app;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.blankj.utilcode.util.Utils;
import com.jess.arms.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

public class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // ARouter finds its route tables by scanning dex files; they are registered by name instead,
        // before init.
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$arouterapi().loadInto(groups);
        new ARouter$$Root$$app().loadInto(groups);
        // A group class without a usable no-arg constructor stops startup with an
        // IllegalStateException, and groups already added in the loop stay added.
        try {
            for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
        Utils.init(this);
    }
}
