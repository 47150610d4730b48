/*
 * Finds the 13 views of the category-or-style screen in the inflated tree and hands them to the
 * base class's final fields. mapBindings places each id from the static table at its slot in a
 * 14-slot array, with the root at slot 0. The three-argument constructor casts the slots in the
 * base constructor's order, tags the root and schedules a first pass. A single dirty bit, guarded
 * by locking on this, tracks whether a pass is pending, and executeBindings only clears it.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mobile.auth.R;

/**
 * 分类或者风格
 *
 */
public class ActivityGenreOrStyleBindingImpl extends ActivityGenreOrStyleBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.imgClickFinish, 2);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.lin1, 3);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.tv1, 4);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.view1, 5);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.lin2, 6);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.tv2, 7);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.view2, 8);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.relLeft, 9);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.relRight, 10);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.linNext, 11);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.adLinearLayout, 12);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.viewBg, 13);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityGenreOrStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 leaves room for slots 0 through 13, with 0 taken by the tagged root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityGenreOrStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the base's order, so the slots jump around. For example, linLayout1
        // takes slot 3 (lin1), recyclerLeft takes slot 9 (relLeft) cast to RecyclerView, and
        // topLayout takes slot 1 (top). A wrong view type at any id throws at construction. An id
        // missing from the layout gives null.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[13]
            );
        // The root lives at slot 0, which the id table never assigns, so it is read here.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout tag that let mapBindings recognise this view as the root.
        this.rootLayout.setTag(null);
        // Makes this binding reachable from the root view through its tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the same lock that hasPendingBindings and executeBindings use.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at -1 and the constructor sets it to 1; both are nonzero and so
            // count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the value is dropped and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed with 0 local fields, so this never reports a change.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the bit is the whole pass, since no view property depends on data.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    public  long mDirtyFlags = -1L;
}
