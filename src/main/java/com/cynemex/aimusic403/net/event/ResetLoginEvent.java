/*
 * The outcome of fetching the user's data again, as a success flag with a message. The chaining
 * setters let both fields be set in a single expression.
 */
package com.cynemex.aimusic403.net.event;

/**
 * 重新获取用户信息结果事件
 */
public class ResetLoginEvent {

    /**是否成功*/
    private boolean success;

    /**消息*/
    private String msg;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public ResetLoginEvent setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public ResetLoginEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }
}
