/*
 * Holds typed references to the sixteen views of the third generate screen, among them two
 * EditText inputs, a RecyclerView and several text and container views, so the activity reads them
 * directly. The fields are final and are filled once by the constructor from views passed in a
 * fixed order by the subclass.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Field names are the ones Generate2Next2Activity reads; the Impl binds them by position from the ids
 * adLinearLayout, cardGenerate, etRemark, etSongName, imgClickFinish, imgClickRight, imgIcon, recyclerView, top,
 * tvCancel, tvConsumptionFigures, tvDes, tvDesMusicStyle, tvLrc (opens the lyric writer), tvNum and viewBg.
 */
public abstract class ActivityGeneratel3Binding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout adContainer;
    /**
     * A LinearLayout rather than a Button, so click handling goes through View.setOnClickListener
     * on the container.
     */
    @NonNull
    public final android.widget.LinearLayout btnGenerate;
    @NonNull
    public final android.widget.EditText etLyric;
    @NonNull
    public final android.widget.EditText etTitle;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.LinearLayout ivClear;
    @NonNull
    public final android.widget.ImageView ivMore;
    /**
     * The RecyclerView itself. No adapter or layout manager is set in this class, so the code
     * using the binding has to attach them.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvVoice;
    @NonNull
    public final android.widget.RelativeLayout titleBar;
    /**
     * Typed as a TextView despite the btn prefix, just as ivClear is a LinearLayout despite its iv
     * prefix.
     */
    @NonNull
    public final android.widget.TextView btnClose;
    @NonNull
    public final android.widget.TextView tvCost;
    @NonNull
    public final android.widget.TextView tvDes;
    @NonNull
    public final android.widget.TextView tvDesMusicStyle;
    @NonNull
    public final android.widget.TextView tvCreation;
    @NonNull
    public final android.widget.TextView tvCount;
    @NonNull
    public final android.view.View viewMask;

    /**
     * etLyric and etTitle are adjacent EditText parameters, and tvCost through tvCount are
     * adjacent TextViews, so a swapped argument still compiles and silently binds the wrong view.
     */
    public ActivityGeneratel3Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout adContainer
        , android.widget.LinearLayout btnGenerate
        , android.widget.EditText etLyric
        , android.widget.EditText etTitle
        , android.widget.ImageView ivBack
        , android.widget.LinearLayout ivClear
        , android.widget.ImageView ivMore
        , androidx.recyclerview.widget.RecyclerView rvVoice
        , android.widget.RelativeLayout titleBar
        , android.widget.TextView btnClose
        , android.widget.TextView tvCost
        , android.widget.TextView tvDes
        , android.widget.TextView tvDesMusicStyle
        , android.widget.TextView tvCreation
        , android.widget.TextView tvCount
        , android.view.View viewMask
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.btnGenerate = btnGenerate;
        this.etLyric = etLyric;
        this.etTitle = etTitle;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.ivMore = ivMore;
        this.rvVoice = rvVoice;
        this.titleBar = titleBar;
        this.btnClose = btnClose;
        this.tvCost = tvCost;
        this.tvDes = tvDes;
        this.tvDesMusicStyle = tvDesMusicStyle;
        this.tvCreation = tvCreation;
        this.tvCount = tvCount;
        this.viewMask = viewMask;
    }

}
