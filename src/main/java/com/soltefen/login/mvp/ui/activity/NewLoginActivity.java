/*
 * Hosts a two-tab login and register screen, reachable through ARouter at /login/LoginActivity. A
 * TabLayout is bound to a ViewPager that holds a NewLoginFragment and a NewRegisterFragment.
 * NewLoginPresenter's View callbacks either go to the fragment on the selected tab (submit,
 * clearForm) or always to the login fragment (refreshLogin). Loading, messages, the version dialog
 * and navigation are handled here. As in LoginActivity, it checks a token_overdue extra on create
 * and on new intents, finishes the other tracked activities on resume, and repeats the version
 * check until a result arrives.
 */
package com.soltefen.login.mvp.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.login.R;
import com.soltefen.login.R2;
import com.soltefen.login.di.component.DaggerNewLoginComponent;
import com.soltefen.login.mvp.contract.NewLoginContract;
import com.soltefen.login.mvp.presenter.NewLoginPresenter;
import com.soltefen.login.mvp.ui.fragment.NewLoginFragment;
import com.soltefen.login.mvp.ui.fragment.NewRegisterFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.adapter.FragmentAdapter;
import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.view.dialog.PublicVersionUpdateDialog;
import me.jessyan.armscomponent.commonsdk.entity.VersionInfo;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;
import me.jessyan.armscomponent.commonsdk.utils.StatusBarUtils;

/**
 * <p>描述：登录</p>
 */
@Route(path = "/login/LoginActivity")
public class NewLoginActivity extends BaseActivity<NewLoginPresenter> implements NewLoginContract.View {

    /**
     * Injected in setupActivityComponent and used in onResume to finish the other tracked
     * activities.
     */
    @Inject
    AppManager appManager;

    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R2.id.viewPager)
    ViewPager viewPager;

    @BindView(R2.id.iv_logo)
    ImageView ivLogo;

    /**
     * Index 0 is login and 1 is register. This matches the order the fragments are added and the
     * positions that submit and clearForm test.
     */
    private static final String[] tabTitles = new String[]{"登录", "注册"};

    private long lastBackPressTime;
    private Context context;
    private AlertDialog.Builder alertDialogBuilder;
    private PublicVersionUpdateDialog versionUpdateDialog;
    private VersionInfo versionInfo;
    private LoadingDialog loadingDialog;

    /**
     * Kept so View callbacks can reach the pages. Both stay null until setupViewPager has run from
     * initData.
     */
    private NewLoginFragment loginFragment;
    private NewRegisterFragment registerFragment;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerNewLoginComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_new_login;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Assigned before setupViewPager, because the tab listener builds its TextViews from this
        // context.
        context = this;
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarMode(this, true);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            checkTokenOverdue(extras);
        }
        setupViewPager();
    }


    /**
     * The order matters. The listener is added, the TabLayout is bound to the pager, the adapter
     * is set, titles are written by position, and then tab 0 is given its custom view.
     */
    public void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }

        loginFragment = NewLoginFragment.newInstance();
        registerFragment = NewRegisterFragment.newInstance();

        fragments.add(loginFragment);
        fragments.add(registerFragment);

        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        tabLayout.setupWithViewPager(viewPager);

        // 预加载所有fragment
        viewPager.setOffscreenPageLimit(fragments.size());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment reaches
        // RESUMED. An offscreen limit equal to the page count, which is 2, keeps both fragments
        // alive, so the stored references stay attached.
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments));
        viewPager.setOffscreenPageLimit(fragments.size());

        int length = tabTitles.length;
        for (int i = 0; i < length; i++) {
            // Runs after the adapter is set, so it overwrites the tab titles the pager supplied.
            // getTabAt(i) returns null if fewer tabs exist than titles.
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }

        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.setCustomView(null);
        TextView view = new TextView(this);
        // TypedValue.applyDimension with COMPLEX_UNIT_PX returns its value unchanged, so the text
        // size here is simply 22sp.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 22, getResources().getDisplayMetrics()));
        view.setTextColor(getResources().getColor(R.color.public_common_text));
        view.setText(tab.getText());
        tab.setCustomView(view);
    }

    /**
     * A selected tab gets a new bold 18sp TextView, which is 18 passed through unchanged by the px
     * conversion. An unselected tab drops its custom view and goes back to the default look. Tab 0
     * keeps its 22sp view from setupViewPager until it is first left.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            TextView view = new TextView(context);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18, getResources().getDisplayMetrics()));
            view.setTypeface(Typeface.DEFAULT_BOLD);
            view.setTextColor(getResources().getColor(R.color.public_common_text));
            view.setText(tab.getText());
            view.setGravity(4);
            tab.setCustomView(view);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            tab.setCustomView(null);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /**
     * Gives code outside this activity access to the presenter that Dagger injected.
     */
    public NewLoginPresenter getLoginPresenter() {
        return this.mPresenter;
    }


    /**
     * A reused instance gets the new intent here, so the token_overdue extra is checked here as
     * well as in initData.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            checkTokenOverdue(extras);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Leaves this class and finishes every other activity AppManager tracks, on every resume.
        appManager.killAll(NewLoginActivity.class);
        // As in LoginActivity, it checks again until a result is stored. After that, it only shows
        // the hidden dialog again when the status is 1.
        if (versionInfo == null) {
            mPresenter.checkVersionUpdate();
        } else {
            if (versionUpdateDialog != null && !versionUpdateDialog.isVisible() && versionInfo.getUpdateStatus() == 1) {
                showVersionUpdate(versionInfo);
            }
        }
    }

    @Override
    public void onBackPressed() {
        long nowTime = System.currentTimeMillis();
        // Two presses within 2000 ms close the activity. An earlier press only shows the toast and
        // resets the timer.
        if ((nowTime - lastBackPressTime) > 2000) {
            ArmsUtils.makeText(getApplicationContext(), "再按一次退出" + ArmsUtils.getString(getApplicationContext(), R.string.public_app_name));
            lastBackPressTime = nowTime;
        } else {
            super.onBackPressed();
        }
    }


    private void checkTokenOverdue(Bundle extras) {
        boolean tokenError = extras.getBoolean("token_overdue", false);
        if (tokenError) {
            showOfflineDialog("用户身份过期,请重新登录!");
        }
    }

    private void showOfflineDialog(String message) {
        // Clears user info, then reuses a pending builder, if any, with the new message. Only the
        // confirm button, which resets the builder, can close the notice.
        mPresenter.clearUserInfo();

        if (alertDialogBuilder == null) {
            alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle("下线通知");
            alertDialogBuilder.setPositiveButton(R.string.public_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    alertDialogBuilder = null;
                }
            });
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.create();
        }
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.show();
    }


    @Override
    public void showVersionUpdate(VersionInfo versionInfo) {
        // Stored for onResume. The single dialog is created once, and later calls replace its
        // version info.
        this.versionInfo = versionInfo;
        if (versionUpdateDialog == null) {
            versionUpdateDialog = new PublicVersionUpdateDialog(versionInfo);
        } else {
            versionUpdateDialog.setVersionInfo(versionInfo);
        }

        if (versionUpdateDialog != null && !versionUpdateDialog.isVisible()) {
            versionUpdateDialog.show(getSupportFragmentManager(), "versionUpdateDialog");
        }
    }


    @Override
    public void submit() {
        // Position 0 goes to the login fragment, and any other position goes to the register
        // fragment.
        if (tabLayout.getSelectedTabPosition() == 0) {
            loginFragment.submit();
        } else {
            registerFragment.submit();
        }
    }

    @Override
    public void clearForm() {
        if (tabLayout.getSelectedTabPosition() == 0) {
            loginFragment.clearForm();
        } else {
            registerFragment.clearForm();
        }
    }


    @Override
    public void navigateToMain() {
        RouterUtils.navigate(context, "/app/Main1Activity");
        killMyself();
    }

    @Override
    public void refreshLogin() {
        // Always goes to the login fragment, whichever tab is selected.
        loginFragment.refreshLogin();
    }

    @Override
    public void navigateToHome() {
        // Same route and finish as navigateToMain.
        RouterUtils.navigate(context, "/app/Main1Activity");
        killMyself();
    }

    private void toggleLoading(boolean isShow) {
        // Created on first use and reused for every later show and dismiss.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (isShow) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        toggleLoading(true);
    }

    @Override
    public void hideLoading() {
        toggleLoading(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Null or empty messages are ignored.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

}
