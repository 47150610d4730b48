/*
 * Concrete binding for the playing screen: mapBindings scans the root into a 27-slot array and the
 * constructor casts each slot into the base class's fields. Slots 0–3 hold tagged views and slots
 * 4–26 hold views found through sViewsWithIds. The local field count is 0, so the dirty-flag
 * methods track only a single rebind-everything bit, and executeBindings does nothing beyond
 * clearing it.
 */
package com.cynemex.aimusic403.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.hongcaob.yinyue.R;

public class FragmentPlayingBindingImpl extends FragmentPlayingBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // No include goes through IncludedLayouts; the three bottom sheets are found by id at slots
    // 4–6 and bound separately.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the bindings array; only the numbers matter, not the order of
    // these puts.
    sViewsWithIds.put(R.id.bottomSheep, 4);
    sViewsWithIds.put(R.id.bottomSheep2, 5);
    sViewsWithIds.put(R.id.bottomSheep3, 6);
    sViewsWithIds.put(com.mobile.auth.R.id.top, 7);
    sViewsWithIds.put(R.id.ivBack, 8);
    sViewsWithIds.put(R.id.tvTab1, 9);
    sViewsWithIds.put(R.id.tvTab2, 10);
    sViewsWithIds.put(R.id.ivMore, 11);
    sViewsWithIds.put(R.id.ivIcon, 12);
    sViewsWithIds.put(R.id.tvMusicName, 13);
    sViewsWithIds.put(R.id.ivPlayLyric, 14);
    sViewsWithIds.put(R.id.linSaveOrSharedOrDeleteOrSame, 15);
    sViewsWithIds.put(R.id.tvSame, 16);
    sViewsWithIds.put(R.id.tvSave, 17);
    sViewsWithIds.put(R.id.tvShare, 18);
    sViewsWithIds.put(R.id.tvDelete, 19);
    sViewsWithIds.put(R.id.videoView, 20);
    sViewsWithIds.put(R.id.flPoi1, 21);
    sViewsWithIds.put(R.id.viewCLick, 22);
    sViewsWithIds.put(R.id.flPoi12, 23);
    sViewsWithIds.put(R.id.viewCLick2, 24);
    sViewsWithIds.put(R.id.flPoi13, 25);
    sViewsWithIds.put(R.id.viewCLick3, 26);
  }

  /**
   * Starts with every bit set, which the constructor's invalidateAll replaces with 0x1.
   */
  public long mDirtyFlags = -1L;

  public FragmentPlayingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 27 is one more than the highest slot used, 26.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  public FragmentPlayingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , bindings[4] != null ? BottomSheetMusicListBinding.bind((android.view.View) bindings[4]) : null
        , bindings[5] != null ? BottomSheetMusicList2Binding.bind((android.view.View) bindings[5]) : null
        , (FrameLayout) bindings[2]
        , bindings[6] != null ? BottomSheetMusicList3Binding.bind((android.view.View) bindings[6]) : null
        , (FrameLayout) bindings[3]
        , (FrameLayout) bindings[1]
        , (RelativeLayout) bindings[21]
        , (RelativeLayout) bindings[23]
        , (RelativeLayout) bindings[25]
        , (ImageView) bindings[8]
        , (RoundedImageView) bindings[12]
        , (ImageView) bindings[11]
        , (TextView) bindings[14]
        , (LinearLayout) bindings[15]
        , (RelativeLayout) bindings[0]
        , (RelativeLayout) bindings[7]
        , (LinearLayout) bindings[19]
        , (TextView) bindings[13]
        , (TextView) bindings[16]
        , (LinearLayout) bindings[17]
        , (LinearLayout) bindings[18]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (PlayerControlView) bindings[20]
        , (View) bindings[22]
        , (View) bindings[24]
        , (View) bindings[26]
        );
    // Only the four tagged views at slots 0–3 have their binding tags cleared, before setRootTag
    // attaches this binding to the root.
    this.frameLayoutContent.setTag(null);
    this.frameLayoutSheet.setTag(null);
    this.frameLayoutBackground.setTag(null);
    this.layoutRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, since there are no variables or fields to mark individually.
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
    // With a local field count of 0, no observed field can report a change.
    return false;
  }

  @Override
  public void executeBindings() {
    // There are no binding expressions, so clearing the flag is the whole rebind.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
