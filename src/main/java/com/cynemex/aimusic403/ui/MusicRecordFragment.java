/*
 * Shows the user's saved music records, filled through setMusicList. Each resume sets isResumed
 * and calls MainActivity.historyDateMusic(false). Tapping a finished track posts a PlayingEvent
 * that carries the bean itself. The retry button opens a confirm dialog that removes the item,
 * saves the shorter list to FavoriteMusicStore and calls historyDateMusic(false) again. An
 * AdapterStatueEvent with tag 1 redraws the list, and the empty view's button opens
 * GenerateMainActivity in mode 0.
 */
package com.cynemex.aimusic403.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.hongcaob.yinyue.R;
import com.cynemex.aimusic403.MyApplication;
import com.cynemex.aimusic403.bean.MusicBean;
import com.cynemex.aimusic403.databinding.FragmentMusicRecordBinding;
import com.cynemex.aimusic403.db.FavoriteMusicStore;
import com.cynemex.aimusic403.db.ImmersionBarHelper;
import com.cynemex.aimusic403.dialog.PublicDialog;
import com.cynemex.aimusic403.event.AdapterStatueEvent;
import com.cynemex.aimusic403.event.PlayingEvent;
import com.cynemex.aimusic403.ui.adapter.MusicRecordAdapter;
import com.cynemex.aimusic403.util.ClickThrottle;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicRecordFragment extends BaseFragment<FragmentMusicRecordBinding> implements View.OnClickListener {


    /**
     * True from onResume until onPause.
     */
    public boolean isResumed = false;
    /**
     * Created in initRecyclerView during initView; before that, setMusicList ignores a non-null
     * list.
     */
    public MusicRecordAdapter musicAdapter;

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_music_record;
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBarHelper.setupImmersionBarWithTitle(getActivity(), viewBinding.topView);
        viewBinding.emptyLayout.tvGo.setOnClickListener(this);
        initRecyclerView();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // The host is cast to MainActivity; the null check skips the refresh while the fragment
        // has no activity.
        MainActivity activity = ((MainActivity) getActivity());
        if (activity != null) {
            activity.historyDateMusic(false);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adapterStatueEvent(AdapterStatueEvent adapterStatueEvent) {
        // Tag 1 targets this list; HomeFragment handles tag 0.
        if (musicAdapter != null && adapterStatueEvent.tag == 1) {
            musicAdapter.notifyDataSetChanged();
        }
    }


    public static void removeBeanFromFragment(MusicRecordFragment fragment, MusicBean bean) {
        fragment.removeBean(bean);
    }

    public final void removeBean(MusicBean bean) {
        // Removes the bean by equals, redraws the whole list, then saves the remaining items, so
        // the stored favorites match what is shown.
        musicAdapter.getMusicList().remove(bean);
        musicAdapter.notifyDataSetChanged();
        FavoriteMusicStore.saveFavorites(musicAdapter.getMusicList());
        MainActivity activity = ((MainActivity) getActivity());
        if (activity != null) {
            activity.historyDateMusic(false);
        }
    }

    public final void initRecyclerView() {
        musicAdapter = new MusicRecordAdapter();
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        viewBinding.recyclerView.setAdapter(musicAdapter);
        musicAdapter.setListener(new MusicRecordAdapter.MusicItemListener() {
            @Override
            public void onItemClick(View view, int position, MusicBean musicBean) {
                // Same status gate as HomeFragment: 40 returns with no feedback and any other
                // status but 30 shows a toast.
                if (musicBean.getStatus() == 40) {
                    return;
                }
                if (musicBean.getStatus() != 30) {
                    ToastUtils.showShort("正在生成中，请稍候");
                    return;
                }
                // playPosition is set before posting; when this URL is already the current audio,
                // the last flag is true and MainActivity's bean is left as it is.
                MyApplication.playPosition = position;
                if (MyApplication.getContext().isCurrentAudio(musicBean.getAudioUrl())) {
                    EventBus.getDefault().post(new PlayingEvent(3, musicBean, true, true));
                } else {
                    MainActivity.setMMusicBean(musicBean);
                    EventBus.getDefault().post(new PlayingEvent(3, musicBean, true, false));
                }
            }


            @Override
            public void onRetryClick(int position) {
                if (ClickThrottle.isClickAllowed()) {
                    PublicDialog dialog = PublicDialog.newInstance(9);
                    // position is captured when retry is tapped, and the bean at that index is
                    // looked up only when the dialog calls back.
                    dialog.setCallback(arg -> deleteAtPosition(position, arg));
                    dialog.show(getChildFragmentManager(), "dialog9");
                }
            }

            private void deleteAtPosition(int position, String arg) {
                MusicBean musicBean = musicAdapter.getMusicList().get(position);
                MusicRecordFragment.removeBeanFromFragment(MusicRecordFragment.this, musicBean);
            }

        });
    }

    @Override
    public void onClick(View v) {
        // Opens generation in mode 0, the same mode as the home screen's first tile.
        if (v.getId() == R.id.tvGo) {
            GenerateMainActivity.startIntent(requireActivity(), 0);
        }
    }

    public void setMusicList(List<MusicBean> musicList) {
        // A null list shows the empty view without touching the adapter; an empty list goes
        // through the adapter and also ends with the empty view showing.
        if (musicList == null) {
            viewBinding.recyclerView.setVisibility(View.GONE);
            viewBinding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        if (musicAdapter != null) {
            musicAdapter.setMusicList(musicList);
            viewBinding.recyclerView.setVisibility(musicAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            viewBinding.emptyLayout.emptyView.setVisibility(musicAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

}
