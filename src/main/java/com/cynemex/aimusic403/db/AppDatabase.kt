/*
 * Declares a Room database with one entity table at schema version 1, no exported schema file, and
 * a single DAO accessor that Room implements.
 */
package com.cynemex.aimusic403.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.cynemex.aimusic403.db.dao.VideoTaskInfoDao
import com.cynemex.aimusic403.db.entity.VideoTaskInfo

@Database(entities = [VideoTaskInfo::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun videoTaskInfoDao(): VideoTaskInfoDao
}
