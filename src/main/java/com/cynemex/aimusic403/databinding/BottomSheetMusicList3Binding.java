/*
 * Holds the linear-layout root of a bottom sheet and seven child views (two icons, five text
 * views), each found by id. The static bind method looks up each child under a given root in a
 * fixed order and hands them to the constructor, which only stores them. A null from any lookup
 * aborts bind with an exception naming the first missing id, so bind never returns a partially
 * filled binding.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hongcaob.yinyue.R;

/**
 * A view binding class for the third music list bottom sheet layout.
 * It holds the root view and the views found under it.
 *
 * @see ViewBinding
 */
public final class BottomSheetMusicList3Binding implements ViewBinding {
    /**
     * The root view of the binding. This is never null.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final ImageView imageCopyIdea;

    @NonNull
    public final TextView textIdea;

    @NonNull
    public final TextView textType;

    @NonNull
    public final TextView textTime;

    @NonNull
    public final TextView titleAlgText;

    @NonNull
    public final TextView titleAlg4Text;

    /**
     * onlyMusicText, found under tvOnlyMusic, is stored in textType. copyIdeaIcon, found under
     * tvCopyIdea, is stored in imageCopyIdea. Values are stored unchecked.
     */
    public BottomSheetMusicList3Binding(
             @NonNull LinearLayout rootLayout,
             @NonNull ImageView closeIcon,
            @NonNull ImageView copyIdeaIcon,
            @NonNull TextView ideaText,
            @NonNull TextView onlyMusicText,
            @NonNull TextView timeText,
            @NonNull TextView titleAlgText,
            @NonNull TextView titleAlg4Text) {
        this.rootLayout = rootLayout;
        this.imageClose = closeIcon;
        this.imageCopyIdea = copyIdeaIcon;
        this.textIdea = ideaText;
        this.textType = onlyMusicText;
        this.textTime = timeText;
        this.titleAlgText = titleAlgText;
        this.titleAlg4Text = titleAlg4Text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomSheetMusicList3Binding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break out of the labelled block, it holds the id
        // that failed; the first missing id in this order is the one reported.
        int id;
        missingId: {
            id = R.id.ivSheetClose;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.tvCopyIdea;
            ImageView copyIdeaIcon = ViewBindings.findChildViewById(rootView, id);
            if (copyIdeaIcon == null) {
                break missingId;
            }

            id = R.id.tvIdea;
            TextView ideaText = ViewBindings.findChildViewById(rootView, id);
            if (ideaText == null) {
                break missingId;
            }

            id = R.id.tvOnlyMusic;
            TextView onlyMusicText = ViewBindings.findChildViewById(rootView, id);
            if (onlyMusicText == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tvTitleAlg;
            TextView titleAlgText = ViewBindings.findChildViewById(rootView, id);
            if (titleAlgText == null) {
                break missingId;
            }

            id = R.id.tvTitleAlg4;
            TextView titleAlg4Text = ViewBindings.findChildViewById(rootView, id);
            if (titleAlg4Text == null) {
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout; otherwise ClassCastException is
            // thrown once every lookup has passed.
            return new BottomSheetMusicList3Binding((LinearLayout) rootView, closeIcon,
                    copyIdeaIcon, ideaText, onlyMusicText, timeText, titleAlgText, titleAlg4Text);
        }
        // Reached only by a break. getResourceName converts the failing id into its resource name
        // for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
