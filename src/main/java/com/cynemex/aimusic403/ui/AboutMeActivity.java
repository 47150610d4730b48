/*
 * Shows an about screen: it sets the page title, loads the app icon with Glide, and fills in the
 * app name, the support contact configured under KEFU_QQ and the version name prefixed with V,
 * then shows a banner ad. All of this happens in init, which BaseActivity calls once the layout is
 * bound.
 */
package com.cynemex.aimusic403.ui;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.hongcaob.yinyue.R;
import com.cynemex.aimusic403.databinding.ActivityAboutMeBinding;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.cynemex.aimusic403.util.AppConfig;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class AboutMeActivity extends BaseActivity<ActivityAboutMeBinding> {

    @Override
    public void init() {
        getCustomTitle("关于我们");
        int appIconRes = AppConfig.getAppIconRes(this);
        // The icon is center-cropped, given rounded corners by RoundedCorners(15), loaded at high
        // priority and cached with DiskCacheStrategy.ALL.
        RequestOptions myOptions = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new RoundedCorners(15));
        Glide.with(this)
                .load(appIconRes)
                .apply(myOptions)
                .into(viewBinding.appIcon);

        viewBinding.appName.setText(AppConfig.getAppName(this));
        viewBinding.kefuQq.setText(AppConfig.getConfig(this, "KEFU_QQ"));
        viewBinding.versionName.setText("V" + AppConfig.getVersionName(this));
        // adControl exists here only because isUserADControl returns true, so BaseActivity created
        // it before calling init; returning false would leave it null and make this call throw.
        adControl.showBanner(viewBinding.bannerContainer, this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_about_me;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
