/*
 * Holds the outcome of a request as a success flag, a numeric code and a message, each set through
 * a setter that returns this so the calls can be chained.
 */
package com.cynemex.aimusic403.net.event;

/**
 * 基础事件
 */

public class BaseEvent {

    /**是否请求成功*/
    private boolean succeed;

    /**Code编码*/
    private int code;

    /**消息*/
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public BaseEvent setCode(int code) {
        this.code = code;
        return this;
    }

    public BaseEvent setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public BaseEvent setSucceed(boolean succeed) {
        this.succeed = succeed;
        return this;
    }
}
