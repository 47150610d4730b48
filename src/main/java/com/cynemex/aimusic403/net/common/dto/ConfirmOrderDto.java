/*
 * Body that PayInterface.pay sends to confirm an order. Gson writes payType by its constant name
 * and leaves out any field that is null.
 */
package com.cynemex.aimusic403.net.common.dto;

import com.cynemex.aimusic403.net.BaseDto;
import com.cynemex.aimusic403.net.constants.PayTypeEnum;

public class ConfirmOrderDto extends BaseDto {
    private Long productId;
    private PayTypeEnum payType;
    private String attach;
    private String remark;

    public ConfirmOrderDto(Long productId, PayTypeEnum payType, String attach, String remark) {
        this.productId = productId;
        this.payType = payType;
        this.attach = attach;
        this.remark = remark;
    }
}
