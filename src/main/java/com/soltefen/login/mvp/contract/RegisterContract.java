/*
 * Callbacks RegisterPresenter makes for the code countdown and for a successful submission.
 */
package com.soltefen.login.mvp.contract;

import com.jess.arms.mvp.IView;

public interface RegisterContract {

    interface View extends IView {
        void startCountdown();

        void stopCountdown();

        void onRegisterSuccess();
    }
}
