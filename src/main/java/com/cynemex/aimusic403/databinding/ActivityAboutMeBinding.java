/*
 * Holds the views of the about screen that code reaches directly: icon, app name, version text,
 * contact text, banner container and the included bar. A subclass locates the views and passes
 * them in. The constructor stores them in final fields and forwards the first three arguments to
 * ViewDataBinding.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout/activity_about_me.
 */
public abstract class ActivityAboutMeBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView appIcon;
    @NonNull
    public final android.widget.TextView appName;
    @NonNull
    public final android.widget.LinearLayout bannerContainer;
    /**
     * Nullable because the subclass passes null when the include's view is not found.
     */
    @androidx.annotation.Nullable
    public final IncludeBarBinding includeBar;
    @NonNull
    public final android.widget.TextView kefuQq;
    @NonNull
    public final android.widget.TextView versionName;

    /**
     * Parameters run in name order, not id order, so a subclass must pass each view in its
     * matching position.
     */
    public ActivityAboutMeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView appIcon
        , android.widget.TextView appName
        , android.widget.LinearLayout bannerContainer
        , IncludeBarBinding includeBar
        , android.widget.TextView kefuQq
        , android.widget.TextView versionName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appIcon = appIcon;
        this.appName = appName;
        this.bannerContainer = bannerContainer;
        this.includeBar = includeBar;
        this.kefuQq = kefuQq;
        this.versionName = versionName;
    }

}
