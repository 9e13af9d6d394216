/*
 * Presenter for the register and forgot-password screens: it sends SMS codes and submits a
 * registration or a password reset. Success of either submission maps to the same
 * onRegisterSuccess callback. Unlike NewLoginPresenter, it stores no user after registering.
 */
package com.soltefen.login.mvp.presenter;

import com.soltefen.login.mvp.contract.RegisterContract;
import com.soltefen.login.mvp.model.api.service.LoginService;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.Api;

public class RegisterPresenter {
    private final RegisterContract.View mRootView;
    private final LoginService service = Api.create(LoginService.class);

    @Inject
    public RegisterPresenter(RegisterContract.View view) {
        this.mRootView = view;
    }

    public void getVerifyCode(String phone, String type) {
        // startCountdown runs from the success callback. stopCountdown is given in the last slot,
        // which the other two calls here leave null.
        Api.request(service.getVerifyCode(phone, type), mRootView, data -> mRootView.startCountdown(), mRootView::stopCountdown);
    }

    public void register(String phone, String code, String password, String refereePhone, String inviteCode) {
        Api.request(service.register(phone, code, password, refereePhone, inviteCode), mRootView, user -> mRootView.onRegisterSuccess(), null);
    }

    public void resetPassword(String phone, String code, String password, String type) {
        Api.request(service.resetPassword(phone, code, password, type), mRootView, data -> mRootView.onRegisterSuccess(), null);
    }
}
