/*
 * Abstract binding for activity_spl_launch with no view fields, so callers get only the root and
 * the inherited ViewDataBinding members.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout/activity_spl_launch.
 *
 * The mapper maps this layout; no code reads a view of it, so only the root is bound.
 */
public abstract class ActivitySplLaunchBinding extends androidx.databinding.ViewDataBinding {

    public ActivitySplLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
