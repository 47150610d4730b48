/*
 * Holds whether a payment succeeded together with a result string; both setters return this, so
 * the two values can be set in one chained expression.
 */
package com.cynemex.aimusic403.net.event;

/**
 * 支付结果事件
 */

public class PayResultEvent {

    /**是否支付成功*/
    private boolean success;

    /**结果*/
    private String result;

    public String getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public PayResultEvent setResult(String result) {
        this.result = result;
        return this;
    }

    public PayResultEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }
}
