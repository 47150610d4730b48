/*
 * Removes one work from the list that FavoriteMusicStore keeps, reading, changing and saving it as
 * one step under that class's lock.
 */
package com.cynemex.aimusic403.db;

import com.cynemex.aimusic403.bean.MusicBean;

import java.util.List;

/**
 * 作品记录的删除，和 FavoriteMusicStore 是同一份存储
 */
public class MusicRecordDao {

    /**
     * 按 taskId 从当前用户的作品中删除
     */
    public static void delete(MusicBean musicBean) {
        synchronized (FavoriteMusicStore.class) {
            List<MusicBean> list = FavoriteMusicStore.getFavorites();
            // remove drops only the first element that MusicBean.equals matches; with no match,
            // the list is saved unchanged.
            list.remove(musicBean);
            FavoriteMusicStore.saveFavorites(list);
        }
    }
}
