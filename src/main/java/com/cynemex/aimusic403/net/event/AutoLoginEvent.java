/*
 * The outcome of an automatic login, posted on the event bus. The setters return the same object
 * so it can be built in one chained expression, and the tests wait for an instance whose isSuccess
 * is true.
 */
package com.cynemex.aimusic403.net.event;

/**
 * 登录结果事件
 */
public class AutoLoginEvent {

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

    public AutoLoginEvent setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public AutoLoginEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }
}
