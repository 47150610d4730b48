package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout/activity_same_music.
 *
 * Field names are the ones SameMusicActivity reads; the layout ids describe the views:
 * l titleBar, h ivBack, c etLyric, i ivLyricClear, r tvLyricCount, q tvCreation, f etTitle, e etStyle,
 * j ivStyleClear, t tvStyleCount, u tvStylePick, d etExclude, g ivExcludeClear, s tvExcludeCount,
 * m tvExcludePick, k recyclerView, b btnGenerate, n tvCost, a adContainer.
 */
public abstract class ActivitySameMusicBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout a;
    @NonNull
    public final android.widget.LinearLayout b;
    @NonNull
    public final android.widget.EditText c;
    @NonNull
    public final android.widget.EditText d;
    @NonNull
    public final android.widget.EditText e;
    @NonNull
    public final android.widget.EditText f;
    @NonNull
    public final android.widget.ImageView g;
    @NonNull
    public final android.widget.ImageView h;
    @NonNull
    public final android.widget.ImageView i;
    @NonNull
    public final android.widget.ImageView j;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView k;
    @NonNull
    public final android.widget.RelativeLayout l;
    @NonNull
    public final android.widget.TextView m;
    @NonNull
    public final android.widget.TextView n;
    @NonNull
    public final android.widget.TextView q;
    @NonNull
    public final android.widget.TextView r;
    @NonNull
    public final android.widget.TextView s;
    @NonNull
    public final android.widget.TextView t;
    @NonNull
    public final android.widget.TextView u;

    public ActivitySameMusicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout a
        , android.widget.LinearLayout b
        , android.widget.EditText c
        , android.widget.EditText d
        , android.widget.EditText e
        , android.widget.EditText f
        , android.widget.ImageView g
        , android.widget.ImageView h
        , android.widget.ImageView i
        , android.widget.ImageView j
        , androidx.recyclerview.widget.RecyclerView k
        , android.widget.RelativeLayout l
        , android.widget.TextView m
        , android.widget.TextView n
        , android.widget.TextView q
        , android.widget.TextView r
        , android.widget.TextView s
        , android.widget.TextView t
        , android.widget.TextView u
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
    }

}
