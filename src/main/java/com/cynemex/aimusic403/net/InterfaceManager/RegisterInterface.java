/*
 * Sends a password change request on the network IO executor and reports the result as a
 * ResetPasswordEvent on the default EventBus. A success posts succeed true. Any other failure
 * posts succeed false with the server message, except the token code, which posts nothing.
 */
package com.cynemex.aimusic403.net.InterfaceManager;

import com.cynemex.aimusic403.net.ApiResponse;
import com.cynemex.aimusic403.net.AppExecutors;
import com.cynemex.aimusic403.net.HttpUtils;
import com.cynemex.aimusic403.net.common.CommonApiService;
import com.cynemex.aimusic403.net.common.dto.ChangePasswordDto;
import com.cynemex.aimusic403.net.constants.Constant;
import com.cynemex.aimusic403.net.event.ResetPasswordEvent;

import org.greenrobot.eventbus.EventBus;

public class RegisterInterface {
    
    
    /**
     * 密码重置
     */
    public static void resetPassword(String account, String oldPassword, String newPassword, String confirmPassword) {
        // The method returns at once, before the request ends, so callers must subscribe to
        // ResetPasswordEvent to learn the result.
        AppExecutors.runNetworkIO(() -> {
            // All four arguments go into ChangePasswordDto as given; this method does no local
            // check on them.
            ApiResponse apiResponse = HttpUtils.getInstance().getService(CommonApiService.class).changePassword(new ChangePasswordDto(account, oldPassword, newPassword, confirmPassword));
            if (apiResponse.success()) {
                EventBus.getDefault().post(new ResetPasswordEvent().setSucceed(true));
            } else if (Constant.TOKEN_CODE != apiResponse.getCode()) {
                // code 900 posts no event
                EventBus.getDefault().post(new ResetPasswordEvent().setSucceed(false).setMsg(apiResponse.getMessage()));
            }
        });
    }
    
}
