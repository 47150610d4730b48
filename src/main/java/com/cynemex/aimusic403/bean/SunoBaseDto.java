/*
 * Holds code and msg; if a reply omits code, the field stays 0.
 */
package com.cynemex.aimusic403.bean;

/**
 * Common part of every reply of the song service; code 0 means the token was accepted.
 */
public class SunoBaseDto {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
