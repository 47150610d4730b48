/*
 * Holds typed references to four views of the formula layout. The subclass finds the views and
 * passes them to the constructor once, and the fields never change after that.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout/activity_formula.
 */
public abstract class ActivityFormulaBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout adLayout;
    @NonNull
    public final android.widget.LinearLayout appNoContainer;
    /**
     * Nullable because the subclass passes null when no view with the includeBar id was found, so
     * callers must check it before use.
     */
    @androidx.annotation.Nullable
    public final IncludeBarBinding includeBar;
    @NonNull
    public final android.widget.TextView tvAppNo;

    public ActivityFormulaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout adLayout
        , android.widget.LinearLayout appNoContainer
        , IncludeBarBinding includeBar
        , android.widget.TextView tvAppNo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        this.appNoContainer = appNoContainer;
        this.includeBar = includeBar;
        this.tvAppNo = tvAppNo;
    }

}
