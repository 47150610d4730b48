/*
 * Abstract base for the activity_register_sms binding; with no view fields, callers reach only the
 * root and the inherited ViewDataBinding members.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout/activity_register_sms.
 *
 * The mapper maps this layout; no code reads a view of it, so only the root is bound.
 */
public abstract class ActivityRegisterSmsBinding extends androidx.databinding.ViewDataBinding {

    public ActivityRegisterSmsBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
