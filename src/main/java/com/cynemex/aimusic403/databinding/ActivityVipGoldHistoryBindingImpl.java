/*
 * Binds a layout that contains an included empty_layout as a nested binding. The include table
 * makes mapBindings build the EmptyLayoutBinding into slot 1, and the constructor registers it as
 * contained. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward
 * to the include, so parent and child stay in step. mDirtyFlags uses two bits: 0x2 for a full
 * invalidation and 0x1 for a change reported by the include.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hongcaob.yinyue.R;

public class ActivityVipGoldHistoryBindingImpl extends ActivityVipGoldHistoryBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots. The empty_layout include is a direct child of the root (slot 0) and its
        // binding is stored in slot 1; the views found by id fill slots 2 to 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"empty_layout"},
            new int[] {1},
            new int[] {R.layout.empty_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityVipGoldHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityVipGoldHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding is observed as field 0.
        super(bindingComponent, root, 1
            , (EmptyLayoutBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Makes this binding the include's container, so a rebind that the include requests is
        // scheduled through this binding.
        setContainedBinding(this.emptyLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2 because 0x1 is kept for the include's change signal. The child is
                // invalidated too, so both report pending work.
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
        // The include is checked after this binding's own flags, so pending work in the include
        // alone still makes the result true.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down keeps the include's rebinds tied to the same lifecycle as this
        // binding.
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding, matching the field count of 1 given to
                // the parent constructor.
                return onChangeEmptyLayout((EmptyLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeEmptyLayout(EmptyLayoutBinding EmptyLayout, int fieldId) {
        // fieldId 0 means the whole include changed; for example, flags of 0x0 become 0x1 and
        // hasPendingBindings turns true.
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
            mDirtyFlags = 0L;
        }
        // Runs the include's pending bindings after this binding's flags are cleared, so one pass
        // updates both.
        executeBindingsOn(emptyLayout);
    }

    // dirty flag
    public  long mDirtyFlags = -1L;
}
