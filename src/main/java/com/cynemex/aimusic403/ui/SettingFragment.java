/*
 * Drives the settings screen: it shows account, membership and free-amount views from the cached
 * login and pay flags, and sends each row tap to a dialog or another screen. updateViews is the
 * single place that recomputes visibility, and initView, onResume, the login dialog listener,
 * logout and the delete-user and refresh events all call into it, so any new state-dependent view
 * belongs there. Account deletion is a chain of two dialogs that ends in a LoginNet call, and its
 * outcome arrives later as a DeleteUserEvent on the main thread. orderEvent separately controls
 * btnGold from an order list.
 */
package com.cynemex.aimusic403.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.hongcaob.yinyue.R;
import com.cynemex.aimusic403.bean.IDialogCallBack;
import com.cynemex.aimusic403.databinding.FragmentSettingBinding;
import com.cynemex.aimusic403.db.ImmersionBarHelper;
import com.cynemex.aimusic403.dialog.DialogCancel;
import com.cynemex.aimusic403.dialog.DialogCancelOks;
import com.cynemex.aimusic403.dialog.PublicDialog;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.InterfaceManager.LoginNet;
import com.cynemex.aimusic403.net.InterfaceManager.PayInterface;
import com.cynemex.aimusic403.net.common.vo.OrderVO;
import com.cynemex.aimusic403.net.constants.FeatureEnum;
import com.cynemex.aimusic403.net.event.DeleteUserEvent;
import com.cynemex.aimusic403.net.event.OrderEvent;
import com.cynemex.aimusic403.net.event.RefreshTextViewEvent;
import com.cynemex.aimusic403.util.MusicHelper;
import com.cynemex.aimusic403.util.ToastUtils2;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import app.login.dialog.LoginDialog;

public class SettingFragment extends BaseFragment<FragmentSettingBinding> {

    /**
     * Static entry used by the logout dialog callback. It only forwards to updateViews on the
     * given instance, so self must already have its binding in place.
     */
    public static void refreshSettingViews(SettingFragment self)
    {
        self.updateViews();
    }

    /**
     * Does nothing when the user is already logged in. Otherwise the login dialog's listener calls
     * updateViews, so the header switches to the user info once the dialog reports back.
     */
    private void onLoginRowClick(View v)
    {
        if(!CacheUtils.isLogin())
        {
            new LoginDialog(getActivity()).setListener(
                    ()->updateViews()
            )
            .show();
        }
    }

    /**
     * Feedback and suggestions open the same FeedCommitActivity and differ only in the int passed:
     * 1 here, 2 in onSuggestClick.
     */
    private void onFeedbackClick(View v)
    {
        FeedCommitActivity.startIntent(requireActivity(), 1);
    }

    /**
     * Several rows share HttpPrivacy3Activity and differ only in the constant passed to
     * startIntent.
     */
    private void onPrivacyClick(View v)
    {
        HttpPrivacy3Activity.startIntent(requireActivity(), HttpPrivacy3Activity.PROTOCOL);
    }

    private void onSuggestClick(View v)
    {
        FeedCommitActivity.startIntent(requireActivity(), 2);
    }

    private void onAgreementClick(View v)
    {
        HttpPrivacy3Activity.startIntent(getActivity(), HttpPrivacy3Activity.PERSNOAL);
    }

    private void onUserAgreementClick(View v)
    {
        HttpPrivacy3Activity.startIntent(getActivity(), HttpPrivacy3Activity.OTHER_SDK);
    }

    private void onFormulaClick(View v)
    {
        startActivity(new Intent(getActivity(), FormulaActivity.class));
    }

    private void onAboutClick(View v)
    {
        startActivity(new Intent(getActivity(), AboutMeActivity.class));
    }

    /**
     * Gated on login: without it, showLoginTips from the base class runs instead. onGoldClick
     * repeats the same check and target, so both buttons lead to VipGoldActivity.
     */
    private void onVipClick(View v)
    {
        if(CacheUtils.isLogin())
        {
            startActivity(new Intent(getActivity(), VipGoldActivity.class));
        }
        else
        {
            showLoginTips();
        }
    }

    private void onGoldClick(View v)
    {
        if(CacheUtils.isLogin())
        {
            startActivity(new Intent(getActivity(), VipGoldActivity.class));
        }
        else
        {
            showLoginTips();
        }
    }

    private void onPolicyClick(View v)
    {
        HttpPrivacy3Activity.startIntent(requireActivity(), HttpPrivacy3Activity.USER_AGREEMENT);
    }

    /**
     * Only requests the order list and updates no view itself; btnGold is changed only in
     * orderEvent.
     */
    public final void loadOrders()
    {
        PayInterface.getOrderList();
    }
    public final void updateViews()
    {
        // The try/catch means a failure here, for example from getLoginData while logged in, stops
        // the remaining setters and leaves those views as they were instead of crashing the
        // screen.
        try{
            boolean isLogin = CacheUtils.isLogin();
            boolean isNeedPay = CacheUtils.isNeedPay();
            // Worked case: logged in with isNeedPay false shows the user name, user info, logout
            // and cancel-account buttons, and hides the login row, VIP layout, free amount and
            // btnVip. Logged out shows the fixed prompt text instead of a name.
            viewBinding.tvUserName.setText(isLogin ? CacheUtils.getLoginData().getUserName() : "登录/注册");
            viewBinding.layoutUserInfo.setVisibility(isLogin ? View.VISIBLE : View.GONE);
            viewBinding.layoutLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
            viewBinding.layoutVip.setVisibility(isNeedPay ? View.VISIBLE :View.GONE);
            viewBinding.tvFreeAmount.setVisibility(isNeedPay && isLogin ? View.VISIBLE : View.GONE);
            viewBinding.btnVip.setVisibility(isNeedPay && isLogin ? View.VISIBLE : View.GONE);
            viewBinding.btnLogout.setVisibility(isLogin ? View.VISIBLE : View.GONE);
            // Logged out uses INVISIBLE rather than GONE, so the cancel-account button keeps its
            // space in the layout.
            viewBinding.btnCancelAccount.setVisibility(!isLogin ? View.INVISIBLE : View.VISIBLE);
            // The free amount text is refreshed even while the view is hidden, so it is current
            // when the view becomes visible.
            viewBinding.tvFreeAmount.setText(String.valueOf(CacheUtils.getUserFreeAmount(FeatureEnum.AI_TOOL_AMOUNT)));
        }catch ( Exception e)
        {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteUserEvent(DeleteUserEvent event)
    {
        // Runs before the null check, so hideLoading is called for every delivered event.
        hideLoading();
        if(event != null)
        {
            if(!event.isSuccess())
            {
                FragmentActivity activity =  getActivity();
                // A failure shows the event's message when it has one and a fixed retry text
                // otherwise. The activity is checked because the fragment may be detached when the
                // event arrives.
                if(!TextUtils.isEmpty(event.getMsg()))
                {
                    if (activity != null) ToastUtils2.showToast(activity, "" + event.getMsg());
                }
                else
                {
                    if (activity != null) ToastUtils2.showToast(activity, "注销失败，请重试！");
                }
            }
            else
            {
                FragmentActivity activity = getActivity();
                if(activity != null)
                {
                    ToastUtils2.showToast(activity, "注销成功");
                }
                // On success the views are recomputed from CacheUtils, so they reflect whatever
                // login state the cache now holds.
                updateViews();
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The immersion bar is set up and updateViews runs before any listener is attached, so the
        // first frame already matches the cached login state.
        ImmersionBarHelper.setupImmersionBarWithTitle(getActivity(), viewBinding.titleBar);
        updateViews();
        // 跳转登录界面
        viewBinding.layoutLogin.setOnClickListener(this::onLoginRowClick);
        viewBinding.btnFeedback.setOnClickListener(this::onFeedbackClick);
        viewBinding.btnSuggest.setOnClickListener(this::onSuggestClick);
        viewBinding.btnAgreement.setOnClickListener(this::onAgreementClick);
        viewBinding.btnUserAgreement.setOnClickListener(this::onUserAgreementClick);
        // 配方
        viewBinding.btnFormula.setOnClickListener(this::onFormulaClick);
        viewBinding.btnAbout.setOnClickListener(this::onAboutClick);
        viewBinding.btnVip.setOnClickListener(this::onVipClick);
        viewBinding.btnGold.setOnClickListener(this::onGoldClick);
        viewBinding.btnPolicy.setOnClickListener(this::onPolicyClick);
        viewBinding.btnPrivacy.setOnClickListener(this::onPrivacyClick);
        // 退出登录
        viewBinding.btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation uses PublicDialog type 12. Only its ok callback is handled, and
                // that callback clears the login before refreshing the views.
                PublicDialog logoutDialog = PublicDialog.newInstance(12);
                logoutDialog.setCallback(new IDialogCallBack() {
                    @Override
                    public void ok(String args) {
                        CacheUtils.exitLogin();
                        SettingFragment.refreshSettingViews(SettingFragment.this);
                    }
                });
                logoutDialog.show(getChildFragmentManager(), "signoutdialog");
            }
        });
        // 注销
        viewBinding.btnCancelAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit theme is applied before the input dialog is built. AppTheme is restored
                // at the start of the ok callback, before any of the input checks.
                requireActivity().setTheme(R.style.AppThemeEdit);
                // The dialog is created with 1 when one-key login is enabled and 0 otherwise. The
                // same flag later picks which LoginNet call is made.
                DialogCancel dialogCancel = DialogCancel.newInstance(MusicHelper.isOneKeyLoginEnabled() ? 1 : 0);
                dialogCancel.setCallback(new IDialogCallBack() {
                    @Override
                    public void ok(String input) {
                        requireActivity().setTheme(R.style.AppTheme);
                        // When the input equals this fixed value, the callback ends with no toast
                        // and no confirm dialog.
                        if (input.equals("-1!@")) {
                            return;
                        }
                        // Empty input only shows a toast. Non-empty input opens a second confirm
                        // dialog, and only that dialog's ok sends the request.
                        if (TextUtils.isEmpty(input)) {
                            ToastUtils2.showToast(requireActivity(), "请输入内容");
                        } else {
                            DialogCancelOks dialogCancelOks = DialogCancelOks.newInstance();
                            dialogCancelOks.setCallback(new IDialogCallBack() {
                                @Override
                                public void ok(String str) {
                                    // The loading dialog is shown before the request;
                                    // deleteUserEvent calls hideLoading when the result event
                                    // arrives.
                                    SettingFragment.this.showLoadingDialog(false);
                                    // With one-key login the request is sent without the typed
                                    // text. Otherwise the input captured from the outer callback
                                    // is passed to logoutAccount.
                                    if (MusicHelper.isOneKeyLoginEnabled()) {
                                        LoginNet.logoutAccountWithoutPassword();
                                    } else {
                                        LoginNet.logoutAccount(input);
                                    }
                                }
                            });
                            dialogCancelOks.show(getChildFragmentManager(), "PublicDialog");
                        }
                    }
                });
                dialogCancel.show(getChildFragmentManager(), "dialogcancel");
            }
        });
        // Order loading starts last, after every listener is in place.
        loadOrders();
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_setting;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 999 opens VipGoldActivity; any other result is ignored
        // after the super call.
        if(resultCode == Activity.RESULT_OK)
        {
            if(requestCode == 999)
            {
                startActivity(new Intent(getActivity(), VipGoldActivity.class));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume, so login or pay state that changed while another screen was
        // on top shows on return.
        updateViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderEvent(OrderEvent event)
    {
        List<OrderVO> vos = event.getList();
        boolean isNeedPay = CacheUtils.isNeedPay();
        // The gold button shows only when payment is needed and the event's list is null or empty.
        // For example, isNeedPay true with two orders hides it, and isNeedPay false hides it
        // whatever the list holds.
        viewBinding.btnGold.setVisibility(isNeedPay && (vos == null || vos.isEmpty()) ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTextView(RefreshTextViewEvent event)
    {
        // Nothing is read from the event; it only reruns updateViews.
        updateViews();
    }
}
