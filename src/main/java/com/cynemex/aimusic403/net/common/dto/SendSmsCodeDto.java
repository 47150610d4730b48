/*
 * Request body holding one phone string plus the application id.
 */
package com.cynemex.aimusic403.net.common.dto;

import com.cynemex.aimusic403.net.BaseDto;

public class SendSmsCodeDto extends BaseDto {
    private String phone;

    public SendSmsCodeDto(String phone) {
        this.phone = phone;
    }
}
