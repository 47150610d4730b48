/*
 * Exposes the single ViewPager2 of the generate layout as a final field, set once by the subclass
 * constructor from the view it found in the inflated tree.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout/activity_generate.
 */
public abstract class ActivityGenerateBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    public ActivityGenerateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }

}
