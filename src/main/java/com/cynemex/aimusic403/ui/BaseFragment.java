/*
 * Gives fragments that extend it a shared setup: onCreateView inflates and binds the layout once
 * and keeps the root, so a later view creation reuses that same root. onViewCreated then calls
 * initView. Subclasses opt into ads and EventBus through isUserADControl and isUserEvent, and
 * onDestroy releases both. Helpers show or hide a loading dialog and lead through a login dialog
 * to VipGoldActivity.
 */
package com.cynemex.aimusic403.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.hongcaob.yinyue.R;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.cynemex.aimusic403.dialog.PublicDialog;
import com.cynemex.aimusic403.net.AppExecutors;

import adsdk.AdControl;

import com.mylhyl.circledialog.CircleViewHolder;
import com.mylhyl.circledialog.CircleDialog;

import org.greenrobot.eventbus.EventBus;

import app.login.dialog.LoginDialog;

import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

public abstract class BaseFragment<V extends ViewDataBinding> extends Fragment {

    /**
     * context
     */
    public Context context;

    public View rootView;

    public V viewBinding;

    /**
     * 加载中对话框
     */
    public BaseCircleDialog loadingDialog;

    public boolean isInflated;

    public AdControl adControl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A kept root is detached from its old parent before being returned, since a view can have
        // only one parent and attaching it again would otherwise fail.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // The binding and the ad controller are created only on this first inflation; later
            // calls reuse them.
            rootView = inflater.inflate(getLayoutId(inflater, container, savedInstanceState), container, false);
            viewBinding = DataBindingUtil.bind(rootView);
            if (isUserADControl()) {
                adControl = new AdControl();
            }
        }
        if (isUserEvent())
            EventBus.getDefault().register(this);
        this.context = getContext();
        isInflated = true;
        return viewBinding.getRoot();
    }

    /**
     * Returning true registers the fragment with the default EventBus in onCreateView and
     * unregisters it in onDestroy.
     */
    public boolean isUserEvent() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adControl != null) {
            adControl.release();
            adControl = null;
        }
        if (isUserEvent() && EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs after onCreateView, so viewBinding and context are set by then.
        initView();
    }

    /**
     * 视图创建后的初始化
     */
    public void initView() {
    }

    /**
     * Called only on the first onCreateView, because the inflated view is kept afterwards.
     */
    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public void hideLoading() {
        // Skipped when no loading dialog was ever shown; the dismissal itself is handed to
        // AppExecutors.runOnUi.
        if (loadingDialog != null)
            AppExecutors.runOnUi(() -> dismissDialog());
    }

    public void showLoadingDialog(boolean cancel) {
        // Each call builds a new dialog and stores it in loadingDialog, dismissing the one it
        // replaces so that hideLoading leaves none behind. The backdrop is dimmed to 0.6.
        if (loadingDialog != null) loadingDialog.dismiss();
        // The body layout's text view is filled with 加载中..., and the dialog is shown through the
        // child fragment manager, so it belongs to this fragment.
        loadingDialog = new CircleDialog.Builder()
                .setDimAmount(0.6f)
                .setCancelable(cancel)
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.test2, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(CircleViewHolder holder) {
                        holder.setText(R.id.text, "加载中...");
                    }
                })
                .setGravity(Gravity.CENTER)
                .setShowAnimation(1)//设置Dialog的出场动画
                .show(getChildFragmentManager());
    }

    /**
     * Returning true makes the first onCreateView create adControl; onDestroy releases it and sets
     * it back to null.
     */
    public boolean isUserADControl() {
        return false;
    }

    public void showLoginTips() {
        // The option passed back by the dialog is ignored; the callback always opens a LoginDialog
        // whose listener starts VipGoldActivity.
        final PublicDialog publicDialog = PublicDialog.newInstance(7);
        publicDialog.setCallback(position -> {
            showLoginTipDialog(position);
        });
        publicDialog.show(getChildFragmentManager(), "p7");
    }

    private void showLoginTipDialog(String position) {
        // Uses the context saved in onCreateView, so this needs the view to have been created
        // first.
        new LoginDialog(context).setListener(() -> startVipGoldActivity()).show();
    }

    private void startVipGoldActivity() {
        startActivity(new Intent(getActivity(), VipGoldActivity.class));
    }

    private void dismissDialog() {
        loadingDialog.dismiss();
    }
}
