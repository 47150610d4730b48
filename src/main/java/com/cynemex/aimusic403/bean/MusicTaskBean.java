/*
 * Holds a submit reply: code, msg and success give the outcome. A field missing from the reply
 * keeps its Java default, so getData may return null.
 */
package com.cynemex.aimusic403.bean;

/**
 * Response envelope of a song submit; data.id is the task id that the query polls.
 */
public class MusicTaskBean {
    private int code;
    private DataDTO data;
    private String msg;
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

    public boolean isSuccess() {
        return success;
    }

    public static class DataDTO {
        private String id;

        public String getId() {
            return id;
        }
    }
}
