/*
 * Application subclass that, when the process starts, records the screen size, sets up helper
 * libraries and the startup store, and pre-initialises UMConfigure while the stored privacy flag
 * is false. It then logs the process-wide ON_START and ON_STOP events. It also holds static
 * playback and selection state that screens share, plus static helpers that turn MusicBean lists
 * into ExoPlayer MediaItems. toMediaItems, indexOfAudio and getPlayableBean apply the same filter,
 * status 30 with a non-empty data list, so a position found by one lines up with the others. Those
 * helpers read playIndex through getContext(), so onCreate must have set instance first.
 */
package com.cynemex.aimusic403;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.Utils;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.umeng.commonsdk.UMConfigure;
import com.cynemex.aimusic403.bean.ListDTO;
import com.cynemex.aimusic403.bean.MusicBean;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.NetApplication;
import com.cynemex.aimusic403.ui.MainActivity;
import com.cynemex.aimusic403.util.AppStartupHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.cynemex.aimusic403.net.UtilInitial;

import com.cynemex.aimusic403.util.AppConfig;

public class MyApplication extends NetApplication {
    public final static String TAG = MyApplication.class.getSimpleName();
    /**
     * Filled from the display metrics in onCreate, in pixels; both stay 0 until then.
     */
    public static int screenWidth;//获取屏幕高和宽
    public static int screenHeight;
    public static boolean isFirstLaunch=false;
    public List<MusicBean> musicBeans;
    /**
     * Set to this at the start of onCreate and returned by getContext(); null before onCreate
     * runs.
     */
    public static MyApplication instance;

    public static String currentKey;
    /**
     * joinNames reads this list first, then secondaryNames; a null or empty list adds nothing.
     */
    public static List<String> primaryNames;  // 主要名称列表
    public static List<String> secondaryNames; // 次要名称列表

    public static String chosenTitle;
    public static String chosenLyric;

    public static boolean isInBackground = false;
    public static int playPosition=0;
    /**
     * Defaults to repeating the whole playlist.
     */
    public static int repeatMode=Player.REPEAT_MODE_ALL;
    public static int selectedIndex=0;
    public boolean isReady=false;
    /**
     * Which entry of each bean's data list the MediaItem helpers pick; a bean whose list is too
     * short for it falls back to entry 0.
     */
    public int playIndex=0;


    //开发者模式严苛的设定
    public static void enableStrictMode() {
        // Any exception while building or installing the VM policy is printed and swallowed, so
        // startup carries on.
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                builder.detectFileUriExposure();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static MediaItem toMediaItem(ListDTO item) {
        MediaItem mediaItem;
        // A local copy wins only if the path is non-empty and the file exists; e.g. a stored path
        // whose file was deleted falls through to the remote audio URL.
        if (!TextUtils.isEmpty(item.getPath()) && new File(item.getPath()).exists()) {
            mediaItem = MediaItem.fromUri(item.getPath());
        } else {
            mediaItem = MediaItem.fromUri(item.getAudioUrl());
        }
        return mediaItem;
    }

    /**
     * Keeps only beans with status 30 and a non-empty list, so positions in the result can differ
     * from positions in musicBeans. It takes the entry at playIndex when the list is long enough,
     * else entry 0. For example, with playIndex 1 and a one-entry list, entry 0 is used.
     */
    public static List<MediaItem> toMediaItems(List<MusicBean> musicBeans) {
        // Requires onCreate to have run, since each bean with a data list reads
        // getContext().playIndex.
        List<MediaItem> list = new ArrayList<>();

        for (int n = 0; n < musicBeans.size(); n++) {
            if (musicBeans.get(n).getDataDTO() != null && musicBeans.get(n).getDataDTO().getList() != null && musicBeans.get(n).getDataDTO().getList().size() > getContext().playIndex && musicBeans.get(n).getStatus() == 30) {
                list.add(toMediaItem(musicBeans.get(n).getDataDTO().getList().get(getContext().playIndex)));
            }else if (musicBeans.get(n).getDataDTO() != null && musicBeans.get(n).getDataDTO().getList() != null && !musicBeans.get(n).getDataDTO().getList().isEmpty()&& musicBeans.get(n).getStatus() == 30) {
                list.add(toMediaItem(musicBeans.get(n).getDataDTO().getList().get(0)));
            }
        }



        return list;
    }

    /**
     * Returns the position of musicBean within the same filtered list that toMediaItems builds,
     * matched by equal audio URL, so the result is an index into the MediaItem list. For example,
     * with beans A and C at status 30 and B at another status, C maps to 1. If nothing matches,
     * the caller's index comes back unchanged.
     */
    public static int indexOfAudio(List<MusicBean> musicBeans, MusicBean musicBean, int index) {
        List<MusicBean> list = new ArrayList<>();
        for (int n = 0; n < musicBeans.size(); n++) {
            if (musicBeans.get(n).getDataDTO() != null && musicBeans.get(n).getDataDTO().getList() != null && musicBeans.get(n).getDataDTO().getList().size() > getContext().playIndex && musicBeans.get(n).getStatus() == 30) {
                list.add(musicBeans.get(n));
            }else if (musicBeans.get(n).getDataDTO() != null && musicBeans.get(n).getDataDTO().getList() != null && !musicBeans.get(n).getDataDTO().getList().isEmpty() && musicBeans.get(n).getStatus() == 30) {
                list.add(musicBeans.get(n));
            }
        }

        // An exception in the loop, such as a bean with a null audio URL, ends the search and
        // falls through to returning index.
        try {
            for (int p = 0; p < list.size(); p++) {
                if (list.get(p).getAudioUrl().equals(musicBean.getAudioUrl()))
                    return p;
            }
        } catch (Exception e) {
        }

        return index;
    }

    /**
     * Picks the bean at index in the filtered list, so the index lines up with the MediaItem list
     * built by toMediaItems.
     */
    public static MusicBean getPlayableBean(List<MusicBean> musicBeans, int index) {
        List<MusicBean> list = new ArrayList<>();
        for (int n = 0; n < musicBeans.size(); n++) {
            if (musicBeans.get(n).getDataDTO() != null && musicBeans.get(n).getDataDTO().getList() != null && musicBeans.get(n).getDataDTO().getList().size() > getContext().playIndex && musicBeans.get(n).getStatus() == 30) {
                list.add(musicBeans.get(n));
            }else if (musicBeans.get(n).getDataDTO() != null && musicBeans.get(n).getDataDTO().getList() != null && !musicBeans.get(n).getDataDTO().getList().isEmpty()&& musicBeans.get(n).getStatus() == 30) {
                list.add(musicBeans.get(n));
            }
        }

        if (list.size() > index)
            return list.get(index);

        // When index is past the filtered list, the unfiltered list is used instead; e.g. two
        // playable beans out of three and index 2 return musicBeans.get(2), which may be a bean
        // the filter dropped.
        return musicBeans.get(index);
    }


    /**
     * Finds this process's name by matching its pid among the running app processes; returns null
     * for a null context, no match, or any exception, including a null process list.
     */
    public static String getProcessName(Context context) {
        if (context == null)
            return null;

        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> activityManagerProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo activityListItem : activityManagerProcesses) {
                if (activityListItem.pid == android.os.Process.myPid()) {
                    return activityListItem.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the instance set in onCreate, or null before that.
     */
    public static MyApplication getContext() { return instance;}

    /**
     * From API 28, a process whose name differs from the package name, that is a secondary
     * process, gets a WebView data directory suffix equal to its process name, because processes
     * cannot share one WebView data directory and the suffix must be set before any WebView is
     * created there.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public static void initWebViewSuffix(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String currentProcessName = getProcessName(context);
            String packageName = context.getPackageName();
            if (!packageName.equals(currentProcessName)) {
                WebView.setDataDirectorySuffix(currentProcessName);
            }
        }
    }

    /**
     * MultiDex.install runs after super so the base context exists, and runs here rather than in
     * onCreate so classes in secondary dex files can load early.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 启用分包
        MultiDex.install(this);
    }

    /**
     * Joins primaryNames then secondaryNames with a full-width comma; e.g. [a, b] and [c] give
     * a，b，c, and empty or null lists give an empty string.
     */
    public String joinNames(boolean hasHeader) {
        StringBuilder result = new StringBuilder();
        boolean hasContent = false;

        if (primaryNames != null && !primaryNames.isEmpty()) {
            for (int i = 0; i < primaryNames.size(); i++) {
                result.append(primaryNames.get(i));
                result.append("，");
                hasContent = true;
            }
        }

        if (secondaryNames != null && !secondaryNames.isEmpty()) {
            for (int i = 0; i < secondaryNames.size(); i++) {
                result.append(secondaryNames.get(i));
                result.append("，");
                hasContent = true;
            }
        }

        if (hasContent) {
            return result.toString().substring(0, result.length() - 1); // 去掉最后一个逗号符号
        } else {
            return "";
        }
    }

    /**
     * True only when MainActivity's current bean has an audio URL equal to audioUrl; a null
     * argument or a missing bean gives false.
     */
    public boolean isCurrentAudio(String audioUrl) {
        if (MainActivity.getMMusicBean() != null && MainActivity.getMMusicBean().getAudioUrl() != null) {
            return MainActivity.getMMusicBean().getAudioUrl().equals(audioUrl);
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getContext() works for the initialisers and helpers called below.
        instance = this;
        //初始化屏幕宽高
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        Utils.init(this);
        CacheUtils.init(this);
        UtilInitial.init(this);
        enableStrictMode();
        // 使用 AppStartupHelper 初始化应用
        AppStartupHelper.init(this);
        // AppStartupHelper.init must come first because this read goes through it; a missing value
        // counts as not yet agreed.
        boolean readPrivacy = (boolean) AppStartupHelper.get("isReadPrivacy", false);
        if (!readPrivacy) { // 未同意隐私政策时进行友盟预初始化
            UMConfigure.preInit(this, AppConfig.getConfig(this, "UMENG_APPKEY"), AppConfig.getConfig(this, "UMENG_CHANNEL"));
        }
        // The observer watches the whole process rather than one activity, so ON_STOP and ON_START
        // mark the app as a whole leaving and returning to the foreground; it only logs.
        Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                // 当应用即将进入后台时
                if (event == Lifecycle.Event.ON_STOP) {
                    // 处理应用进入后台的逻辑
                    Log.d("MyApp", "App entered background");
                } else if (event == Lifecycle.Event.ON_START) {
                    // 处理应用进入前台的逻辑
                    Log.d("MyApp", "App entered foreground");
                }
            }
        });

    }
}
