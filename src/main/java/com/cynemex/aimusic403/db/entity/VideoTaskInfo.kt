/*
 * Room entity for videoTaskInfo rows that pairs a task id with a user name, made Parcelable so it
 * can pass between components together with its generated id.
 */
package com.cynemex.aimusic403.db.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "videoTaskInfo")
data class VideoTaskInfo (
    @ColumnInfo var taskId: String,
    @ColumnInfo var userName: String,
    ):Parcelable {
    /**
     * Zero marks an unsaved row; Room assigns the key on insert.
     */
    @ColumnInfo @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @Ignore
    constructor():this("","") {
        id = 0
    }

    /**
     * Reads taskId, userName and then id, the order writeToParcel uses; any other order would put
     * values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
        id = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taskId)
        parcel.writeString(userName)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoTaskInfo> {
        override fun createFromParcel(parcel: Parcel): VideoTaskInfo {
            return VideoTaskInfo(parcel)
        }

        override fun newArray(size: Int): Array<VideoTaskInfo?> {
            return arrayOfNulls(size)
        }
    }
}
