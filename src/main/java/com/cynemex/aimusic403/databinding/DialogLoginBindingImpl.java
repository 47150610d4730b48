/*
 * Data-binding implementation for a login dialog layout that has no variables to bind. The
 * constructor uses mapBindings with a static id-to-index map to collect the dialog's views into an
 * array, passes them to the superclass in its parameter order, and marks everything dirty. With no
 * variables or observed fields, executeBindings only clears the dirty flags, which
 * hasPendingBindings reads under the same lock.
 */
package com.cynemex.aimusic403.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mobile.auth.R;

/**
 * DataBinding implementation of {@link DialogLoginBinding}.
 */
public class DialogLoginBindingImpl extends DialogLoginBinding {
    /**
     * Starts nonzero, so hasPendingBindings reports true until executeBindings first runs. Each
     * access is synchronized on this.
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
        viewIdMap.put(com.hongcaob.yinyue.R.id.etPhone, 3);
        viewIdMap.put(com.hongcaob.yinyue.R.id.etName, 4);
        viewIdMap.put(R.id.checkbox, 5);
        viewIdMap.put(com.hongcaob.yinyue.R.id.tvAgreement, 6);
        viewIdMap.put(com.hongcaob.yinyue.R.id.tvPrivacy, 7);
        viewIdMap.put(com.hongcaob.yinyue.R.id.tvRegister, 8);
        viewIdMap.put(com.hongcaob.yinyue.R.id.tvResetPassword, 9);
        viewIdMap.put(com.hongcaob.yinyue.R.id.tvGoRegister, 10);
    }

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Creates the binding for the given root view.
     *
     * @param bindingComponent the data binding component, may be null
     * @param view       root view
     */
    public DialogLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The array size 11 covers index 0, which the next constructor reads as the root layout,
        // plus indices 1 to 10 from viewIdMap.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, includedLayouts, viewIdMap));
    }

    public DialogLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not index order: the checkbox at index
        // 5 comes first and the close icon at index 2 second. A new view therefore needs both a
        // map entry and a matching slot here.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[5]
                , (ImageView) bindings[2]
                , (AppCompatEditText) bindings[4]
                , (AppCompatEditText) bindings[3]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag ties this binding to the root view. invalidateAll comes last so that the
        // rebind it requests runs on a fully built object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }
}
