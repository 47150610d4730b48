/*
 * Keeps the login dialog's views as final fields, so a subclass resolves them once and the dialog
 * uses them directly; the constructor passes the root and tracked-field count to ViewDataBinding,
 * then stores each view.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Field names are the ones LoginDialog reads: cbAgreement is bound from checkbox, etPassword from etName and
 * etUser from etPhone.
 */
public abstract class DialogLoginBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox cbAgreement;
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etPassword;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etUser;
    @NonNull
    public final android.widget.RelativeLayout top;
    @NonNull
    public final android.widget.TextView tvAgreement;
    @NonNull
    public final android.widget.TextView tvGoRegister;
    @NonNull
    public final android.widget.TextView tvPrivacy;
    @NonNull
    public final android.widget.TextView tvRegister;
    @NonNull
    public final android.widget.TextView tvResetPassword;

    /**
     * Parameters are positional and follow the field list. Five are TextViews and two are
     * AppCompatEditTexts, so swapping two of one type, for example etPassword and etUser, still
     * compiles but wires the wrong view.
     */
    public DialogLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox cbAgreement
        , android.widget.ImageView close
        , androidx.appcompat.widget.AppCompatEditText etPassword
        , androidx.appcompat.widget.AppCompatEditText etUser
        , android.widget.RelativeLayout top
        , android.widget.TextView tvAgreement
        , android.widget.TextView tvGoRegister
        , android.widget.TextView tvPrivacy
        , android.widget.TextView tvRegister
        , android.widget.TextView tvResetPassword
    ) {
        // The superclass call must come first; every field is final and is set exactly once here.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbAgreement = cbAgreement;
        this.close = close;
        this.etPassword = etPassword;
        this.etUser = etUser;
        this.top = top;
        this.tvAgreement = tvAgreement;
        this.tvGoRegister = tvGoRegister;
        this.tvPrivacy = tvPrivacy;
        this.tvRegister = tvRegister;
        this.tvResetPassword = tvResetPassword;
    }

}
