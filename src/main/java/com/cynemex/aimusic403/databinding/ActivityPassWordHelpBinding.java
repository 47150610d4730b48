/*
 * Holds typed references to seven views of the password help layout: a RelativeLayout title bar,
 * an ImageView back button, two TextView tabs, two LinearLayout containers and an ad container.
 * The subclass finds them in the inflated tree and passes them once to the constructor, and the
 * fields never change afterwards.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout/activity_pass_word_help.
 */
public abstract class ActivityPassWordHelpBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout adContainer;
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.RelativeLayout titleBar;
    @NonNull
    public final android.widget.LinearLayout weixincontainer;
    @NonNull
    public final android.widget.TextView wxTab;
    @NonNull
    public final android.widget.TextView zfbTab;
    @NonNull
    public final android.widget.LinearLayout zhifubaocontanier;

    /**
     * weixincontainer and zhifubaocontanier are both LinearLayouts, and wxTab and zfbTab are both
     * TextViews, so swapping either pair in a call still compiles but binds the wrong view.
     */
    public ActivityPassWordHelpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout adContainer
        , android.widget.ImageView backButton
        , android.widget.RelativeLayout titleBar
        , android.widget.LinearLayout weixincontainer
        , android.widget.TextView wxTab
        , android.widget.TextView zfbTab
        , android.widget.LinearLayout zhifubaocontanier
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.backButton = backButton;
        this.titleBar = titleBar;
        this.weixincontainer = weixincontainer;
        this.wxTab = wxTab;
        this.zfbTab = zfbTab;
        this.zhifubaocontanier = zhifubaocontanier;
    }

}
