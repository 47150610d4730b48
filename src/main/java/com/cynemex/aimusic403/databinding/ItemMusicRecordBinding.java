/*
 * Holds non-null references to nine views of one list item, each assigned once in the constructor
 * and left unchanged. Callers read the fields directly, and the subclass finds, casts and passes
 * the views in parameter order.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout/item_music_record.
 */
public abstract class ItemMusicRecordBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Typed TextView, so it is set up through text and click calls rather than Button methods.
     */
    @NonNull
    public final android.widget.TextView btnRetry;
    @NonNull
    public final android.widget.ImageView ivCover;
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.ImageView ivPlay;
    @NonNull
    public final android.widget.LinearLayout llPlay;
    @NonNull
    public final android.widget.TextView tvDuration;
    @NonNull
    public final android.widget.TextView tvPlay;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Five TextView arguments are stored by position, so two swapped in a caller still compile and
     * trade fields.
     */
    public ItemMusicRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnRetry
        , android.widget.ImageView ivCover
        , android.widget.ImageView ivIcon
        , android.widget.ImageView ivPlay
        , android.widget.LinearLayout llPlay
        , android.widget.TextView tvDuration
        , android.widget.TextView tvPlay
        , android.widget.TextView tvStatus
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRetry = btnRetry;
        this.ivCover = ivCover;
        this.ivIcon = ivIcon;
        this.ivPlay = ivPlay;
        this.llPlay = llPlay;
        this.tvDuration = tvDuration;
        this.tvPlay = tvPlay;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

}
