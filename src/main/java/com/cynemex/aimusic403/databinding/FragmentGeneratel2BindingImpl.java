/*
 * Fills FragmentGeneratel2Binding from an inflated tree. The static map gives each id a slot,
 * mapBindings from ViewDataBinding returns a 45-slot array, and the constructor casts the slots
 * into the parent's fields and keeps the root separately. Slots follow the order of the id list,
 * while the parent's arguments follow its lexical field order, so the constructor reads slots out
 * of sequence. With no variables or observed fields, a rebind only clears the dirty flag.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hongcaob.yinyue.R;

public class FragmentGeneratel2BindingImpl extends FragmentGeneratel2Binding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 3 go to the title bar and its two buttons.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.menuButton, 3);
        // Tab k takes three consecutive slots starting at 4 + 3k, in the order item, text,
        // underline. Tab 0 gets 4, 5 and 6; tab 10 gets 34, 35 and 36; tab 12 gets 40, 41 and 42.
        sViewsWithIds.put(R.id.tabItem0, 4);
        sViewsWithIds.put(R.id.tabText0, 5);
        sViewsWithIds.put(R.id.tabUnderline0, 6);
        sViewsWithIds.put(R.id.tabItem1, 7);
        sViewsWithIds.put(R.id.tabText1, 8);
        sViewsWithIds.put(R.id.tabUnderline1, 9);
        sViewsWithIds.put(R.id.tabItem2, 10);
        sViewsWithIds.put(R.id.tabText2, 11);
        sViewsWithIds.put(R.id.tabUnderline2, 12);
        sViewsWithIds.put(R.id.tabItem3, 13);
        sViewsWithIds.put(R.id.tabText3, 14);
        sViewsWithIds.put(R.id.tabUnderline3, 15);
        sViewsWithIds.put(R.id.tabItem4, 16);
        sViewsWithIds.put(R.id.tabText4, 17);
        sViewsWithIds.put(R.id.tabUnderline4, 18);
        sViewsWithIds.put(R.id.tabItem5, 19);
        sViewsWithIds.put(R.id.tabText5, 20);
        sViewsWithIds.put(R.id.tabUnderline5, 21);
        sViewsWithIds.put(R.id.tabItem6, 22);
        sViewsWithIds.put(R.id.tabText6, 23);
        sViewsWithIds.put(R.id.tabUnderline6, 24);
        sViewsWithIds.put(R.id.tabItem7, 25);
        sViewsWithIds.put(R.id.tabText7, 26);
        sViewsWithIds.put(R.id.tabUnderline7, 27);
        sViewsWithIds.put(R.id.tabItem8, 28);
        sViewsWithIds.put(R.id.tabText8, 29);
        sViewsWithIds.put(R.id.tabUnderline8, 30);
        sViewsWithIds.put(R.id.tabItem9, 31);
        sViewsWithIds.put(R.id.tabText9, 32);
        sViewsWithIds.put(R.id.tabUnderline9, 33);
        sViewsWithIds.put(R.id.tabItem10, 34);
        sViewsWithIds.put(R.id.tabText10, 35);
        sViewsWithIds.put(R.id.tabUnderline10, 36);
        sViewsWithIds.put(R.id.tabItem11, 37);
        sViewsWithIds.put(R.id.tabText11, 38);
        sViewsWithIds.put(R.id.tabUnderline11, 39);
        sViewsWithIds.put(R.id.tabItem12, 40);
        sViewsWithIds.put(R.id.tabText12, 41);
        sViewsWithIds.put(R.id.tabUnderline12, 42);
        // After the last tab, slots 43 and 44 go to nextButton and maskView.
        sViewsWithIds.put(R.id.nextButton, 43);
        sViewsWithIds.put(R.id.maskView, 44);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentGeneratel2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 slots: the root in slot 0 plus the 44 ids above. Adding an id means raising this
        // count and giving the new id a slot in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    public FragmentGeneratel2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the parent's: backButton (slot 2), maskView (44), menuButton (3),
        // nextButton (43), then the tab items by lexical number. So the fifth to ninth arguments
        // read slots 4, 7, 34, 37 and 40, for tabs 0, 1, 10, 11 and 12, before going back to slot
        // 10 for tab 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[44]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[33]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // The root RelativeLayout sits in slot 0, outside the parent's fields; its tag is cleared,
        // and setRootTag stores this binding on it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 of the dirty flag and schedules a rebind, so hasPendingBindings stays true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the single bit this binding uses; any non-zero value means a rebind is
                // pending.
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
        // Every variable id is answered with true, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field; the parent was built with a tracked-field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        // The layout has no expressions, so a pass only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    public  long mDirtyFlags = -1L;
}
