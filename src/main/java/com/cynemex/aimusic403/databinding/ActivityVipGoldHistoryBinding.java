/*
 * Abstract binding holding the included empty-state binding, the back image, the title text, the
 * top bar and a RecyclerView. The Impl subclass creates the nested EmptyLayoutBinding through its
 * include table and passes it in.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout/activity_vip_gold_history, shared by OrderHistoryActivity and
 * LyricHistoryActivity. The included empty layout is a nested binding, as in
 * FragmentMusicRecordBinding.
 */
public abstract class ActivityVipGoldHistoryBinding extends androidx.databinding.ViewDataBinding {
    /**
     * A binding rather than a view: its views are reached through its own fields, and its pending
     * work runs when this binding executes.
     */
    @NonNull
    public final EmptyLayoutBinding emptyLayout;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout top;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Positional like the other bindings; the subclass's super call must match this order.
     */
    public ActivityVipGoldHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EmptyLayoutBinding emptyLayout
        , android.widget.ImageView ivBack
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.RelativeLayout top
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.top = top;
        this.tvTitle = tvTitle;
    }

}
