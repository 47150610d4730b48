/*
 * Keeps local state for AI music generation tasks in step with their lifecycle on the server.
 * AiMusicInterface moves a task through onInProgressHandler when it is accepted, then
 * onSucceedHandle or onErrorHandle when polling ends. Each of these sets a status (20, 30 or 40),
 * stores the bean through updateMusicRecord into FavoriteMusicStore and posts an EventBus event.
 * onComplePublic closes a task by clearing its in-memory loading ID, its task-limit database row
 * and the key-value entries that track usage amounts. On success, updateMusicRecord downloads each
 * returned clip through saveMusic, which joins it with an asset audio file and writes AIGC
 * metadata with FFmpegAigcWriter.
 */
package com.cynemex.aimusic403.net.ai;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.cynemex.aimusic403.MyApplication;
import com.cynemex.aimusic403.bean.DataDTO;
import com.cynemex.aimusic403.bean.ListDTO;
import com.cynemex.aimusic403.bean.MusicBean;
import com.cynemex.aimusic403.bean.MusicResultBean;
import com.cynemex.aimusic403.db.DatabaseSingle;
import com.cynemex.aimusic403.db.FavoriteMusicStore;
import com.cynemex.aimusic403.db.entity.VideoTaskInfo;
import com.cynemex.aimusic403.event.SuccessRefreshClearDataEvent;
import com.cynemex.aimusic403.event.VideoRecordEventBus;
import com.cynemex.aimusic403.ext.PayUtil;
import com.cynemex.aimusic403.net.AppExecutors;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.CutdownFeatureAmoutUtil;
import com.cynemex.aimusic403.net.constants.FeatureEnum;
import com.cynemex.aimusic403.net.constants.SysConfigEnum;
import com.cynemex.aimusic403.util.AppStartupHelper;
import com.cynemex.aimusic403.util.MediaSaveUtils;
import com.cynemex.aimusic403.util.MusicHelper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import aigc.AigcMetadata;
import aigc.FFmpegAigcWriter;

import org.greenrobot.eventbus.EventBus;

public class AiMusicDataUtil {
    /**
     * Task IDs currently being polled. taskIdToResultResponse adds them and onComplePublic removes
     * them; addLoadingID skips duplicates, so each ID appears at most once.
     */
    private static List<String> loadingIDList = new ArrayList<>();

    public static void addLoadingID(String id) {
        if (!loadingIDList.contains(id)) {
            loadingIDList.add(id);
        }
    }
    /**
     * Removes the row that insertVideoTaskData added for this task ID, which frees one slot of the
     * task limit; the delete is handed to AppExecutors.runDbIO.
     */
    public static void deleteVideoTaskData(String value){
        AppExecutors.runDbIO(() -> {
            DatabaseSingle.Companion.getInstance().db.videoTaskInfoDao().delete(value);
        });
    }

    /**
     * Returns the list object itself, so changes made by a caller change the shared list.
     */
    public static List<String> getLoadingList() {
        return loadingIDList;
    }

    public static void removeLoadingID(String id) {
        loadingIDList.remove(id);
    }

    /**
     * AiMusicInterface.generateIfUnderTaskLimit counts the rows of this table against
     * MUSIC_USE_MAX_TASK, so every insert must be matched by deleteVideoTaskData when the task ends.
     */
    private static void insertVideoTaskData(String id) {
        AppExecutors.runDbIO(() -> {
            // 保存到本地数据库
            VideoTaskInfo videoTaskInfo = new VideoTaskInfo(id, CacheUtils.getUserPassword().getUserName());
            DatabaseSingle.Companion.getInstance().db.videoTaskInfoDao().insert(videoTaskInfo);
        });
    }

    /**
     * Shared closing step for both success and error. A non-empty task ID first has its loading ID
     * and task row removed. Then, for paid users (CacheUtils.isFree false), a task flagged as a
     * trial by onInProgressHandler only has that flag cleared. Any other paid task has
     * AMOUNT_USE_MUSIC taken back off SUBMIT_AMOUNT, undoing the amount added at submission.
     */
    private static synchronized void onComplePublic(MusicBean musicBean) {
        if (!TextUtils.isEmpty(musicBean.getTaskId())) {
            try {
                removeLoadingID(musicBean.getTaskId());
                deleteVideoTaskData(musicBean.getTaskId());
                Log.e("url", "onCompleteHandler " + "删除数据库中生成视频任务");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!CacheUtils.isFree() && !TextUtils.isEmpty((String) AppStartupHelper.get(musicBean.getTaskId(), ""))) {
            // Resetting the flag to an empty string is enough, because every check of this key
            // only tests whether it is empty.
            AppStartupHelper.put(musicBean.getTaskId(), "");
            Log.e("url", "onCompleteHandler " + "有使用次数时请求接口 = " + "不执行积分操作");
            return;
        }
        if (!CacheUtils.isFree()) {
            // Example: with 30 stored and AMOUNT_USE_MUSIC at 10, the new total is 20; when the
            // stored total is 0 or less, nothing is subtracted.
            int submitAmount = (int) AppStartupHelper.get("SUBMIT_AMOUNT", 0);
            if (submitAmount > 0) {
                AppStartupHelper.put("SUBMIT_AMOUNT", submitAmount - CacheUtils.getConfigInt(SysConfigEnum.AMOUNT_USE_MUSIC));
                Log.e("url", "onCompleteHandler " + "收费是会员时结束后去掉未提交积分 = " + (submitAmount - CacheUtils.getConfigInt(SysConfigEnum.AMOUNT_USE_MUSIC)));
            } else {
                Log.e("url", "onCompleteHandler " + "收费是会员时结束后去掉未提交积分失败 = " + "submitAmount!=0");
            }
        }
    }

    /**
     * Runs on the network executor. Status 40 is set before onComplePublic and the record update,
     * so the stored record and the event both carry the failed state. It also clears the ready
     * flag that resumeStaleTask() raises.
     */
    public static synchronized void onErrorHandle(MusicBean musicBean) {
        AppExecutors.runNetworkIO(() -> {
            musicBean.setStatus(40);
            onComplePublic(musicBean);
            // Passing null as the result keeps the bean's fetched fields; only createTime and the
            // stored record change.
            updateMusicRecord(musicBean,null);
            MyApplication.getContext().isReady = false;
            EventBus.getDefault().post(new VideoRecordEventBus());
        });
    }

    /**
     * Called from generateMusic once the server returns a task ID. Inserts the task-limit row,
     * marks the bean 20 under the current user, stores it and notifies listeners, then settles how
     * the use is paid for. A paid user with a trial left records the trial and flags the task ID
     * with "1". Otherwise a paid user who can use the amount has it added to SUBMIT_AMOUNT as
     * pending.
     */
    public static synchronized void onInProgressHandler(MusicBean musicBean) {
        insertVideoTaskData(musicBean.getTaskId());
        musicBean.setUserName(CacheUtils.getUserPassword().getUserName());
        musicBean.setStatus(20);
        updateMusicRecord(musicBean,null);
        EventBus.getDefault().post(new VideoRecordEventBus());
        Log.e("url", "onInProgressHandler " + "");
        if (!CacheUtils.isFree()) {
            // 有使用次数时请求接口
            if (PayUtil.Companion.isTrials(FeatureEnum.AI_TOOL_AMOUNT.name())) {
                MusicHelper.recordFeatureUse(FeatureEnum.AI_TOOL_AMOUNT, FeatureEnum.AI_TOOL_AMOUNT.name());
                Log.e("url", "onInProgressHandler " + "有使用次数时请求接口 = " + "调用addFreeUseCount");
                AppStartupHelper.put(musicBean.getTaskId(), "1");
                // Returning here skips the SUBMIT_AMOUNT increase; onComplePublic likewise returns
                // before the decrease when this flag is set, so the counter stays balanced.
                return;
            }
        } else {
            // Free users only have the use recorded; a failure there is logged and the method goes
            // on.
            try {
                MusicHelper.recordFeatureUse(FeatureEnum.AI_TOOL_AMOUNT, FeatureEnum.AI_TOOL_AMOUNT.name());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // 收费是会员时 请求后记录提交的未扣积分数量
        if (!CacheUtils.isFree() && CacheUtils.canUseAmount(FeatureEnum.AI_TOOL_AMOUNT, SysConfigEnum.AMOUNT_USE_MUSIC)) {
            // Example: 20 stored and AMOUNT_USE_MUSIC at 10 give 30; onComplePublic takes the 10
            // back off when the task ends.
            int temp = (int) AppStartupHelper.get("SUBMIT_AMOUNT", 0);
            AppStartupHelper.put("SUBMIT_AMOUNT", temp + CacheUtils.getConfigInt(SysConfigEnum.AMOUNT_USE_MUSIC));
            Log.e("url", "onInProgressHandler " + "收费是会员时请求后加上未提交积分 = " + (temp + CacheUtils.getConfigInt(SysConfigEnum.AMOUNT_USE_MUSIC)));
        }
    }

    /**
     * Splits on commas and re-joins each piece with a comma and line break, so "a,b" becomes
     * "a,\nb,\n", with a trailing separator after the last piece; null or empty input returns "".
     */
    public static String parseMeteData(String mediaMetadata){
        String meteDataString = "";
        if (!TextUtils.isEmpty(mediaMetadata)){
            String[] meteDataList = mediaMetadata.split(",");
            for (String meteData : meteDataList) {
                meteDataString += meteData + ",\n";
            }
        }
        return meteDataString;
    }

    /**
     * Downloads one clip's audio, joins it with the morse.wav asset and then writes AIGC metadata,
     * deleting each intermediate file along the way. isCache picks the target: a cache file keyed
     * by URL, or a new output file named after the title that is also added to the MediaStore.
     * Returns the first path in savedPaths if one is there when the method reaches its end,
     * otherwise "" (metaDataFilePath is never reassigned). An empty URL, the app going to the
     * background or a failed step also give "".
     */
    private static String saveMusic(ListDTO listDTO, boolean isCache){
        List<String> savedPaths = new ArrayList<>();
        String url = listDTO.getAudioUrl();
        String metaDataFilePath = "";
        if (!TextUtils.isEmpty(url)) {
            File downloadFile;
            if (isCache) {
                downloadFile = MusicHelper.getDefaultImageCacheFile(url);
            } else {
                downloadFile = MusicHelper.createOutputFile(MyApplication.getContext(), "." + FileUtils.getFileExtension(url),listDTO.getTitle());
            }
            if (downloadFile != null) {
                // Whether the file existed is noted before deleting it. The check after the write
                // accepts a file that existed before and now has content even when writeFileFromIS
                // reports failure.
                boolean exists = downloadFile.exists();
                if (exists) {
                    downloadFile.delete();
                }
                try {
                    InputStream audioStream = MusicHelper.openUrlStream(url);
                    boolean success = FileIOUtils.writeFileFromIS(downloadFile.getAbsolutePath(), audioStream, total -> {
                    });
                    // In the background the method returns "" at once, leaving the downloaded file
                    // where it is.
                    if (MyApplication.isInBackground) {
                        return "";
                    }
                    if (success || (exists && downloadFile.length() > 0)) {
                        AigcMetadata info = new AigcMetadata(listDTO.getTitle(), listDTO.getMvVersion(), listDTO.getClipId());
                        // File names are built from the parts around the dot. For "song.mp3",
                        // split gives "song" and "mp3": the asset copy is songmorse_temp.wav in
                        // the cache directory, and the joined and final files are songconcat.mp3
                        // and songAIGC.mp3 beside the download.
                        String[] split = downloadFile.getName().split("\\.");
                        String wavFilePath = MyApplication.getContext().getCacheDir().getAbsolutePath()
                                + File.separator + split[0] + "morse_temp.wav";
                        boolean isSuccess = ResourceUtils.copyFileFromAssets("morse.wav", wavFilePath);
                        if (!isSuccess
                        ) {
                            ToastUtils.showShort("保存失败：asset 文件保存失败");
                            return "";
                        }
                        // A final copy of the variable, so the anonymous callbacks below can
                        // capture it.
                        File finalDownloadFile = downloadFile;
                        String concatFilePath = downloadFile.getParent() + File.separator
                                + split[0] + "concat." + split[1];
                        // 先与 morse.wav 拼接，再写入 AIGC 信息
                        FFmpegAigcWriter.concat(downloadFile.getAbsolutePath(),
                                wavFilePath, concatFilePath, new FFmpegAigcWriter.Callback() {
                                    @Override
                                    public void onError(String error) {
                                        // A failed join removes both the temporary asset copy and
                                        // the download.
                                        Log.e("lhp", "FFmpegAIGCWriter onError = " + error);
                                        new File(wavFilePath).delete();
                                        finalDownloadFile.delete();
                                        AppExecutors.runOnUi(() -> ToastUtils.showShort("保存歌曲失败:"));
                                    }

                                    @Override
                                    public void onProgress(String progress) {
                                    }

                                    @Override
                                    public void onSuccess(String outAudioPath) {
                                        // After the join, the asset copy and the original download
                                        // are no longer needed; outAudioPath, the joined file, is
                                        // the input for writeAigc.
                                        new File(wavFilePath).delete();
                                        String aigcAudioPath = finalDownloadFile.getParent() + File.separator
                                                + split[0] + "AIGC." + split[1];
                                        finalDownloadFile.delete();
                                        FFmpegAigcWriter.writeAigc(outAudioPath, aigcAudioPath, info, new FFmpegAigcWriter.Callback() {
                                            @Override
                                            public void onError(String error) {
                                                Log.e("lhp", "FFmpegAIGCWriter onError = " + error);
                                                // Only the joined file is removed here, because the
                                                // download was already deleted before writeAigc
                                                // started.
                                                new File(outAudioPath).delete();
                                                AppExecutors.runOnUi(() -> ToastUtils.showShort("保存歌曲失败:"));
                                            }

                                            @Override
                                            public void onProgress(String progress) {
                                                Log.e("lhp", "FFmpegAIGCWriter onProgress = " + progress);
                                            }

                                            @Override
                                            public void onSuccess(String savedAudioPath) {
                                                // The joined file is removed once the tagged copy
                                                // exists. Only non-cache saves go to the MediaStore,
                                                // and the tagged path becomes saveMusic's result if
                                                // it is added before the method returns.
                                                new File(outAudioPath).delete();
                                                Log.e("lhp", "FFmpegAIGCWriter onSuccess = " + savedAudioPath);
                                                if (!isCache){
                                                    MediaSaveUtils.saveToMediaStore(MyApplication.getContext(),savedAudioPath);
                                                }
                                                savedPaths.add(savedAudioPath);
                                            }
                                        });
                                    }
                                });
                    }else {
                        // The write failed and there was no usable earlier file, so any partial
                        // file is removed and the failure toast is shown on the UI thread.
                        if (downloadFile.exists()){
                            downloadFile.delete();
                        }
                        AppExecutors.runOnUi(() -> ToastUtils.showShort("保存歌曲失败:"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception from opening the stream, copying the asset or building the
                    // names deletes the download, unless the app is in the background, where "" is
                    // returned at once.
                    if (MyApplication.isInBackground) {
                        return "";
                    }
                    if (downloadFile.exists()) {
                        downloadFile.delete();
                    }
                }
            }
        }
        if (!savedPaths.isEmpty()){
            return savedPaths.get(0);
        }
        return metaDataFilePath;
    }

    /**
     * Restarts polling for a record stuck in progress: status 20 and createTime more than
     * 6*60*1000 = 360000 ms ago. Example: a record last updated 7 minutes ago is resumed, while
     * one updated 5 minutes ago is left alone. isReady is raised before polling, and
     * onSucceedHandle or onErrorHandle lowers it again.
     */
    public static void resumeStaleTask(MusicBean musicBean){
        // 历史中音乐事件超过6分钟还是生成中的时候
        if (musicBean.getStatus() == 20 && System.currentTimeMillis() - musicBean.getCreateTime() > 6*60*1000) {
            MyApplication.getContext().isReady = true;
            AiMusicInterface.taskIdToResultResponseNetworkIO(musicBean);
        }
    }

    /**
     * Copies server results into the bean and stores it; the bean fields come from the first list
     * entry only. When the bean is already at status 30, each entry is also saved to the cache
     * through saveMusic. An entry that gets a path also has its duration raised by 1, e.g. "120.5"
     * becomes "121.5", and the first entry's raised value is copied back to the bean. With null
     * data, an empty DataDTO is stored.
     */
    public static synchronized void updateMusicRecord(MusicBean musicBean,MusicResultBean resultDTO) {
        // createTime is reset on every update, so the 6-minute check in resumeStaleTask() counts
        // from the last update, not from submission.
        musicBean.setCreateTime(System.currentTimeMillis());
        if (resultDTO != null) {
            DataDTO dataDTO = resultDTO.getData();
            if (dataDTO == null) {
                dataDTO = new DataDTO();
            }
            List<ListDTO> list = dataDTO.getList();
            if (list != null && !list.isEmpty()) {
                ListDTO result = list.get(0);
                musicBean.setProgress(result.getProgress());
                musicBean.setTitle(result.getTitle());
                musicBean.setClipId(result.getClipId());
                musicBean.setClipDuration(result.getClipDuration());
                musicBean.setAudioUrl(result.getAudioUrl());
                musicBean.setCoverUrl(result.getCoverUrl());
                musicBean.setLyric(result.getLyric());
                musicBean.setStyle(result.getStyle());
                // The caller must set status 30 before this call, as onSucceedHandle does, or no
                // clip is downloaded.
                if (musicBean.getStatus() == 30) {
                    for (int i = 0; i < list.size(); i++) {
                        ListDTO clip = list.get(i);
                        String path = saveMusic(clip,true);
                        if (!TextUtils.isEmpty(path)){
                            clip.setClipDuration(String.valueOf(Float.parseFloat(clip.getClipDuration()) + 1));
                            clip.setPath(path);
                            if (i == 0){
                                musicBean.setClipDuration(result.getClipDuration());
                            }
                        }
                    }
                }
            }
            // Applied whenever a result was passed, even if its list was null or empty.
            musicBean.setSame(false);
            musicBean.setDataDTO(dataDTO);
        }
        // Runs in every case; this is how each handler's status change reaches the list that
        // AiMusicInterface.loadHistoryData reads.
        FavoriteMusicStore.addFavorite(musicBean);
    }

    /**
     * Instance method, so AiMusicInterface creates an AiMusicDataUtil to call it. On the network
     * executor it sets status 30 and stores the results, which downloads the clips. It then posts
     * the refresh event, clears isReady and settles payment.
     */
    public synchronized void onSucceedHandle(MusicBean musicBean, MusicResultBean resultDTO) {
        AppExecutors.runNetworkIO(() -> {
            musicBean.setUserName(CacheUtils.getUserPassword().getUserName());
            musicBean.setStatus(30);
            updateMusicRecord(musicBean,resultDTO);
            EventBus.getDefault().post(new SuccessRefreshClearDataEvent());
            MyApplication.getContext().isReady = false;
            // 有使用次数时请求接口
            if (!CacheUtils.isFree() && !TextUtils.isEmpty((String) AppStartupHelper.get(musicBean.getTaskId(), ""))) {
                Log.e("url", "onCompleteHandler " + "有使用次数时请求接口 = " + "不执行积分操作");
                onComplePublic(musicBean);
                EventBus.getDefault().post(new VideoRecordEventBus());
                return;
            }
            // 收费是会员时 成功后消耗积分
            if (!CacheUtils.isFree() && CacheUtils.canUseAmount(FeatureEnum.AI_TOOL_AMOUNT, SysConfigEnum.AMOUNT_USE_MUSIC)) {
                CutdownFeatureAmoutUtil.requestInterface(FeatureEnum.AI_TOOL_AMOUNT.name(), CacheUtils.getConfigInt(SysConfigEnum.AMOUNT_USE_MUSIC));
                Log.e("url", "onSucceedHandle " + "收费是会员时成功后消耗积分 = " + "调用CutdownFeatureAmoutUtil.requestInterface" + "   " + CacheUtils.getConfigInt(SysConfigEnum.AMOUNT_USE_MUSIC));
            }
            onComplePublic(musicBean);
            EventBus.getDefault().post(new VideoRecordEventBus());
        });
    }

}
