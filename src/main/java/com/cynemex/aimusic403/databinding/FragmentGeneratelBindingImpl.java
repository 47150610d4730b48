/*
 * Fills the thirteen view fields of its superclass from an inflated layout and keeps a single
 * dirty flag, since the layout binds no variables. The static table gives each view id a slot, and
 * mapBindings walks the tree into a fourteen-slot array with the root at slot 0. The array
 * constructor then casts each slot in the superclass's parameter order before scheduling a first
 * pass.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hongcaob.yinyue.R;

public class FragmentGeneratelBindingImpl extends FragmentGeneratelBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.menuButton, 3);
        sViewsWithIds.put(R.id.etInput, 4);
        sViewsWithIds.put(R.id.ivClear, 5);
        sViewsWithIds.put(R.id.tvCount, 6);
        sViewsWithIds.put(R.id.llExpand, 7);
        sViewsWithIds.put(R.id.tvExpand, 8);
        sViewsWithIds.put(R.id.ivExpand, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.btnGenerate, 11);
        sViewsWithIds.put(R.id.tvFreeHint, 12);
        sViewsWithIds.put(R.id.maskView, 13);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentGeneratelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen is thirteen mapped ids plus the root, so the count and the table must change
        // together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public FragmentGeneratelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not slot numbers. R.id.btnGenerate has slot
        // 11, so bindings[11] comes first, and R.id.maskView's slot 13 is passed as a plain View.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            );
        // The root is cast to RelativeLayout, so changing the layout's outer element to another
        // class fails here at construction.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing is tracked piece by piece; any nonzero value
                // means a pass is still due.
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
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    public  long mDirtyFlags = -1L;
}
