/*
 * Abstract binding for the splash layout that exposes one view, the RelativeLayout adsRl, which
 * the constructor sets once from the subclass's slot 1.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout/activity_splash.
 */
public abstract class ActivitySplashBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout adsRl;

    public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout adsRl
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adsRl = adsRl;
    }

}
