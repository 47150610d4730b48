/*
 * Holds a response made of a status code, message, success flag and trace id around a payload of
 * lyric and title. It is a plain getter and setter holder with no Parcelable support.
 */
package com.cynemex.aimusic403.bean;

public class MusicLyricBean {
    private int code;
    /**
     * DataDTO here resolves to the nested class below, because a member class shadows any
     * same-named type in the package.
     */
    private DataDTO data;
    private String msg;
    private boolean success;
    private String traceId;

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

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public static class DataDTO {
        private String lyric;
        private String title;

        public String getLyric() {
            return lyric;
        }

        public String getTitle() {
            return title;
        }

        public void setLyric(String lyric) {
            this.lyric = lyric;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
