/*
 * Parcelable result holder with a status code, an error message, a bean id and a list of ListDTO
 * entries, each parceled through ListDTO's own methods.
 */
package com.cynemex.aimusic403.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DataDTO implements Parcelable {
    private int status;
    private String errMsg;
    private String musicbean_id;
    private List<ListDTO> list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMusicbean_id() {
        return musicbean_id;
    }

    public void setMusicbean_id(String musicbean_id) {
        this.musicbean_id = musicbean_id;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public DataDTO() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is status, musicbean_id, errMsg, list, which differs from the field order;
        // the Parcel constructor follows this write order.
        dest.writeInt(this.status);
        dest.writeString(this.musicbean_id);
        dest.writeString(this.errMsg);
        // Each ListDTO is written through its own writeToParcel and read back with
        // ListDTO.CREATOR; a null list round-trips as null.
        dest.writeTypedList(this.list);
    }

    public DataDTO(Parcel in) {
        this.status = in.readInt();
        this.musicbean_id = in.readString();
        this.errMsg = in.readString();
        this.list = in.createTypedArrayList(ListDTO.CREATOR);
    }

    public static final Creator<DataDTO> CREATOR = new Creator<DataDTO>() {
        @Override
        public DataDTO createFromParcel(Parcel source) {
            return new DataDTO(source);
        }

        @Override
        public DataDTO[] newArray(int size) {
            return new DataDTO[size];
        }
    };
}
