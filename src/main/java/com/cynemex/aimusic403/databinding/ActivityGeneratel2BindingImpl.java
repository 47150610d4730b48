/*
 * Binds the views of one layout to typed references and keeps no variables. The static table gives
 * 21 view ids the slots 1 to 21 of a 22-slot array. The two-argument constructor has mapBindings
 * fill that array from the inflated view tree. The three-argument constructor then casts each slot
 * for the base class and keeps slot 0 as the root. Rebinding runs on one dirty bit: invalidateAll
 * sets it and schedules a pass, executeBindings clears it, and hasPendingBindings reports whether
 * it is set.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mobile.auth.R;

public class ActivityGeneratel2BindingImpl extends ActivityGeneratel2Binding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.imgClickFinish, 2);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.imgIcon, 3);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.tvDes, 4);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.tvLiuPai, 5);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.etRemark, 6);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.imgClickRight, 7);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.tvNum, 8);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.tvDesMusicStyle, 9);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.tvStyle, 10);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.etRemarkMusicStyle, 11);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.imgClickRightStyle, 12);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.tvNumStyle, 13);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.tv3, 14);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.etRemark3, 15);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.imgClick3, 16);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.tvNum3, 17);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.tvCancel, 18);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.linNext, 19);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.adLinearLayout, 20);
        sViewsWithIds.put(com.hongcaob.yinyue.R.id.viewBg, 21);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityGeneratel2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the highest slot (21) plus one. Slot 0 is left for the root, which mapBindings
        // finds by its layout tag rather than by an id in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ActivityGeneratel2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order: the first
        // is slot 20 (adLinearLayout), the second slot 6 (etRemark). A cast throws
        // ClassCastException if the layout has a different view type at that id. A listed id that
        // is missing from the layout leaves its slot null. The 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[21]
            );
        // The root gets its own field here because slot 0 has no entry in the id table.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that marked this view as the root for mapBindings.
        this.rootLayout.setTag(null);
        // Stores this binding as a tag on the root view so the binding can be found again from the
        // view.
        setRootTag(root);
        // Schedules the first binding pass. That pass only clears the dirty bit, since nothing is
        // bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Takes the same lock as hasPendingBindings and executeBindings, so the flag is never read
        // half-way through a change.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock. requestRebind schedules executeBindings for later instead of
        // running it at this point.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the -1 the field holds before the
            // constructor sets it to 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the value is not stored, and the result is true for
        // every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so there is never a change to react
        // to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag, because there are no view properties to write. After a pass,
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    public  long mDirtyFlags = -1L;
}
