package com.cynemex.aimusic403.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the seek bar dialog layout.
 * It only holds the root view.
 *
 * @see ViewBinding
 */
public final class BgdialogSekkbarBinding implements ViewBinding {
    /**
     * The root view of the binding.
     */
    @NonNull
    public RelativeLayout rootLayout;

    /**
     * Gets the root view for the binding, as specified in the layout by the root view's declaration.
     *
     * @return The root view, never null.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // The field is public and not final, so this returns whatever value was last written to it
        // by code outside this class.
        return this.rootLayout;
    }
}
