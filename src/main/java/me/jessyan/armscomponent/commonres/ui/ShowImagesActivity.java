/*
 * Single-image viewer. start puts a title and a URL into the launching intent as extras. Once the
 * layout returned by initView is in place, initData reads them back, sets the title and loads the
 * URL into the image view through ImageLoader.
 */
package me.jessyan.armscomponent.commonres.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toolbar;


import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonres.image.ImageLoader;

public class ShowImagesActivity extends BaseActivity {

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, ShowImagesActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.public_activity_show_images;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The cast is to the platform Toolbar used by setActionBar, so the layout's toolbar must
        // be an android.widget.Toolbar or the cast throws.
        setActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle(getIntent().getStringExtra("title"));
        // A missing url extra passes null to the loader.
        ImageLoader.loadImage(this, getIntent().getStringExtra("url"), findViewById(R.id.iv_image));
    }
}
