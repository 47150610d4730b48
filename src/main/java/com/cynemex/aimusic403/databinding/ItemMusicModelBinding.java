/*
 * Holds non-null references to seven views of one list item, assigned once in the constructor.
 * Callers use the fields directly instead of finding views by id.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Field names are the ones MusicModelAdapter reads: ivCover from ivImage, ivPlay from ivStatue, llPlay from
 * linStatue, tvPlay from tvColor, btnAction from tvSame and tvDuration from tvTime.
 */
public abstract class ItemMusicModelBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivCover;
    @NonNull
    public final android.widget.ImageView ivPlay;
    @NonNull
    public final android.widget.LinearLayout llPlay;
    @NonNull
    public final android.widget.TextView tvPlay;
    /**
     * A TextView, not a Button, so it takes clicks and text but no Button-only calls.
     */
    @NonNull
    public final android.widget.TextView btnAction;
    @NonNull
    public final android.widget.TextView tvDuration;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Six of the seven arguments are TextViews or ImageViews stored by position, so a swapped pair
     * of the same type compiles and puts each view in the other's field.
     */
    public ItemMusicModelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivCover
        , android.widget.ImageView ivPlay
        , android.widget.LinearLayout llPlay
        , android.widget.TextView tvPlay
        , android.widget.TextView btnAction
        , android.widget.TextView tvDuration
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivPlay = ivPlay;
        this.llPlay = llPlay;
        this.tvPlay = tvPlay;
        this.btnAction = btnAction;
        this.tvDuration = tvDuration;
        this.tvTitle = tvTitle;
    }

}
