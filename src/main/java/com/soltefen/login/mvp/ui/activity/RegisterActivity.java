/*
 * Collects a phone number, an SMS verify code, a password and an optional referee phone, checks
 * them locally and passes them to RegisterPresenter.register. The get-code text view is wrapped in
 * a CountDownHelper: a tap there goes to sendVerifyCode, and the presenter starts or stops the
 * countdown through the View callbacks. The agreement line has two clickable spans that open the
 * privacy policy and the user agreement in WebviewActivity. When the presenter reports success,
 * the screen finishes.
 */
package com.soltefen.login.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.login.R;
import com.soltefen.login.R2;
import com.soltefen.login.di.component.DaggerRegisterComponent;
import com.soltefen.login.mvp.contract.RegisterContract;
import com.soltefen.login.mvp.presenter.RegisterPresenter;

import me.jessyan.armscomponent.commonres.helper.CountDownHelper;
import me.jessyan.armscomponent.commonres.ui.WebviewActivity;
import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;

/**
 * <p>描述：注册</p>
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {

    @BindView(R2.id.et_phone)
    EditText etPhone;

    @BindView(R2.id.et_verify_code)
    EditText etVerifyCode;

    @BindView(R2.id.cb_login_password_eye)
    CheckBox cbLoginPasswordEye;

    @BindView(R2.id.et_password)
    EditText etLoginPassword;

    @BindView(R2.id.et_referee_phone)
    EditText etRefereePhone;

    @BindView(R2.id.tv_get_verify_code)
    TextView tvGetVerifyCode;

    @BindView(R2.id.tv_agreement)
    TextView tvAgreement;

    /**
     * Created in initData. Until then it is null, which is why the countdown callbacks check for
     * null.
     */
    private CountDownHelper verifyCodeCounter;
    private LoadingDialog loadingDialog;
    private Context context;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerRegisterComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_register;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;

        // The helper owns the get-code view, so the click listener is set on the helper and not on
        // the view.
        verifyCodeCounter = new CountDownHelper(tvGetVerifyCode);
        verifyCodeCounter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode();
            }
        });

        // The caret is moved back to the end after each change.
        cbLoginPasswordEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cbLoginPasswordEye.isChecked()) {
                    etLoginPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable etable = etLoginPassword.getText();
                    Selection.setSelection(etable, etable.length());
                } else {
                    etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Editable etable = etLoginPassword.getText();
                    Selection.setSelection(etable, etable.length());
                }
            }

        });

        // Each setForegroundColor and setClickSpan call applies to the segment appended just
        // before it. Only the two bracketed titles are blue and clickable, and each opens
        // WebviewActivity with its own title and address.
        SpanUtils.with(tvAgreement)
                .append("注册表示您已同意 ")
                .append("《隐私政策》").setForegroundColor(ContextCompat.getColor(context, R.color.public_text_blue))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        WebviewActivity.start(context, "隐私政策", "http://app.example/index/user/xieyi?gameid=");
                    }
                })
                .append("《用户协议》").setForegroundColor(ContextCompat.getColor(context, R.color.public_text_blue))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        WebviewActivity.start(context, "用户协议", "http://app.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=account.isuser");
                    }
                })
                .create();
    }

    /**
     * Only the register button is bound here. The get-code tap goes through the CountDownHelper
     * instead.
     */
    @OnClick(R2.id.btn_register)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_register) {
            register();
        }
    }

    /**
     * Does not start the countdown itself. The presenter calls startCountdown or stopCountdown
     * once it has its result.
     */
    private void sendVerifyCode() {
        String phone = etPhone.getText().toString();
        // isMobileSimple returns false for an empty string too, so one check covers both blank and
        // badly formed numbers, which the single message reflects.
        if (!RegexUtils.isMobileSimple(phone)) {
            etPhone.requestFocus();
            showMessage("手机号不能为空/不可用!");
            return;
        }

        mPresenter.getVerifyCode(phone, "register");
    }


    /**
     * Checks phone, then code, then password, and stops at the first failure with focus moved to
     * it and one toast. The referee phone is never checked and may be an empty string.
     */
    private void register() {
        String phone = etPhone.getText().toString();
        if (!RegexUtils.isMobileSimple(phone)) {
            etPhone.requestFocus();
            showMessage("手机号不能为空/不可用!");
            return;
        }
        String verifyCode = etVerifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            etVerifyCode.requestFocus();
            showMessage("验证码不能为空/不可用!");
            return;
        }


        String loginPassword = etLoginPassword.getText().toString();
        // Example: "12345" is 5 characters and is rejected, while "123456" passes.
        if (TextUtils.isEmpty(loginPassword) || (loginPassword.length() < 6)) {
            etLoginPassword.requestFocus();
            showMessage("登录密码不能小于六位数!");
            return;
        }
        String refereePhone = etRefereePhone.getText().toString();
        hideKeyboard();
        // The referee phone is passed as typed, and the last argument is null.
        mPresenter.register(phone, verifyCode, loginPassword, refereePhone, null);
    }

    public void hideKeyboard() {
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
    }


    @Override
    public void startCountdown() {
        // Guards against a presenter call that arrives before initData has created the helper.
        if (verifyCodeCounter != null) {
            verifyCodeCounter.start();
        }
    }

    @Override
    public void stopCountdown() {
        if (verifyCodeCounter != null) {
            verifyCodeCounter.stop();
        }
    }

    @Override
    public void onRegisterSuccess() {
        // Closes this screen. In this code, LoginActivity's register link opens it.
        killMyself();
    }


    private void toggleLoading(boolean isShow) {
        // Created on first use and reused afterwards.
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
        // Null or empty messages do not produce a toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }
}
