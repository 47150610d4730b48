/*
 * Abstract binding for the share-app layout, holding final references to an ad container, the
 * tvCommitNet text view and the optional top bar that the subclass passes in.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout/activity_share_app.
 */
public abstract class ActivityShareAppBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout adLinearLayout;
    /**
     * Null whenever the subclass found no view for includeBar in the tree.
     */
    @androidx.annotation.Nullable
    public final IncludeBarBinding includeBar;
    @NonNull
    public final android.widget.TextView tvCommitNet;

    public ActivityShareAppBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout adLinearLayout
        , IncludeBarBinding includeBar
        , android.widget.TextView tvCommitNet
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLinearLayout = adLinearLayout;
        this.includeBar = includeBar;
        this.tvCommitNet = tvCommitNet;
    }

}
