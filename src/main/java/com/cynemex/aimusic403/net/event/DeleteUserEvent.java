/*
 * The outcome of deleting the account, as a success flag with a message. Both setters return this,
 * so the whole result is set in one chained expression.
 */
package com.cynemex.aimusic403.net.event;

/**
 * 注销帐号结果事件
 */
public class DeleteUserEvent {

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

    public DeleteUserEvent setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public DeleteUserEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }
}
