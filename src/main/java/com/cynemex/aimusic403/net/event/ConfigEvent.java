/*
 * Carries the result of a configuration step: whether it succeeded, a message, and whether a
 * verification code must be supplied. Each setter returns this for chaining, and both flags start
 * as false.
 */
package com.cynemex.aimusic403.net.event;

/**
 * 配置结果事件
 */

public class ConfigEvent {

    /**是否成功*/
    private boolean success = false;

    /**消息*/
    private String msg;

    /**是否需要传递验证码值*/
    private boolean isNeedVerificationCode;

    public String getMsg() {
        return msg;
    }

    public boolean isNeedVerificationCode() {
        return isNeedVerificationCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public ConfigEvent setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public ConfigEvent setNeedVerificationCode(boolean needVerificationCode) {
        isNeedVerificationCode = needVerificationCode;
        return this;
    }

    public ConfigEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }
}
