/*
 * Read-only holder that Gson fills from the confirm_order reply; it has no setters. After a
 * successful confirmation, PayInterface.pay reads orderNo on every path and orderInfo only for
 * Alipay, and copies appId through sign one to one into a WeChat PayReq. A renamed field here must
 * therefore match both the JSON key and that copy.
 */
package com.cynemex.aimusic403.net.common.vo;

/**
 * Reply of confirm_order: the order number and the parameters the pay SDK is started with
 * (orderInfo for Alipay, appId .. sign for WeChat Pay).
 */
public class ConfirmOrderVO {
    private String orderNo;
    private String orderInfo;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
