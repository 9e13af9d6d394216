/*
 * Runs a phone-and-password login screen whose LoginPresenter is injected by Dagger. Taps and
 * input go to the presenter, and the presenter answers through the View callbacks here: loading
 * dialog, toasts, the version-update dialog and navigation to the main screen. On create and on
 * each new intent, a token_overdue extra makes it clear user info and show an offline notice that
 * cannot be cancelled. Each resume finishes the other tracked activities and repeats the version
 * check until a result has been delivered. Authorization results arrive as AuthResultEvent on the
 * event bus, and a success is passed on to presenter.authLogin.
 */
package com.soltefen.login.mvp.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.login.R;
import com.soltefen.login.R2;
import com.soltefen.login.di.component.DaggerLoginComponent;
import com.soltefen.login.mvp.contract.LoginContract;
import com.soltefen.login.mvp.presenter.LoginPresenter;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.view.dialog.PublicVersionUpdateDialog;
import me.jessyan.armscomponent.commonsdk.entity.AuthResultEvent;
import me.jessyan.armscomponent.commonsdk.entity.VersionInfo;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;
import me.jessyan.armscomponent.commonsdk.utils.StatusBarUtils;

import org.simple.eventbus.Subscriber;

/**
 * <p>描述：登录</p>
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    /**
     * Filled in by the Dagger injection in setupActivityComponent and used only in onResume.
     */
    @Inject
    AppManager appManager;

    @BindView(R2.id.ibtn_clear_phone_number)
    ImageButton ibtnClearPhone;

    @BindView(R2.id.et_phone)
    EditText etPhoneNumber;

    @BindView(R2.id.ibtn_clear_password)
    ImageButton ibtnClearPassword;

    @BindView(R2.id.et_password)
    EditText etPassword;

    @BindView(R2.id.cb_login_password_eye)
    CheckBox cbLoginPasswordEye;

    @BindView(R2.id.rl_password)
    RelativeLayout rl_password;

    @BindView(R2.id.rl_verify_code)
    RelativeLayout rl_verify_code;


    @BindView(R2.id.tv_switch_login_type)
    TextView tv_switch_login_type;

    @BindView(R2.id.tv_login_type)
    TextView tv_login_type;


    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always shows the toast.
     */
    private long lastBackPressTime;
    private Context context;
    /**
     * Cached builder for the offline notice. Its confirm button sets it back to null, so the next
     * notice after a confirm builds a new one.
     */
    private AlertDialog.Builder alertDialogBuilder;
    private PublicVersionUpdateDialog versionUpdateDialog;
    /**
     * Set only by showVersionUpdate. While it is null, every onResume asks the presenter for a new
     * version check.
     */
    private VersionInfo versionInfo;
    private LoadingDialog loadingDialog;
    /**
     * Holds "pwd" or "code". The switch text view flips it, and it decides which input row is
     * visible.
     */
    private String loginType  = "pwd";

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Must run before initData and onResume, because mPresenter and appManager used there only
        // exist after this injection.
        DaggerLoginComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Stored so the dialog builder and the router can use it later from callbacks.
        context = this;

        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarMode(this, true);

        Bundle extras = getIntent().getExtras();
        if(extras != null){
            // The token flag is checked before the clearUserInfo call below. showOfflineDialog
            // clears user info as well, so stored user data is wiped either way.
            checkTokenOverdue(extras);
        }

        // Stored user info is cleared every time this screen is created, whether or not the token
        // flag was set.
        mPresenter.clearUserInfo();

        // After either change the caret goes back after the last character, so typing continues
        // at the end.
        cbLoginPasswordEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cbLoginPasswordEye.isChecked()) {
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable etable = etPassword.getText();
                    Selection.setSelection(etable, etable.length());
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Editable etable = etPassword.getText();
                    Selection.setSelection(etable, etable.length());
                }
            }

        });

    }

    /**
     * One handler serves all six views. The annotation uses R2 ids, as ButterKnife requires in
     * library modules, while the body compares against R ids.
     */
    @OnClick({R2.id.ibtn_clear_phone_number, R2.id.ibtn_clear_password, R2.id.tv_register_account, R2.id.tv_forgot_pwd, R2.id.btn_login,R2.id.tv_switch_login_type})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ibtn_clear_phone_number) {
            etPhoneNumber.getText().clear();

        } else if (id == R.id.ibtn_clear_password) {
            etPassword.getText().clear();

        } else if (id == R.id.tv_register_account) {
            ArmsUtils.startActivity(RegisterActivity.class);

        } else if (id == R.id.tv_forgot_pwd) {
            ArmsUtils.startActivity(ForgotPasswordActivity.class);

        } else if (id == R.id.btn_login) {
            login();

        }else if (id == R.id.tv_switch_login_type) {
            // Each tap flips loginType and swaps which of the password and verify-code rows is
            // GONE. tv_login_type then names the current mode, and the switch text names the other
            // one.
            if(loginType == "pwd")
            {
                loginType= "code";
                tv_login_type.setText("验证码登录");
                tv_switch_login_type.setText("账号密码登录");
                rl_password.setVisibility(View.GONE);
                rl_verify_code.setVisibility(View.VISIBLE);
            }else {
                loginType= "pwd";
                tv_login_type.setText("账号密码登录");
                tv_switch_login_type.setText("验证码登录");
                rl_password.setVisibility(View.VISIBLE);
                rl_verify_code.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Checks the account, then the password. At the first empty field it moves focus there, shows
     * a toast and returns, so a tap shows at most one message. Both fields are read whatever
     * loginType holds, and the last two presenter arguments are null.
     */
    private void login(){
        String account = etPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(account)) {
            etPhoneNumber.requestFocus();
            showMessage("帐号不能为空!");
            return;
        }

        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            etPassword.requestFocus();
            showMessage("密码不能为空!");
            return;
        }
        hideKeyboard();
        mPresenter.login(account,password,null,null);
    }

    /**
     * Hides the soft keyboard only when KeyboardUtils reports it as visible.
     */
    public void hideKeyboard() {
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
    }




    /**
     * Handles only events of type 1. Error code 0 sends the event's code to presenter.authLogin,
     * -2 and -4 each show their own toast, and any other code is shown as a number.
     */
    @Subscriber
    private void onEventMainThread(AuthResultEvent event) {
        Log.i("LoginActivity","收到eventbus请求 type:"+event.getType() + "~errcode:"+event.getErrCode());
        // 处理授权请求的返回结果
        if(event.getType() == 1){
            switch (event.getErrCode()) {
                case 0:
                    showMessage("授权成功~~");
                    mPresenter.authLogin(event.getCode());
                    break;
                case -2:
                    showMessage("用户取消~~");
                    break;
                case -4:
                    showMessage("用户拒绝授权~~");
                    break;
                default:
                    showMessage("错误代码:" + event.getErrCode());
                    break;
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance receives the new intent here, so the token flag is checked the same
        // way as in initData.
        Bundle extras = intent.getExtras();
        if(extras != null){
            checkTokenOverdue(extras);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Passes this class as the exception to AppManager.killAll, so the other tracked
        // activities finish and this login screen stays. This runs on every resume.
        appManager.killAll(LoginActivity.class);
        // Until showVersionUpdate has stored a result, each resume checks again. After that, the
        // dialog is shown again only if it exists, is hidden and the status is 1.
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
        // Example: a first press at t=50000 shows the toast and stores 50000. A second press at
        // 51500 differs by 1500, which is not over 2000, so the activity closes.
        if ((nowTime - lastBackPressTime) > 2000) {
            ArmsUtils.makeText(getApplicationContext(), "再按一次退出" + ArmsUtils.getString(getApplicationContext(), R.string.public_app_name));
            lastBackPressTime = nowTime;
        } else {
            super.onBackPressed();
        }
    }



    private void checkTokenOverdue(Bundle extras){
        boolean tokenError = extras.getBoolean("token_overdue", false);
        if (tokenError) {
            showOfflineDialog("用户身份过期,请重新登录!");
        }
    }

    private void showOfflineDialog(String message) {
        // User info is cleared before the notice appears, whatever the message is.
        mPresenter.clearUserInfo();

        // If a notice was built and not yet confirmed, the same builder is reused: the new message
        // replaces the old one and show() is called again.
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
            // Not cancellable, so only the confirm button closes the notice, and it is also the
            // only place that resets the builder.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.create();
        }
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.show();
    }



    @Override
    public void showVersionUpdate(VersionInfo versionInfo) {
        // Stored so that onResume can show the dialog again later.
        this.versionInfo = versionInfo;
        // One dialog instance is created and reused, and later calls only replace its version
        // info.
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
    public void navigateToMain() {
        // The activity finishes after routing, so Back on the main screen does not return here.
        RouterUtils.navigate(context, "/app/Main1Activity");
        killMyself();
    }



    /**
     * The loading dialog is created on first use and reused. A hide before any show still creates
     * it, then dismisses it.
     */
    private void toggleLoading(boolean isShow) {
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
        // Null or empty messages are dropped without a toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

}
