/*
 * Dagger component that injects LoginActivity. It takes the shared AppComponent as a dependency
 * and binds the activity's LoginContract.View, so the LoginPresenter constructor can be satisfied.
 */
package com.soltefen.login.di.component;

import com.jess.arms.di.component.AppComponent;
import com.soltefen.login.mvp.contract.LoginContract;
import com.soltefen.login.mvp.ui.activity.LoginActivity;

import dagger.BindsInstance;
import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface LoginComponent {
    void inject(LoginActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(LoginContract.View view);

        Builder appComponent(AppComponent appComponent);

        LoginComponent build();
    }
}
