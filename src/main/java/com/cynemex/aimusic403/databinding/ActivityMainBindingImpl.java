/*
 * Finds the 12 views of the main screen in the inflated tree and passes them to the base class's
 * final fields. mapBindings puts each id from the static table at its slot in a 13-slot array,
 * with the tagged root at slot 0. The three-argument constructor then casts the slots in the base
 * constructor's order, keeps the root, tags it and schedules a pass. One dirty bit under a lock on
 * this tracks pending work, and executeBindings just clears it.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hongcaob.yinyue.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llyt_activity_main, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.tvMarquee, 3);
        sViewsWithIds.put(R.id.radioGroup, 4);
        sViewsWithIds.put(R.id.rlTab1, 5);
        sViewsWithIds.put(R.id.rlTab2, 6);
        sViewsWithIds.put(R.id.rlTab3, 7);
        sViewsWithIds.put(R.id.llPlayPanel, 8);
        sViewsWithIds.put(R.id.circleProgress, 9);
        sViewsWithIds.put(R.id.ivPanelImage, 10);
        sViewsWithIds.put(R.id.ivPanelClose, 11);
        sViewsWithIds.put(com.mobile.auth.R.id.content, 12);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 holds slots 0 to 12, with 0 used by the root found by its layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor. For example, the first argument is slot 9
        // (circleProgress), contentFrame takes slot 12 cast to FrameLayout, and tab1 takes slot 5
        // (rlTab1) cast to LinearLayout. A view of another type at an id throws during
        // construction. An id that is absent from the layout gives null.
        super(bindingComponent, root, 0
            , (com.github.ring.CircleProgress) bindings[9]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (com.wx.ovalimageview.RoundImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.luck.picture.lib.widget.MarqueeTextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        // The root has no entry in the id table, so slot 0 is read separately.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that identified this view as the layout root.
        this.rootLayout.setTag(null);
        // Stores the binding on the root view so it can be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock that the other dirty-bit methods also take.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of calling it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending, which includes the starting -1 as well as 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so the value is discarded and the result is true for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field is ever watched.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No bound expressions exist, so a pass only resets the bit.
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    public  long mDirtyFlags = -1L;
}
