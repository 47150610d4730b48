/*
 * Drives the full-screen now-playing view for the current song, held in
 * MainActivity.getMMusicBean(), using MyApplication's shared playIndex (the selected clip of the
 * song), playPosition, repeatMode and musicBeans list. refreshPlayerUi is the hub: it redraws the
 * title, duration, controls, cover and list from that shared state. It needs setupPlayList to have
 * run first, because it uses playListAdapter and layoutManager. Three overlay panels (play list,
 * music detail, creation info) are switched through showPanel. Save and share go through
 * handleSaveOrShare, a storage-permission step, confirmDownload and startDownload, whose
 * SaveMusicTask downloads the clip off the UI thread and passes it through two FFmpegAigcWriter
 * steps before saving it to the media store or sharing it.
 */
package com.cynemex.aimusic403.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import aigc.AigcMetadata;
import aigc.FFmpegAigcWriter;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.Player;
import com.hongcaob.yinyue.R;
import com.luck.picture.lib.utils.DateUtils;
import com.cynemex.aimusic403.MyApplication;
import com.cynemex.aimusic403.bean.IDialogCallBack;
import com.cynemex.aimusic403.bean.ListDTO;
import com.cynemex.aimusic403.bean.MusicBean;
import com.cynemex.aimusic403.databinding.FragmentPlayingBinding;
import com.cynemex.aimusic403.db.MusicRecordDao;
import com.cynemex.aimusic403.db.ImmersionBarHelper;
import com.cynemex.aimusic403.dialog.LyricDialog;
import com.cynemex.aimusic403.dialog.PublicDialog;
import com.cynemex.aimusic403.event.HistoryRefreshEvent;
import com.cynemex.aimusic403.event.PlayingEvent;
import com.cynemex.aimusic403.event.PlayingFragmentEvent;
import com.cynemex.aimusic403.net.AppExecutors;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.ai.AiMusicDataUtil;
import com.cynemex.aimusic403.ui.adapter.MusicPlayListAdapter;
import com.cynemex.aimusic403.util.ClickThrottle;
import com.cynemex.aimusic403.util.FileShareUtils;
import com.cynemex.aimusic403.util.MediaSaveUtils;
import com.cynemex.aimusic403.util.MusicHelper;
import com.cynemex.aimusic403.util.PermissionHelper;
import com.cynemex.aimusic403.util.TimeFormatter;
import com.cynemex.aimusic403.util.ToastUtils2;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment itself is the click listener for the save, share, delete, more, same, tab and lyric
 * views, and onClick dispatches them by view id.
 */
public class PlayingFragment extends BaseFragment<FragmentPlayingBinding> implements View.OnClickListener {

    /**
     * Created once in setupPlayList and then reused; refreshPlayList and refreshPlayerUi scroll it
     * to MyApplication.playPosition.
     */
    public LinearLayoutManager layoutManager;

    /**
     * The background of this player-view child switches between two drawables when a
     * PlayingFragmentEvent with tag 1 or tag 0 arrives.
     */
    public View leftsView;

    /**
     * Copied from the current bean in refreshPlayerUi. When true, the more button opens the music
     * detail panel and updateControls fills it; otherwise the creation info panel is used.
     */
    public boolean customMusic = false; //是否是自定义音乐

    /**
     * Repeat-mode button icon: modelicon marks list loop (REPEAT_MODE_ALL) and modelicon2 marks
     * single loop.
     */
    public ImageView modeIcon;

    /**
     * Created lazily in setupPlayList and null until then, so refreshPlayList does nothing before
     * that call.
     */
    public MusicPlayListAdapter playListAdapter;

    /**
     * Keeps whether the pending request is a save (true) or a share (false) across the trip to the
     * all-files-access settings screen, so onActivityResult can resume the same action.
     */
    public boolean saveAfterPermission;

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_playing;
    }

    @Override
    public void initView() {
        super.initView();

        ImmersionBarHelper.setupImmersionBarFull(getActivity(), false, viewBinding.layoutTop);

        // Both views belong to playerView's controller layout, so they are looked up inside
        // playerView rather than reached through the binding.
        leftsView = viewBinding.playerView.findViewById(R.id.viewLefts);
        modeIcon = viewBinding.playerView.findViewById(R.id.imgControlSet);
        viewBinding.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainActivity = (MainActivity) getActivity();
                if (mainActivity != null) {
                    mainActivity.onBackPressed();
                }
            }
        });

        // 整个下来不从里面穿透 事件
        viewBinding.layoutRoot.setOnClickListener(PlayingFragment::onPlaceholderClickOne);

        viewBinding.textSame.setOnClickListener(this);

        viewBinding.layoutSave.setOnClickListener(this);
        viewBinding.layoutShare.setOnClickListener(this);
        viewBinding.layoutDelete.setOnClickListener(this);

        viewBinding.imageMore.setOnClickListener(this);

        viewBinding.textTab1.setOnClickListener(this);
        viewBinding.textTab2.setOnClickListener(this);
        viewBinding.textPlayLyric.setOnClickListener(this);

        bindClickListeners();

        // Posted last, after every listener on this screen is bound.
        EventBus.getDefault().post(new PlayingEvent(4));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a canceled result is handled here. The grant is checked again with
        // isExternalStorageManager rather than read from the result code, and when it is granted
        // the request resumes with the choice stored in saveAfterPermission.
        if (resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {
                // 666 is the request code that handleSaveOrShare passes to startActivityForResult.
                case 666:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (Environment.isExternalStorageManager()) {
                            confirmDownload(saveAfterPermission);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSame:
                Bundle bundle = new Bundle();
                // Marks the shared current bean as a same-style item with action "cover" before
                // opening SameMusicActivity. Because the bean itself is changed, the next
                // updateControls call shows the same button and hides delete for it.
                MusicBean music = MainActivity.getMMusicBean();
                if (music != null) {
                    music.setSame(true);
                    music.setAction("cover");
                }
                bundle.putParcelable("musicBean", music);
                SameMusicActivity.startIntent(requireActivity(), music);
                break;
            case R.id.tvSave:
                handleSaveOrShare(true);
                break;
            case R.id.tvShare:
                handleSaveOrShare(false);
                break;
            case R.id.tvDelete:
                // Dialog type 9 asks for confirmation, and only its callback deletes the record,
                // through deleteCurrentMusic.
                PublicDialog pd = PublicDialog.newInstance(9);
                pd.setCallback(s -> deleteCurrentMusic(s));
                pd.show(getChildFragmentManager(), "p9");
                break;
            case R.id.ivMore:
                // The panel that opens depends on customMusic as refreshPlayerUi last set it.
                if (!customMusic) { // 创作信息
                    showPanel(2, true);
                } else { // 音乐详情
                    showPanel(1, true);
                }
                break;
            case R.id.tvTab1:
                // The tap only acts while tab 2 is selected (playIndex 1) and
                // ClickThrottle.isClickAllowedAfter(200) allows it. It then selects clip 0 and
                // posts PlayingEvent(1).
                if (MyApplication.getContext().playIndex == 1
                        && ClickThrottle.isClickAllowedAfter(200)) {
                    MyApplication.getContext().playIndex = 0;
                    EventBus.getDefault().post(new PlayingEvent(1));
                }
                break;
            case R.id.tvTab2:
                // Mirror of the first tab: it acts only from playIndex 0, selects clip 1 and posts
                // the same PlayingEvent(1).
                if (MyApplication.getContext().playIndex == 0
                        && ClickThrottle.isClickAllowedAfter(200)) {
                    MyApplication.getContext().playIndex = 1;
                    EventBus.getDefault().post(new PlayingEvent(1));
                }
                break;
            case R.id.ivPlayLyric:
                String lyricText;
                // Picks the lyric text. With more than one clip it uses the lyric of the clip at
                // playIndex, with one clip it uses the bean-level lyric, and an absent or empty
                // clip list gives an empty string. For example, two clips with playIndex 1 show
                // clip 1's lyric.
                if (MainActivity.getMMusicBean().getMakeInstrumental() == 0) { // 0：含人声，1：纯音乐
                    if (MainActivity.getMMusicBean() == null
                            || MainActivity.getMMusicBean().getDataDTO() == null
                            || MainActivity.getMMusicBean().getDataDTO().getList() == null
                            || MainActivity.getMMusicBean().getDataDTO().getList().isEmpty()) {
                        lyricText = "";
                    } else if (MainActivity.getMMusicBean().getDataDTO().getList().size() > 1) {
                        lyricText = MainActivity.getMMusicBean().getDataDTO().getList().get(MyApplication.getContext().playIndex).getLyric();
                    } else {
                        lyricText = MainActivity.getMMusicBean().getLyric();
                    }
                } else {
                    lyricText = "(纯音乐，暂无歌词)";
                }
                // The activity theme is set to AppTheme before the dialog is created, and the
                // dialog's callback switches it to AppThemeEdit through applyEditTheme.
                requireActivity().setTheme(R.style.AppTheme);
                LyricDialog lyricDialog = LyricDialog.newInstance(lyricText);
                lyricDialog.setCallback(s -> applyEditTheme(s)); // 进入编辑主题
                lyricDialog.show(getChildFragmentManager(), "LyricDialogl10");
                break;
            default:
                break;
        }
    }

    /**
     * Shared entry point for save (true) and share (false). On Android R and later it needs
     * all-files access: if that is granted it goes straight to confirmDownload, and otherwise
     * dialog 26 offers to open the system settings page. Earlier versions request the runtime
     * storage permissions through PermissionHelper, and a rejection does nothing.
     */
    public final void handleSaveOrShare(boolean saveLocal) {
        // Stored before any branch so that onActivityResult can continue the same action after the
        // settings screen.
        saveAfterPermission = saveLocal;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                confirmDownload(saveLocal);
            } else {
                try {
                    PublicDialog permissionDialog = PublicDialog.newInstance(26);
                    permissionDialog.setCallback(new IDialogCallBack() {
                        @Override
                        public void ok(String s) {
                            // Opens the system page that grants this package all-files access. The
                            // result comes back to onActivityResult with request code 666.
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            intent.setData(Uri.parse("package:" + requireActivity().getPackageName()));
                            startActivityForResult(intent, 666);
                        }
                    });
                    permissionDialog.show(getChildFragmentManager(), "dialog25");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            PermissionHelper.requestPermissionWithTip(requireActivity(), "请开启存储权限，用于保存音频到本地或分享音频文件功能",
                    PermissionHelper.storagePermissions, new PermissionHelper.ConsentCallback() {
                        @Override
                        public void onConsent() {
                            confirmDownload(saveLocal);
                        }

                        @Override
                        public void onReject() {

                        }
                    });
        }
    }

    /**
     * A save first asks for confirmation through dialog 32 and only downloads after that. A share
     * skips the dialog and downloads at once.
     */
    public final void confirmDownload(boolean saveLocal) {
        if (saveLocal) {
            PublicDialog publicDialog32 = PublicDialog.newInstance(32);
            publicDialog32.setCallback(new IDialogCallBack() {
                @Override
                public void ok(String s) {
                    startDownload(true);
                }
            });
            publicDialog32.show(getChildFragmentManager(), "p32");
        } else {
            startDownload(saveLocal);
        }
    }

    /**
     * Delivered on the main thread because it changes a view. Tags 1 and 0 pick the two
     * backgrounds, and any other tag or a null event leaves the background unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playbackStateEvent(PlayingFragmentEvent event) {
        if (event != null && event.tag == 1) {
            leftsView.setBackgroundResource(R.drawable.shapebg_33ff_2);
        } else if (event != null && event.tag == 0) {
            leftsView.setBackgroundResource(R.drawable.shapebg_33ff_2_s);
        }
    }

    /**
     * True when any of the three overlay panels is shown.
     */
    public boolean isPanelVisible() {
        return viewBinding.frameLayoutContent.getVisibility() == View.VISIBLE ||
                viewBinding.frameLayoutSheet.getVisibility() == View.VISIBLE ||
                viewBinding.frameLayoutBackground.getVisibility() == View.VISIBLE;
    }

    // 0=播放列表,1=音乐详情,2=创作信息
    public void showPanel(int which, boolean visible) {
        // At most one panel stays visible afterwards, because each frame is shown only if it is
        // the requested one and visible is true. So showPanel(2, true) shows only the creation
        // info frame, and any call with visible false hides all three, whatever value which has.
        viewBinding.frameLayoutContent.setVisibility(which == 0 && visible
                ? View.VISIBLE
                : View.GONE);

        viewBinding.frameLayoutSheet.setVisibility(which == 1 && visible
                ? View.VISIBLE
                : View.GONE);

        viewBinding.frameLayoutBackground.setVisibility(which == 2 && visible
                ? View.VISIBLE
                : View.GONE);

    }

    /**
     * The placeholder handlers are empty. Registering them as click listeners still makes their
     * views clickable, so taps on those views are consumed there instead of reaching views
     * beneath.
     */
    public static void onPlaceholderClickOne(View view) {
    }

    /**
     * All three dismiss handlers pass 1, but with visible false showPanel hides every panel, so
     * each of them closes whichever panel is open.
     */
    private void hidePanelOne(View view) {
        showPanel(1, false);
    }

    public static void onPlaceholderClickTwo(View view) {
    }

    private void hidePanelTwo(View view) {
        showPanel(1, false);
    }

    public static void onPlaceholderClickThree(View view) {
    }

    private void hidePanelThree(View view) {
        showPanel(1, false);
    }

    public static void onPlaceholderClickFour(View view) {
    }

    /**
     * Wires the listeners for views inside playerView and inside the three panels. initView calls
     * it once, after the binding exists.
     */
    public final void bindClickListeners() {

        // Opens the play list panel (index 0).
        viewBinding.playerView.findViewById(R.id.ivPlayList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(0, true);
            }
        });

        viewBinding.playerView.findViewById(R.id.exoRepeat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // repeatMode toggles between REPEAT_MODE_ALL (list loop) and REPEAT_MODE_ONE
                // (single loop) and goes straight into setRepeatMode. refreshPlayList maps the
                // icon the same way.
                if (MyApplication.repeatMode == Player.REPEAT_MODE_ALL) {
                    MyApplication.repeatMode = Player.REPEAT_MODE_ONE;
                    ToastUtils2.showToast(requireActivity(), "单曲循环");
                    modeIcon.setImageResource(R.mipmap.modelicon2);
                } else {
                    MyApplication.repeatMode = Player.REPEAT_MODE_ALL;
                    ToastUtils2.showToast(requireActivity(), "列表循环");
                    modeIcon.setImageResource(R.mipmap.modelicon);
                }
                // The new mode goes to the player at once and is also kept in
                // MyApplication.repeatMode, which refreshPlayList reads to pick the icon.
                MainActivity.getPlayer().setRepeatMode(MyApplication.repeatMode);
            }
        });

        // Tapping any of these areas closes the open panel.
        viewBinding.viewClick1.setOnClickListener(v -> hidePanelOne(v));
        viewBinding.viewClick2.setOnClickListener(v -> hidePanelTwo(v));
        viewBinding.viewClick3.setOnClickListener(v -> hidePanelThree(v));

        // The block views get no-op handlers so that they take taps themselves.
        viewBinding.blockView1.setOnClickListener(v -> onPlaceholderClickTwo(v));

        viewBinding.blockView2.setOnClickListener(v -> onPlaceholderClickThree(v));
        viewBinding.blockView3.setOnClickListener(v -> onPlaceholderClickFour(v));

        // 创作信息
        viewBinding.layoutCreateInfo.imageCopyIdea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever idea text the panel currently shows, as filled by
                // updateCreateInfo.
                ClipboardUtils.copyText(viewBinding.layoutCreateInfo.textIdea.getText().toString());
                ToastUtils.showShort("已复制到粘贴板");
            }
        });
        viewBinding.layoutCreateInfo.imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing 0 with visible false still hides every panel, including this creation
                // info panel.
                showPanel(0, false);
            }
        });

        //音乐详情
        viewBinding.layoutMusicDetail.imageCopyStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyText(viewBinding.layoutMusicDetail.textStyle.getText().toString());
                ToastUtils.showShort("已复制到粘贴板");
            }
        });
        viewBinding.layoutMusicDetail.imageCopyTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyText(viewBinding.layoutMusicDetail.textTitle.getText().toString());
                ToastUtils.showShort("已复制到粘贴板");
            }
        });
        viewBinding.layoutMusicDetail.imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(1, false);
            }
        });
        viewBinding.layoutMusicDetail.imageCopyLyric.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyText(viewBinding.layoutMusicDetail.textLyric.getText().toString());
                ToastUtils.showShort("已复制到粘贴板");
            }
        });
    }

    /**
     * Refreshes the action row and the info panel for the current bean. It depends on customMusic
     * being current, which refreshPlayerUi sets just before calling it.
     */
    public final void updateControls() {
        // 同款音乐显示同款按钮并隐藏删除按钮
        if (MainActivity.getMMusicBean() != null
                && MainActivity.getMMusicBean().isSame()) {
            viewBinding.layoutDelete.setVisibility(View.GONE);
            viewBinding.textSame.setVisibility(View.VISIBLE);
        } else {
            viewBinding.layoutDelete.setVisibility(View.VISIBLE);
            viewBinding.textSame.setVisibility(View.GONE);
        }

        // 是否显示创作信息和音乐详情
        viewBinding.imageMore.setVisibility(CacheUtils.isLogin() ? View.VISIBLE : View.INVISIBLE);

        if (!customMusic) {
            updateCreateInfo(); // 更新创作信息
        } else {
            updateDetailInfo(); // 更新音乐详情
        }
    }

    /**
     * Binds the play list panel. Later calls reuse the existing layout manager and adapter instead
     * of creating new ones, though the close listener is set again each time. It must run before
     * refreshPlayerUi, which uses both.
     */
    public void setupPlayList() {

        viewBinding.layoutPlayList.imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(0, false);
            }
        });

        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(getActivity());
            viewBinding.layoutPlayList.recyclerView.setLayoutManager(layoutManager);
        }

        if (playListAdapter == null) {
            // Turning off change animations stops the default cross-fade on rows when
            // refreshPlayerUi calls notifyDataSetChanged. The cast is wrapped in a try because
            // getItemAnimator may not return a SimpleItemAnimator.
            try {
                ((SimpleItemAnimator) viewBinding.layoutPlayList.recyclerView.getItemAnimator())
                        .setSupportsChangeAnimations(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            playListAdapter = new MusicPlayListAdapter();
            viewBinding.layoutPlayList.recyclerView.setAdapter(playListAdapter);
            playListAdapter.setListener(new MusicPlayListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, MusicBean entity) {
                    // Status 30 is a finished track and is played. Status 40 is reported as a
                    // failed generation, and any other status is reported as still generating.
                    if (entity.getStatus() == 30) {
                        // 播放音乐
                        if (ClickThrottle.isClickAllowedAfter(200)) {
                            // position indexes the filtered list that refreshPlayList builds. The
                            // bean, the duration labels and the UI are updated before
                            // PlayingEvent(0, position) is posted.
                            MyApplication.playPosition = position;
                            MainActivity.setMMusicBean(entity);

                            resetDuration();
                            refreshPlayerUi();
                            EventBus.getDefault().post(new PlayingEvent(0, position));
                        }
                    } else if (entity.getStatus() == 40) { // 生成失败
                        ToastUtils.showShort("生成失败");
                    } else {
                        ToastUtils.showShort("生成中...");
                    }
                }
            });

        }

    }

    /**
     * Rebuilds the adapter's list from MyApplication's musicBeans, scrolls to the current item and
     * sets the repeat icon. It does nothing until setupPlayList has created the adapter. For
     * example, statuses [30, 10, 30] give a two-item list.
     */
    public void refreshPlayList() {
        if (playListAdapter != null) {
            List<MusicBean> musicBeans = new ArrayList<>();
            for (int i = 0; i < MyApplication.getContext().musicBeans.size(); i++) {
                // Only finished tracks (status 30) are listed, so adapter positions and playPosition
                // refer to this filtered list.
                if (MyApplication.getContext().musicBeans.get(i).getStatus() == 30) { // 已生成
                    musicBeans.add(MyApplication.getContext().musicBeans.get(i));
                }
            }
            playListAdapter.setPlayList(musicBeans);

            try {
                // Any exception from scrolling is only printed, so a bad position does not stop
                // the icon update below.
                layoutManager.scrollToPosition(MyApplication.playPosition); // 把当前item滚动到展示区域
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (MyApplication.repeatMode == Player.REPEAT_MODE_ALL) {
                modeIcon.setImageResource(R.mipmap.modelicon);
            } else {
                modeIcon.setImageResource(R.mipmap.modelicon2);
            }
        }
    }

    /**
     * Colors the selected tab's text according to playIndex (0 or 1) and loads the cover of the
     * chosen clip. It returns right after the tab colors when the bean or its clip list is
     * missing.
     */
    public final void updateCover() {
        viewBinding.textTab1.setTextColor(MyApplication.getContext().playIndex == 0 ?
                Color.parseColor("#ff05ffcd") : Color.parseColor("#ffffff"));
        viewBinding.textTab2.setTextColor(MyApplication.getContext().playIndex == 1 ?
                Color.parseColor("#ff05ffcd") : Color.parseColor("#ffffff"));

        String coverUrl;
        if (MainActivity.getMMusicBean() == null
                || MainActivity.getMMusicBean().getDataDTO() == null
                || MainActivity.getMMusicBean().getDataDTO().getList() == null) {
            return;
        }

        // The lyric button shows only for songs with vocals, and INVISIBLE keeps its space.
        if (MainActivity.getMMusicBean().getMakeInstrumental() == 0) { // 0：含人声，1：纯音乐
            viewBinding.textPlayLyric.setVisibility(View.VISIBLE);
        } else {
            viewBinding.textPlayLyric.setVisibility(View.INVISIBLE);
        }

        // The clip of the selected tab, or the first clip when the list is shorter (as in
        // MyApplication.toMediaItems), since playIndex may be left at 1 by a two-clip song.
        List<ListDTO> clips = MainActivity.getMMusicBean().getDataDTO().getList();
        ListDTO clip = clips.get(clips.size() > MyApplication.getContext().playIndex ? MyApplication.getContext().playIndex : 0);
        coverUrl = clip.getCoverUrl();
        // The request is tied to this fragment through Glide.with(this) and loads into a
        // CustomTarget, so the bitmap is set directly on imageIcon. onLoadCleared leaves the last
        // image in place.
        Glide.with(this)
                .asBitmap()
                .load(coverUrl) // 封面URL
                .apply(new RequestOptions())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        viewBinding.imageIcon.setImageBitmap(resource); // 设置封面
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Redraws the whole screen from the current bean. It does nothing while
     * MyApplication.isInBackground is true or no bean is set. With an absent or empty clip list,
     * the title and tab 2 keep their previous state.
     */
    public void refreshPlayerUi() {

        if (MyApplication.isInBackground) {
            return;
        }
        if (MainActivity.getMMusicBean() == null) {
            return;
        }

        if (MainActivity.getMMusicBean() == null
                || MainActivity.getMMusicBean().getDataDTO() == null
                || MainActivity.getMMusicBean().getDataDTO().getList() == null
                || MainActivity.getMMusicBean().getDataDTO().getList().isEmpty()) {
        } else if (MainActivity.getMMusicBean().getDataDTO().getList().size() > 1) {
            // A multi-clip song shows the title of the clip at playIndex and shows the second tab.
            // A single-clip song always uses clip 0 and hides that tab.
            String title = MainActivity.getMMusicBean().getDataDTO().getList().get(MyApplication.getContext().playIndex).getTitle();
            viewBinding.textMusicName.setText(!TextUtils.isEmpty(title) ? title : "(未知歌名)");
            viewBinding.textTab2.setVisibility(View.VISIBLE);
        } else {
            viewBinding.textTab2.setVisibility(View.GONE);
            viewBinding.textMusicName.setText(!TextUtils.isEmpty(MainActivity.getMMusicBean().getDataDTO().getList().get(0).getTitle())
                    ?
                    MainActivity.getMMusicBean().getDataDTO().getList().get(0).getTitle() : "(未知歌名)");
        }

        updateDuration();

        // Order matters here: customMusic has to be updated before updateControls reads it.
        customMusic = MainActivity.getMMusicBean().isCustomMusic();
        updateControls();

        // 更新封面
        updateCover();

        // 刷新播放列表
        playListAdapter.notifyDataSetChanged();

        try {
            layoutManager.scrollToPosition(MyApplication.playPosition); // 把当前item滚动到展示区域
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the creation info panel with the creation time as yyyy-MM-dd, the idea text and the
     * type label. makeInstrumental 1 reads as pure music, and any other value reads as not pure
     * music.
     */
    public final void updateCreateInfo() {
        if (MainActivity.getMMusicBean() == null) {
            return;
        }
        viewBinding.layoutCreateInfo.textTime.setText("发布时间：" + TimeFormatter.formatDate(MainActivity
                .getMMusicBean().getCreateTime(), "yyyy-MM-dd"));
        viewBinding.layoutCreateInfo.textIdea.setText(MainActivity
                .getMMusicBean().getIdea());
        viewBinding.layoutCreateInfo.textType.setText("音乐类型：" + (MainActivity
                .getMMusicBean().getMakeInstrumental() == 1L ? "纯音乐" : "非纯音乐"));
    }

    /**
     * Fills the music detail panel with the same clip rule as the lyric dialog: with more than one
     * clip, style, title and lyric come from the clip at playIndex, and with one clip they come
     * from the bean itself. An empty lyric shows a placeholder. With an absent clip list, the
     * lyric, style and title views keep their old text.
     */
    public final void updateDetailInfo() {
        if (MainActivity.getMMusicBean() == null) {
            return;
        }

        String lyric;
        if (MainActivity.getMMusicBean().getMakeInstrumental() == 0) { // 0：含人声，1：纯音乐
            if (MainActivity.getMMusicBean() == null
                    || MainActivity.getMMusicBean().getDataDTO() == null
                    || MainActivity.getMMusicBean().getDataDTO().getList() == null
                    || MainActivity.getMMusicBean().getDataDTO().getList().isEmpty()) {
            } else if (MainActivity.getMMusicBean().getDataDTO().getList().size() > 1) {
                ListDTO clip = MainActivity.getMMusicBean().getDataDTO().getList().get(MyApplication.getContext().playIndex);
                lyric = clip.getLyric();
                viewBinding.layoutMusicDetail.textLyric.setText(!TextUtils.isEmpty(lyric) ? lyric : "无歌词");
            } else {
                lyric = MainActivity.getMMusicBean().getLyric();
                viewBinding.layoutMusicDetail.textLyric.setText(!TextUtils.isEmpty(lyric) ? lyric : "无歌词");
            }
        } else {
            viewBinding.layoutMusicDetail.textLyric.setText("(纯音乐，暂无歌词)");
        }

        viewBinding.layoutMusicDetail.textTime.setText("发布时间：" + TimeFormatter.formatDate(MainActivity
                .getMMusicBean().getCreateTime(), "yyyy-MM-dd"));
        if (MainActivity.getMMusicBean() == null
                || MainActivity.getMMusicBean().getDataDTO() == null
                || MainActivity.getMMusicBean().getDataDTO().getList() == null
                || MainActivity.getMMusicBean().getDataDTO().getList().isEmpty()) {
        } else if (MainActivity.getMMusicBean().getDataDTO().getList().size() > 1) {
            viewBinding.layoutMusicDetail.textStyle.setText(MainActivity.getMMusicBean().getDataDTO().getList().get(MyApplication.getContext().playIndex).getStyle());
            viewBinding.layoutMusicDetail.textTitle.setText(MainActivity.getMMusicBean().getDataDTO().getList().get(MyApplication.getContext().playIndex).getTitle());
        } else {
            viewBinding.layoutMusicDetail.textStyle.setText(MainActivity.getMMusicBean().getStyle());
            viewBinding.layoutMusicDetail.textTitle.setText(MainActivity.getMMusicBean().getTitle());
        }
        // The voice label shows the bean's voice value as-is after its prefix.
        viewBinding.layoutMusicDetail.textVoice.setText("音乐声音：" + MainActivity.getMMusicBean().getVoice());
        viewBinding.layoutMusicDetail.textType.setText("音乐类型：" + (MainActivity
                .getMMusicBean().getMakeInstrumental() == 1L ? "纯音乐" : "非纯音乐"));
    }

    /**
     * The clip duration is a string of seconds, possibly fractional, and is turned into
     * milliseconds for formatDurationTime; for example "183.5" becomes 183500 ms. An empty string
     * leaves the label unchanged. The clip is chosen the same way as the title in refreshPlayerUi.
     */
    public void updateDuration() {
        TextView duration = viewBinding.playerView.findViewById(R.id.tvduration);

        String durationString = "";
        if (MainActivity.getMMusicBean() == null
                || MainActivity.getMMusicBean().getDataDTO() == null
                || MainActivity.getMMusicBean().getDataDTO().getList() == null
                || MainActivity.getMMusicBean().getDataDTO().getList().isEmpty()) {
        } else if (MainActivity.getMMusicBean().getDataDTO().getList().size() > 1) {
            durationString = MainActivity.getMMusicBean().getDataDTO().getList().get(MyApplication.getContext().playIndex).getClipDuration();
        } else {
            durationString = MainActivity.getMMusicBean().getDataDTO().getList().get(0).getClipDuration();
        }

        if (!TextUtils.isEmpty(durationString)) {
            duration.setText(DateUtils.formatDurationTime((long) (Float.parseFloat(durationString) * 1000)));
        }
    }

    /**
     * Runs when another song is picked from the list. The position label goes back to 00:00, and
     * the duration comes from the bean's own clipDuration rather than from a clip, with the same
     * seconds-to-milliseconds conversion as updateDuration.
     */
    public void resetDuration() {
        TextView position = viewBinding.playerView.findViewById(R.id.tvposition);
        position.setText("00:00");

        TextView duration = viewBinding.playerView.findViewById(R.id.tvduration);
        String durationString = MainActivity.getMMusicBean().getClipDuration();
        if (!TextUtils.isEmpty(durationString)) {
            duration.setText(DateUtils.formatDurationTime((long) (Float.parseFloat(durationString) * 1000)));
        }
    }

    /**
     * Sets the elapsed-time label from a position in milliseconds, formatted by
     * TimeFormatter.formatTime.
     */
    public void updatePosition(long millis) {
        TextView position = viewBinding.playerView.findViewById(R.id.tvposition);
        position.setText(TimeFormatter.formatTime(millis));
    }

    /**
     * Reached only through the dialog-9 confirmation. It removes the current bean's record, hides
     * this fragment through MainActivity, then posts HistoryRefreshEvent. The string argument is
     * not used.
     */
    private void deleteCurrentMusic(String s) {
        MusicRecordDao.delete(MainActivity.getMMusicBean());
        // 隐藏这个fragment
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.placeFragmentGone();
        }
        EventBus.getDefault().post(new HistoryRefreshEvent());
    }

    /**
     * Callback from LyricDialog that switches the activity to the edit theme.
     */
    private void applyEditTheme(String s) {
        requireActivity().setTheme(R.style.AppThemeEdit);
    }

    /**
     * Saves or shares the selected clip in three stages: a download, an append of the morse.wav
     * asset with FFmpegAigcWriter.concat, and a metadata write with writeAigc. Each stage deletes
     * the files it no longer needs. On success the final path is stored on the clip and the record
     * is updated.
     */
    private class SaveMusicTask implements Runnable {
        /**
         * true copies the result into the media store, and false shares the file instead.
         */
        private final boolean saveLocal;
        SaveMusicTask(boolean saveLocal) {
            this.saveLocal = saveLocal;
        }

        @Override
        public void run() {
            // Runs on the IO executor. Clip choice follows the selected tab, or the first clip
            // when the list is shorter (as in MyApplication.toMediaItems).
            List<ListDTO> clips = MainActivity.getMMusicBean().getDataDTO().getList();
            ListDTO musicDto = clips.get(clips.size() > MyApplication.getContext().playIndex ? MyApplication.getContext().playIndex : 0);
            String audioUrl = musicDto.getAudioUrl();
            if (TextUtils.isEmpty(audioUrl)) {
                hideLoading();
                return;
            }
            // The output file is named from the clip title, with the extension taken from the
            // audio URL, and a null result ends the task.
            File outputFile = MusicHelper.createOutputFile(requireActivity(),
                    "." + FileUtils.getFileExtension(audioUrl),
                    musicDto.getTitle());
            if (outputFile == null) {
                hideLoading();
                return;
            }

            final boolean exists = outputFile.exists();
            if (exists) {
                // Clears the previous copy first so the download is written into an empty file.
                outputFile.delete();
            }
            try {
                InputStream inputStream = MusicHelper.openUrlStream(audioUrl);
                // Streams the URL into the file. The progress callback does nothing, and the
                // returned flag chooses between failure cleanup and the FFmpeg stages.
                boolean downloaded = FileIOUtils.writeFileFromIS(outputFile.getAbsolutePath(), inputStream, p -> onDownloadProgress(p));
                // If the app went to the background during the download, the task stops here and
                // runs no further stages.
                if (MyApplication.isInBackground) {
                    return;
                }
                // A failed write removes the partial file and reports the failure on the UI
                // thread.
                if (!downloaded) {
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }
                    AppExecutors.runOnUi(this::reportDownloadFailure);
                    return;
                }

                // Title, mv version and clip id are carried through both callbacks to writeAigc.
                AigcMetadata clipInfo = new AigcMetadata(musicDto.getTitle(),
                        musicDto.getMvVersion(), musicDto.getClipId());
                String[] nameParts = {FileUtils.getFileNameNoExtension(outputFile), FileUtils.getFileExtension(outputFile)};
                String assetPath = getActivity().getCacheDir().getAbsolutePath()  + File.separator + nameParts[0] + "morse_temp.wav";
                // If the asset cannot be copied into the cache, the task stops there and the
                // downloaded file stays in place.
                if (!ResourceUtils.copyFileFromAssets("morse.wav", assetPath)) {
                    ToastUtils.showShort("保存失败：asset 文件保存失败");
                    hideLoading();
                    return;
                }
                // Builds names from the downloaded file name split at its last dot, with [0] as
                // the base and [1] as the extension. For "song.mp3"
                // the temp asset copy is "songmorse_temp.wav" in the cache dir, the concat output
                // is "songconcat.mp3" and the final file is "songAIGC.mp3", all beside the
                // download.
                String outputPath = outputFile.getParent() + File.separator + nameParts[0] + "concat." + nameParts[1];
                // The task ends here. Results arrive through ConcatCallback, which starts the
                // metadata stage.
                FFmpegAigcWriter.concat(outputFile.getAbsolutePath(), assetPath, outputPath, new ConcatCallback(assetPath, outputFile, nameParts, clipInfo, musicDto));
            } catch (Exception e) {
                // An exception deletes the downloaded file unless the app is in the background, in
                // which case the task returns first.
                e.printStackTrace();
                if (MyApplication.isInBackground) {
                    return;
                }
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                hideLoading();
            }
        }

        private void onDownloadProgress(double progress) {
        }

        private void reportDownloadFailure() {
            ToastUtils.showShort("保存歌曲失败:");
            hideLoading();
        }

        /**
         * Handles the result of the concat stage. It holds the cached asset copy, the downloaded
         * file, the name parts, the metadata and the clip, so the next stage can build its paths
         * and record the result.
         */
        private class ConcatCallback implements FFmpegAigcWriter.Callback {
            private final String inputPath;
            private final File sourceFile;
            private final String[] nameParts;
            private final AigcMetadata clipInfo;
            private final ListDTO musicDto;

            ConcatCallback(String inputPath, File sourceFile, String[] nameParts, AigcMetadata clipInfo, ListDTO musicDto) {
                this.inputPath = inputPath;
                this.sourceFile = sourceFile;
                this.nameParts = nameParts;
                this.clipInfo = clipInfo;
                this.musicDto = musicDto;
            }

            @Override
            public void onProgress(String message) {
            }

            @Override
            public void onError(String error) {
                Log.e("xyz", "FFmpegAIGCWriter onError = " + error);
                // On failure both concat inputs, the asset copy and the downloaded file, are
                // removed before the failure is reported on the UI thread.
                new File(inputPath).delete();
                sourceFile.delete();
                AppExecutors.runOnUi(this::reportConcatFailure);
            }

            @Override
            public void onSuccess(String outPath) {
                // After a successful concat, the asset copy and the original download are deleted
                // and only the concat output at outPath remains, which writeAigc reads to write
                // the AIGC-named file; for example "songconcat.mp3" leads to "songAIGC.mp3".
                new File(inputPath).delete();
                String watermarkedPath = sourceFile.getParent() + File.separator + nameParts[0] + "AIGC." + nameParts[1];
                sourceFile.delete();
                FFmpegAigcWriter.writeAigc(outPath, watermarkedPath, clipInfo, new WatermarkCallback(outPath));
            }

            private void reportConcatFailure() {
                ToastUtils.showShort("保存歌曲失败:");
                hideLoading();
            }

            /**
             * Handles the metadata stage and deletes the concat file once that stage ends, on both
             * success and error.
             */
            private class WatermarkCallback implements FFmpegAigcWriter.Callback {
                private final String concatPath;

                WatermarkCallback(String concatPath) {
                    this.concatPath = concatPath;
                }

                @Override
                public void onProgress(String message) {
                    Log.e("xyz", "FFmpegAIGCWriter onProgress = " + message);
                }

                @Override
                public void onError(String error) {
                    Log.e("xyz", "FFmpegAIGCWriter onError = " + error);
                    new File(concatPath).delete();
                    AppExecutors.runOnUi(this::reportWatermarkFailure);
                }

                @Override
                public void onSuccess(String outPath) {
                    new File(concatPath).delete();
                    Log.e("xyz", "FFmpegAIGCWriter onSuccess = " + outPath);
                    // Final stage: the clip's path is set to the output file, and the bean's
                    // clipDuration grows by 1.0 (for example "120.0" becomes "121.0") before
                    // updateMusicRecord saves the record.
                    musicDto.setPath(outPath);
                    MusicBean musicBean = MainActivity.getMMusicBean();
                    float duration = Float.parseFloat(musicBean.getClipDuration()) + 1.0f;
                    musicBean.setClipDuration(String.valueOf(duration));
                    AiMusicDataUtil.updateMusicRecord(musicBean, null);
                    // A save copies the file into the media store and shows a toast with its path
                    // on the UI thread. A share passes the path to FileShareUtils instead.
                    if (saveLocal) {
                        MediaSaveUtils.saveToMediaStore(MyApplication.getContext(), outPath);
                    }
                    hideLoading();
                    if (!saveLocal) {
                        FileShareUtils.shareFile(getActivity(), outPath);
                    } else {
                        AppExecutors.runOnUi(() -> showSaveSuccess(outPath));
                    }
                }

                private void reportWatermarkFailure() {
                    ToastUtils.showShort("保存歌曲失败:");
                    hideLoading();
                }

                private void showSaveSuccess(String path) {
                    ToastUtils.showShort("保存成功：" + path);
                }
            }

        }
    }

    /**
     * Requires a current bean with at least one clip; otherwise it returns before the loading
     * dialog appears. The work runs on AppExecutors' db IO executor, so the download and file
     * handling stay off the UI thread.
     */
    public final void startDownload(boolean saveLocal) {
        if (MainActivity.getMMusicBean() == null
                || MainActivity.getMMusicBean().getDataDTO() == null
                || MainActivity.getMMusicBean().getDataDTO().getList() == null
                || MainActivity.getMMusicBean().getDataDTO().getList().isEmpty()) {
            return;
        }
        showLoadingDialog(false);
        AppExecutors.runDbIO(new SaveMusicTask(saveLocal));
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

}
