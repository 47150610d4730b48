/*
 * Abstract data-binding base for a reset-password dialog layout. It keeps references to a close
 * icon, three text inputs, a timer text, a root RelativeLayout and a submit text. A subclass
 * constructor supplies all seven views; this class hands the binding component, root and local
 * field count to ViewDataBinding and then only stores the views.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

/**
 * A data binding class for the reset password dialog layout.
 * It holds the views of the layout.
 */
public abstract class DialogResetPasswordBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final AppCompatEditText phoneInput;

    @NonNull
    public final AppCompatEditText codeInput;

    @NonNull
    public final AppCompatEditText passwordInput;

    @NonNull
    public final TextView timerText;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView submitText;

    public DialogResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView closeIcon,
            AppCompatEditText phoneInput,
            AppCompatEditText codeInput,
            AppCompatEditText passwordInput,
            TextView timerText,
            RelativeLayout rootLayout,
            TextView submitText) {
        // Must run before the field assignments. The @NonNull marks are not enforced here, so a
        // null view argument is stored as is.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.passwordInput = passwordInput;
        this.timerText = timerText;
        this.rootLayout = rootLayout;
        this.submitText = submitText;
    }
}
