/*
 * Holds the sixteen views of a screen with title, style and exclude-style inputs, a voice list and
 * a generate button as final fields, set once by a subclass that finds them in the inflated
 * layout. The constructor forwards the root and tracked-field count to ViewDataBinding and stores
 * each argument without checks.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout/fragment_generatel3.
 */
public abstract class FragmentGeneratel3Binding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout btnGenerate;
    /**
     * The three EditText fields come in lexical order, etExcludeStyle, etStyle, etTitle, which is
     * also their argument order.
     */
    @NonNull
    public final android.widget.EditText etExcludeStyle;
    @NonNull
    public final android.widget.EditText etStyle;
    @NonNull
    public final android.widget.EditText etTitle;
    @NonNull
    public final android.widget.ImageView imgBack;
    /**
     * Three ImageViews follow imgBack in argument order; swapping any two compiles but wires the
     * wrong view.
     */
    @NonNull
    public final android.widget.ImageView imgClearExclude;
    @NonNull
    public final android.widget.ImageView imgClearStyle;
    @NonNull
    public final android.widget.ImageView imgMore;
    @NonNull
    public final android.widget.LinearLayout linPickExclude;
    @NonNull
    public final android.widget.LinearLayout linPickStyle;
    /**
     * recyclerVoice is the only RecyclerView; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerVoice;
    @NonNull
    public final android.widget.RelativeLayout topLayout;
    @NonNull
    public final android.widget.TextView tvCreditHint;
    @NonNull
    public final android.widget.TextView tvExcludeCount;
    @NonNull
    public final android.widget.TextView tvStyleCount;
    @NonNull
    public final android.view.View viewMask;

    /**
     * Arguments are positional in field order. Three EditTexts, four ImageViews, the two
     * LinearLayouts after btnGenerate and three TextViews each sit in runs of one type, so
     * swapping two within a run compiles silently, for example etStyle and etTitle.
     */
    public FragmentGeneratel3Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout btnGenerate
        , android.widget.EditText etExcludeStyle
        , android.widget.EditText etStyle
        , android.widget.EditText etTitle
        , android.widget.ImageView imgBack
        , android.widget.ImageView imgClearExclude
        , android.widget.ImageView imgClearStyle
        , android.widget.ImageView imgMore
        , android.widget.LinearLayout linPickExclude
        , android.widget.LinearLayout linPickStyle
        , androidx.recyclerview.widget.RecyclerView recyclerVoice
        , android.widget.RelativeLayout topLayout
        , android.widget.TextView tvCreditHint
        , android.widget.TextView tvExcludeCount
        , android.widget.TextView tvStyleCount
        , android.view.View viewMask
    ) {
        // The superclass call comes first; each field below is final and is assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGenerate = btnGenerate;
        this.etExcludeStyle = etExcludeStyle;
        this.etStyle = etStyle;
        this.etTitle = etTitle;
        this.imgBack = imgBack;
        this.imgClearExclude = imgClearExclude;
        this.imgClearStyle = imgClearStyle;
        this.imgMore = imgMore;
        this.linPickExclude = linPickExclude;
        this.linPickStyle = linPickStyle;
        this.recyclerVoice = recyclerVoice;
        this.topLayout = topLayout;
        this.tvCreditHint = tvCreditHint;
        this.tvExcludeCount = tvExcludeCount;
        this.tvStyleCount = tvStyleCount;
        this.viewMask = viewMask;
    }

}
