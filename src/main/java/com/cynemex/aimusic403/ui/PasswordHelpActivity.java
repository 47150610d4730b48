/*
 * Shows a help screen with two tabs, wxTab and zfbTab, each of which reveals its own container and
 * hides the other, plus a back button and a banner ad. init wires the listeners and then selects
 * the wxTab panel, so one panel is visible from the start. The two private setters keep each tab's
 * selected state and container visibility in step.
 */
package com.cynemex.aimusic403.ui;

import android.os.Bundle;
import android.view.View;

import com.hongcaob.yinyue.R;
import com.cynemex.aimusic403.databinding.ActivityPassWordHelpBinding;
import com.cynemex.aimusic403.db.ImmersionBarHelper;

public class PasswordHelpActivity extends BaseActivity<ActivityPassWordHelpBinding> {
    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pass_word_help;
    }

    @Override
    public void init() {
        ImmersionBarHelper.setupImmersionBarFull(this, false, viewBinding.titleBar);
        viewBinding.wxTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWXVisibi();
            }
        });
        viewBinding.zfbTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setZFBVisibi();
            }
        });

        viewBinding.backButton.setOnClickListener((v) -> {
            finish();
        });

        // Without this call, both containers keep the visibility the layout gives them until a tab
        // is tapped.
        setWXVisibi();

        // adControl is inherited from BaseActivity; the banner is placed into adContainer once,
        // when the screen starts.
        adControl.showBanner(viewBinding.adContainer, this);
    }


    /**
     * Sets both tabs and both containers on every call, so the result does not depend on which tab
     * was shown before.
     */
    private void setWXVisibi() {
        viewBinding.wxTab.setSelected(true);
        viewBinding.zfbTab.setSelected(false);
        viewBinding.weixincontainer.setVisibility(View.VISIBLE);
        viewBinding.zhifubaocontanier.setVisibility(View.GONE);
    }

    private void setZFBVisibi() {
        viewBinding.wxTab.setSelected(false);
        viewBinding.zfbTab.setSelected(true);
        viewBinding.weixincontainer.setVisibility(View.GONE);
        viewBinding.zhifubaocontanier.setVisibility(View.VISIBLE);
    }

}
