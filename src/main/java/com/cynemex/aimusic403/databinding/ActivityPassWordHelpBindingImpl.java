/*
 * Builds the password help binding from an inflated tree. sViewsWithIds gives each of seven ids a
 * slot from 1 to 7, mapBindings fills an eight-entry array with the root in slot 0, and the second
 * constructor casts each slot into the parent field for that view. With no variables, a rebind
 * only clears the dirty flag.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hongcaob.yinyue.R;

public class ActivityPassWordHelpBindingImpl extends ActivityPassWordHelpBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots follow the order of this table, not the parent's parameter order, so the
        // constructor below must index by slot. For example, adContainer is the parent's first
        // parameter but sits in slot 7.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.wxTab, 3);
        sViewsWithIds.put(R.id.zfbTab, 4);
        sViewsWithIds.put(R.id.weixincontainer, 5);
        sViewsWithIds.put(R.id.zhifubaocontanier, 6);
        sViewsWithIds.put(R.id.adContainer, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityPassWordHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root slot plus the seven ids above; adding an id means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityPassWordHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameters are alphabetical, so the slots are read out of order: 7, 2, 1,
        // 5, 3, 4, 6.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    public  long mDirtyFlags = -1L;
}
