package com.cynemex.aimusic403.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the record 23 adapter layout.
 * It only holds the root view.
 *
 * @see ViewBinding
 */
public final class AdapterRecord23Binding implements ViewBinding {
    /**
     * The root view of the binding.
     */
    @NonNull
    public TextView rootText;

    /**
     * Gets the root view for the binding, as specified in the layout by the root view's declaration.
     *
     * @return The root view, never null.
     */
    @NonNull
    @Override
    public TextView getRoot() {
        // The field is public and not final, so this returns whatever value was last written to it
        // by code outside this class.
        return this.rootText;
    }
}
