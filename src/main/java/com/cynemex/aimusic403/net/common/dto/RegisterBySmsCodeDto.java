/*
 * Request body with phone, password, userName and smsCode. Its constructor puts password before
 * userName, while RegisterUserDto's puts userName first, so arguments must follow each signature.
 */
package com.cynemex.aimusic403.net.common.dto;

import com.cynemex.aimusic403.net.BaseDto;

public class RegisterBySmsCodeDto extends BaseDto {
    private String phone;
    private String password;
    private String userName;
    private String smsCode;

    public RegisterBySmsCodeDto(String phone, String password, String userName, String smsCode) {
        this.phone = phone;
        this.password = password;
        this.userName = userName;
        this.smsCode = smsCode;
    }
}
