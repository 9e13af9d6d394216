// Stand-in for the MVPArms application.
package com.jess.arms.base;

import android.app.*;
import com.jess.arms.di.component.*;
import com.jess.arms.integration.*;

public class BaseApplication extends Application {
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        AppManager appManager = new AppManager(this);
        // Only an AppManager, not MVPArms's Dagger-built component.
        mAppComponent = () -> appManager;
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
