/*
 * Shows the algorithm filing notice page with the app's filing number read from config, plus a
 * banner ad; tapping the underlined number opens the public filing lookup site in an external
 * viewer.
 */
package com.cynemex.aimusic403.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.hongcaob.yinyue.R;
import com.cynemex.aimusic403.databinding.ActivityFormulaBinding;

import com.cynemex.aimusic403.util.AppConfig;

public class FormulaActivity extends BaseActivity<ActivityFormulaBinding> {
    @Override
    public void init() {
        getCustomTitle("算法备案公示");
        String appNo = AppConfig.getConfig(this, "APP_NO").trim();
        viewBinding.tvAppNo.setText(appNo);
        // The number row is hidden when the config value is empty after trimming.
        viewBinding.appNoContainer.setVisibility(TextUtils.isEmpty(appNo) ? View.GONE : View.VISIBLE);
        // setFlags replaces all existing paint flags, leaving only underline set.
        viewBinding.tvAppNo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        viewBinding.tvAppNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/"));
                // NEW_TASK lets the external viewer start in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        adControl.showBanner(viewBinding.adLayout, this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_formula;
    }
    @Override
    public boolean isUserADControl() {
        return true;
    }
}
