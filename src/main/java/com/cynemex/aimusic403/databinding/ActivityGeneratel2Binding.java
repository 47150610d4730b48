/*
 * Holds typed references to the twenty-one views of the second generate screen, so an activity can
 * read its three EditText inputs and reach the other views without findViewById. Every field is
 * final and set once by the constructor, which receives the views in a fixed parameter order from
 * the subclass that searched the inflated tree.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Field names are the ones Generate2Next1Activity reads; the Impl binds them by position from the ids
 * adLinearLayout, etRemark (genre), etRemark3 (exclude), etRemarkMusicStyle (style), imgClick3, imgClickFinish,
 * imgClickRight, imgClickRightStyle, imgIcon, linNext, top, tv3, tvCancel, tvDes, tvDesMusicStyle, tvLiuPai, tvNum,
 * tvNum3, tvNumStyle, tvStyle and viewBg, in that order.
 */
public abstract class ActivityGeneratel2Binding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout adContainer;
    @NonNull
    public final android.widget.EditText etGenre;
    @NonNull
    public final android.widget.EditText etExclude;
    @NonNull
    public final android.widget.EditText etStyle;
    /**
     * Declared as a LinearLayout, not an ImageView, so code must treat it as a container. The same
     * holds for ivGenreClear and ivStyleClear.
     */
    @NonNull
    public final android.widget.LinearLayout ivExcludeClear;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.LinearLayout ivGenreClear;
    @NonNull
    public final android.widget.LinearLayout ivStyleClear;
    @NonNull
    public final android.widget.ImageView ivMenu;
    /**
     * Also a LinearLayout despite the tv prefix, so TextView methods such as setText are not
     * available on it.
     */
    @NonNull
    public final android.widget.LinearLayout tvNext;
    @NonNull
    public final android.widget.RelativeLayout titleBar;
    @NonNull
    public final android.widget.TextView tvExcludePick;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvDes;
    @NonNull
    public final android.widget.TextView tvDesMusicStyle;
    @NonNull
    public final android.widget.TextView tvGenrePick;
    @NonNull
    public final android.widget.TextView tvGenreCount;
    @NonNull
    public final android.widget.TextView tvExcludeCount;
    @NonNull
    public final android.widget.TextView tvStyleCount;
    @NonNull
    public final android.widget.TextView tvStylePick;
    /**
     * A plain View with no text or image type, so only generic View calls such as visibility
     * changes apply to it.
     */
    @NonNull
    public final android.view.View viewMask;

    /**
     * Parameter order is the contract with the subclass. Several neighbours share a type; for
     * example etGenre, etExclude and etStyle are all EditText, so swapping two of them still
     * compiles but binds each field to the wrong view.
     */
    public ActivityGeneratel2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout adContainer
        , android.widget.EditText etGenre
        , android.widget.EditText etExclude
        , android.widget.EditText etStyle
        , android.widget.LinearLayout ivExcludeClear
        , android.widget.ImageView ivBack
        , android.widget.LinearLayout ivGenreClear
        , android.widget.LinearLayout ivStyleClear
        , android.widget.ImageView ivMenu
        , android.widget.LinearLayout tvNext
        , android.widget.RelativeLayout titleBar
        , android.widget.TextView tvExcludePick
        , android.widget.TextView tvCancel
        , android.widget.TextView tvDes
        , android.widget.TextView tvDesMusicStyle
        , android.widget.TextView tvGenrePick
        , android.widget.TextView tvGenreCount
        , android.widget.TextView tvExcludeCount
        , android.widget.TextView tvStyleCount
        , android.widget.TextView tvStylePick
        , android.view.View viewMask
    ) {
        // Must run first, as Java requires. The base class takes the root and uses
        // _localFieldCount to size its table of observed fields before any field here is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.etGenre = etGenre;
        this.etExclude = etExclude;
        this.etStyle = etStyle;
        this.ivExcludeClear = ivExcludeClear;
        this.ivBack = ivBack;
        this.ivGenreClear = ivGenreClear;
        this.ivStyleClear = ivStyleClear;
        this.ivMenu = ivMenu;
        this.tvNext = tvNext;
        this.titleBar = titleBar;
        this.tvExcludePick = tvExcludePick;
        this.tvCancel = tvCancel;
        this.tvDes = tvDes;
        this.tvDesMusicStyle = tvDesMusicStyle;
        this.tvGenrePick = tvGenrePick;
        this.tvGenreCount = tvGenreCount;
        this.tvExcludeCount = tvExcludeCount;
        this.tvStyleCount = tvStyleCount;
        this.tvStylePick = tvStylePick;
        this.viewMask = viewMask;
    }

}
