/*
 * Abstract binding for the same-music layout. It holds lyric, style and exclude inputs, each with
 * a clear image and a count text view, plus a title input, two pick text views, a RecyclerView,
 * the btnGenerate container with a cost text, a creation text, a back image, the title bar and an
 * ad container. All references are final and are set once by the constructor from the slots the
 * subclass maps; nothing here reads or writes view state.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout/activity_same_music.
 */
public abstract class ActivitySameMusicBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout adContainer;
    /**
     * Typed as a LinearLayout, so code that casts it to a Button fails; listeners must go on it as
     * a plain View.
     */
    @NonNull
    public final android.widget.LinearLayout btnGenerate;
    /**
     * Declared before etExclude although its slot is 3 and etExclude's is 12, because field order
     * and slot order are independent.
     */
    @NonNull
    public final android.widget.EditText etLyric;
    @NonNull
    public final android.widget.EditText etExclude;
    @NonNull
    public final android.widget.EditText etStyle;
    @NonNull
    public final android.widget.EditText etTitle;
    @NonNull
    public final android.widget.ImageView ivExcludeClear;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivLyricClear;
    @NonNull
    public final android.widget.ImageView ivStyleClear;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout titleBar;
    @NonNull
    public final android.widget.TextView tvExcludePick;
    @NonNull
    public final android.widget.TextView tvCost;
    @NonNull
    public final android.widget.TextView tvCreation;
    @NonNull
    public final android.widget.TextView tvLyricCount;
    @NonNull
    public final android.widget.TextView tvExcludeCount;
    @NonNull
    public final android.widget.TextView tvStyleCount;
    @NonNull
    public final android.widget.TextView tvStylePick;

    /**
     * Both this list and the subclass's super call are positional, and many arguments share a
     * type. Swapping two EditTexts or TextViews would still compile but bind the wrong view to a
     * field.
     */
    public ActivitySameMusicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout adContainer
        , android.widget.LinearLayout btnGenerate
        , android.widget.EditText etLyric
        , android.widget.EditText etExclude
        , android.widget.EditText etStyle
        , android.widget.EditText etTitle
        , android.widget.ImageView ivExcludeClear
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivLyricClear
        , android.widget.ImageView ivStyleClear
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.RelativeLayout titleBar
        , android.widget.TextView tvExcludePick
        , android.widget.TextView tvCost
        , android.widget.TextView tvCreation
        , android.widget.TextView tvLyricCount
        , android.widget.TextView tvExcludeCount
        , android.widget.TextView tvStyleCount
        , android.widget.TextView tvStylePick
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.btnGenerate = btnGenerate;
        this.etLyric = etLyric;
        this.etExclude = etExclude;
        this.etStyle = etStyle;
        this.etTitle = etTitle;
        this.ivExcludeClear = ivExcludeClear;
        this.ivBack = ivBack;
        this.ivLyricClear = ivLyricClear;
        this.ivStyleClear = ivStyleClear;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.tvExcludePick = tvExcludePick;
        this.tvCost = tvCost;
        this.tvCreation = tvCreation;
        this.tvLyricCount = tvLyricCount;
        this.tvExcludeCount = tvExcludeCount;
        this.tvStyleCount = tvStyleCount;
        this.tvStylePick = tvStylePick;
    }

}
