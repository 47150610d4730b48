/*
 * Connects the views of one layout to typed fields, including a RecyclerView and three EditTexts,
 * and binds no variables. The 16 ids in the static table are given slots 1 to 16 of a 17-slot
 * array, which mapBindings fills from the inflated tree. The three-argument constructor casts the
 * slots into the base class and keeps slot 0 as the root. One dirty bit drives rebinding: it is
 * set on construction and by invalidateAll, and cleared by executeBindings.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mobile.auth.R;

public class ActivityGeneratel3BindingImpl extends ActivityGeneratel3Binding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.imgClickFinish, 2);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.imgIcon, 3);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.tvDes, 4);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.tvLrc, 5);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.etRemark, 6);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.imgClickRight, 7);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.tvNum, 8);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.tvDesMusicStyle, 9);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.etSongName, 10);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.recyclerView, 11);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.tvCancel, 12);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.cardGenerate, 13);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.tvConsumptionFigures, 14);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.adLinearLayout, 15);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.viewBg, 16);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityGeneratel3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is slot 16 (viewBg) plus one. Slot 0 is kept for the root, which is located by its
        // layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivityGeneratel3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the base constructor, not the slots. For example, the second argument
        // is slot 13 (cardGenerate) cast to LinearLayout, and slot 11 (recyclerView) is cast to
        // RecyclerView. A view of another type at that id fails the cast during construction. A
        // listed id absent from the layout leaves null.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[16]
            );
        // Slot 0 is the root found by its tag, which is why it is assigned here rather than
        // through the id table.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view as a tag so callers can get it back from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is shared with hasPendingBindings and executeBindings, so all reads and writes
        // of mDirtyFlags happen under it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Only schedules the pass; executeBindings runs later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending, so both the starting -1 and the 1 set by invalidateAll report
            // true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is kept because the layout has no variables, and every call returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so no field can change and the answer is
        // always false.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no bound expressions the pass has no work beyond clearing the bit.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    public  long mDirtyFlags = -1L;
}
