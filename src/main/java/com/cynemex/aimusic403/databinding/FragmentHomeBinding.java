/*
 * Holds non-null references to seven views of one layout, each set once in the constructor.
 * Callers read these fields instead of looking views up by id, and the subclass supplies the views
 * already cast to the types declared here.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout/fragment_home.
 */
public abstract class FragmentHomeBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout cardGold;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout relClickCyy;
    @NonNull
    public final android.widget.RelativeLayout relClickQjms;
    @NonNull
    public final android.widget.RelativeLayout relJjms;
    @NonNull
    public final android.widget.RelativeLayout topLayout;
    @NonNull
    public final android.widget.TextView tvGoldNum;

    /**
     * Parameters are stored in the order received. The four RelativeLayout arguments share a type,
     * so a caller swapping two of them still compiles and puts each view in the wrong field.
     */
    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout cardGold
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.RelativeLayout relClickCyy
        , android.widget.RelativeLayout relClickQjms
        , android.widget.RelativeLayout relJjms
        , android.widget.RelativeLayout topLayout
        , android.widget.TextView tvGoldNum
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardGold = cardGold;
        this.recyclerView = recyclerView;
        this.relClickCyy = relClickCyy;
        this.relClickQjms = relClickQjms;
        this.relJjms = relJjms;
        this.topLayout = topLayout;
        this.tvGoldNum = tvGoldNum;
    }

}
