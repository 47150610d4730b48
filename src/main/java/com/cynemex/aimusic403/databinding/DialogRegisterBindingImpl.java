/*
 * Data-binding implementation for a register dialog layout that has no variables to bind. The
 * constructor collects fourteen mapped views plus the root into an array through mapBindings and
 * viewIdMap, casts each to the type the superclass constructor expects, and then marks the binding
 * dirty. executeBindings has nothing to apply, so it only clears dirtyFlags; hasPendingBindings
 * reports whether that has happened since the last invalidation.
 */
package com.cynemex.aimusic403.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mobile.auth.R;

/**
 * DataBinding implementation of {@link DialogRegisterBinding}.
 */
public class DialogRegisterBindingImpl extends DialogRegisterBinding {
    /**
     * Begins at -1 (nonzero), so a rebind counts as pending from construction. Reads and writes
     * are synchronized on this.
     */
    public long dirtyFlags = -1;
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    // Maps view ids to their index in the bindings array
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.top, 1);
        viewIdMap.put(com.hongcaob.yinyue.R.id.close, 2);
        viewIdMap.put(com.hongcaob.yinyue.R.id.tvSjh, 3);
        viewIdMap.put(com.hongcaob.yinyue.R.id.etPhone, 4);
        viewIdMap.put(com.hongcaob.yinyue.R.id.llCode, 5);
        viewIdMap.put(com.hongcaob.yinyue.R.id.etCode, 6);
        viewIdMap.put(com.hongcaob.yinyue.R.id.tvGetCode, 7);
        viewIdMap.put(com.hongcaob.yinyue.R.id.etName, 8);
        viewIdMap.put(com.hongcaob.yinyue.R.id.etName2, 9);
        viewIdMap.put(R.id.checkbox, 10);
        viewIdMap.put(com.hongcaob.yinyue.R.id.tvAgreement, 11);
        viewIdMap.put(com.hongcaob.yinyue.R.id.tvPrivacy, 12);
        viewIdMap.put(com.hongcaob.yinyue.R.id.tvRegister, 13);
        viewIdMap.put(com.hongcaob.yinyue.R.id.tvGoRegister, 14);
    }

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Creates the binding for the given root view.
     *
     * @param bindingComponent the data binding component, may be null
     * @param view       root view
     */
    public DialogRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 15 slots: index 0 for the root layout and indices 1 to 14 from viewIdMap.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 15, includedLayouts, viewIdMap));
    }

    public DialogRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass parameter order differs from index order. For example, bindings[10]
        // (checkbox) is first, bindings[1] (top) is eighth and bindings[3] (tvSjh) is last.
        // tvGetCode at index 7 is cast to Button, so that layout view must be a Button or the cast
        // fails.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[10]
                , (ImageView) bindings[2]
                , (AppCompatEditText) bindings[6]
                , (AppCompatEditText) bindings[8]
                , (AppCompatEditText) bindings[9]
                , (AppCompatEditText) bindings[4]
                , (LinearLayout) bindings[5]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[11]
                , (Button) bindings[7]
                , (TextView) bindings[14]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the binding has no variables. Any nonzero value makes
                // hasPendingBindings return true until executeBindings resets it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the superclass was given 0 local fields, so no observed objects
        // can change and require a rebind.
        return false;
    }
}
