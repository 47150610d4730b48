/*
 * Builds the same-music binding from a twenty-slot array that mapBindings fills by walking the
 * view tree. Slot 0 is the root RelativeLayout, and slots 1 to 19 are the ids listed in the static
 * block. The second constructor casts each slot to its view type and passes them positionally to
 * the abstract parent. It then clears the root's tag, attaches itself to the root and marks itself
 * dirty. With no variables or observed fields, a rebind only clears mDirtyFlags.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hongcaob.yinyue.R;

public class ActivitySameMusicBindingImpl extends ActivitySameMusicBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots follow the order of the ids in this table; for example, tvCost is slot 18 and
        // adContainer is slot 19, so the highest slot is 19 and the array needs 20 entries.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.etLyric, 3);
        sViewsWithIds.put(R.id.ivLyricClear, 4);
        sViewsWithIds.put(R.id.tvLyricCount, 5);
        sViewsWithIds.put(R.id.tvCreation, 6);
        sViewsWithIds.put(R.id.etTitle, 7);
        sViewsWithIds.put(R.id.etStyle, 8);
        sViewsWithIds.put(R.id.ivStyleClear, 9);
        sViewsWithIds.put(R.id.tvStyleCount, 10);
        sViewsWithIds.put(R.id.tvStylePick, 11);
        sViewsWithIds.put(R.id.etExclude, 12);
        sViewsWithIds.put(R.id.ivExcludeClear, 13);
        sViewsWithIds.put(R.id.tvExcludeCount, 14);
        sViewsWithIds.put(R.id.tvExcludePick, 15);
        sViewsWithIds.put(R.id.recyclerView, 16);
        sViewsWithIds.put(R.id.btnGenerate, 17);
        sViewsWithIds.put(R.id.tvCost, 18);
        sViewsWithIds.put(R.id.adContainer, 19);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivitySameMusicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 must stay one more than the largest slot in sViewsWithIds, so adding an id to the
        // table means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ActivitySameMusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast throws ClassCastException if the layout's element type for that id differs, and
        // an id absent from the tree leaves null in the matching field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tag is cleared once mapping is done; setRootTag then records this binding on the
        // root so the binding can be looked up from the view.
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
