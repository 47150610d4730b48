/*
 * Request body with the account and the old, new and confirmation passwords. The constructor
 * stores them without comparing newPassword with confirmPassword, so a mismatch is sent as given.
 */
package com.cynemex.aimusic403.net.common.dto;

import com.cynemex.aimusic403.net.BaseDto;

public class ChangePasswordDto extends BaseDto {
    private String account;
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    public ChangePasswordDto(String account, String oldPassword, String newPassword, String confirmPassword) {
        this.account = account;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }
}
