/*
 * Holds non-null references to the thirteen views of one layout, each assigned once in the
 * constructor and never changed afterwards. A subclass finds the views, casts them and passes them
 * in here in parameter order. Callers then read the public fields instead of searching by id, and
 * the local field count goes unchanged to the base class.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout/fragment_generatel.
 */
public abstract class FragmentGeneratelBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout btnGenerate;
    @NonNull
    public final android.widget.EditText etInput;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivClear;
    @NonNull
    public final android.widget.ImageView ivExpand;
    @NonNull
    public final android.widget.LinearLayout llExpand;
    /**
     * Typed as a plain View, so callers get only the methods every view has.
     */
    @NonNull
    public final android.view.View maskView;
    @NonNull
    public final android.widget.ImageView menuButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout titleBar;
    @NonNull
    public final android.widget.TextView tvCount;
    @NonNull
    public final android.widget.TextView tvExpand;
    @NonNull
    public final android.widget.TextView tvFreeHint;

    /**
     * Arguments are stored by position, not by name, so two views of the same type passed in
     * swapped order land in each other's fields with no error.
     */
    public FragmentGeneratelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout btnGenerate
        , android.widget.EditText etInput
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivClear
        , android.widget.ImageView ivExpand
        , android.widget.LinearLayout llExpand
        , android.view.View maskView
        , android.widget.ImageView menuButton
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.RelativeLayout titleBar
        , android.widget.TextView tvCount
        , android.widget.TextView tvExpand
        , android.widget.TextView tvFreeHint
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGenerate = btnGenerate;
        this.etInput = etInput;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.ivExpand = ivExpand;
        this.llExpand = llExpand;
        this.maskView = maskView;
        this.menuButton = menuButton;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.tvCount = tvCount;
        this.tvExpand = tvExpand;
        this.tvFreeHint = tvFreeHint;
    }

}
