/*
 * Holds the linear-layout root of a bottom sheet together with its close icon and RecyclerView.
 * The static bind method looks up both under a given root view, checking the close icon first, and
 * throws a NullPointerException naming the first id it cannot find. Otherwise it casts the root to
 * LinearLayout and builds the binding.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hongcaob.yinyue.R;

/**
 * A view binding class for the music list bottom sheet layout.
 * It holds the root view and the views found under it.
 *
 * @see ViewBinding
 */
public final class BottomSheetMusicListBinding implements ViewBinding {
    /**
     * The root view of the binding. This is never null.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final RecyclerView recyclerView;

    public BottomSheetMusicListBinding(
             @NonNull LinearLayout rootLayout,
             @NonNull ImageView closeIcon,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.imageClose = closeIcon;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomSheetMusicListBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so that the code after the labelled block can report
        // which view was missing. For example, it names recyclerView when the close icon was found
        // but the list was not.
        int id;
        missingId: {
            id = R.id.ivSheetClose;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new BottomSheetMusicListBinding((LinearLayout) rootView, closeIcon,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
