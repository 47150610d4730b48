/*
 * Carries the outcome of a password reset request as a success flag and a message, each set
 * through a setter that returns this for chaining.
 */
package com.cynemex.aimusic403.net.event;

/**
 * 重置密码事件
 */

public class ResetPasswordEvent {

    /**是否请求成功*/
    private boolean succeed;

    /**消息*/
    private String msg;

    public String getMsg() {
        return msg;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public ResetPasswordEvent setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public ResetPasswordEvent setSucceed(boolean succeed) {
        this.succeed = succeed;
        return this;
    }
}
