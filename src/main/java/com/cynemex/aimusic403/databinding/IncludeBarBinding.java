/*
 * View binding for a bar layout whose root is a LinearLayout: bind looks up three child views by
 * id and wraps them, together with the root, in a new instance that getRoot later returns. If any
 * child is absent, bind throws rather than returning a partial binding, and the message names the
 * missing resource.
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

public final class IncludeBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageClickFinish;

  @NonNull
  public final TextView textClearInvisible;

  @NonNull
  public final TextView textTitle;

  public IncludeBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageClickFinish,
      @NonNull TextView textClearInvisible, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageClickFinish = imageClickFinish;
    this.textClearInvisible = textClearInvisible;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id holds the
    // first missing one for the error message.
    missingId: {
      id = R.id.imgClickFinish;
      ImageView imageClickFinish = ViewBindings.findChildViewById(rootView, id);
      if (imageClickFinish == null) {
        break missingId;
      }

      id = R.id.linClearInvisible;
      TextView textClearInvisible = ViewBindings.findChildViewById(rootView, id);
      if (textClearInvisible == null) {
        break missingId;
      }

      id = R.id.mTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other view type fails with
      // ClassCastException.
      return new IncludeBarBinding((LinearLayout) rootView, imageClickFinish,
          textClearInvisible, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
