/*
 * The outcome of asking for an SMS code, as a success flag with a message. Both setters return
 * this, so they chain in one expression.
 */
package com.cynemex.aimusic403.net.event;

/**
 * 发送验证码结果事件
 */
public class SendSMSEvent {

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

    public SendSMSEvent setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public SendSMSEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }
}
