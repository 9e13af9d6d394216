/*
 * Login form fragment hosted by NewLoginActivity. Its button defers to the activity's submit. The
 * fragment's own submit checks both fields and hands them to the activity's presenter. clearForm
 * and refreshLogin reset the fields after the presenter's outcomes.
 */
package com.soltefen.login.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltefen.login.R;
import com.soltefen.login.R2;
import com.soltefen.login.mvp.ui.activity.NewLoginActivity;

public class NewLoginFragment extends Fragment {

    @BindView(R2.id.et_phone)
    EditText etPhone;

    @BindView(R2.id.et_password)
    EditText etPassword;


    public static NewLoginFragment newInstance() {
        return new NewLoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_login, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The cast assumes the host is NewLoginActivity; any other host throws ClassCastException.
     */
    @OnClick(R2.id.btn_submit)
    void onSubmitClicked() {
        ((NewLoginActivity) getActivity()).submit();
    }

    public void submit() {
        NewLoginActivity activity = (NewLoginActivity) getActivity();
        String account = etPhone.getText().toString();
        // The account is checked only for emptiness, not for phone format, unlike the register
        // form.
        if (TextUtils.isEmpty(account)) {
            etPhone.requestFocus();
            activity.showMessage("帐号不能为空!");
            return;
        }
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            etPassword.requestFocus();
            activity.showMessage("密码不能为空!");
            return;
        }
        // Both values are sent exactly as typed, without trimming.
        activity.getLoginPresenter().login(account, password);
    }

    public void clearForm() {
        etPhone.getText().clear();
        etPassword.getText().clear();
    }

    public void refreshLogin() {
        // Keeps the account, so the user only has to retype the password.
        etPassword.getText().clear();
    }
}
