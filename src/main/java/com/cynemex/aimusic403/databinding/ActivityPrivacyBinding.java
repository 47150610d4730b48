/*
 * Holds typed references to the privacy layout's ad container and its included bar binding, passed
 * once to the constructor by the subclass and never reassigned.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout/activity_privacy.
 *
 * webProgress and webView are looked up with findViewById by HttpPrivacy3Activity, so they are not fields here.
 */
public abstract class ActivityPrivacyBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout adContainer;
    /**
     * May be null when the inflated tree has no view with the includeBar id, so callers check it
     * before use.
     */
    @androidx.annotation.Nullable
    public final IncludeBarBinding includeBar;

    public ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout adContainer
        , IncludeBarBinding includeBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.includeBar = includeBar;
    }

}
