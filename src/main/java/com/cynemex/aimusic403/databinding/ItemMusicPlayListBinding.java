/*
 * Holds non-null references to six views of one list item, set once in the constructor and never
 * reassigned. The subclass supplies them already cast.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout/item_music_play_list.
 */
public abstract class ItemMusicPlayListBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Typed as the AndroidX CardView, so card calls such as corner radius or elevation are
     * available without a cast.
     */
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.ImageView ivCover;
    @NonNull
    public final android.widget.ImageView ivPlaying;
    @NonNull
    public final android.widget.TextView tvDuration;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * The three TextView arguments arrive in duration, status, title order. This is not the slot
     * order used by the subclass, where the title has the lowest slot.
     */
    public ItemMusicPlayListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.widget.ImageView ivCover
        , android.widget.ImageView ivPlaying
        , android.widget.TextView tvDuration
        , android.widget.TextView tvStatus
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.ivCover = ivCover;
        this.ivPlaying = ivPlaying;
        this.tvDuration = tvDuration;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

}
