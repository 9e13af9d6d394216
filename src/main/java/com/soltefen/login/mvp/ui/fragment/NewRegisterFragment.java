/*
 * Registration form fragment hosted by NewLoginActivity. onCreateView binds the views and wires
 * the code button to a CountDownHelper. The countdown starts only after the presenter reports the
 * code was sent. submit checks phone, code and password, then registers with the referee phone as
 * typed. clearForm empties every field and stops the countdown, so it needs the view to have been
 * created.
 */
package com.soltefen.login.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.soltefen.login.R;
import com.soltefen.login.R2;
import com.soltefen.login.mvp.ui.activity.NewLoginActivity;

import me.jessyan.armscomponent.commonres.helper.CountDownHelper;

public class NewRegisterFragment extends Fragment {

    @BindView(R2.id.et_phone)
    EditText etPhone;

    @BindView(R2.id.et_verify_code)
    EditText etVerifyCode;

    @BindView(R2.id.et_password)
    EditText etPassword;

    @BindView(R2.id.et_referee_phone)
    EditText etRefereePhone;

    @BindView(R2.id.tv_get_verify_code)
    TextView tvGetVerifyCode;

    /**
     * Set in onCreateView; clearForm and the code button both rely on it.
     */
    private CountDownHelper verifyCodeCounter;

    public static NewRegisterFragment newInstance() {
        return new NewRegisterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_register, container, false);
        ButterKnife.bind(this, view);
        // Created after bind, because tvGetVerifyCode is only filled in by ButterKnife.
        verifyCodeCounter = new CountDownHelper(tvGetVerifyCode);
        verifyCodeCounter.setOnClickListener(v -> {
            String phone = checkedPhone();
            if (phone != null) {
                // The fixed type register goes with the code request. start is passed as onSent,
                // so the countdown begins only on the success callback.
                activity().getLoginPresenter().getVerifyCode(phone, "register", verifyCodeCounter::start);
            }
        });
        return view;
    }

    /**
     * Casts the host on each call; a host other than NewLoginActivity throws ClassCastException,
     * and getActivity returns null once the fragment is detached.
     */
    private NewLoginActivity activity() {
        return (NewLoginActivity) getActivity();
    }

    private String checkedPhone() {
        String phone = etPhone.getText().toString();
        if (!RegexUtils.isMobileSimple(phone)) {
            etPhone.requestFocus();
            activity().showMessage("手机号不能为空/不可用!");
            return null;
        }
        return phone;
    }

    @OnClick(R2.id.btn_submit)
    void onSubmitClicked() {
        activity().submit();
    }

    public void submit() {
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        String verifyCode = etVerifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            etVerifyCode.requestFocus();
            activity().showMessage("验证码不能为空/不可用!");
            return;
        }
        String password = etPassword.getText().toString();
        // Same six-character minimum as the reset screen: abc12 fails and abc123 passes.
        if (password.length() < 6) {
            etPassword.requestFocus();
            activity().showMessage("登录密码不能小于六位数!");
            return;
        }
        // An empty referee field is sent as an empty string, while the null invite code is left
        // out of the form.
        activity().getLoginPresenter().register(phone, verifyCode, password, etRefereePhone.getText().toString(), null);
    }

    public void clearForm() {
        etPhone.getText().clear();
        etVerifyCode.getText().clear();
        etPassword.getText().clear();
        etRefereePhone.getText().clear();
        // Also stops the countdown, so a finished registration does not leave it running on the
        // cleared form.
        verifyCodeCounter.stop();
    }
}
