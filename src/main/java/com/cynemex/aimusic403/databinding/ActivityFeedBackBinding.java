/*
 * Holds the views of the feedback screen that code reaches directly: the two edit fields, the
 * description and count texts, the tappable image, several containers and the included bar. A
 * subclass finds these views and passes them in. The constructor stores each one in a final field
 * after forwarding the first three arguments to ViewDataBinding.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout/activity_feed_back.
 */
public abstract class ActivityFeedBackBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout adLayout;
    @NonNull
    public final android.widget.LinearLayout commitNetLayout;
    @NonNull
    public final android.widget.EditText etName;
    @NonNull
    public final android.widget.EditText etRemark;
    @NonNull
    public final android.widget.ImageView imgClickRight;
    /**
     * Nullable because the subclass passes null when the include's view is missing.
     */
    @androidx.annotation.Nullable
    public final IncludeBarBinding includeBar;
    @NonNull
    public final android.widget.LinearLayout linVisible;
    @NonNull
    public final android.widget.TextView tvDes;
    @NonNull
    public final android.widget.TextView tvNum;

    /**
     * Parameters follow name order, while slots follow id order, so a subclass has to map each
     * slot to the right position.
     */
    public ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout adLayout
        , android.widget.LinearLayout commitNetLayout
        , android.widget.EditText etName
        , android.widget.EditText etRemark
        , android.widget.ImageView imgClickRight
        , IncludeBarBinding includeBar
        , android.widget.LinearLayout linVisible
        , android.widget.TextView tvDes
        , android.widget.TextView tvNum
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        this.commitNetLayout = commitNetLayout;
        this.etName = etName;
        this.etRemark = etRemark;
        this.imgClickRight = imgClickRight;
        this.includeBar = includeBar;
        this.linVisible = linVisible;
        this.tvDes = tvDes;
        this.tvNum = tvNum;
    }

}
