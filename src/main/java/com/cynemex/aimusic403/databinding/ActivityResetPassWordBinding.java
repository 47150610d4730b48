/*
 * Abstract binding for the password-reset layout, holding final references to its three inputs,
 * the help text view, the ad container and the optional top bar. The Impl subclass supplies each
 * view from its mapped slot through the constructor, and the fields are never reassigned
 * afterward.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout/activity_reset_pass_word.
 *
 * tvCommitNet is looked up with findViewById by ResetPassWordActivity, so it is not a field here.
 */
public abstract class ActivityResetPassWordBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout adContainer;
    @NonNull
    public final android.widget.EditText confirmPasswordInput;
    @NonNull
    public final android.widget.TextView helpButton;
    /**
     * Null when no view for includeBar was found, since the subclass only wraps a view that is
     * present.
     */
    @androidx.annotation.Nullable
    public final IncludeBarBinding includeBar;
    @NonNull
    public final android.widget.EditText orderNumberInput;
    @NonNull
    public final android.widget.EditText passwordInput;

    /**
     * Arguments follow field declaration order, not slot order; the subclass does the
     * slot-to-field mapping.
     */
    public ActivityResetPassWordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout adContainer
        , android.widget.EditText confirmPasswordInput
        , android.widget.TextView helpButton
        , IncludeBarBinding includeBar
        , android.widget.EditText orderNumberInput
        , android.widget.EditText passwordInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.confirmPasswordInput = confirmPasswordInput;
        this.helpButton = helpButton;
        this.includeBar = includeBar;
        this.orderNumberInput = orderNumberInput;
        this.passwordInput = passwordInput;
    }

}
