/*
 * Room entity for creationRecordInfo rows that is also Parcelable, so a record can pass between
 * Android components. The primary constructor supplies the columns, and Room sets id on insert.
 * Writing to and reading from a parcel use one fixed field order with id last, and CREATOR
 * rebuilds instances through the parcel constructor.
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
@Entity(tableName = "creationRecordInfo")
data class CreationRecordInfo (
    @ColumnInfo var groupId: Int,
    @ColumnInfo var title: String,
    @ColumnInfo var sendData: String,
    @ColumnInfo var result: String,
    @ColumnInfo var time: Long,
    @ColumnInfo var userName: String,
    @ColumnInfo var img: String,
    @ColumnInfo var position: Int,
    @ColumnInfo var mTagTextOrVideo: Int
    ):Parcelable {
    /**
     * Zero means the row is not stored yet, so Room generates a key when it is inserted.
     */
    @ColumnInfo @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @Ignore
    constructor():this(0,"","","",0L,"","",0,0){
        id = 0
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them; each !! throws if a
     * string was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    ) {
        id = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(groupId)
        parcel.writeString(title)
        parcel.writeString(sendData)
        parcel.writeString(result)
        parcel.writeLong(time)
        parcel.writeString(userName)
        parcel.writeString(img)
        parcel.writeInt(position)
        parcel.writeInt(mTagTextOrVideo)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreationRecordInfo> {
        override fun createFromParcel(parcel: Parcel): CreationRecordInfo {
            return CreationRecordInfo(parcel)
        }

        override fun newArray(size: Int): Array<CreationRecordInfo?> {
            return arrayOfNulls(size)
        }
    }
}
