/*
 * Keeps one Room database for the whole process, built lazily under a lock on first use of
 * instance; a schema version change drops and rebuilds the tables.
 */
package com.cynemex.aimusic403.db

import androidx.room.Room
import com.cynemex.aimusic403.MyApplication

class DatabaseSingle private constructor(){
    @JvmField
    val db: AppDatabase = Room.databaseBuilder(MyApplication.getContext(), AppDatabase::class.java, "AiTool-Video.db")
        .fallbackToDestructiveMigration()
        .build()

    companion object {
        @JvmStatic
        val instance: DatabaseSingle by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DatabaseSingle() }
    }
}
