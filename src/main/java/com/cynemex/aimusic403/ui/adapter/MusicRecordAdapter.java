/*
 * Shows a list of MusicBean records in a RecyclerView and picks each row's look from the bean's
 * numeric status. Statuses 10 and 20 show a placeholder and waiting text. Status 30 shows the
 * title, duration, a rounded cover and a play/pause button. Status 40 shows a failure look with a
 * retry button. Row taps and retry taps go to the MusicItemListener the owner sets, while play
 * taps post a PlayingEvent on the default EventBus. A row's playing look is read from
 * MyApplication.isCurrentAudio and MainActivity.getMIsPlaying only at bind time, so the list must
 * be rebound before rows show a playback change.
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
import com.cynemex.aimusic403.databinding.ItemMusicRecordBinding;
import com.cynemex.aimusic403.event.PlayingEvent;
import com.cynemex.aimusic403.ui.MainActivity;
import com.cynemex.aimusic403.util.ClickThrottle;
import com.cynemex.aimusic403.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicRecordAdapter extends RecyclerView.Adapter<MusicRecordAdapter.RecordViewHolder> {
    private MusicItemListener listener;
    /**
     * Starts empty so counting and binding work before setMusicList is called. setMusicList keeps
     * the caller's list object itself rather than a copy.
     */
    private List<MusicBean> musicList = new ArrayList<>();

    public interface MusicItemListener {
        void onItemClick(View view, int position, MusicBean musicBean);
        void onRetryClick(int position);
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        private ItemMusicRecordBinding binding;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            this.binding = DataBindingUtil.bind(itemView);
        }
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_music_record, parent, false);
        RecordViewHolder holder = new RecordViewHolder(view);
        // Attached once per holder rather than on every bind. handleItemClick looks the position
        // up at click time, so this listener stays valid after the holder is rebound to another
        // bean.
        holder.itemView.setOnClickListener(v -> {
            handleItemClick(holder, v);
        });
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder created for one
        // position is never reused for another. onCreateViewHolder ignores the type and inflates
        // the same layout each time.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, final int position) {
        MusicBean musicBean = musicList.get(position);
        Context context = holder.binding.ivCover.getContext();
        // 重置默认状态
        holder.binding.tvStatus.setVisibility(View.VISIBLE);
        holder.binding.llPlay.setVisibility(View.GONE);
        holder.binding.btnRetry.setVisibility(View.GONE);

        holder.binding.tvStatus.setSelected(false);
        holder.binding.tvDuration.setVisibility(View.GONE);

        holder.binding.llPlay.setOnClickListener(null);
        holder.binding.btnRetry.setOnClickListener(null);
        switch (musicBean.getStatus()){
            case 10:
            case 20:
                // Cancels any cover request still running for this view, so a rounded cover from
                // an earlier status-30 bind cannot land on top of the placeholder set next.
                Glide.with(context).clear(holder.binding.ivCover);
                holder.binding.tvStatus.setText("请耐心等待");
                holder.binding.ivCover.setImageResource(R.mipmap.placeholder);
                holder.binding.ivIcon.setImageResource(R.mipmap.algicons);
                holder.binding.tvTitle.setTextColor(Color.parseColor("#05FFCD"));
                holder.binding.tvTitle.setText("生成中…");
                break;

            case 30:
                holder.binding.tvTitle.setText(musicBean.getTitle());
                holder.binding.tvTitle.setTextColor(Color.parseColor("#ffffff"));
                // A row counts as playing only when its audio URL is the app's current audio and
                // the main screen reports playback running. This one flag drives the icon,
                // background, text colour and label below.
                boolean isPlaying = MyApplication.getContext().isCurrentAudio(musicBean.getAudioUrl())
                        && MainActivity.getMIsPlaying();
                holder.binding.llPlay.setVisibility(View.VISIBLE);
                holder.binding.tvStatus.setVisibility(View.GONE);
                holder.binding.tvDuration.setVisibility(View.VISIBLE);

                // 时长
                String clipDuration = musicBean.getClipDuration();
                // clipDuration holds seconds as text and is scaled to milliseconds before
                // formatting, so "12.5" becomes 12500 ms. Text that is not a number makes
                // Float.parseFloat throw NumberFormatException.
                if (!TextUtils.isEmpty(clipDuration)) {
                    float durationMs = Float.parseFloat(clipDuration) * 1000;
                    holder.binding.tvDuration.setText(DateUtils.formatDurationTime((long) durationMs));
                }
                ImageLoader.loadRoundedImage(context, musicBean.getCoverUrl(), holder.binding.ivCover);

                holder.binding.ivIcon.setImageResource(R.mipmap.algicons);
                holder.binding.ivPlay.setImageResource(isPlaying ? R.mipmap.model_pause : R.mipmap.model_play);
                holder.binding.llPlay.setBackgroundResource(isPlaying ? R.drawable.shapebg_ffc_radio7 : R.drawable.shapebg_3a3c48_radio7);
                holder.binding.tvPlay.setTextColor(isPlaying ? Color.parseColor("#FFC558") : Color.parseColor("#ffffff"));
                holder.binding.tvPlay.setText(isPlaying ? "暂停" : "播放");

                holder.binding.llPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickThrottle.isClickAllowedAfter(200)) {
                            MyApplication.playPosition = position;
                            // If the tapped row is already the current audio, the event is posted
                            // with its last argument set to true. Otherwise the bean is first
                            // handed to MainActivity and the event carries false.
                            if (MyApplication.getContext().isCurrentAudio(musicBean.getAudioUrl())) {
                                EventBus.getDefault().post(new PlayingEvent(3, musicBean, false, true));
                            } else {
                                MainActivity.setMMusicBean(musicBean);
                                EventBus.getDefault().post(new PlayingEvent(3, musicBean, false, false));
                            }
                        }

                    }
                });
                break;

            case 40:
                Glide.with(context).clear(holder.binding.ivCover);
                holder.binding.ivCover.setImageResource(R.mipmap.item_fail_bg);
                holder.binding.ivIcon.setImageResource(R.mipmap.algicons_faild);
                holder.binding.btnRetry.setVisibility(View.VISIBLE);
                holder.binding.tvStatus.setSelected(true);
                holder.binding.tvStatus.setText("生成失败");
                holder.binding.tvTitle.setText("(未知歌名)");
                holder.binding.tvTitle.setTextColor(Color.parseColor("#ffffff"));
                holder.binding.btnRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null){
                            listener.onRetryClick(position);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Drops the tap when no listener is set or when ClickThrottle rejects it within 200 ms of the
     * last accepted click. It reads the holder's current adapter position, so the bean passed
     * matches the row as it is now.
     */
    private void handleItemClick(@NonNull RecordViewHolder holder, View view) {
        if (listener != null && ClickThrottle.isClickAllowedAfter(200)) {
            int position = holder.getAbsoluteAdapterPosition() ;
            listener.onItemClick(holder.itemView, position, musicList.get(position));
        }
    }

    public void setMusicList(List<MusicBean> list) {
        // Every row is redrawn after the swap. Passing null is allowed, because getItemCount then
        // reports 0.
        this.musicList = list;
        notifyDataSetChanged();
    }

    public List<MusicBean> getMusicList() {
        return musicList;
    }

    @Override
    public int getItemCount() {
        return musicList == null ? 0 : musicList.size();
    }

    public void setListener(MusicItemListener listener) {
        this.listener = listener;
    }

}
