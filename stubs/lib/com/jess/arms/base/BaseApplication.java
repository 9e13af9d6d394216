package com.jess.arms.base;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.d;

/**
 * Stand-in for the MVPArms application: keeps the list of open activities and the AppComponent.
 */
public class BaseApplication extends Application {
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        d appManager = new d(this);
        mAppComponent = () -> appManager;
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
