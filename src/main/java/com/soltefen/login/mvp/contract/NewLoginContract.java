/*
 * Callbacks for the combined login and register screen. The presenter calls most of them, and the
 * fragments reach submit through the activity.
 */
package com.soltefen.login.mvp.contract;

import com.jess.arms.mvp.IView;

import me.jessyan.armscomponent.commonsdk.entity.VersionInfo;

public interface NewLoginContract {

    interface View extends IView {
        void showVersionUpdate(VersionInfo versionInfo);

        void submit();

        void clearForm();

        void navigateToMain();

        void refreshLogin();

        void navigateToHome();
    }
}
