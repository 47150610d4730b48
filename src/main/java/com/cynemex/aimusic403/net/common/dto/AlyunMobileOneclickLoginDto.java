/*
 * Request body carrying accessToken and encryptKey exactly as the constructor receives them, next
 * to the inherited application field.
 */
package com.cynemex.aimusic403.net.common.dto;

import com.cynemex.aimusic403.net.BaseDto;

public class AlyunMobileOneclickLoginDto extends BaseDto {
    private String accessToken;
    private String encryptKey;

    public AlyunMobileOneclickLoginDto(String accessToken, String encryptKey) {
        this.accessToken = accessToken;
        this.encryptKey = encryptKey;
    }
}
