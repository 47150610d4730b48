/*
 * Starts AI music generation and follows each task until it ends. generateMusic submits the
 * request and hands the accepted task to AiMusicDataUtil.onInProgressHandler. It then polls the
 * task on the same network thread with taskIdToResultResponse, which passes the outcome to
 * onSucceedHandle or onErrorHandle. generateIfUnderTaskLimit compares the stored task rows with
 * MUSIC_USE_MAX_TASK before NextBus signals the next step, and the two load methods deliver preset
 * or stored beans through ICallBack.
 */
package com.cynemex.aimusic403.net.ai;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.cynemex.aimusic403.MyApplication;
import com.cynemex.aimusic403.bean.MusicBean;
import com.cynemex.aimusic403.bean.MusicResultBean;
import com.cynemex.aimusic403.bean.MusicTaskBean;
import com.cynemex.aimusic403.bean.NextBus;
import com.cynemex.aimusic403.db.DatabaseSingle;
import com.cynemex.aimusic403.db.FavoriteMusicStore;
import com.cynemex.aimusic403.dialog.PublicDialogSingle;
import com.cynemex.aimusic403.event.SetContentNullEvent;
import com.cynemex.aimusic403.net.AppExecutors;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.MusicAPI;
import com.cynemex.aimusic403.net.constants.SysConfigEnum;
import com.cynemex.aimusic403.net.util.GsonUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class AiMusicInterface {

    /**
     * A response that fails to parse or is not successful goes to onErrorHandle. After a success,
     * the polling loop keeps this executor thread busy until the task ends.
     */
    public void generateMusic(MusicBean musicBean){
        AppExecutors.runNetworkIO(() -> {
            String result = MusicAPI.generateMusic(musicBean);
            MusicTaskBean musicTaskBean = GsonUtils.fromJson(result, MusicTaskBean.class);
            if (musicTaskBean != null && musicTaskBean.isSuccess()){
                // The task ID must be set before onInProgressHandler, which uses it as the key for
                // the task row, the trial flag and the loading ID.
                musicBean.setTaskId(musicTaskBean.getData().getId());
                musicBean.setCreateTime(System.currentTimeMillis());
                // 先清空内容
                EventBus.getDefault().post(new SetContentNullEvent());
                // 先加入历史，然后设置状态为进行中
                AiMusicDataUtil.onInProgressHandler(musicBean);
                taskIdToResultResponse(musicBean);
            }else {
                AiMusicDataUtil.onErrorHandle(musicBean);
            }
        });
    }

    /**
     * Parses the bundled musicBean.txt as a JSON array of MusicBean on the network executor and
     * delivers the list on the UI thread.
     */
    public static void loadModelData(ICallBack iCallBack) {
        AppExecutors.runNetworkIO(() -> {
            String json = ResourceUtils.readAssets2String("musicBean.txt");
            List<MusicBean> beans = GsonUtil.fromJson(json, new TypeToken<List<MusicBean>>(){}.getType());
            AppExecutors.runOnUi(() -> iCallBack.callBack(beans));
        });
    }

    /**
     * Unlike loadModelData, this calls back synchronously on the caller's thread.
     */
    public static void loadHistoryData(ICallBack iCallBack) {
        List<MusicBean> beans = FavoriteMusicStore.getFavorites();
        iCallBack.callBack(beans);
    }

    public interface ICallBack {
        void callBack(List<MusicBean> data);
    }

    /**
     * Example: with MUSIC_USE_MAX_TASK at 3 and 3 rows present, a toast is shown and the dialog is
     * dismissed if it is attached. With 2 rows, a NextBus carrying the bean is posted. Both
     * branches clear isFirstLaunch.
     */
    public void generateIfUnderTaskLimit(PublicDialogSingle dialogSingle, MusicBean musicBean) {
        AppExecutors.runNetworkIO(() -> {
            int count = DatabaseSingle.Companion.getInstance().db.videoTaskInfoDao().getCount();
            int maxTaskCount = CacheUtils.getConfigInt(SysConfigEnum.MUSIC_USE_MAX_TASK);
            if (count >= maxTaskCount) {
                AppExecutors.runOnUi(() -> {
                    try {
                        ToastUtils.showShort("超过当前任务条数(" + count + ")个，请稍后再试！");
                        if (dialogSingle != null && dialogSingle.isAdded()) {
                            dialogSingle.dismiss();
                        }
                        MyApplication.isFirstLaunch = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                MyApplication.isFirstLaunch = false;
                EventBus.getDefault().post(new NextBus(musicBean));
            }
        });
    }

    /**
     * Blocks the calling thread and queries every 2 s until status 30 or 40, any exception, or the
     * app going to the background. Going to the background stops polling without calling either
     * handler. The task stays at 20, which resumeStaleTask() picks up once 6 minutes have passed.
     */
    public static void taskIdToResultResponse(MusicBean musicBean) {
        // The ID stays in the loading list until onComplePublic removes it when a handler
        // finishes.
        AiMusicDataUtil.addLoadingID(musicBean.getTaskId());
        AtomicBoolean isQuery = new AtomicBoolean(true);
        while (isQuery.get()) {
            try {
                if (MyApplication.isInBackground) {
                    isQuery.set(false);
                    break;
                }
                String result = MusicAPI.query(musicBean.getTaskId());
                MusicResultBean resultDTO = GsonUtils.fromJson(result, MusicResultBean.class);
                // A missing body or data, or any status other than 30 or 40, counts as unfinished.
                if (resultDTO != null && resultDTO.getData() != null && (resultDTO.getData().getStatus() == 40
                        || resultDTO.getData().getStatus() == 30)) {
                    if (resultDTO.getData().getStatus() == 30) {
                        isQuery.set(false);
                        new AiMusicDataUtil().onSucceedHandle(musicBean,resultDTO);
                    } else if (resultDTO.getData().getStatus() == 40) {
                        isQuery.set(false);
                        AiMusicDataUtil.onErrorHandle(musicBean);
                    }
                } else {
                    musicBean.getCreateTime();
                    // 未完成时每 2s 查询一次
                    Thread.sleep(2000);
                }
            } catch (Exception e) {
                // A network or parse failure ends polling as an error, which marks the task 40.
                e.printStackTrace();
                isQuery.set(false);
                AiMusicDataUtil.onErrorHandle(musicBean);
            }
        }
    }

    /**
     * resumeStaleTask uses this to run the blocking poll on the network executor instead of the
     * calling thread.
     */
    public static void taskIdToResultResponseNetworkIO(MusicBean musicBean) {
        AppExecutors.runNetworkIO(() -> {
            taskIdToResultResponse(musicBean);
        });
    }

    public void cancelMethod() {
    }
}
