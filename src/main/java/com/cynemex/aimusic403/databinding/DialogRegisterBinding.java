/*
 * Holds the fourteen views of the register dialog as final fields, set once by a subclass that
 * finds them in the inflated layout; the constructor hands the root and tracked-field count to
 * ViewDataBinding and stores each view without checks.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Field names are the ones RegisterDialog reads: cbAgreement is bound from checkbox, etPassword from etName,
 * etPasswordAgain from etName2, etUser from etPhone and tvUser from tvSjh.
 */
public abstract class DialogRegisterBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox cbAgreement;
    @NonNull
    public final android.widget.ImageView close;
    /**
     * etCode is the first AppCompatEditText in argument order, ahead of both password fields.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etCode;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etPassword;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etPasswordAgain;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etUser;
    @NonNull
    public final android.widget.LinearLayout llCode;
    @NonNull
    public final android.widget.RelativeLayout top;
    @NonNull
    public final android.widget.TextView tvAgreement;
    /**
     * Typed as Button although the other tv fields are TextViews, so callers get Button methods
     * here.
     */
    @NonNull
    public final android.widget.Button tvGetCode;
    @NonNull
    public final android.widget.TextView tvGoRegister;
    @NonNull
    public final android.widget.TextView tvPrivacy;
    @NonNull
    public final android.widget.TextView tvRegister;
    @NonNull
    public final android.widget.TextView tvUser;

    /**
     * Arguments bind by position in field order. Four AppCompatEditTexts (etCode, etPassword,
     * etPasswordAgain, etUser) and five TextViews sit side by side, so swapping two of one type
     * compiles but binds the wrong view; etPasswordAgain directly follows etPassword.
     */
    public DialogRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox cbAgreement
        , android.widget.ImageView close
        , androidx.appcompat.widget.AppCompatEditText etCode
        , androidx.appcompat.widget.AppCompatEditText etPassword
        , androidx.appcompat.widget.AppCompatEditText etPasswordAgain
        , androidx.appcompat.widget.AppCompatEditText etUser
        , android.widget.LinearLayout llCode
        , android.widget.RelativeLayout top
        , android.widget.TextView tvAgreement
        , android.widget.Button tvGetCode
        , android.widget.TextView tvGoRegister
        , android.widget.TextView tvPrivacy
        , android.widget.TextView tvRegister
        , android.widget.TextView tvUser
    ) {
        // The superclass call must run first; every field is final and is assigned exactly once
        // below.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbAgreement = cbAgreement;
        this.close = close;
        this.etCode = etCode;
        this.etPassword = etPassword;
        this.etPasswordAgain = etPasswordAgain;
        this.etUser = etUser;
        this.llCode = llCode;
        this.top = top;
        this.tvAgreement = tvAgreement;
        this.tvGetCode = tvGetCode;
        this.tvGoRegister = tvGoRegister;
        this.tvPrivacy = tvPrivacy;
        this.tvRegister = tvRegister;
        this.tvUser = tvUser;
    }

}
