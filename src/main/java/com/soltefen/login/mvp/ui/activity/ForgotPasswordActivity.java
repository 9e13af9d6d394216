/*
 * Screen that resets either the login password or the payment password through an SMS code.
 * initData fixes the reset type from the launching intent. That one value sets the title and is
 * sent with both the code request and the reset request. Submission checks phone, then code, then
 * password, stopping at the first failure with focus on that field and a toast. The presenter then
 * calls back to start or stop the countdown and to close the screen on success.
 */
package com.soltefen.login.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;


import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.login.R;
import com.soltefen.login.R2;
import com.soltefen.login.di.component.DaggerRegisterComponent;
import com.soltefen.login.mvp.contract.RegisterContract;
import com.soltefen.login.mvp.presenter.RegisterPresenter;

import me.jessyan.armscomponent.commonres.helper.CountDownHelper;

@Route(path = "/login/ForgotPasswordActivity")
public class ForgotPasswordActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.et_phone)
    EditText etPhone;

    @BindView(R2.id.et_verify_code)
    EditText etVerifyCode;

    @BindView(R2.id.et_password)
    EditText etPassword;

    @BindView(R2.id.tv_get_verify_code)
    TextView tvGetVerifyCode;

    /**
     * Created in initData together with the click listener that is the only path to a code
     * request, so the countdown callbacks find it set.
     */
    private CountDownHelper verifyCodeCounter;
    /**
     * Once initData has run this is either pay or password, never null.
     */
    private String type;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerRegisterComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_forgot_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the exact extra pay selects a payment-password reset. A missing extra, null, or any
        // other value such as PAY falls back to password.
        type = "pay".equals(getIntent().getStringExtra("type")) ? "pay" : "password";
        tvTitle.setText(type.equals("pay") ? "修改支付密码" : "找回密码");
        verifyCodeCounter = new CountDownHelper(tvGetVerifyCode);
        // The code button validates the phone first, and an invalid number sends no request. The
        // countdown itself starts later, from the presenter's success callback.
        verifyCodeCounter.setOnClickListener(v -> {
            String phone = checkedPhone();
            if (phone != null) {
                mPresenter.getVerifyCode(phone, type);
            }
        });
    }

    /**
     * Returns the phone when RegexUtils.isMobileSimple accepts it. Otherwise it focuses the field,
     * shows a toast and returns null; an empty field fails the same way.
     */
    private String checkedPhone() {
        String phone = etPhone.getText().toString();
        if (!RegexUtils.isMobileSimple(phone)) {
            etPhone.requestFocus();
            showMessage("手机号不能为空/不可用!");
            return null;
        }
        return phone;
    }

    @OnClick(R2.id.btn_submit)
    public void onViewClicked() {
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        String verifyCode = etVerifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            etVerifyCode.requestFocus();
            showMessage("验证码不能为空/不可用!");
            return;
        }
        String password = etPassword.getText().toString();
        // Only the length is checked: five characters are rejected, and six or more characters of
        // any kind are accepted.
        if (password.length() < 6) {
            etPassword.requestFocus();
            showMessage("密码不能小于六位数!");
            return;
        }
        mPresenter.resetPassword(phone, verifyCode, password, type);
    }

    @Override
    public void startCountdown() {
        verifyCodeCounter.start();
    }

    @Override
    public void stopCountdown() {
        verifyCodeCounter.stop();
    }

    @Override
    public void onRegisterSuccess() {
        // Both reset types end here, because RegisterContract names its success callback after
        // registration; the screen shows a toast and closes.
        showMessage("修改成功");
        killMyself();
    }

    @Override
    public void showMessage(String message) {
        // Empty or null messages are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }
}
