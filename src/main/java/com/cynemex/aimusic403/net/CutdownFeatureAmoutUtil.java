/*
 * Wraps two common API calls whose service methods return DataResponse directly, so each result is
 * checked as soon as the call returns. One reports the user's orders through a callback. The other
 * deducts feature usage on the server and then refreshes the cached feature amounts.
 */
package com.cynemex.aimusic403.net;

import com.cynemex.aimusic403.net.common.CommonApiService;
import com.cynemex.aimusic403.net.common.dto.CutdownFeatureAmountDto;
import com.cynemex.aimusic403.net.common.vo.LoginVO;
import com.cynemex.aimusic403.net.common.vo.OrderVO;
import com.cynemex.aimusic403.net.common.vo.UserFeatureVO;
import com.cynemex.aimusic403.net.event.RefreshTextViewEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CutdownFeatureAmoutUtil {
    public interface IOrderCallBack {
        void order(List<OrderVO> orders);
    }

    public static void orderVOMyOrders(IOrderCallBack callBack) {
        DataResponse<List<OrderVO>> response = HttpUtils.getInstance().getService(CommonApiService.class).myorders(new BaseDto());
        if (response.success()) {
            callBack.order(response.getData());
        } else {
            // Failure is reported as null, which keeps it distinct from an empty order list on
            // success.
            callBack.order(null);
        }
    }

    /**
     * On success the server's updated feature list replaces the cached one, setLoginData persists
     * it, and a RefreshTextViewEvent is posted so subscribers redraw the amounts. On failure the
     * cache is left untouched and no event is sent.
     */
    public static void requestInterface(String featureName, int cutNumber) {
        DataResponse<List<UserFeatureVO>> userFeatureResponse = HttpUtils.getInstance().getService(CommonApiService.class).cutdownFeatureAmout(new CutdownFeatureAmountDto(featureName, cutNumber));
        if (userFeatureResponse.success()) {
            LoginVO userData = CacheUtils.getLoginData();
            userData.setUserFeatures(userFeatureResponse.getData());
            CacheUtils.setLoginData(userData);
            EventBus.getDefault().post(new RefreshTextViewEvent());
        }
    }
}
