/*
 * Gives direct access to the empty-state layout's root and its two text views; the constructor
 * forwards the root and tracked-field count to ViewDataBinding and stores the three views.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout/empty_layout.
 *
 * The root itself (id emptyView) is the view the screens show and hide.
 */
public abstract class EmptyLayoutBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout emptyView;
    @NonNull
    public final android.widget.TextView tvEmptyTip;
    @NonNull
    public final android.widget.TextView tvGo;

    /**
     * Both TextViews are positional, with tvEmptyTip before tvGo; swapping them compiles but binds
     * the wrong view.
     */
    public EmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout emptyView
        , android.widget.TextView tvEmptyTip
        , android.widget.TextView tvGo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.tvEmptyTip = tvEmptyTip;
        this.tvGo = tvGo;
    }

}
