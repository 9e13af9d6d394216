/*
 * Bare host activity reachable at its route path: it injects nothing, supplies no layout id, and
 * puts a UserFragment straight into the window's content view.
 */
package com.soltefen.app.mvp.ui.activity;

import android.os.Bundle;


import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.mvp.ui.fragment.UserFragment;

@Route(path = "/app/Main1Activity")
public class Main1Activity extends BaseActivity {

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Returning 0 supplies no layout id; what the screen shows comes from the fragment added
        // in initData.
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only on a fresh start: after recreation the fragment manager restores the earlier
        // UserFragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserFragment()).commit();
        }
    }
}
