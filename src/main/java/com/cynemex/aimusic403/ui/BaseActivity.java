/*
 * Gives activities that extend it a shared lifecycle: onCreate styles the status bar from
 * getImmersionTag, binds the layout named by initContentView, optionally creates an ad controller
 * and registers with EventBus, and only then calls init. onDestroy undoes this by dropping the
 * progress dialog, releasing ads and unregistering. Subclasses opt into ads and events by
 * overriding isUserADControl and isUserEvent, both false by default. Helpers set a title bar with
 * a back button, show one reusable progress dialog, and lead through a login dialog to
 * VipGoldActivity.
 */
package com.cynemex.aimusic403.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.hongcaob.yinyue.R;
import com.cynemex.aimusic403.dialog.PublicDialog;

import adsdk.AdControl;

import org.greenrobot.eventbus.EventBus;

import app.login.dialog.LoginDialog;

public abstract class BaseActivity<V extends ViewDataBinding> extends AppCompatActivity {

    /**
     * Null unless isUserADControl returned true when onCreate ran; onDestroy releases it only if
     * present.
     */
    public AdControl adControl;

    public V viewBinding;

    /**
     * Created by the first showProgress call and reused afterwards; destroyProgress clears it.
     */
    private ProgressDialog progressDialog;

    //设置status bar ，navigation bar 的背景色
    private void setImmersion(int immersionTag) {
        // Each tag picks a status bar style: 2, the default, is transparent with light icons, 4
        // and 8 use a solid colour, and a tag with no branch, such as 1, leaves the bar untouched.
        // Every branch turns navigation bar styling off.
        if (immersionTag == 0) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .navigationBarEnable(false)
                    .init();
        } else if (immersionTag == 2) {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .navigationBarEnable(false)
                    .init();
        } else if (immersionTag == 3) {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(false, 0.0F)
                    .navigationBarEnable(false)
                    .init();
        } else if (immersionTag == 4) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2F)
                    .statusBarColor(R.color.color_bgf8)
                    .navigationBarEnable(false)
                    .fitsSystemWindows(true)
                    .init();
        } else if (immersionTag == 5) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .transparentStatusBar()
                    .navigationBarEnable(false)
                    .init();
        } else if (immersionTag == 6) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2F)
                    .transparentStatusBar()
                    .navigationBarEnable(false)
                    .init();
        } else if (immersionTag == 7) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.2F)
                    .transparentStatusBar()
                    .navigationBarEnable(false)
                    .init();
        } else if (immersionTag == 8) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(com.just.agentweb.R.color.white)
                    .navigationBarEnable(false)
                    .init();
        } else if (immersionTag == 9) {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .navigationBarEnable(false)
                    .init();

        }
    }

    /**
     * Read once in onCreate, before the layout is set; subclasses override it to choose a branch
     * in setImmersion.
     */
    public int getImmersionTag() {
        return 2;
    }

    /**
     * Returning true registers the activity with the default EventBus in onCreate and unregisters
     * it in onDestroy, so the subclass then needs at least one subscriber method.
     */
    public boolean isUserEvent() {
        return false;
    }

    public boolean isUserADControl() {
        return false;
    }

    public void closeProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Dropping the reference makes the next showProgress build a fresh dialog; onDestroy calls
     * this so the destroyed activity keeps no dialog.
     */
    public void destroyProgress() {
        closeProgress();
        progressDialog = null;
    }

    /**
     * Package-private, so an implementing subclass must sit in this package; it runs once, last in
     * onCreate.
     */
    abstract void init();

    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * Both views are looked up by id and skipped when missing, so a layout without the title bar
     * can still call this.
     */
    public void getCustomTitle(String barTitle) {
        final TextView mTitle = findViewById(R.id.mTitle);
        ImageView mBack = findViewById(R.id.imgClickFinish);
        if (mTitle != null) {
            mTitle.setText(barTitle);
        }
        if (mBack != null) {
            mBack.setOnClickListener(v -> finish());
        }
    }

    public void getCustomTitle2(String barTitle) {
        final TextView mTitle = findViewById(R.id.mTitle);
        ImageView mBack = findViewById(R.id.imgClickFinish);
        if (mTitle != null) {
            mTitle.setText(barTitle);
        }
        if (mBack != null) {
            mBack.setImageResource(R.mipmap.docimport_close);
            mBack.setOnClickListener(v -> finish());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏的颜色
        setImmersion(getImmersionTag());
        viewBinding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        if (isUserADControl()) {
            adControl = new AdControl();
        }
        //如果用户使用了事件，初始化并且注册事件
        if (isUserEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs last, so the status bar style, viewBinding, adControl and event registration are
        // all in place when subclass code starts.
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyProgress();
        if (adControl != null)
            adControl.release();
        //如果用户使用了事件，反注册
        if (isUserEvent() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void showLoginTips() {
        // The option passed back by the dialog is ignored: the callback always opens a LoginDialog
        // whose listener starts VipGoldActivity.
        final PublicDialog publicDialog = PublicDialog.newInstance(7);
        publicDialog.setCallback(position -> {
            new LoginDialog(BaseActivity.this).setListener(() -> startActivity(new Intent(BaseActivity.this, VipGoldActivity.class))).show();
        });
        publicDialog.show(getSupportFragmentManager(), "p7");
    }

    public void showProgress() {
        showProgress("", "加载中...", false);
    }

    /**
     * Each call updates title, message and cancelability on the one dialog; show is skipped when
     * it is already visible or the activity is finishing.
     */
    public synchronized void showProgress(String title, String message, boolean isCancel) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.SystemDialogColorAccent);
        }
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(isCancel);
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }
}
