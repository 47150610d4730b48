/*
 * Fills the VIP gold binding from a ten-slot array: slot 0 is the root LinearLayout, and slots 1
 * to 9 are the ids in the static table. Field names come from the parent constructor's parameter
 * order, not from the ids, so an id and the field it feeds can differ. With no variables or
 * observed fields, rebinding only clears mDirtyFlags.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hongcaob.yinyue.R;

public class ActivityVipGoldBindingImpl extends ActivityVipGoldBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvPayHistory, 3);
        sViewsWithIds.put(R.id.tvGoldAmount, 4);
        sViewsWithIds.put(R.id.rvProducts, 5);
        sViewsWithIds.put(R.id.cbAgreement, 6);
        sViewsWithIds.put(R.id.tvAgreement, 7);
        // Slot 8 is what reaches btnBuy. Renaming this id means editing only this line, but
        // changing its slot also means changing the cast in the constructor.
        sViewsWithIds.put(R.id.tvBuy, 8);
        sViewsWithIds.put(R.id.tvBuyPrice, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityVipGoldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root plus nine ids; for example, the returned array has length 10 and index 9
        // holds tvBuyPrice.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityVipGoldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casting slot 3 to TextView and slot 8 to LinearLayout ties the Java types to the
        // layout's element types, so a mismatch throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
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
