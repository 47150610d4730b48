/*
 * Lists music tracks as rows with a title, duration, cover and play or pause control. A row shows
 * as playing only when MainActivity reports playback and MyApplication reports the row's audio URL
 * as the current audio. A play tap does not start playback here. It records the position in
 * MyApplication.playPosition and posts a PlayingEvent on the default EventBus, and for a different
 * track it first sets MainActivity's music bean. Taps on the row and on the action button go to
 * the OnItemActionListener.
 */
package com.cynemex.aimusic403.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hongcaob.yinyue.R;
import com.luck.picture.lib.utils.DateUtils;
import com.cynemex.aimusic403.MyApplication;
import com.cynemex.aimusic403.bean.MusicBean;
import com.cynemex.aimusic403.databinding.ItemMusicModelBinding;
import com.cynemex.aimusic403.event.PlayingEvent;
import com.cynemex.aimusic403.ui.MainActivity;
import com.cynemex.aimusic403.util.ClickThrottle;
import com.cynemex.aimusic403.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 音乐列表适配器
 */
public class MusicModelAdapter extends RecyclerView.Adapter<MusicModelAdapter.MusicViewHolder> {
    
    public List<MusicBean> musicList = new ArrayList<>();
    public OnItemActionListener listener;
    
    /**
     * 列表项交互接口
     */
    public interface OnItemActionListener {
        void onItemClick(View view, int position, MusicBean music);
        void onButtonClick(int position);
    }
    
    /**
     * ViewHolder类
     */
    public static class MusicViewHolder extends RecyclerView.ViewHolder {
        public final ItemMusicModelBinding binding;
        
        public MusicViewHolder(@NonNull View itemView) {
            super(itemView);
            this.binding = DataBindingUtil.bind(itemView);
        }

        public static ItemMusicModelBinding getBinding(MusicViewHolder holder) {
            return holder.binding;
        }
    }
    
    public List<MusicBean> getMusicList() {
        return musicList;
    }
    
    @Override
    public int getItemCount() {
        return musicList == null ? 0 : musicList.size();
    }
    
    /**
     * Returning the position gives every row its own view type. A holder is therefore only reused
     * for the same position, while onCreateViewHolder ignores the type and inflates the same
     * layout each time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    
    @Override
    public void onBindViewHolder(@NonNull final MusicViewHolder holder, int position) {
        final MusicBean musicBean = musicList.get(position);
        Context context = holder.binding.ivCover.getContext();
        
        // 设置歌曲标题
        String musicName = musicBean.getTitle();
        musicName = TextUtils.isEmpty(musicName) ? "(未知歌名)" : musicName;
        holder.binding.tvTitle.setText(musicName);
        // 设置时长
        String duration = musicBean.getClipDuration();
        if (!TextUtils.isEmpty(duration)) {
            // The duration is a string of seconds and may have a fraction; "125.5" becomes 125500
            // ms before formatting. A non-numeric string makes parseFloat throw.
            long durationMs = (long) (1000 * Float.parseFloat(duration));
            String formattedTime = DateUtils.formatDurationTime(durationMs);
            holder.binding.tvDuration.setText(formattedTime);
        } else {
            holder.binding.tvDuration.setText("");
        }
        
        // 判断当前播放状态
        boolean isPlaying = MainActivity.getMIsPlaying() 
                && MyApplication.getContext().isCurrentAudio(musicBean.getAudioUrl());
        
        // 更新播放/暂停按钮
        holder.binding.ivPlay.setImageResource(isPlaying ? 
                                          R.mipmap.model_pause : R.mipmap.model_play);
        
        // 更新UI状态
        holder.binding.llPlay.setBackgroundResource(isPlaying ? 
                                               R.drawable.shapebg_ffc_radio7 : R.drawable.shapebg_3a3c48_radio7);
        holder.binding.tvPlay.setTextColor(Color.parseColor(isPlaying ? "#FFC558" : "#ffffff"));
        holder.binding.tvPlay.setText(isPlaying ? "暂停" : "播放");
        holder.binding.tvDuration.setVisibility(View.VISIBLE);
        
        // 加载图片
        ImageLoader.loadRoundedImage(context, musicBean.getCoverUrl(), holder.binding.ivCover);
        
        // 设置按钮点击事件
        holder.binding.llPlay.setOnClickListener(v -> playMusic(position, musicBean, v));
        // Both lambdas capture the position at bind time. The whole-row click instead reads the
        // holder's position when the tap happens.
        holder.binding.btnAction.setOnClickListener(v -> handleButtonClick(position, v));
    }
    
    /**
     * 播放音乐
     *
     * @param position 条目位置
     * @param musicBean 音乐对象
     * @param view 点击的视图
     */
    public static void playMusic(int position, MusicBean musicBean, View view) {
        // Taps that ClickThrottle rejects with interval 200 are dropped entirely, so neither the
        // stored position nor any event changes.
        if (ClickThrottle.isClickAllowedAfter(200)) {
            // The tapped position is stored in MyApplication.playPosition before any event is posted.
            MyApplication.playPosition = position;
            
            // 如果是当前播放的音频
            if (MyApplication.getContext().isCurrentAudio(musicBean.getAudioUrl())) {
                // For the track that is already current, MainActivity's bean is left as is and the
                // event's last flag is true. For any other track the bean is replaced first and
                // the flag is false.
                EventBus.getDefault().post(new PlayingEvent(2, position, false, true));
            } 
            // 否则播放新音频
            else {
                MainActivity.setMMusicBean(musicBean);
                EventBus.getDefault().post(new PlayingEvent(2, position, false, false));
            }
        }
    }

    @NonNull
    @Override
    public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_model, parent, false);
        MusicViewHolder holder = new MusicViewHolder(view);
        
        // 设置整项点击事件
        holder.itemView.setOnClickListener(v -> handleItemClick(holder, v));

        return holder;
    }
    
    /**
     * 处理条目点击事件
     *
     * @param holder ViewHolder
     * @param view 点击的视图
     */
    private void handleItemClick(MusicViewHolder holder, View view) {
        // Taps do nothing without a listener. The position is read at tap time, and a row with
        // NO_POSITION is ignored.
        if (listener != null && ClickThrottle.isClickAllowedAfter(200)) {
            int position = holder.getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            listener.onItemClick(holder.itemView, position, musicList.get(position));
        }
    }
    
    /**
     * 处理按钮点击事件
     *
     * @param position 条目位置
     * @param view 点击的视图
     */
    private void handleButtonClick(int position, View view) {
        if (listener != null) {
            listener.onButtonClick(position);
        }
    }

    /**
     * 设置音乐列表
     *
     * @param musicList 新的音乐列表
     */
    public void setMusicList(List<MusicBean> musicList) {
        // The list is kept as given, not copied; null gives an item count of zero.
        this.musicList = musicList;
        notifyDataSetChanged();
    }

    /**
     * 设置事件监听器
     *
     * @param listener 监听器
     */
    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }
}
