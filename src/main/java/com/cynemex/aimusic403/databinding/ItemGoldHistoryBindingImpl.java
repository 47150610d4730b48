/*
 * Concrete binding for a gold-history row: mapBindings reads a six-slot array in which slot 0 is
 * the tagged root LinearLayout and slots 1–5 are the id-mapped views. The constructor casts them
 * into ItemGoldHistoryBinding in that class's argument order. With no variables or observed
 * fields, it uses one dirty bit that invalidateAll sets, hasPendingBindings reports and
 * executeBindings clears.
 */
package com.cynemex.aimusic403.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hongcaob.yinyue.R;

public class ItemGoldHistoryBindingImpl extends ItemGoldHistoryBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Values are slot indexes; the super call takes slots 0, 1, 5, 4, 2 and 3, so tvPayAmountSum's
    // view is the third argument and tvTime's the last.
    sViewsWithIds.put(R.id.ivIcon, 1);
    sViewsWithIds.put(R.id.tvPayType, 2);
    sViewsWithIds.put(R.id.tvTime, 3);
    sViewsWithIds.put(R.id.tvPayMoney, 4);
    sViewsWithIds.put(R.id.tvPayAmountSum, 5);
  }

  /**
   * -1L sets every bit, but the constructor's invalidateAll replaces it with 0x1.
   */
  public long mDirtyFlags = -1L;

  public ItemGoldHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ItemGoldHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (ImageView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    // the root layout passed to the parent as its first view
    ((LinearLayout) bindings[0]).setTag(null);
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
      // Clearing the flag completes the rebind, since no view has a bound expression.
      mDirtyFlags = 0;
    }
  }
}
