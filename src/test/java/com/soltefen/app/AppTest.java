package com.soltefen.app;

import com.google.android.material.tabs.TabLayout;
import com.soltefen.app.mvp.ui.activity.Main1Activity;
import com.soltefen.login.mvp.ui.activity.NewLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppTest extends AppTestBase {

    @Test
    public void appStartsOnTheLoginTabsAndRoutesToMain() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        NewLoginActivity activity = start(NewLoginActivity.class, null);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("登录", tabs.getTabAt(0).getText());
        assertEquals("注册", tabs.getTabAt(1).getText());

        RouterUtils.navigate(activity, "/app/Main1Activity");
        assertStarted(activity, Main1Activity.class);
    }
}
