/*
 * Holds non-null references to twenty views of one layout, each assigned once in the constructor
 * and left unchanged. Callers read these fields directly, and the subclass decides which view
 * reaches which field purely by argument position. Field name prefixes do not tell the view type:
 * fields starting with btn are LinearLayout, RelativeLayout or Button, and titleBar and
 * tvFreeAmount are TextViews.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Field names are the ones SettingFragment reads; the Impl binds them by position from the ids LLLogin, ivHead,
 * llAppInfo, llGoldContainer, llGuanyu, llLogout (delete account), llOtherSDK, llPersonal, llPrivacy, llSignOut
 * (log out), llTousu, llUserAgreement, llVip, llYijian, relTop, top, tv1, tvGoldNum, tvSettingPay and tvUserName.
 */
public abstract class FragmentSettingBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout layoutLogin;
    @NonNull
    public final android.widget.ImageView ivHead;
    @NonNull
    public final android.widget.LinearLayout btnFormula;
    @NonNull
    public final android.widget.LinearLayout layoutUserInfo;
    @NonNull
    public final android.widget.LinearLayout btnAbout;
    @NonNull
    public final android.widget.LinearLayout btnCancelAccount;
    @NonNull
    public final android.widget.LinearLayout btnUserAgreement;
    @NonNull
    public final android.widget.LinearLayout btnAgreement;
    @NonNull
    public final android.widget.LinearLayout btnPrivacy;
    /**
     * The only Button among the btn fields; the others are layouts, so Button-specific calls work
     * on this field alone.
     */
    @NonNull
    public final android.widget.Button btnLogout;
    @NonNull
    public final android.widget.LinearLayout btnFeedback;
    @NonNull
    public final android.widget.LinearLayout btnPolicy;
    @NonNull
    public final android.widget.RelativeLayout layoutVip;
    @NonNull
    public final android.widget.LinearLayout btnSuggest;
    /**
     * Typed RelativeLayout, the same as layoutVip, while the other layout btn fields are
     * LinearLayout.
     */
    @NonNull
    public final android.widget.RelativeLayout btnGold;
    /**
     * Typed TextView, so only text and plain view calls apply to it.
     */
    @NonNull
    public final android.widget.TextView titleBar;
    @NonNull
    public final android.widget.TextView tv1;
    @NonNull
    public final android.widget.TextView tvFreeAmount;
    @NonNull
    public final android.widget.LinearLayout btnVip;
    @NonNull
    public final android.widget.TextView tvUserName;

    /**
     * All twenty arguments are stored in the order received. Fourteen of them are LinearLayout or
     * RelativeLayout, so a swapped pair of the same type compiles and lands each view in the
     * other's field. For example, the sixth argument always becomes btnCancelAccount, and the
     * tenth, the only Button, becomes btnLogout.
     */
    public FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout layoutLogin
        , android.widget.ImageView ivHead
        , android.widget.LinearLayout btnFormula
        , android.widget.LinearLayout layoutUserInfo
        , android.widget.LinearLayout btnAbout
        , android.widget.LinearLayout btnCancelAccount
        , android.widget.LinearLayout btnUserAgreement
        , android.widget.LinearLayout btnAgreement
        , android.widget.LinearLayout btnPrivacy
        , android.widget.Button btnLogout
        , android.widget.LinearLayout btnFeedback
        , android.widget.LinearLayout btnPolicy
        , android.widget.RelativeLayout layoutVip
        , android.widget.LinearLayout btnSuggest
        , android.widget.RelativeLayout btnGold
        , android.widget.TextView titleBar
        , android.widget.TextView tv1
        , android.widget.TextView tvFreeAmount
        , android.widget.LinearLayout btnVip
        , android.widget.TextView tvUserName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutLogin = layoutLogin;
        this.ivHead = ivHead;
        this.btnFormula = btnFormula;
        this.layoutUserInfo = layoutUserInfo;
        this.btnAbout = btnAbout;
        this.btnCancelAccount = btnCancelAccount;
        this.btnUserAgreement = btnUserAgreement;
        this.btnAgreement = btnAgreement;
        this.btnPrivacy = btnPrivacy;
        this.btnLogout = btnLogout;
        this.btnFeedback = btnFeedback;
        this.btnPolicy = btnPolicy;
        this.layoutVip = layoutVip;
        this.btnSuggest = btnSuggest;
        this.btnGold = btnGold;
        this.titleBar = titleBar;
        this.tv1 = tv1;
        this.tvFreeAmount = tvFreeAmount;
        this.btnVip = btnVip;
        this.tvUserName = tvUserName;
    }

}
