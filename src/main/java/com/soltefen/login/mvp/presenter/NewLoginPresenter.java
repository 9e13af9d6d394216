/*
 * Presenter for the combined screen; its login and register fragments reach it through the host
 * activity. Login and register both save the returned user but end differently: login navigates to
 * main, while register clears the form and goes home. A verify-code send reports success only
 * through the Runnable the caller passes in.
 */
package com.soltefen.login.mvp.presenter;

import com.blankj.utilcode.util.AppUtils;
import com.soltefen.login.mvp.contract.NewLoginContract;
import com.soltefen.login.mvp.model.api.service.LoginService;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.Api;
import me.jessyan.armscomponent.commonsdk.utils.UserManager;

public class NewLoginPresenter {
    private final NewLoginContract.View mRootView;
    private final LoginService service = Api.create(LoginService.class);

    @Inject
    public NewLoginPresenter(NewLoginContract.View view) {
        this.mRootView = view;
    }

    public void clearUserInfo() {
        UserManager.getInstance().clearUser();
    }

    public void checkVersionUpdate() {
        Api.request(service.checkVersion(AppUtils.getAppVersionCode()), mRootView, versionInfo -> {
            if (versionInfo.getUpdateStatus() != 0) {
                mRootView.showVersionUpdate(versionInfo);
            }
        }, null);
    }

    public void login(String account, String password) {
        // Null openId and unionId are left out of the form, so this sends only account and
        // password. refreshLogin goes in the last slot of Api.request, which the other calls here
        // leave null.
        Api.request(service.login(account, password, null, null), mRootView, user -> {
            UserManager.getInstance().saveUser(user);
            mRootView.navigateToMain();
        }, mRootView::refreshLogin);
    }

    /**
     * onSent runs only from the success callback, so each caller chooses what to start; for
     * example, the register fragment passes its countdown's start. The last slot is null.
     */
    public void getVerifyCode(String phone, String type, Runnable onSent) {
        Api.request(service.getVerifyCode(phone, type), mRootView, data -> onSent.run(), null);
    }

    public void register(String phone, String code, String password, String refereePhone, String inviteCode) {
        Api.request(service.register(phone, code, password, refereePhone, inviteCode), mRootView, user -> {
            UserManager.getInstance().saveUser(user);
            mRootView.clearForm();
            mRootView.navigateToHome();
        }, null);
    }
}
