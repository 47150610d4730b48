/*
 * Abstract base for the music-record fragment's binding: it holds final references to the included
 * empty layout's binding and three views. The binding component, root view and local field count
 * go up to ViewDataBinding.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentMusicRecordBinding extends ViewDataBinding {
  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView topView;

  /**
   * Arguments are matched by position; FragmentMusicRecordBindingImpl passes slots 2, 5, 3 and 4
   * of its bindings array in this order.
   */
  public FragmentMusicRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyLayoutBinding emptyLayout, RecyclerView recyclerView, LinearLayout rootView,
      TextView topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.topView = topView;
  }
}
