// Stand-in for the MVPArms view contract.
package com.jess.arms.mvp;

import androidx.annotation.*;

public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    void showMessage(@NonNull String message);

    default void killMyself() {
    }
}
