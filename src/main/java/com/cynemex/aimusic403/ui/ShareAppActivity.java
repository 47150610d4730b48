/*
 * Shares the app from a screen with one button and a banner ad, choosing file or link sharing from
 * a config value.
 */
package com.cynemex.aimusic403.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.hongcaob.yinyue.R;
import com.cynemex.aimusic403.databinding.ActivityShareAppBinding;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.util.FileShareUtils;

public class ShareAppActivity extends BaseActivity<ActivityShareAppBinding> {

    private void shareApp()
    {
        // A missing or empty app_download_url config shares the app file, and any non-empty value
        // shares a link instead. The URL itself is not passed to FileShareUtils.
        String fileUrl = CacheUtils.getLoginData().getConfig("app_download_url", "");
        if (TextUtils.isEmpty(fileUrl)) {
            FileShareUtils.shareAppFile(ShareAppActivity.this);
        } else {
            FileShareUtils.shareAppLink(ShareAppActivity.this);
        }
    }
    @Override
    public void init() {
        getCustomTitle("邀请分享");
        viewBinding.tvCommitNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
        adControl.showBanner(viewBinding.adLinearLayout, ShareAppActivity.this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_share_app;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
