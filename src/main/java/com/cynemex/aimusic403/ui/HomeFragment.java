/*
 * Home screen fragment with three tiles that open GenerateMainActivity in modes 0, 1 and 2, plus a
 * gold card. The gold card opens VipGoldActivity for a logged-in user and shows a login prompt
 * otherwise. The card's visibility and balance are re-read from CacheUtils on every resume. Once
 * setupRecyclerView has built the adapter, tapping a finished track sets
 * MyApplication.playPosition and posts a PlayingEvent over EventBus. An AdapterStatueEvent with
 * tag 0 redraws the whole list.
 */
package com.cynemex.aimusic403.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.ToastUtils;
import com.hongcaob.yinyue.R;
import com.cynemex.aimusic403.MyApplication;
import com.cynemex.aimusic403.bean.MusicBean;
import com.cynemex.aimusic403.databinding.FragmentHomeBinding;
import com.cynemex.aimusic403.db.ImmersionBarHelper;
import com.cynemex.aimusic403.event.AdapterStatueEvent;
import com.cynemex.aimusic403.event.PlayingEvent;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.constants.FeatureEnum;
import com.cynemex.aimusic403.ui.adapter.MusicModelAdapter;
import com.cynemex.aimusic403.util.ClickThrottle;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {
    /**
     * Stays null until setupRecyclerView runs, which is why adapterStatueEvent checks for null
     * before refreshing.
     */
    public MusicModelAdapter musicAdapter;
    @Override
    public boolean isUserEvent() {
        return true;
    }
    @Override
    public void initView() {
        super.initView();
        ImmersionBarHelper.setupImmersionBarWithTitle(getActivity(), viewBinding.topLayout);
        //金币充值
        viewBinding.cardGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at click time rather than when the listener is set, so a user
                // who logs in later reaches the top-up screen without the listener being rebuilt.
                if (CacheUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), VipGoldActivity.class));
                } else {
                    showLoginTips();
                }
            }
        });
        // The three tiles differ only in the mode integer passed to GenerateMainActivity: 0, 1 or
        // 2.
        viewBinding.relJjms.setOnClickListener(this::openGenerateMode0);
        viewBinding.relClickQjms.setOnClickListener(this::openGenerateMode1);
        viewBinding.relClickCyy.setOnClickListener(this::openGenerateMode2);
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_home;
    }

    private void openGenerateMode0(View view) {
        GenerateMainActivity.startIntent(requireActivity(), 0);
    }

    private void openGenerateMode1(View view) {
        GenerateMainActivity.startIntent(requireActivity(), 1);
    }

    private void openGenerateMode2(View view) {
        GenerateMainActivity.startIntent(requireActivity(), 2);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the card's visibility and the AI_TOOL_AMOUNT balance match
        // CacheUtils again after the user returns from another screen, such as the VipGoldActivity
        // opened by the card.
        viewBinding.cardGold.setVisibility(CacheUtils.isNeedPay() ? View.VISIBLE : View.GONE);
        viewBinding.tvGoldNum.setText(String.valueOf(CacheUtils.getUserFreeAmount(FeatureEnum.AI_TOOL_AMOUNT)));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adapterStatueEvent(AdapterStatueEvent adapterStatueEvent) {
        // Only tag 0 addresses this list; tag 1, which MusicRecordFragment handles, is ignored
        // here.
        if (musicAdapter != null && adapterStatueEvent.tag == 0) {
            musicAdapter.notifyDataSetChanged();
        }
    }


    public void setupRecyclerView() {
        /**
         * 音乐列表
         */
        musicAdapter = new MusicModelAdapter();
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // The cast holds because the default item animator is a SimpleItemAnimator. The animator
        // is then removed entirely, so full refreshes from adapterStatueEvent redraw rows without
        // animation.
        SimpleItemAnimator animator = (SimpleItemAnimator) viewBinding.recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        viewBinding.recyclerView.setItemAnimator(null);
        viewBinding.recyclerView.setAdapter(musicAdapter);
        musicAdapter.setListener(new MusicModelAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(View view, int position, MusicBean musicBean) {
                // Status 40 returns with no feedback and any status other than 30 shows a toast,
                // so only status 30 reaches playback.
                if (musicBean.getStatus() == 40) {
                    return;
                }
                if (musicBean.getStatus() != 30) {
                    ToastUtils.showShort("正在生成中，请稍候");
                    return;
                }
                // playPosition is set before the event is posted. Source 2 marks the home list. The
                // last flag is true when this audio is already the current one, so only the new
                // bean is handed to MainActivity.
                MyApplication.playPosition = position;
                if (MyApplication.getContext().isCurrentAudio(musicBean.getAudioUrl())) {
                    EventBus.getDefault().post(new PlayingEvent(2,position, true, true));
                } else {
                    MainActivity.setMMusicBean(musicBean);
                    EventBus.getDefault().post(new PlayingEvent(2,position, true, false));
                }
            }

            @Override
            public void onButtonClick(int position) {
                // The tap is ignored unless ClickThrottle allows it, which keeps quick repeated
                // taps from opening SameMusicActivity several times.
                if (ClickThrottle.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    MusicBean musicBean = musicAdapter.getMusicList().get(position);
                    // The bean taken from the adapter's list is itself marked same and given the
                    // action cover before it is handed on, so these flags also stay set on the
                    // list item.
                    musicBean.setSame(true);
                    musicBean.setAction("cover");
                    bundle.putParcelable("musicBean", musicBean);
                    SameMusicActivity.startIntent(requireActivity(), musicBean);
                }
            }


        });
    }


}
