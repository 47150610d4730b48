/*
 * Wraps a response of code, msg, data, traceId and success as a Parcelable so it can pass between
 * Android components. writeToParcel and the Parcel constructor must keep the same field order:
 * code, msg, data, traceId, success.
 */
package com.cynemex.aimusic403.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicResultBean implements Parcelable {
    private int code;
    private String msg;
    /**
     * Written through writeParcelable, so its class must implement Parcelable; a null value reads
     * back as null.
     */
    private DataDTO data;
    private String traceId;
    private boolean success;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getTraceId() {
        return traceId;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * setCode and setMsg return this, so a result can be built in one chain, e.g. new
     * MusicResultBean().setCode(-1).setMsg(text); the other setters return void and end such a
     * chain.
     */
    public MusicResultBean setCode(int code) {
        this.code = code;
        return this;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public MusicResultBean setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeParcelable(data, flags);
        dest.writeString(traceId);
        // success is stored as a byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte((byte) (success ? 1 : 0));
    }

    public MusicResultBean() {
    }

    public MusicResultBean(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        data = in.readParcelable(DataDTO.class.getClassLoader());
        traceId = in.readString();
        success = in.readByte() != 0;
    }

    public static final Creator<MusicResultBean> CREATOR = new Creator<MusicResultBean>() {
        @Override
        public MusicResultBean createFromParcel(Parcel in) {
            return new MusicResultBean(in);
        }

        @Override
        public MusicResultBean[] newArray(int size) {
            return new MusicResultBean[size];
        }
    };
}
