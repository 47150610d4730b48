/*
 * Static helpers that run account requests on the network IO executor and report each outcome
 * through the default EventBus instead of returning a value. Callers trigger a method and then
 * wait for a ConfigEvent, DeleteUserEvent or ResetLoginEvent. The config and feature calls merge
 * server data into the login object cached by CacheUtils with a read-modify-write. loadConfigs
 * also drives the shared CacheUtils.isLoginSuccess flag: it sets the flag true up front and clears
 * it on any failure.
 */
package com.cynemex.aimusic403.net.InterfaceManager;

import com.cynemex.aimusic403.net.ApiResponse;
import com.cynemex.aimusic403.net.AppExecutors;
import com.cynemex.aimusic403.net.BaseDto;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.DataResponse;
import com.cynemex.aimusic403.net.HttpUtils;
import com.cynemex.aimusic403.net.common.CommonApiService;
import com.cynemex.aimusic403.net.common.dto.DeleteUserBySelfDto;
import com.cynemex.aimusic403.net.common.vo.LoginVO;
import com.cynemex.aimusic403.net.common.vo.UserFeatureVO;
import com.cynemex.aimusic403.net.constants.Constant;
import com.cynemex.aimusic403.net.event.ConfigEvent;
import com.cynemex.aimusic403.net.event.DeleteUserEvent;
import com.cynemex.aimusic403.net.event.ResetLoginEvent;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginNet {
    
    
    /**
     * 拉取配置信息
     */
    public static void loadConfigs() {
        // Set before the async call, so the flag already reads true while the request is in flight
        // and is only cleared once a failure comes back.
        CacheUtils.isLoginSuccess.set(true);
        AppExecutors.runNetworkIO(() -> {
            DataResponse<Map<String, String>> apiResponse = HttpUtils.getInstance().getService(CommonApiService.class).configs(new BaseDto());
            // A success with null data is handled as a failure, so it clears the login flag too.
            if (apiResponse.success() && apiResponse.getData() != null) {
                // The whole cached object is read, changed and written back, so its other fields
                // survive; only configs is replaced.
                LoginVO loginData = CacheUtils.getLoginData();
                loginData.setConfigs(apiResponse.getData());
                CacheUtils.setLoginData(loginData);
                EventBus.getDefault().post(new ConfigEvent().setSuccess(true));
            } else {
                // A token-code failure posts a ConfigEvent with no message, while other failures
                // carry the server message for display.
                if (Constant.TOKEN_CODE == apiResponse.getCode()) {
                    EventBus.getDefault().post(new ConfigEvent());
                    CacheUtils.isLoginSuccess.set(false);
                } else {
                    EventBus.getDefault().post(new ConfigEvent().setMsg(apiResponse.getMessage()));
                    CacheUtils.isLoginSuccess.set(false);
                }
            }
        });
    }
    
    
    
    /**
     * 用户注销
     */
    public static void logoutAccount(String password) {
        AppExecutors.runNetworkIO(() -> {
            ApiResponse apiResponse = HttpUtils.getInstance().getService(CommonApiService.class).deleteUserBySelf(new DeleteUserBySelfDto(password));
            if (apiResponse.success()) {
                // Cached login state is cleared before the event is posted, so subscribers already
                // see a logged-out state when they handle it.
                CacheUtils.exitLogin();
                EventBus.getDefault().post(new DeleteUserEvent().setSuccess(apiResponse.success()));
            } else {
                EventBus.getDefault().post(new DeleteUserEvent().setSuccess(apiResponse.success()).setMsg(apiResponse.getMessage()));
            }
        });
    }
    
    
    /**
     * 用户注销
     */
    public static void logoutAccountWithoutPassword() {
        AppExecutors.runNetworkIO(() -> {
            // Same request as logoutAccount, but with an empty password.
            ApiResponse apiResponse = HttpUtils.getInstance().getService(CommonApiService.class).deleteUserBySelf(new DeleteUserBySelfDto(""));
            if (apiResponse.success()) {
                CacheUtils.exitLogin();
                EventBus.getDefault().post(new DeleteUserEvent().setSuccess(apiResponse.success()));
            } else {
                EventBus.getDefault().post(new DeleteUserEvent().setSuccess(apiResponse.success()).setMsg(apiResponse.getMessage()));
            }
        });
    }
    
    
    /**
     * 重置用户信息
     */
    public static void resetLoginData() {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                DataResponse<List<UserFeatureVO>> apiResponse = HttpUtils.getInstance().getService(CommonApiService.class).userFeatures(new BaseDto());
                // On failure the cache is left as it was, but a ResetLoginEvent is still posted,
                // with success false.
                if (apiResponse.success()) {
                    LoginVO loginData = CacheUtils.getLoginData();
                    loginData.setUserFeatures(apiResponse.getData());
                    CacheUtils.setLoginData(loginData);
                }
                EventBus.getDefault().post(new ResetLoginEvent().setSuccess(apiResponse.success()));
            }
        });
    }
}
