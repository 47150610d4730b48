/*
 * Gives the daohang19 register layout a binding type with no view fields; its constructor hands
 * the component, root and local field count straight to ViewDataBinding.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout/activity_register_daohang19.
 *
 * The mapper maps this layout; no code reads a view of it, so only the root is bound.
 */
public abstract class ActivityRegisterDaohang19Binding extends androidx.databinding.ViewDataBinding {

    public ActivityRegisterDaohang19Binding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
