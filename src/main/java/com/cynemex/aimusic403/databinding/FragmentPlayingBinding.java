/*
 * Abstract base for the playing screen's binding: it exposes three bottom-sheet bindings plus the
 * screen's frames, header, action controls, player controls and three tappable blocks as final
 * fields. One constructor copies 27 view arguments, in a fixed order, into those fields. It
 * forwards the binding component, root and local field count to ViewDataBinding;
 * FragmentPlayingBindingImpl supplies the arguments from its mapped array.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.exoplayer2.ui.PlayerControlView;

/**
 * Base binding for the playing screen. Field names do not follow view IDs: textPlayLyric is bound
 * from ivPlayLyric, playerView from videoView, and blockView2 from flPoi12.
 */
public abstract class FragmentPlayingBinding extends ViewDataBinding {
  /**
   * The three bottom-sheet bindings are built in the Impl by calling each layout binding's bind()
   * on the view found at slots 4, 5 and 6, in this field order.
   */
  @NonNull
  public final BottomSheetMusicListBinding layoutPlayList;

  @NonNull
  public final BottomSheetMusicList2Binding layoutMusicDetail;

  @NonNull
  public final FrameLayout frameLayoutContent;

  @NonNull
  public final BottomSheetMusicList3Binding layoutCreateInfo;

  @NonNull
  public final FrameLayout frameLayoutSheet;

  @NonNull
  public final FrameLayout frameLayoutBackground;

  /**
   * blockView1 and blockView3 come from the flPoi1 and flPoi13 views; each block's tap view is the
   * viewClick field of the same number, found by viewCLick, viewCLick2 and viewCLick3.
   */
  @NonNull
  public final RelativeLayout blockView1;

  @NonNull
  public final RelativeLayout blockView2;

  @NonNull
  public final RelativeLayout blockView3;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RoundedImageView imageIcon;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final TextView textPlayLyric;

  /**
   * Found by the linSaveOrSharedOrDeleteOrSame id.
   */
  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final RelativeLayout layoutRoot;

  /**
   * Found by the top id from com.mobile.auth.R, not the app's R.
   */
  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * layoutDelete, layoutSave and layoutShare are typed LinearLayout but found by the tvDelete,
   * tvSave and tvShare ids.
   */
  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final TextView textMusicName;

  @NonNull
  public final TextView textSame;

  @NonNull
  public final LinearLayout layoutSave;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final TextView textTab1;

  @NonNull
  public final TextView textTab2;

  @NonNull
  public final PlayerControlView playerView;

  @NonNull
  public final View viewClick1;

  @NonNull
  public final View viewClick2;

  @NonNull
  public final View viewClick3;

  /**
   * Parameter names differ from the fields (bottomSheetMusicList goes to layoutPlayList,
   * layoutPoi1 to blockView1 and so on), and arguments are matched only by position, so any
   * reordering here must be mirrored in the Impl's super call.
   */
  public FragmentPlayingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomSheetMusicListBinding bottomSheetMusicList,
      BottomSheetMusicList2Binding bottomSheetMusicList2, FrameLayout frameLayoutContent,
      BottomSheetMusicList3Binding bottomSheetMusicList3, FrameLayout frameLayoutSheet,
      FrameLayout frameLayoutBackground, RelativeLayout layoutPoi1, RelativeLayout layoutPoi2,
      RelativeLayout layoutPoi3, ImageView imageBack, RoundedImageView imageIcon, ImageView imageMore,
      TextView textPlayLyric, LinearLayout layoutActions, RelativeLayout layoutRoot,
      RelativeLayout layoutTop, LinearLayout layoutDelete, TextView textMusicName, TextView textSame,
      LinearLayout layoutSave, LinearLayout layoutShare, TextView textTab1, TextView textTab2,
      PlayerControlView playerView, View viewClick1, View viewClick2, View viewClick3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPlayList = bottomSheetMusicList;
    this.layoutMusicDetail = bottomSheetMusicList2;
    this.frameLayoutContent = frameLayoutContent;
    this.layoutCreateInfo = bottomSheetMusicList3;
    this.frameLayoutSheet = frameLayoutSheet;
    this.frameLayoutBackground = frameLayoutBackground;
    this.blockView1 = layoutPoi1;
    this.blockView2 = layoutPoi2;
    this.blockView3 = layoutPoi3;
    this.imageBack = imageBack;
    this.imageIcon = imageIcon;
    this.imageMore = imageMore;
    this.textPlayLyric = textPlayLyric;
    this.layoutActions = layoutActions;
    this.layoutRoot = layoutRoot;
    this.layoutTop = layoutTop;
    this.layoutDelete = layoutDelete;
    this.textMusicName = textMusicName;
    this.textSame = textSame;
    this.layoutSave = layoutSave;
    this.layoutShare = layoutShare;
    this.textTab1 = textTab1;
    this.textTab2 = textTab2;
    this.playerView = playerView;
    this.viewClick1 = viewClick1;
    this.viewClick2 = viewClick2;
    this.viewClick3 = viewClick3;
  }
}
