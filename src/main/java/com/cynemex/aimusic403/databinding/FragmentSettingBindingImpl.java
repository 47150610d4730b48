/*
 * Concrete binding for the settings fragment: mapBindings fills a 21-slot array from the root.
 * Slot 0 is the tagged root RelativeLayout, kept here as mboundView0, and slots 1–20 are the views
 * listed in sViewsWithIds. The constructor casts those views and passes them in a fixed order to
 * FragmentSettingBinding. There are no variables or observed fields, so the flag methods only
 * track whether a rebind has been requested.
 */
package com.cynemex.aimusic403.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mobile.auth.R;

public class FragmentSettingBindingImpl extends FragmentSettingBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // R in this file is com.mobile.auth.R, so only the top id resolves through it; every other id
    // is qualified with com.hongcaob.yinyue.R.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top, 1);
    // Keys are view ids and values are slot indexes: relTop maps to slot 2 and reaches the super
    // call as the RelativeLayout cast from bindings[2].
    sViewsWithIds.put(com.hongcaob.yinyue.R.id.relTop, 2);
    sViewsWithIds.put(com.hongcaob.yinyue.R.id.ivHead, 3);
    sViewsWithIds.put(com.hongcaob.yinyue.R.id.tvUserName, 4);
    sViewsWithIds.put(com.hongcaob.yinyue.R.id.llGoldContainer, 5);
    sViewsWithIds.put(com.hongcaob.yinyue.R.id.tvGoldNum, 6);
    sViewsWithIds.put(com.hongcaob.yinyue.R.id.tvSettingPay, 7);
    sViewsWithIds.put(com.hongcaob.yinyue.R.id.LLLogin, 8);
    sViewsWithIds.put(com.hongcaob.yinyue.R.id.llVip, 9);
    sViewsWithIds.put(com.hongcaob.yinyue.R.id.tv1, 10);
    sViewsWithIds.put(com.hongcaob.yinyue.R.id.llTousu, 11);
    sViewsWithIds.put(com.hongcaob.yinyue.R.id.llYijian, 12);
    sViewsWithIds.put(com.hongcaob.yinyue.R.id.llPrivacy, 13);
    sViewsWithIds.put(com.hongcaob.yinyue.R.id.llUserAgreement, 14);
    sViewsWithIds.put(com.hongcaob.yinyue.R.id.llGuanyu, 15);
    sViewsWithIds.put(com.hongcaob.yinyue.R.id.llLogout, 16);
    sViewsWithIds.put(com.hongcaob.yinyue.R.id.llAppInfo, 17);
    sViewsWithIds.put(com.hongcaob.yinyue.R.id.llOtherSDK, 18);
    sViewsWithIds.put(com.hongcaob.yinyue.R.id.llPersonal, 19);
    sViewsWithIds.put(com.hongcaob.yinyue.R.id.llSignOut, 20);
  }

  @NonNull
  public final RelativeLayout mboundView0;

  public long mDirtyFlags = -1L;

  public FragmentSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 21 slots cover indexes 0 through 20.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  public FragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the superclass constructor, not slot order: slot 8 (LLLogin) goes
    // first, and slot 20, found by llSignOut, is the only Button.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[8]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[17]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[16]
        , (LinearLayout) bindings[18]
        , (LinearLayout) bindings[19]
        , (LinearLayout) bindings[13]
        , (Button) bindings[20]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[14]
        , (RelativeLayout) bindings[9]
        , (LinearLayout) bindings[12]
        , (RelativeLayout) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[10]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[4]
        );
    // The root is not a superclass argument, so this class holds it and clears its binding tag
    // itself.
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single 0x1 bit; overwriting is enough because nothing finer-grained is tracked.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until executeBindings runs, because invalidateAll leaves 0x1 set.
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
      // There is nothing to apply to the views, so the rebind only clears the flag.
      mDirtyFlags = 0;
    }
  }
}
