/*
 * Reports the outcome of a payment request as an order number, a success flag and a message.
 * Unlike BaseEvent it has no code field, and each setter returns this for chaining.
 */
package com.cynemex.aimusic403.net.event;

/**
 * 支付事件
 */

public class PayEvent {

    /**订单号*/
    private String orderNo;

    /**是否请求成功*/
    private boolean succeed;

    /**消息*/
    private String msg;

    public String getMsg() {
        return msg;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public PayEvent setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public PayEvent setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public PayEvent setSucceed(boolean succeed) {
        this.succeed = succeed;
        return this;
    }
}
