/*
 * Drives the classic login screen, with every request sent through Api.request together with the
 * view. Account login and code-based login share one success path that stores the user and then
 * leaves for the main screen. A version check reaches the view only when an update is reported.
 */
package com.soltefen.login.mvp.presenter;

import com.blankj.utilcode.util.AppUtils;
import com.soltefen.login.mvp.contract.LoginContract;
import com.soltefen.login.mvp.model.api.service.LoginService;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.entity.UserEntity;
import me.jessyan.armscomponent.commonsdk.http.Api;
import me.jessyan.armscomponent.commonsdk.utils.UserManager;

public class LoginPresenter {
    private final LoginContract.View mRootView;
    private final LoginService service = Api.create(LoginService.class);

    @Inject
    public LoginPresenter(LoginContract.View view) {
        this.mRootView = view;
    }

    public void clearUserInfo() {
        UserManager.getInstance().clearUser();
    }

    public void login(String account, String password, String openId, String unionId) {
        Api.request(service.login(account, password, openId, unionId), mRootView, this::onSignedIn, null);
    }

    public void authLogin(String code) {
        Api.request(service.authLogin(code), mRootView, this::onSignedIn, null);
    }

    /**
     * The user is saved first, so it is already stored when navigateToMain runs.
     */
    private void onSignedIn(UserEntity user) {
        UserManager.getInstance().saveUser(user);
        mRootView.navigateToMain();
    }

    public void checkVersionUpdate() {
        Api.request(service.checkVersion(AppUtils.getAppVersionCode()), mRootView, versionInfo -> {
            // A status of 0 shows nothing. Any other value, such as 1, passes the whole
            // VersionInfo to the view.
            if (versionInfo.getUpdateStatus() != 0) {
                mRootView.showVersionUpdate(versionInfo);
            }
        }, null);
    }
}
