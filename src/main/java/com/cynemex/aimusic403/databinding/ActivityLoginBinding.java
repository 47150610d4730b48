/*
 * Wraps a RelativeLayout root in a public, mutable field, and getRoot returns whatever that field
 * holds, which is null until assigned.
 */
package com.cynemex.aimusic403.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
