/*
 * Payment channels an order is confirmed with; the tests use ALIPAY_APP.
 */
package com.cynemex.aimusic403.net.constants;

public enum PayTypeEnum {
    ALIPAY_APP,
    WXPAY_APP
}
