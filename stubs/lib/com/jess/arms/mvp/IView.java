package com.jess.arms.mvp;

import androidx.annotation.NonNull;

/**
 * Stand-in for the MVPArms view contract.
 */
public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    void showMessage(@NonNull String message);

    default void killMyself() {
    }
}
