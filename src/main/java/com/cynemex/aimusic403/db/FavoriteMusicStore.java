/*
 * Keeps each user's list of works as one JSON string in a private preferences file, under a key
 * made of works_ plus the user name. Every public method reads the whole list, changes it in
 * memory and writes it all back. The public methods are static synchronized, so they share the
 * class lock; a read-change-write from one thread cannot interleave with another's and drop its
 * change.
 */
package com.cynemex.aimusic403.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cynemex.aimusic403.MyApplication;
import com.cynemex.aimusic403.bean.MusicBean;
import com.cynemex.aimusic403.net.CacheUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的作品：每个用户一份列表，以 Gson JSON 存在 SharedPreferences 里，重启后仍在。
 * 同一个任务（taskId 相同，见 MusicBean.equals）只保留一条，新任务排在最前面。
 */
public class FavoriteMusicStore {
    private static final String PREFS_NAME = "favorite_music";
    private static final String KEY_PREFIX = "works_";
    private static final Gson GSON = new Gson();

    private static SharedPreferences getPreferences() {
        return MyApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static List<MusicBean> read(String userName) {
        // A user with no saved key reads the empty default and gets a new empty list. JSON text
        // that is just null parses to a null list and takes the same path.
        String json = getPreferences().getString(KEY_PREFIX + userName, "");
        if (!TextUtils.isEmpty(json)) {
            List<MusicBean> list = GSON.fromJson(json, new TypeToken<List<MusicBean>>() {}.getType());
            if (list != null) {
                return list;
            }
        }
        return new ArrayList<>();
    }

    private static void write(String userName, List<MusicBean> list) {
        getPreferences().edit().putString(KEY_PREFIX + userName, GSON.toJson(list)).commit();
    }

    /**
     * 当前登录用户的作品，返回可修改的新列表，不会为 null
     */
    public static synchronized List<MusicBean> getFavorites() {
        return read(CacheUtils.getUserPassword().getUserName());
    }

    /**
     * 按 taskId 更新已有记录（保持原位置），没有则插到最前面。记录归属 bean 的 userName，没有时归当前用户。
     */
    public static synchronized void addFavorite(MusicBean musicBean) {
        String userName = TextUtils.isEmpty(musicBean.getUserName())
                ? CacheUtils.getUserPassword().getUserName() : musicBean.getUserName();
        List<MusicBean> list = read(userName);
        // For example, with [A task 7, B task 3], a bean with task 3 replaces B in slot 1 and the
        // order stays. A bean C with task 9 is inserted at 0 instead, giving [C, A, B].
        int index = list.indexOf(musicBean);
        if (index >= 0) {
            list.set(index, musicBean);
        } else {
            list.add(0, musicBean);
        }
        write(userName, list);
    }

    /**
     * 用传入的列表整体替换当前用户的作品
     */
    public static synchronized void saveFavorites(List<MusicBean> list) {
        write(CacheUtils.getUserPassword().getUserName(), new ArrayList<>(list));
    }
}
