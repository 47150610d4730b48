/*
 * Holds direct references to the views a subclass finds in the web activity's layout; the
 * constructor forwards the root and tracked-field count to ViewDataBinding, then stores each view.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout/activity_web.
 */
public abstract class ActivityWebBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout adLayout;
    /**
     * Null when the inflated tree has no included bar view, so callers check it before use.
     */
    @androidx.annotation.Nullable
    public final IncludeBarBinding includeBar;
    @NonNull
    public final android.widget.LinearLayout llWebView;

    public ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout adLayout
        , IncludeBarBinding includeBar
        , android.widget.LinearLayout llWebView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        this.includeBar = includeBar;
        this.llWebView = llWebView;
    }

}
