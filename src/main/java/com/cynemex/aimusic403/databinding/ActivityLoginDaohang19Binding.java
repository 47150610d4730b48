/*
 * Holds typed references to the twenty-three views of the daohang19 login layout, set once through
 * the constructor and never reassigned. Four of them, etSmsCode, name, pass and pass2, are
 * XEditText views from the com.xw.repo library rather than platform EditText. The rest are
 * platform views, several typed differently from what their prefixes suggest.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Only the mapper uses this layout; the fields are named after their ids.
 */
public abstract class ActivityLoginDaohang19Binding extends androidx.databinding.ViewDataBinding {
    /**
     * dot1 and dot2 are plain Views, so only generic View calls such as visibility or background
     * changes apply to them.
     */
    @NonNull
    public final android.view.View dot1;
    @NonNull
    public final android.view.View dot2;
    @NonNull
    public final com.xw.repo.XEditText etSmsCode;
    @NonNull
    public final android.widget.ImageView imgReturn;
    @NonNull
    public final android.widget.LinearLayout linBgSet;
    @NonNull
    public final android.widget.LinearLayout linClickResets;
    @NonNull
    public final android.widget.LinearLayout linHttp333;
    @NonNull
    public final android.widget.LinearLayout linQRMM;
    @NonNull
    public final com.xw.repo.XEditText name;
    @NonNull
    public final com.xw.repo.XEditText pass;
    @NonNull
    public final com.xw.repo.XEditText pass2;
    @NonNull
    public final android.widget.LinearLayout relAlg1;
    /**
     * An ImageView, not a CompoundButton, so it keeps no checked state of its own; any on/off
     * state has to be tracked outside the view.
     */
    @NonNull
    public final android.widget.ImageView switchCb;
    @NonNull
    public final android.widget.TextView tvAgr;
    @NonNull
    public final android.widget.TextView tvChecks;
    @NonNull
    public final android.widget.TextView tvClickYes;
    /**
     * tvLogin and tvRegister are RelativeLayouts despite the tv prefix, so setText is not
     * available on them.
     */
    @NonNull
    public final android.widget.RelativeLayout tvLogin;
    @NonNull
    public final android.widget.TextView tvPri;
    @NonNull
    public final android.widget.RelativeLayout tvRegister;
    @NonNull
    public final android.widget.TextView tvSmsCode;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvTitle2;
    @NonNull
    public final android.widget.LinearLayout visibleYzm2;

    /**
     * Parameters arrive in alphabetical order of their ids. name, pass and pass2 are adjacent
     * XEditText parameters, so swapping them compiles but binds the wrong view.
     */
    public ActivityLoginDaohang19Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View dot1
        , android.view.View dot2
        , com.xw.repo.XEditText etSmsCode
        , android.widget.ImageView imgReturn
        , android.widget.LinearLayout linBgSet
        , android.widget.LinearLayout linClickResets
        , android.widget.LinearLayout linHttp333
        , android.widget.LinearLayout linQRMM
        , com.xw.repo.XEditText name
        , com.xw.repo.XEditText pass
        , com.xw.repo.XEditText pass2
        , android.widget.LinearLayout relAlg1
        , android.widget.ImageView switchCb
        , android.widget.TextView tvAgr
        , android.widget.TextView tvChecks
        , android.widget.TextView tvClickYes
        , android.widget.RelativeLayout tvLogin
        , android.widget.TextView tvPri
        , android.widget.RelativeLayout tvRegister
        , android.widget.TextView tvSmsCode
        , android.widget.TextView tvTitle
        , android.widget.TextView tvTitle2
        , android.widget.LinearLayout visibleYzm2
    ) {
        // super must come first. The base class takes the component, root and local field count
        // before these fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.etSmsCode = etSmsCode;
        this.imgReturn = imgReturn;
        this.linBgSet = linBgSet;
        this.linClickResets = linClickResets;
        this.linHttp333 = linHttp333;
        this.linQRMM = linQRMM;
        this.name = name;
        this.pass = pass;
        this.pass2 = pass2;
        this.relAlg1 = relAlg1;
        this.switchCb = switchCb;
        this.tvAgr = tvAgr;
        this.tvChecks = tvChecks;
        this.tvClickYes = tvClickYes;
        this.tvLogin = tvLogin;
        this.tvPri = tvPri;
        this.tvRegister = tvRegister;
        this.tvSmsCode = tvSmsCode;
        this.tvTitle = tvTitle;
        this.tvTitle2 = tvTitle2;
        this.visibleYzm2 = visibleYzm2;
    }

}
