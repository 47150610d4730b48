/*
 * Fills the reset-password binding from a seven-slot array. Slot 0 is the root LinearLayout, and
 * slots 1 to 6 come from the id table in the static block. The top bar view in slot 1 is wrapped
 * as an IncludeBarBinding only when it is present. There are no variables or observed fields, so
 * the only state is mDirtyFlags: invalidateAll sets it in the constructor and executeBindings
 * clears it.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hongcaob.yinyue.R;

public class ActivityResetPassWordBindingImpl extends ActivityResetPassWordBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each value is the array slot where mapBindings stores the view with that id; for
        // example, passwordInput lands in slot 4 and the constructor casts bindings[4] into the
        // passwordInput field.
        sViewsWithIds.put(R.id.includeBar, 1);
        sViewsWithIds.put(R.id.orderNumberInput, 2);
        sViewsWithIds.put(R.id.helpButton, 3);
        sViewsWithIds.put(R.id.passwordInput, 4);
        sViewsWithIds.put(R.id.confirmPasswordInput, 5);
        sViewsWithIds.put(R.id.adContainer, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityResetPassWordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six ids above; a slot stays null when its id is not found in the
        // tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityResetPassWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The top bar is bound through IncludeBarBinding.bind rather than sIncludes, so it is not
        // a contained binding and is not invalidated or rebound along with this one.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[3]
            , bindings[1] != null ? IncludeBarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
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
