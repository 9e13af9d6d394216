// Stand-in for the MVPArms base activity (not served by any registry).
package com.jess.arms.base;

import android.os.*;
import androidx.annotation.*;
import androidx.appcompat.app.*;
import com.jess.arms.di.component.*;
import com.jess.arms.utils.*;
import javax.inject.*;
import butterknife.*;
import org.simple.eventbus.*;

public abstract class BaseActivity<P> extends AppCompatActivity {
    @Inject
    protected P mPresenter;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivityComponent(ArmsUtils.obtainAppComponentFromContext(this));
        int layoutResID = initView(savedInstanceState);
        if (layoutResID != 0) {
            setContentView(layoutResID);
            mUnbinder = ButterKnife.bind(this);
        }
        // Registers every activity, whereas MVPArms registers only when useEventBus() returns
        // true.
        EventBus.getDefault().register(this);
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MVPArms also calls the presenter's onDestroy and clears mPresenter here; this class does
        // not.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    public abstract void setupActivityComponent(@NonNull AppComponent appComponent);

    public abstract int initView(@Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);
}
