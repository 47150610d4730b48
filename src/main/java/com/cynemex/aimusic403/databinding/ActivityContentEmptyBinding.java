/*
 * Holds the one view of this layout that code reaches directly, the adLayout container. A subclass
 * finds it and passes it in, and the constructor keeps it in a final field.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout/activity_content_empty.
 *
 * The fragment container (com.mobile.auth.R.id.content) is reached by its id, not through this binding.
 */
public abstract class ActivityContentEmptyBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout adLayout;

    public ActivityContentEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout adLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
    }

}
