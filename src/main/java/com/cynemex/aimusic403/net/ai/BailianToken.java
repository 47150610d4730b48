/*
 * Supplies the auth token for the censor service, reusing a saved token when CacheUtils judges it
 * valid and otherwise fetching one through AuthService and saving it under "BAILIAN_TOKEN". A "not
 * purchased" failure triggers a config refresh and a jump to the purchase page. All network calls
 * finish before the method returns, and only the toast and navigation are posted to the UI thread.
 */
package com.cynemex.aimusic403.net.ai;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cynemex.aimusic403.net.AppExecutors;
import com.cynemex.aimusic403.net.BaseDto;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.DataResponse;
import com.cynemex.aimusic403.net.HttpUtils;
import com.cynemex.aimusic403.net.common.CommonApiService;
import com.cynemex.aimusic403.net.common.vo.LoginVO;
import com.cynemex.aimusic403.net.constants.FeatureEnum;
import com.cynemex.aimusic403.ui.VipGoldActivity;
import com.cynemex.aimusic403.util.AppStartupHelper;
import com.cynemex.aimusic403.util.ToastUtils2;

import java.util.Map;

public class BailianToken {
    /**
     * Returns the saved token with code 0 without any network call, the AuthService response
     * (success or failure) otherwise, or null if anything throws.
     */
    public static DataResponse<String> getServiceAuth(Context context) {
        DataResponse<String> dataResponse = null;
        try {
            String tokenSaved = (String) AppStartupHelper.get("BAILIAN_TOKEN", "");
            if (CacheUtils.isBaiduTokenValid(tokenSaved)) {
                return new DataResponse<String>().setData(tokenSaved).setCode(0);
            }
            dataResponse = AuthService.getServiceAuth("CENSOR", FeatureEnum.AI_TOOL_AMOUNT.name());
            if (dataResponse != null && dataResponse.success() && !TextUtils.isEmpty(dataResponse.getData())) {
                // Only a successful, non-empty token is saved, so a failed request is retried on
                // the next call.
                AppStartupHelper.put("BAILIAN_TOKEN", dataResponse.getData());
            } else if (dataResponse != null && dataResponse.getMessage().contains("未购买该功能")) {
                // Refresh the cached configs, then send the user to the purchase page
                DataResponse<Map<String, String>> configs = HttpUtils.getInstance().getService(CommonApiService.class).configs(new BaseDto());
                if (configs.success()) {
                    // Fresh configs are written into the cached login data so later readers of
                    // LoginVO see them.
                    LoginVO lv = CacheUtils.getLoginData();
                    lv.setConfigs(configs.getData());
                    CacheUtils.setLoginData(lv);
                }
                // Toast and startActivity must run on the UI thread, because this method may run
                // elsewhere.
                AppExecutors.runOnUi(() -> {
                    try {
                        ToastUtils2.showToast(context, "积分不足");
                        context.startActivity(new Intent(context, VipGoldActivity.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // In the purchase branch the failed response is still returned, so callers can see the
        // refusal as well.
        return dataResponse;
    }

}
