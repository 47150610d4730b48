/*
 * Request body with refreshToken and encryptKey, stored as given. No field is read back, because
 * there are no getters.
 */
package com.cynemex.aimusic403.net.common.dto;

import com.cynemex.aimusic403.net.BaseDto;

public class RefreshTokenDto extends BaseDto {
    private String refreshToken;
    private String encryptKey;

    public RefreshTokenDto(String refreshToken, String encryptKey) {
        this.refreshToken = refreshToken;
        this.encryptKey = encryptKey;
    }
}
