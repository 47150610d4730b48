/*
 * Holds the scroll-view root of a bottom sheet and fourteen child views (four image icons, ten
 * text views), each looked up by id. The static bind method finds each child under a given root
 * view in a fixed order and passes them to the constructor, which only stores them. getRoot then
 * returns the root that bind cast from its argument. If any lookup returns null, bind stops and
 * throws instead of building a partial binding, so every field of an instance made by bind came
 * from a successful lookup.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hongcaob.yinyue.R;

/**
 * A view binding class for the second music list bottom sheet layout.
 * It holds the root view and the views found under it.
 *
 * @see ViewBinding
 */
public final class BottomSheetMusicList2Binding implements ViewBinding {
    /**
     * The root view of the binding. This is never null.
     */
    @NonNull
    public final NestedScrollView rootScrollView;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final ImageView imageCopyLyric;

    @NonNull
    public final ImageView imageCopyTitle;

    @NonNull
    public final ImageView imageCopyStyle;

    @NonNull
    public final TextView textLyric;

    @NonNull
    public final TextView textVoice;

    @NonNull
    public final TextView textType;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textStyle;

    @NonNull
    public final TextView textTime;

    @NonNull
    public final TextView titleAlgText;

    @NonNull
    public final TextView titleAlg2Text;

    @NonNull
    public final TextView titleAlg3Text;

    @NonNull
    public final TextView titleAlg4Text;

    /**
     * Parameter names follow the layout ids rather than the field names. For example,
     * onlyMusicText (found under tvOnlyMusic) is stored in textType, copyMusicNameIcon
     * (tvCopyMusicName) in imageCopyTitle, musicVoiceText (tvMusicVoice) in textVoice and
     * songNameText (tvSongName) in textTitle. Arguments are stored as given, with no null check.
     */
    public BottomSheetMusicList2Binding(
             @NonNull NestedScrollView rootScrollView,
             @NonNull ImageView closeIcon,
            @NonNull ImageView copyLyricIcon,
            @NonNull ImageView copyMusicNameIcon,
            @NonNull ImageView copyStyleIcon,
            @NonNull TextView lyricText,
            @NonNull TextView musicVoiceText,
            @NonNull TextView onlyMusicText,
            @NonNull TextView songNameText,
            @NonNull TextView styleText,
            @NonNull TextView timeText,
            @NonNull TextView titleAlgText,
            @NonNull TextView titleAlg2Text,
            @NonNull TextView titleAlg3Text,
            @NonNull TextView titleAlg4Text) {
        this.rootScrollView = rootScrollView;
        this.imageClose = closeIcon;
        this.imageCopyLyric = copyLyricIcon;
        this.imageCopyTitle = copyMusicNameIcon;
        this.imageCopyStyle = copyStyleIcon;
        this.textLyric = lyricText;
        this.textVoice = musicVoiceText;
        this.textType = onlyMusicText;
        this.textTitle = songNameText;
        this.textStyle = styleText;
        this.textTime = timeText;
        this.titleAlgText = titleAlgText;
        this.titleAlg2Text = titleAlg2Text;
        this.titleAlg3Text = titleAlg3Text;
        this.titleAlg4Text = titleAlg4Text;
    }

    /**
     * Returns the same NestedScrollView that bind received, so it is the view whose children the
     * other fields point to.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootScrollView;
    }

    /**
     * Builds the binding from an already inflated view. The lookups run in the order of the
     * constructor's parameters. The labelled block lets any failed lookup jump straight to the
     * error path below, with id still holding the id that failed.
     */
    @NonNull
    public static BottomSheetMusicList2Binding bind(@NonNull View rootView) {
        // Assigned before every lookup so that, after a break, it names the missing view; if
        // several views are missing, only the first in this order is reported.
        int id;
        missingId: {
            id = R.id.ivSheetClose;
            // findChildViewById searches the views under rootView, not rootView itself, and
            // returns null when the id is absent.
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.tvCopyLyric;
            ImageView copyLyricIcon = ViewBindings.findChildViewById(rootView, id);
            if (copyLyricIcon == null) {
                break missingId;
            }

            id = R.id.tvCopyMusicName;
            ImageView copyMusicNameIcon = ViewBindings.findChildViewById(rootView, id);
            if (copyMusicNameIcon == null) {
                break missingId;
            }

            id = R.id.tvCopyStyle;
            ImageView copyStyleIcon = ViewBindings.findChildViewById(rootView, id);
            if (copyStyleIcon == null) {
                break missingId;
            }

            id = R.id.tvLyric;
            TextView lyricText = ViewBindings.findChildViewById(rootView, id);
            if (lyricText == null) {
                break missingId;
            }

            id = R.id.tvMusicVoice;
            TextView musicVoiceText = ViewBindings.findChildViewById(rootView, id);
            if (musicVoiceText == null) {
                break missingId;
            }

            id = R.id.tvOnlyMusic;
            TextView onlyMusicText = ViewBindings.findChildViewById(rootView, id);
            if (onlyMusicText == null) {
                break missingId;
            }

            id = R.id.tvSongName;
            TextView songNameText = ViewBindings.findChildViewById(rootView, id);
            if (songNameText == null) {
                break missingId;
            }

            id = R.id.tvStyle;
            TextView styleText = ViewBindings.findChildViewById(rootView, id);
            if (styleText == null) {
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

            id = R.id.tvTitleAlg2;
            TextView titleAlg2Text = ViewBindings.findChildViewById(rootView, id);
            if (titleAlg2Text == null) {
                break missingId;
            }

            id = R.id.tvTitleAlg3;
            TextView titleAlg3Text = ViewBindings.findChildViewById(rootView, id);
            if (titleAlg3Text == null) {
                break missingId;
            }

            id = R.id.tvTitleAlg4;
            TextView titleAlg4Text = ViewBindings.findChildViewById(rootView, id);
            if (titleAlg4Text == null) {
                break missingId;
            }

            // rootView must be a NestedScrollView; any other type makes this cast throw
            // ClassCastException after all fourteen lookups have succeeded.
            return new BottomSheetMusicList2Binding((NestedScrollView) rootView, closeIcon,
                    copyLyricIcon, copyMusicNameIcon, copyStyleIcon, lyricText, musicVoiceText,
                    onlyMusicText, songNameText, styleText, timeText, titleAlgText, titleAlg2Text,
                    titleAlg3Text, titleAlg4Text);
        }
        // Reached only through a break. The local String reuses the label's name, which Java
        // allows because labels and variables live in separate namespaces. getResourceName turns
        // the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
