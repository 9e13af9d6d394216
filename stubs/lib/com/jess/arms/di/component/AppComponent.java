package com.jess.arms.di.component;

import com.jess.arms.integration.d;

/**
 * Stand-in for the MVPArms app component: what the activity components take from the application.
 */
public interface AppComponent {
    d appManager();
}
