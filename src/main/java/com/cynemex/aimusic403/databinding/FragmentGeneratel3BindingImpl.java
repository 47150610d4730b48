/*
 * Binds one inflated layout to typed view fields without moving any data into them. The static
 * table gives sixteen view ids fixed slots, mapBindings walks the view tree into an array of
 * seventeen, and the array constructor casts each slot and hands it to the superclass in that
 * constructor's parameter order. The only state is mDirtyFlags, read and written under this
 * object's monitor: invalidateAll sets it and schedules a pass, and executeBindings clears it.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hongcaob.yinyue.R;

public class FragmentGeneratel3BindingImpl extends FragmentGeneratel3Binding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.imgBack, 2);
        sViewsWithIds.put(R.id.imgMore, 3);
        sViewsWithIds.put(R.id.etTitle, 4);
        sViewsWithIds.put(R.id.etStyle, 5);
        sViewsWithIds.put(R.id.imgClearStyle, 6);
        sViewsWithIds.put(R.id.tvStyleCount, 7);
        sViewsWithIds.put(R.id.linPickStyle, 8);
        sViewsWithIds.put(R.id.etExcludeStyle, 9);
        sViewsWithIds.put(R.id.imgClearExclude, 10);
        sViewsWithIds.put(R.id.tvExcludeCount, 11);
        sViewsWithIds.put(R.id.linPickExclude, 12);
        sViewsWithIds.put(R.id.recyclerVoice, 13);
        sViewsWithIds.put(R.id.btnGenerate, 14);
        sViewsWithIds.put(R.id.tvCreditHint, 15);
        sViewsWithIds.put(R.id.viewMask, 16);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentGeneratel3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen is the array length: sixteen mapped ids plus the root in slot 0. Adding an id
        // to the table also means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentGeneratel3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real class, or construction fails with
        // ClassCastException. For example R.id.btnGenerate has slot 14, so bindings[14] goes in
        // first as a LinearLayout. The 0 tells the base class there are no observable fields to
        // watch.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[16]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Called last, once every final field is assigned, so the pass it schedules finds a
        // complete object.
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
