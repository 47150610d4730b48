/*
 * Concrete binding for a gold item row: mapBindings fills a five-slot array, with slot 0 the
 * tagged root RelativeLayout and slots 1–4 the views named in sViewsWithIds. The constructor
 * passes them to ItemGoldBinding in that class's argument order. There are no variables or
 * observed fields, so the dirty flag only marks that a rebind was requested, and executeBindings
 * just clears it.
 */
package com.cynemex.aimusic403.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hongcaob.yinyue.R;

public class ItemGoldBindingImpl extends ItemGoldBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The super call takes slot 4, then the root at slot 0, then slots 3, 2 and 1.
    sViewsWithIds.put(R.id.tv_product_features, 1);
    sViewsWithIds.put(R.id.tvPriceSign, 2);
    sViewsWithIds.put(R.id.tv_current_price, 3);
    sViewsWithIds.put(R.id.imgCheck, 4);
  }

  public long mDirtyFlags = -1L;

  public ItemGoldBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ItemGoldBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    // Clears the binding tag that mapBindings read from this view before setRootTag attaches this
    // binding to the root.
    this.tvPayPrice.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
