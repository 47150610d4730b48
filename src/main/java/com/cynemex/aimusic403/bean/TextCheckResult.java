/*
 * Models a text check result: a log id, an error code and message, a conclusion with its integer
 * type, and a list of message entries. It is Parcelable: writeToParcel and the Parcel constructor
 * handle logId, error_code, conclusion, error_msg and conclusionType in that order, and CREATOR
 * sends every Parcel through that constructor.
 */
package com.cynemex.aimusic403.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TextCheckResult implements Parcelable {
    private long logId;
    /**
     * Held as a long, so it is written and read with writeLong and readLong; changing its type
     * means changing both sides, or every later field reads wrong.
     */
    private long error_code;
    private String conclusion;
    private String error_msg;
    private int conclusionType;
    private List<DataContent> data;

    public String getConclusion() {
        return conclusion;
    }

    public int getConclusionType() {
        return conclusionType;
    }

    public List<DataContent> getData() {
        return data;
    }

    public long getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public long getLogId() {
        return logId;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public void setConclusionType(int conclusionType) {
        this.conclusionType = conclusionType;
    }

    public void setData(List<DataContent> data) {
        this.data = data;
    }

    public void setError_code(long error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(logId);
        dest.writeLong(error_code);
        dest.writeString(conclusion);
        dest.writeString(error_msg);
        dest.writeInt(conclusionType);
    }

    public TextCheckResult() {
    }

    /**
     * Each read must match the type and position of its write: two longs, then two strings, then
     * an int.
     */
    public TextCheckResult(Parcel in) {
        logId = in.readLong();
        error_code = in.readLong();
        conclusion = in.readString();
        error_msg = in.readString();
        conclusionType = in.readInt();
    }

    public static final Creator<TextCheckResult> CREATOR = new Creator<TextCheckResult>() {
        @Override
        public TextCheckResult createFromParcel(Parcel in) {
            return new TextCheckResult(in);
        }

        @Override
        public TextCheckResult[] newArray(int size) {
            return new TextCheckResult[size];
        }
    };

    /**
     * One entry of data, holding only a message string.
     */
    public static class DataContent {
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
