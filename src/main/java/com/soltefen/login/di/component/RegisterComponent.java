/*
 * Dagger component shared by RegisterActivity and ForgotPasswordActivity. Both must implement
 * RegisterContract.View. Both view() and appComponent() must be called before build(), since
 * Dagger rejects a builder with a missing dependency or bound instance.
 */
package com.soltefen.login.di.component;

import com.jess.arms.di.component.AppComponent;
import com.soltefen.login.mvp.contract.RegisterContract;
import com.soltefen.login.mvp.ui.activity.ForgotPasswordActivity;
import com.soltefen.login.mvp.ui.activity.RegisterActivity;

import dagger.BindsInstance;
import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface RegisterComponent {
    void inject(RegisterActivity activity);

    void inject(ForgotPasswordActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(RegisterContract.View view);

        Builder appComponent(AppComponent appComponent);

        RegisterComponent build();
    }
}
