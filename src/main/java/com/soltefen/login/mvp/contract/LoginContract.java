/*
 * Callbacks LoginPresenter makes on its screen: showing an available update and moving on after
 * sign-in.
 */
package com.soltefen.login.mvp.contract;

import com.jess.arms.mvp.IView;

import me.jessyan.armscomponent.commonsdk.entity.VersionInfo;

public interface LoginContract {

    interface View extends IView {
        void showVersionUpdate(VersionInfo versionInfo);

        void navigateToMain();
    }
}
