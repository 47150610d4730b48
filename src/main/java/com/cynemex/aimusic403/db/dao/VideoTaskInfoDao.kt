/*
 * Room data access for videoTaskInfo rows, offering lookups by user or id, paging, counts,
 * replacing inserts and deletes; reinsert runs a delete and an insert as one transaction.
 */
package com.cynemex.aimusic403.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.cynemex.aimusic403.db.entity.VideoTaskInfo

@Dao
interface VideoTaskInfoDao {

    @Query(value = "SELECT * FROM videoTaskInfo")
    fun getAll(): List<VideoTaskInfo>

    /**
     * Sorting by id descending with LIMIT 1 gives a list holding only the user's newest row, or an
     * empty list.
     */
    @Query(value = "SELECT * FROM videoTaskInfo WHERE userName = :userName ORDER BY id DESC LIMIT 1")
    fun getLastOfUser(userName: String): List<VideoTaskInfo>?

    @Query(value = "SELECT * FROM videoTaskInfo WHERE id IN (:ids)")
    fun getAllByIds(ids: IntArray): List<VideoTaskInfo>

    @Query(value = "SELECT * FROM videoTaskInfo WHERE userName = :userName")
    fun getAllOfUser(userName: String): List<VideoTaskInfo>

    /**
     * Keeps the user's rows whose id is at most id, skips offset of them and returns up to limit;
     * for example, limit 20 with offset 40 gives the third page.
     */
    @Query("SELECT * FROM videoTaskInfo WHERE userName = :userName AND id <= :id LIMIT :limit OFFSET :offset")
    fun getPageOfUser(userName: String, id: Int, limit: Int, offset: Int): List<VideoTaskInfo>

    @Query("SELECT * FROM videoTaskInfo LIMIT :limit OFFSET :offset")
    fun getPage(limit: Int, offset: Int): List<VideoTaskInfo>

    @Query("SELECT COUNT(*) FROM videoTaskInfo")
    fun getCount(): Int

    @Query("SELECT COUNT(*) FROM videoTaskInfo WHERE userName = :userName")
    fun getCountOfUser(userName: String): Int

    /**
     * A row whose primary key already exists is replaced, and the returned Long is the row id of
     * the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(videoTaskInfo: VideoTaskInfo): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun inserts(videoTaskInfos: List<VideoTaskInfo>)

    @Delete
    fun delete(vararg videoTaskInfo: VideoTaskInfo)

    @Query("DELETE FROM videoTaskInfo WHERE taskId = :taskId")
    fun delete(taskId: String)

    /**
     * The delete matches by primary key and the insert follows in the same transaction, so a
     * failure rolls back and leaves the old row.
     */
    @Transaction
    fun reinsert(videoTaskInfo: VideoTaskInfo) {
        delete(videoTaskInfo)
        insert(videoTaskInfo)
    }

    @Update
    fun update(vararg videoTaskInfo: VideoTaskInfo)
}
