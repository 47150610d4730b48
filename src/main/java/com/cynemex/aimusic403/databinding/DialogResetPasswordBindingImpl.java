/*
 * Builds the reset-password binding from an inflated tree. The static map gives each known id a
 * slot, ViewDataBinding's mapBindings fills an eight-slot array, and the constructor casts the
 * slots into the parent's fields and keeps the root separately. The layout has no variables, so a
 * rebind only resets the dirty flag.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hongcaob.yinyue.R;

/**
 * ResetPasswordDialog inflates this layout itself and finds its views by id, so only the mapper
 * creates this class. The ids are the ones that dialog looks up: close, etName, etPassword,
 * etPassword2, ivRight, top and tvLogin.
 */
public class DialogResetPasswordBindingImpl extends DialogResetPasswordBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The top id is read from the com.mobile.auth R class, not the app's, so this slot fills
        // only if that class carries the id the layout uses.
        sViewsWithIds.put(com.mobile.auth.R.id.top, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.etName, 3);
        sViewsWithIds.put(R.id.etPassword, 4);
        sViewsWithIds.put(R.id.etPassword2, 5);
        sViewsWithIds.put(R.id.ivRight, 6);
        sViewsWithIds.put(R.id.tvLogin, 7);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public DialogResetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root in slot 0 plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 6, filled from ivRight, becomes the fifth argument and is cast to TextView. Slot 1, the
     * top bar, is passed sixth, so argument order follows the parent, not the slot numbers.
     */
    public DialogResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order of the parent constructor: closeIcon, phoneInput, codeInput, passwordInput,
        // timerText, rootLayout (the top bar) and submitText.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // The root lives outside the parent's fields; its tag is cleared, setRootTag stores this
        // binding on it, and invalidateAll schedules the first pass.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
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
