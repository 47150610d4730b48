/*
 * Shows one of five agreement or policy pages in a WebView, picked by the integer type extra that
 * startIntent puts on the Intent. init reads that type and makes the WebView transparent with
 * JavaScript and DOM storage turned on. It ties a progress bar to page loading and exposes an
 * AppInfoBridge to page script under the name DuanZiObject. Finally it sets the title and loads
 * the MusicHelper URL for that type. A banner is shown in adContainer each time the screen
 * resumes.
 */
package com.cynemex.aimusic403.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.hongcaob.yinyue.R;
import com.cynemex.aimusic403.databinding.ActivityPrivacyBinding;
import com.cynemex.aimusic403.util.MusicHelper;
import com.cynemex.aimusic403.view.LollipopFixedWebView;

public class HttpPrivacy3Activity extends BaseActivity<ActivityPrivacyBinding> {

    /**
     * Values for the type extra; init maps each one to a title and a MusicHelper URL.
     */
    public static final int USER_AGREEMENT = 1;//用户协议
    public static final int PROTOCOL = 2;//隐私政策
    public static final int VIP_AGREEMENT = 3;//会员服务协议
    public static final int PERSNOAL = 4;//个人信息收集清单
    public static final int OTHER_SDK = 5;//第三方SDK共享清单



    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, HttpPrivacy3Activity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Starts as USER_AGREEMENT, which is also the fallback when the Intent carries no type extra.
     */
    private int type = USER_AGREEMENT;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_privacy;
    }

    @Override
    public int getImmersionTag() {
        return 6;
    }

    @Override
    public void init() {

        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", USER_AGREEMENT);
        }
        bar = findViewById(R.id.webProgress);
        bar.setMax(100);
        LollipopFixedWebView webView = findViewById(R.id.webView);
        // Color 0 plus alpha 0 makes the WebView background transparent, so the layout behind it
        // shows until the page draws.
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);
        // Page script can call DuanZiObject.getAppName(), getCompany() and getKefuQQ(); the last
        // two values come from MusicHelper.getMetaValue for the keys COMPANY_NAME and KEFU_QQ,
        // passed in the constructor's company-then-kefuQq order.
        webView.addJavascriptInterface(new AppInfoBridge(this,
                MusicHelper.getAppName(this),
                MusicHelper.getMetaValue(this, "COMPANY_NAME"),
                MusicHelper.getMetaValue(this, "KEFU_QQ")
        ), "DuanZiObject");
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        // Removes the searchBoxJavaBridge_, accessibility and accessibilityTraversal objects, so
        // page script cannot reach them through this WebView.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bar is hidden when a page finishes and shown again by onPageStarted if a
                // link starts a new load.
                bar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                bar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning the default keeps link navigation inside this WebView instead of
                // handing it to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100, which matches the setMax(100) call above.
                bar.setProgress(newProgress);
            }
        });
        // A type outside 1 to 5 sets no title and loads no URL, so the WebView stays blank.
        if (type == USER_AGREEMENT) {
            getCustomTitle("用户协议");
            webView.loadUrl(MusicHelper.getUserAgreementUrl(this));
        } else if (type == PROTOCOL) {
            getCustomTitle("隐私政策");
            webView.loadUrl(MusicHelper.getPrivacyPolicyUrl(this));
        }
        else if (type == VIP_AGREEMENT) {
            getCustomTitle("会员服务协议");
            webView.loadUrl(MusicHelper.getVipAgreementUrl(this));
        }
        else if (type == PERSNOAL) {
            getCustomTitle("个人信息收集清单");
            webView.loadUrl(MusicHelper.getPersonalPrivacyUrl(this));
        }
        else if (type == OTHER_SDK) {
            getCustomTitle("第三方SDK共享清单");
            webView.loadUrl(MusicHelper.getOtherSdkPrivacyUrl(this));
        }
    }


    /**
     * Assigned in init before the WebView clients that show, hide and advance it are attached, so
     * those callbacks always find it set.
     */
    public ProgressBar bar;

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the banner is requested again each time the user comes back to
        // this screen.
        adControl.showBanner(viewBinding.adContainer, this);
    }


    /**
     * APP信息桥接对象
     * 核心机制：使用@JavascriptInterface暴露原生能力
     */
    public static class AppInfoBridge {

        /**
         * Fixed at construction; the annotated getters below return them to page script as
         * strings.
         */
        public String appName;
        public String kefuQq;
        public String company;

        public AppInfoBridge(Context context, String appName, String company, String kefuQq) {
            this.appName = appName;
            this.kefuQq = kefuQq;
            this.company = company;
        }

        @JavascriptInterface
        public String getAppName() {
            return appName;
        }

        @JavascriptInterface
        public String getCompany() {
            return company;
        }


        @JavascriptInterface
        public String getKefuQQ() {
            return kefuQq;
        }

    }
}
