/*
 * Concrete binding for the music-record fragment: mapBindings fills a six-slot array from the
 * root, the base class gets slots 2–5, and the two tagged RelativeLayouts stay here. The included
 * empty layout's binding is a contained binding and local field 0. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to it. mDirtyFlags
 * is read and written under synchronized(this), and executeBindings sets no view properties of its
 * own.
 */
package com.cynemex.aimusic403.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.hongcaob.yinyue.R;

public class FragmentMusicRecordBindingImpl extends FragmentMusicRecordBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The six slots match the count given to mapBindings; the view at slot 1 hosts the include of
    // empty_layout, whose binding lands in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(1, 
        new String[] {"empty_layout"},
        new int[] {2},
        new int[] {R.layout.empty_layout});
    // Slots 3–5 are found by id rather than by tag; the top id comes from com.mobile.auth.R, not
    // the app's R.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rootView, 3);
    sViewsWithIds.put(com.mobile.auth.R.id.top, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
  }

  @NonNull
  public final RelativeLayout mboundView0;

  @NonNull
  public final RelativeLayout mboundView1;

  // bit 0x1: the included empty layout changed, bit 0x2: full rebind requested
  public long mDirtyFlags = -1L;

  public FragmentMusicRecordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public FragmentMusicRecordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves local id 0 for the included binding, which onFieldChange
    // handles.
    super(bindingComponent, root, 1
        , (EmptyLayoutBinding) bindings[2]
        , (RecyclerView) bindings[5]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[4]
        );
    setContainedBinding(this.emptyLayout);
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the tag that mapBindings used to locate this view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 already asks for a full
        // rebind.
        mDirtyFlags = 0x2L;
    }
    emptyLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Still reports pending work when this binding's flags are 0 but the include has unexecuted
    // bindings.
    if (emptyLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    emptyLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeEmptyLayout((EmptyLayoutBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeEmptyLayout(EmptyLayoutBinding EmptyLayout, int fieldId) {
    // Field id 0 means the whole included binding changed: flags of 0 become 0x1, and returning
    // true signals that a rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the include executes; this layout has no expressions of its own
      // to apply.
      mDirtyFlags = 0;
    }
    executeBindingsOn(emptyLayout);
  }
}
