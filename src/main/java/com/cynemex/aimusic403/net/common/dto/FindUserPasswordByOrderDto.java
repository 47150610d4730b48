/*
 * Request body pairing an order number with verifyKey, both sent exactly as the constructor
 * received them.
 */
package com.cynemex.aimusic403.net.common.dto;

import com.cynemex.aimusic403.net.BaseDto;

public class FindUserPasswordByOrderDto extends BaseDto {
    private String orderNo;
    private String verifyKey;

    public FindUserPasswordByOrderDto(String orderNo, String verifyKey) {
        this.orderNo = orderNo;
        this.verifyKey = verifyKey;
    }
}
