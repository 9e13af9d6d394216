/*
 * Dagger component that injects NewLoginActivity. It depends on AppComponent and binds the
 * activity as NewLoginContract.View, which is what the NewLoginPresenter constructor needs.
 */
package com.soltefen.login.di.component;

import com.jess.arms.di.component.AppComponent;
import com.soltefen.login.mvp.contract.NewLoginContract;
import com.soltefen.login.mvp.ui.activity.NewLoginActivity;

import dagger.BindsInstance;
import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface NewLoginComponent {
    void inject(NewLoginActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(NewLoginContract.View view);

        Builder appComponent(AppComponent appComponent);

        NewLoginComponent build();
    }
}
