/*
 * Binds the 23 views of one layout, including four XEditText inputs, to the fields of the base
 * class and binds no variables. The static table places ids at slots 1 to 23 of a 24-slot array
 * that mapBindings fills, while slot 0 receives the tagged root. The three-argument constructor
 * casts each slot in the base constructor's parameter order, keeps the root, tags it and schedules
 * a pass. The dirty-bit methods share a lock on this, and executeBindings does nothing but clear
 * the bit.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hongcaob.yinyue.R;

public class ActivityLoginDaohang19BindingImpl extends ActivityLoginDaohang19Binding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.relAlg1, 1);
        sViewsWithIds.put(R.id.tvLogin, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.dot1, 4);
        sViewsWithIds.put(R.id.tvRegister, 5);
        sViewsWithIds.put(R.id.tvTitle2, 6);
        sViewsWithIds.put(R.id.dot2, 7);
        sViewsWithIds.put(R.id.linBgSet, 8);
        sViewsWithIds.put(R.id.name, 9);
        sViewsWithIds.put(R.id.visibleYzm2, 10);
        sViewsWithIds.put(R.id.etSmsCode, 11);
        sViewsWithIds.put(R.id.tvSmsCode, 12);
        sViewsWithIds.put(R.id.pass, 13);
        sViewsWithIds.put(R.id.linQRMM, 14);
        sViewsWithIds.put(R.id.pass2, 15);
        sViewsWithIds.put(R.id.tvClickYes, 16);
        sViewsWithIds.put(R.id.linClickResets, 17);
        sViewsWithIds.put(R.id.linHttp333, 18);
        sViewsWithIds.put(R.id.switchCb, 19);
        sViewsWithIds.put(R.id.tvChecks, 20);
        sViewsWithIds.put(R.id.tvAgr, 21);
        sViewsWithIds.put(R.id.tvPri, 22);
        sViewsWithIds.put(R.id.imgReturn, 23);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityLoginDaohang19BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 covers slots 0 to 23, with slot 23 (imgReturn) the highest and slot 0 the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public ActivityLoginDaohang19BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor. The first two arguments are slots 4 and 7 (dot1,
        // dot2) as plain Views. Slots 9, 11, 13 and 15 are cast to XEditText, slots 2 (tvLogin)
        // and 5 (tvRegister) to RelativeLayout, and slot 19 (switchCb) to ImageView. If the
        // layout's view type at an id differs, construction throws ClassCastException. A missing
        // id yields null.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[7]
            , (com.xw.repo.XEditText) bindings[11]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (com.xw.repo.XEditText) bindings[9]
            , (com.xw.repo.XEditText) bindings[13]
            , (com.xw.repo.XEditText) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Slot 0 comes from the root's layout tag, not from the id table, so it needs its own
        // field.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that marked this view as the layout root.
        this.rootLayout.setTag(null);
        // Lets the binding be recovered from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses the lock shared with hasPendingBindings and executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Queues the pass; executeBindings does not run during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any nonzero flag, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the value is ignored and the method returns true for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was told there are 0 local fields, so there is nothing to observe.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The only work in a pass is resetting the bit, because no expressions are bound.
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    public  long mDirtyFlags = -1L;
}
