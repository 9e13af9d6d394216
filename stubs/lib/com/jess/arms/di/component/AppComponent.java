// Stand-in for the MVPArms app component.
package com.jess.arms.di.component;

import com.jess.arms.integration.*;

public interface AppComponent {
    AppManager appManager();
}
