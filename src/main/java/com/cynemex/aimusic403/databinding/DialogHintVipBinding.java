package com.cynemex.aimusic403.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the VIP hint dialog layout.
 * It only holds the root view.
 *
 * @see ViewBinding
 */
public final class DialogHintVipBinding implements ViewBinding {
    /**
     * The root view of the binding.
     */
    @NonNull
    public LinearLayout rootLayout;

    /**
     * Gets the root view for the binding, as specified in the layout by the root view's declaration.
     *
     * @return The root view, never null.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
