/*
 * Accounts for each paid use of a feature. It asks the server to count free trial uses and, once
 * those run out, deducts the AI_TOOL_AMOUNT balance. After a deduction it replaces the cached
 * login features with the server's list and posts a RefreshTextViewEvent so views can redraw. Work
 * goes through AppExecutors.runNetworkIO, so these methods return at once and results arrive later
 * on that thread. It also resets a user password from an order number and reports the outcome
 * through a callback interface.
 */
package com.cynemex.aimusic403.net;

import android.text.TextUtils;

import com.cynemex.aimusic403.net.common.CommonApiService;
import com.cynemex.aimusic403.net.common.dto.AddFreeUseCountDto;
import com.cynemex.aimusic403.net.common.dto.CutdownFeatureAmountDto;
import com.cynemex.aimusic403.net.common.dto.FindUserPasswordByOrderDto;
import com.cynemex.aimusic403.net.common.vo.FindUserPasswordByOrderVO;
import com.cynemex.aimusic403.net.common.vo.LoginVO;
import com.cynemex.aimusic403.net.common.vo.UserFeatureVO;
import com.cynemex.aimusic403.net.constants.FeatureEnum;
import com.cynemex.aimusic403.net.constants.SysConfigEnum;
import com.cynemex.aimusic403.net.event.RefreshTextViewEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holder-class singleton: the instance is created when Net2ManagerHolder is first loaded, and the
 * JVM makes that initialisation thread-safe.
 */
public class Net2Manager {

    public static Net2Manager getInstance() {
        return Net2ManagerHolder.instance;
    }

    public static class Net2ManagerHolder {
        private static Net2Manager instance = new Net2Manager();

        private Net2ManagerHolder() { }
    }
    
    private Net2Manager() { }

    /**
     * Whatever feature is passed, any charge is taken from AI_TOOL_AMOUNT at the AMOUNT_USE_MUSIC
     * price. Once the locally cached count is already past FREE_TRIALS, the server counter is
     * skipped and the use is charged at once.
     */
    public static void addFreeUserCount(FeatureEnum feature) {
        //次数用完后,下次不再请求
        if (CacheUtils.getUseCount(feature) > CacheUtils.getConfigInt(SysConfigEnum.FREE_TRIALS)) {
            cutdownUseAmount(FeatureEnum.AI_TOOL_AMOUNT, CacheUtils.getOnceNeedAmount(SysConfigEnum.AMOUNT_USE_MUSIC));
            return;
        }
        AppExecutors.runNetworkIO(()-> {
            AddFreeUseCountDto dto = new AddFreeUseCountDto(feature.name());
            DataResponse<Integer> response = HttpUtils.getInstance().getService(CommonApiService.class).addFreeUseCount(dto);
            if (response.success() && response.getData() != null) {
                // Caching the server's count is what lets the local check above skip the counter
                // request on later calls.
                CacheUtils.setUseCount(feature.name(), response.getData());
                boolean isFree = false;
                int freeCount = CacheUtils.getConfigInt(SysConfigEnum.FREE_TRIALS);
                // When FREE_TRIALS is zero or negative, isFree stays false and every use is
                // charged.
                if (freeCount > 0) {
                    CacheUtils.getUseCount(FeatureEnum.AI_TOOL_AMOUNT);
                    // The returned count includes this use. With FREE_TRIALS 3, a count of 3 gives
                    // 3 > 2 and the use is free, while a count of 4 gives 3 > 3 and the use is
                    // charged. So the first three uses are free.
                    if (freeCount > (response.getData() - 1)) {
                        isFree = true;
                    }
                }
                if (!isFree) {
                    cutdownUseAmount(FeatureEnum.AI_TOOL_AMOUNT, CacheUtils.getOnceNeedAmount(SysConfigEnum.AMOUNT_USE_MUSIC));
                }
            } else {
                response.getCode();
            }
        });
    }

    /**
     * Runs asynchronously. On success the returned feature list replaces userFeatures in the
     * cached login data; on failure the cache is left alone and no event is posted.
     */
    public static void cutdownUseAmount(FeatureEnum feature, int amount) {
        AppExecutors.runNetworkIO(()-> {
            CutdownFeatureAmountDto cutdownFeatureAmountDto = new CutdownFeatureAmountDto(
                    feature.name(),
                    amount
            );
            DataResponse<List<UserFeatureVO>> response = HttpUtils.getInstance().getService(CommonApiService.class).cutdownFeatureAmout(cutdownFeatureAmountDto);
            if (response.success() && response.getData() != null) {
                LoginVO loginVO = CacheUtils.getLoginData();
                loginVO.setUserFeatures(response.getData());
                CacheUtils.setLoginData(loginVO);
                // The event is posted after the cache is saved, so subscribers read the updated
                // amounts.
                EventBus.getDefault().post(new RefreshTextViewEvent());
            } else {
                response.getCode();
            }
        });
    }

    /**
     * Both callbacks run on the network IO thread, and success data may be null. An empty server
     * message becomes "重置失败", as does a thrown exception.
     */
    public static void findUserPasswordByOrder(String orderNo, String verifyKey, IFindUserPasswordByOrderVO callback) {
        AppExecutors.runNetworkIO(()-> {
            // The try block also covers the callbacks. If the success callback throws,
            // error("重置失败") is then called as well.
            try {
                FindUserPasswordByOrderDto dto = new FindUserPasswordByOrderDto(orderNo, verifyKey);
                DataResponse<FindUserPasswordByOrderVO> response = HttpUtils.getInstance().getService(CommonApiService.class).findUserPasswordByOrder(dto);
                if (response.success()) {
                    callback.callbackIFindUserPasswordByOrderVO(response.getData());
                } else {
                    String msg = TextUtils.isEmpty(response.getMessage()) ? "重置失败" : response.getMessage();
                    callback.error(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.error("重置失败");
            }
        });
    }

    /**
     * Receives the outcome of findUserPasswordByOrder. Normally just one method is called per
     * request.
     */
    public interface IFindUserPasswordByOrderVO {
        void error(String msg);
        void callbackIFindUserPasswordByOrderVO(FindUserPasswordByOrderVO data);
    }

    public interface ISendCode {
        void callback(String result);
    }

    public interface ICategoriesCallBack {
        void callback(List<String> result);
    }

}
