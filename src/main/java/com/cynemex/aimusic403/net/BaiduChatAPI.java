/*
 * Checks text against a Baidu cloud text-censor endpoint. textCheck first reads a cached access
 * token keyed by product plus feature. If that token is not valid, it fetches a new one through
 * getAuth, which stores each token it obtains under the same key. textCheck then posts the
 * URL-encoded text, and it returns null instead of throwing when anything fails.
 */
package com.cynemex.aimusic403.net;

import android.text.TextUtils;

import com.cynemex.aimusic403.net.common.CommonApiService;
import com.cynemex.aimusic403.net.common.dto.AccessTokenDto;
import com.cynemex.aimusic403.net.constants.Constant;
import com.cynemex.aimusic403.net.constants.FeatureEnum;

import java.net.URLEncoder;

public class BaiduChatAPI {



    public static final String CENSOR = "CENSOR";//审核key


    /**
     * @param product
     * @param feature
     * @return 获取Baidu Auth
     */
    public static String getAuth(String product, String feature) {
        // An empty product or feature returns null without any network call.
        if (TextUtils.isEmpty(product) || TextUtils.isEmpty(feature)) {
            return null;
        }

        AccessTokenDto dto = new AccessTokenDto(product, feature);
        DataResponse<String> baiduToken = HttpUtils.getInstance().getService(CommonApiService.class).getBaiduToken(dto);
        if (baiduToken.success()) {
            // The key is the two strings joined, so "CENSOR" plus "AI_TOOL_AMOUNT" gives
            // "CENSORAI_TOOL_AMOUNT", the same key that textCheck reads.
            CacheUtils.setBaiduToken(dto.getProduct()+dto.getFeature(), baiduToken.getData());
            return baiduToken.getData();
        }
        return null;
    }

    /**
     * 调用百度云 文本审核接口
     *
     * @param text
     * @return null 为没有审核结果
     */
    public static String textCheck(String text) {
        // Any exception, whether from fetching the token or from encoding, is caught here and
        // yields null.
        try {
            String accessToken = CacheUtils.getBaiduToken(CENSOR+ FeatureEnum.AI_TOOL_AMOUNT.name());
            if (!CacheUtils.isBaiduTokenValid(accessToken)) {
                accessToken = getAuth(CENSOR,  FeatureEnum.AI_TOOL_AMOUNT.name());
            }
            // A null or empty token means no result, and the censor endpoint is never called.
            if (TextUtils.isEmpty(accessToken)) {
                return null;
            }
            String url = Constant.SERVER_URL + "/rest/2.0/solution/v1/text_censor/v2/user_defined";
            // Encoding as UTF-8 keeps non-ASCII text intact in the form body.
            String param = "text=" + URLEncoder.encode(text, "utf-8");
            return HttpUtil.post(url, accessToken, "application/x-www-form-urlencoded", param);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
