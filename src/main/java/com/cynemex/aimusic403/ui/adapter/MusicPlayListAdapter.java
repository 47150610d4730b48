/*
 * Shows generated songs in a playlist, and each row's look depends on its MusicBean's status code.
 * Codes 10 and 20 draw a waiting placeholder, 30 a finished song with title, duration and cover,
 * and 40 a failure card. A finished row is highlighted when MyApplication reports its audio URL as
 * the current audio. Taps on any row, whatever its status, pass the current position and bean to
 * the OnItemClickListener.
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

import com.bumptech.glide.Glide;
import com.hongcaob.yinyue.R;
import com.luck.picture.lib.utils.DateUtils;
import com.cynemex.aimusic403.MyApplication;
import com.cynemex.aimusic403.bean.MusicBean;
import com.cynemex.aimusic403.databinding.ItemMusicPlayListBinding;
import com.cynemex.aimusic403.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐播放列表适配器
 */
public class MusicPlayListAdapter extends RecyclerView.Adapter<MusicPlayListAdapter.PlayListViewHolder> {
    
    public List<MusicBean> playList = new ArrayList<>();
    public OnItemClickListener listener;
    
    /**
     * 列表项点击接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, MusicBean music);
    }
    
    /**
     * ViewHolder类
     */
    public static class PlayListViewHolder extends RecyclerView.ViewHolder {
        public ItemMusicPlayListBinding binding;
        
        public PlayListViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public static ItemMusicPlayListBinding getBinding(PlayListViewHolder holder) {
            return holder.binding;
        }
    }
    
    /**
     * 设置播放列表
     *
     * @param playList 新的播放列表
     */
    public void setPlayList(List<MusicBean> playList) {
        this.playList = playList;
        notifyDataSetChanged();
    }
    
    /**
     * 设置事件监听器
     *
     * @param listener 监听器
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    
    @Override
    public int getItemCount() {
        return playList == null ? 0 : playList.size();
    }
    
    /**
     * Each position gets its own view type. A holder is therefore rebound only for the same
     * position and never moved to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    
    @Override
    public void onBindViewHolder(@NonNull PlayListViewHolder holder, int position) {
        MusicBean music = playList.get(position);
        Context context = holder.binding.ivCover.getContext();
        
        // 判断是否是当前播放的音乐
        boolean isCurrentAudio = MyApplication.getContext().isCurrentAudio(music.getAudioUrl());
        
        // 根据状态设置UI
        switch (music.getStatus()) {
            case 10:
            case 20:
                // 生成中
                Glide.with(context).clear(holder.binding.ivCover);
                holder.binding.ivCover.setImageResource(R.mipmap.placeholder);
                // Each case sets the title, status text, duration, playing icon and card colour
                // itself. A row can change state between binds, and any view left unset would keep
                // the previous state's look.
                holder.binding.tvStatus.setSelected(false);
                holder.binding.tvStatus.setText("请耐心等待");
                holder.binding.tvStatus.setVisibility(View.VISIBLE);
                holder.binding.ivPlaying.setVisibility(View.GONE);
                holder.binding.tvTitle.setTextColor(Color.parseColor("#05FFCD"));
                holder.binding.tvTitle.setText("生成中…");
                holder.binding.tvDuration.setVisibility(View.GONE);
                holder.binding.cardView.setCardBackgroundColor(Color.parseColor("#1A1C2A"));
                break;
                
            case 30:
                // 生成成功
                holder.binding.tvTitle.setTextColor(isCurrentAudio ? Color.parseColor("#05FFCD") : Color.parseColor("#ffffff"));
                holder.binding.tvTitle.setText(music.getTitle());
                
                // 设置时长显示
                String duration = music.getClipDuration();
                // An empty duration leaves the old text in place, yet the view is still made
                // visible below. A value counts as seconds, so "61.2" gives 61200 ms.
                if (!TextUtils.isEmpty(duration)) {
                    long durationMs = (long) (1000 * Float.parseFloat(duration));
                    String formattedTime = DateUtils.formatDurationTime(durationMs);
                    holder.binding.tvDuration.setText(formattedTime);
                }
                holder.binding.tvDuration.setVisibility(View.VISIBLE);
                
                // 加载图片
                Glide.with(context).clear(holder.binding.ivCover);
                // The cover is loaded with a corner radius of 10, after any pending load on the
                // view has been cleared.
                ImageLoader.loadBitmapWithRadius(context, music.getCoverUrl(), holder.binding.ivCover, 10);
                
                // 更新UI状态
                holder.binding.tvStatus.setVisibility(View.GONE);
                holder.binding.cardView.setCardBackgroundColor(Color.parseColor(isCurrentAudio ? "#272836" : "#1A1C2A"));
                // INVISIBLE rather than GONE keeps the icon's space in the row when the song is
                // not current.
                holder.binding.ivPlaying.setVisibility(isCurrentAudio ? View.VISIBLE : View.INVISIBLE);
                break;
                
            case 40:
                // 生成失败
                Glide.with(context).clear(holder.binding.ivCover);
                holder.binding.ivCover.setImageResource(R.mipmap.item_fail_bg);
                holder.binding.tvDuration.setVisibility(View.GONE);
                holder.binding.tvStatus.setSelected(true);
                holder.binding.tvStatus.setText("生成失败");
                holder.binding.tvStatus.setVisibility(View.VISIBLE);
                holder.binding.ivPlaying.setVisibility(View.GONE);
                // A failed song always shows the unknown-title text, never the bean's own title.
                holder.binding.tvTitle.setText("(未知歌名)");
                holder.binding.tvTitle.setTextColor(Color.parseColor("#ffffff"));
                holder.binding.cardView.setCardBackgroundColor(Color.parseColor("#1A1C2A"));
                break;
        }
    }

    @NonNull
    @Override
    public PlayListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_play_list, parent, false);
        PlayListViewHolder holder = new PlayListViewHolder(view);
        
        // 设置点击事件
        holder.itemView.setOnClickListener(v -> handleItemClick(holder, v));
        
        return holder;
    }
    
    /**
     * 处理条目点击事件
     *
     * @param holder ViewHolder
     * @param view 点击的视图
     */
    private void handleItemClick(PlayListViewHolder holder, View view) {
        // The position is read at tap time, and a row with NO_POSITION is ignored.
        if (listener != null) {
            int position = holder.getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            listener.onItemClick(holder.itemView, position, playList.get(position));
        }
    }
}
