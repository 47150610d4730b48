/*
 * Runs the launch sequence: a privacy consent gate, then login or config loading, then SDK and ad
 * setup, then a jump to MainActivity. init shows the privacy dialog until consent is stored, after
 * which initAll starts autoLogin and a 7 second fallback jump. configEvent and loginEvent both
 * lead to initAds, which sets up crash reporting, analytics and the ad SDK on a background thread.
 * It then posts message 2 back to the main-thread handler to load the splash ad. Every route to
 * MainActivity goes through handler message 1 and jumpToMain, which the pause flag can hold back
 * until onResume.
 */
package com.cynemex.aimusic403.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.hongcaob.yinyue.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.cynemex.aimusic403.MyApplication;
import com.cynemex.aimusic403.bean.IDialogCallBack;
import com.cynemex.aimusic403.databinding.ActivitySplashBinding;
import com.cynemex.aimusic403.dialog.PublicDialog;
import com.cynemex.aimusic403.net.BaseDto;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.InterfaceManager.LoginNet;
import com.cynemex.aimusic403.net.NetManager;
import com.cynemex.aimusic403.net.constants.SysConfigEnum;
import com.cynemex.aimusic403.net.event.AutoLoginEvent;
import com.cynemex.aimusic403.net.event.ConfigEvent;
import com.cynemex.aimusic403.util.AppStartupHelper;

import adsdk.AdManager;

import adcallback.AdListener;

import com.cynemex.aimusic403.util.AppConfig;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import app.login.dialog.PrivacyDialog;

import appstate.AppState;

import onekeylogin.OneKeyLoginHelper;

public class SplashActivity extends BaseActivity<ActivitySplashBinding>
        implements
        View.OnClickListener {
    /**
     * Bound to the main looper, so messages posted from the initAds worker thread run their ad and
     * navigation work on the UI thread. Message 1 jumps to main. Message 2 loads the splash ad if
     * the SDK reports one ready and jumps otherwise. Other values are ignored.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    jumpToMain();
                    break;
                case 2:
                    if (AdManager.isAdReady()) {
                        adControl.loadSplashAd(SplashActivity.this, viewBinding.adsRl, null, listener);
                    } else {
                        jumpDelay();
                    }
                    break;
            }

        }
    };
    /**
     * Set by onPause and onStop and cleared by onResume; jumpToMain returns early while it is
     * true.
     */
    private boolean isOnStop = false;
    /**
     * Set on the first jumpToMain attempt, so onResume can retry a jump that was held back.
     */
    private boolean isToMain = false;
    /**
     * Set when the ad is clicked, so returning to this screen triggers the jump.
     */
    private boolean isClickAd = false;
    /**
     * Once an ad has been presented, the back key is swallowed.
     */
    private boolean isPresent = false;
    private SharedPreferences mSettings;
    /**
     * Counts ad load failures across retries and is never reset.
     */
    private int failCount;
    private PrivacyDialog privacyPolicyDialog;
    /**
     * 开屏广告回调，失败超过3次后跳转
     */
    public AdListener listener = new AdListener() {
        @Override
        public void onAdDismissed() {
            jumpDelay();
        }

        @Override
        public void onAdPresent() {
            isPresent = true;
        }

        @Override
        public void onAdTick(long time) {
        }

        @Override
        public void onAdFailed(String msg) {
            // The first three failures reload the ad into adsRl. The fourth raises failCount to 4
            // and hands over to jumpDelay, so this listener starts at most three reloads.
            failCount++;
            if (failCount > 3) {
                jumpDelay();
            } else {
                adControl.loadSplashAd(SplashActivity.this, viewBinding.adsRl, null, listener);
            }
        }

        @Override
        public void onAdClick() {
            Log.i("RSplashActivity", "onAdClick");
            isClickAd = true;
        }
    };

    @Override
    public void onClick(View view) {
    }

    private void autoLogin() {
        // No stored user name means there is nothing to log in with, so only configs are loaded.
        // With one-key login enabled, a valid refresh token refreshes the session; otherwise the
        // cached login is cleared and configs are loaded. Without one-key login, the stored name
        // and password go to NetManager.login.
        if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
            LoginNet.loadConfigs();
        } else {
            if (CacheUtils.getConfigBoolean(SysConfigEnum.USE_PHONE_ONEKEY_LOGIN)) {
                // refreshToken有效时用它刷新登录
                if (CacheUtils.isRefreshTokenValid()) {
                    NetManager.refreshToken(CacheUtils.getLoginData().getEncryptedRefreshToken());
                } else {
                    // 本地refreshToken失效需要，重新登录
                    CacheUtils.exitLogin();
                    LoginNet.loadConfigs();
                }
            } else {
                NetManager.login(CacheUtils.getUserPassword().getUserName(), CacheUtils.getUserPassword().getPassword(), this);
            }
        }
    }

    private void initAds() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                // IMEI, IMSI and ICCID collection are switched off before UMConfigure.init runs.
                UMConfigure.enableImeiCollection(false);
                UMConfigure.enableImsiCollection(false);
                UMConfigure.enableIccidCollection(false);
                UMConfigure.init(SplashActivity.this, AppConfig.getConfig(SplashActivity.this, "UMENG_APPKEY"), AppConfig.getConfig(SplashActivity.this, "UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, null);
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                AdManager.initAd(SplashActivity.this, "aitool", new BaseDto().application);
                // A finishing activity gets no message 2, so no splash ad is loaded after it has
                // closed.
                if (isFinishing()) return;
                handler.sendEmptyMessage(2);
            }
        }).start();
    }

    /**
     * @Description 初始化
     **/
    private void initAll() {
        // WebView suffix setup runs only on Android P and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            MyApplication.initWebViewSuffix(getApplicationContext());
        }
        autoLogin();
        // Fallback: message 1 fires 7 seconds after initAll however far the ad flow got. If a jump
        // has already happened, the activity is finishing and jumpToMain returns at once.
        handler.sendEmptyMessageDelayed(1, 7000);
    }

    private void jumpDelay() {
        // Copies the stored ISGiveHaoping flag into AppState, then posts message 1 after 300 ms.
        // Several calls queue several jumps, and the isFinishing check in jumpToMain absorbs the
        // extra ones.
        mSettings = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        AppState.isGiveHaoping = mSettings.getBoolean("ISGiveHaoping", false);
        if (null != handler)
            handler.sendEmptyMessageDelayed(1, 300);
    }

    /**
     * isToMain is set before the pause check, so onResume calls jumpDelay again if the jump was
     * held back. Once the jump is made the screen is finishing, and a second queued jump is
     * dropped.
     */
    private void jumpToMain() {
        if (isFinishing()) return;
        isToMain = true;
        if (isOnStop) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void showPrivacyDialog() {
        // The dialog is created once and reused, its listener is replaced on each call, and show
        // is skipped while it is already showing.
        if (privacyPolicyDialog == null) {
            privacyPolicyDialog = new PrivacyDialog(this);
        }
        privacyPolicyDialog.setListener(new PrivacyDialog.PrivacyListener() {
            @Override
            public void onExit() {
                PublicDialog exitDialog = PublicDialog.newInstance(2);
                exitDialog.setCallback(new IDialogCallBack() {
                    @Override
                    public void ok(String args) {
                        // In the exit dialog, args "1" finishes this screen and any other value
                        // brings back the privacy dialog.
                        if (args.equals("1")) {
                            finish();
                        } else {
                            if (!privacyPolicyDialog.isShowing())
                                privacyPolicyDialog.show();
                        }
                    }


                });
                exitDialog.show(getSupportFragmentManager(), "publicdiaolog2");
            }

            @Override
            public void onConsent() {
                // Consent is stored before initAll, so later launches skip the dialog and init
                // goes straight to initAll.
                AppStartupHelper.put("isReadPrivacy", true);
                initAll();
            }

            @Override
            public void onReject() {
                finish();
            }
        });
        if (!privacyPolicyDialog.isShowing()) {
            privacyPolicyDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void configEvent(ConfigEvent event) {
        // A failed config event only shows a snackbar. Setup still continues with one-key login
        // init when it is configured, and then initAds.
        if (null != event && !event.isSuccess()) {
            Snackbar.make(viewBinding.adsRl, "初始化失败，请退出应用重新进入！", Snackbar.LENGTH_SHORT).show();
        }
        if (CacheUtils.getConfigBoolean(SysConfigEnum.USE_PHONE_ONEKEY_LOGIN)) {
            OneKeyLoginHelper.getInstance().init(SplashActivity.this);
        }
        initAds();
    }

    @Override
    public void init() {
        // 沉浸式
        ImmersionBar.with(SplashActivity.this).init();
        // Read with a false default, so a fresh install shows the privacy dialog.
        Boolean isReadPrivacy = (Boolean) AppStartupHelper.get("isReadPrivacy", false);
        if (!isReadPrivacy) {
            showPrivacyDialog();
        } else {
            initAll();
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent event) {
        // As in configEvent, a failed login only shows a snackbar and ad setup still runs.
        if (null != event && !event.isSuccess()) {
            Snackbar.make(viewBinding.adsRl, "登录失效，请重新登录！", Snackbar.LENGTH_SHORT).show();
        }
        initAds();
    }

    @Override
    public void onBackPressed() {
        // Back works normally until an ad is presented; after that it is ignored and the ad flow
        // decides when to leave.
        if (!isPresent) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing all pending messages stops queued jumps and ad loads from running against a
        // destroyed activity.
        if (null != handler) {
            handler.removeMessages(1);
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnStop = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isOnStop = false;
        // Resuming after a held-back jump or an ad click schedules a new jump. An ordinary resume
        // before either does nothing here.
        if (isToMain || isClickAd) {
            jumpDelay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // onPause has already set the flag, and onStop keeps it set until the next onResume.
        isOnStop = true;

    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }
}
