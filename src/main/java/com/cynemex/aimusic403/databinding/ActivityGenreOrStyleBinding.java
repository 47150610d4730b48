/*
 * Holds 13 final view references for one screen: four LinearLayouts, two RecyclerViews, one
 * ImageView, one RelativeLayout, two TextViews and three plain Views. The constructor hands the
 * binding component, root and observed-field count to ViewDataBinding first, then stores each view
 * it was given. A subclass finds those views in the inflated layout and passes them in. Because
 * every field is final, the references cannot change after construction.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 分类或者风格
 *
 */
public abstract class ActivityGenreOrStyleBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout adLinearLayout;
    @NonNull
    public final android.widget.ImageView imgClickFinish;
    /**
     * Filled from the view with id lin1. The field names here differ from the layout ids, so
     * follow the subclass's mapping when renaming either.
     */
    @NonNull
    public final android.widget.LinearLayout linLayout1;
    @NonNull
    public final android.widget.LinearLayout linLayout2;
    @NonNull
    public final android.widget.LinearLayout linNext;
    /**
     * Filled from id relLeft. recyclerRight is filled from relRight in the same way.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerLeft;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerRight;
    /**
     * Filled from id top.
     */
    @NonNull
    public final android.widget.RelativeLayout topLayout;
    @NonNull
    public final android.widget.TextView tvFirst;
    @NonNull
    public final android.widget.TextView tvSecond;
    /**
     * Filled from id view1, and viewSecond is filled from view2.
     */
    @NonNull
    public final android.view.View viewFirst;
    @NonNull
    public final android.view.View viewSecond;
    @NonNull
    public final android.view.View viewBg;
    /**
     * _localFieldCount sizes the base class's record of observed fields; the subclass shown passes
     * 0.
     */
    public ActivityGenreOrStyleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout adLinearLayout
        , android.widget.ImageView imgClickFinish
        , android.widget.LinearLayout linLayout1
        , android.widget.LinearLayout linLayout2
        , android.widget.LinearLayout linNext
        , androidx.recyclerview.widget.RecyclerView recyclerLeft
        , androidx.recyclerview.widget.RecyclerView recyclerRight
        , android.widget.RelativeLayout topLayout
        , android.widget.TextView tvFirst
        , android.widget.TextView tvSecond
        , android.view.View viewFirst
        , android.view.View viewSecond
        , android.view.View viewBg
    ) {
        // The base must be set up before the fields are stored, and Java requires super to come
        // first in any case.
        super(_bindingComponent, _root, _localFieldCount);
        this.adLinearLayout = adLinearLayout;
        this.imgClickFinish = imgClickFinish;
        this.linLayout1 = linLayout1;
        this.linLayout2 = linLayout2;
        this.linNext = linNext;
        this.recyclerLeft = recyclerLeft;
        this.recyclerRight = recyclerRight;
        this.topLayout = topLayout;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
        this.viewBg = viewBg;
    }

}
