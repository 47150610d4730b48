/*
 * Obtains access tokens for remote services in two ways. getAuth makes a client-credentials GET to
 * Constant.SERVER_URL and returns the access_token field of the JSON reply; its Context overload
 * reads the credentials from string resources. getServiceAuth instead asks the app's backend
 * through CommonApiService and caches the token in AppStartupHelper.
 */
package com.cynemex.aimusic403.net.ai;

import android.content.Context;
import android.text.TextUtils;

import com.hongcaob.yinyue.R;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.DataResponse;
import com.cynemex.aimusic403.net.HttpUtils;
import com.cynemex.aimusic403.net.common.CommonApiService;
import com.cynemex.aimusic403.net.constants.Constant;
import com.cynemex.aimusic403.net.common.dto.AccessTokenDto;
import com.cynemex.aimusic403.util.AppStartupHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AuthService {


    public static String getAuth(Context context) {
        return getAuth(context.getResources().getString(R.string.clientId),
                context.getResources().getString(R.string.clientSecret));
    }

    /**
     * Returns a cached token as a response with code 0 while the validity check accepts it.
     * Otherwise it requests a new token and caches it only when the call succeeded with data. A
     * failed response is returned unchanged, and any exception returns null.
     */
    public static  DataResponse<String> getServiceAuth(String product,String feature){
        try {
            // The cache key is product and feature joined together. A cached token is reused
            // while CacheUtils.isBaiduTokenValid accepts it.
            String cache = (String) AppStartupHelper.get(product+feature, "");
            if (!TextUtils.isEmpty(cache) && CacheUtils.isBaiduTokenValid(cache)){
                // 原来的数据有效
                DataResponse<String> objectDataResponse = new DataResponse<>();
                objectDataResponse.setData(cache).setCode(0);
                return objectDataResponse;
            }
            DataResponse<String> baiduToken = HttpUtils.getInstance().getService(CommonApiService.class).getBaiduToken(new AccessTokenDto(product, feature));
            if (baiduToken.success() && baiduToken.getData()!=null){
                AppStartupHelper.put(product+feature, baiduToken.getData());
            }
            return baiduToken;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 获取权限token
     * @return access_token，失败时返回 null
     */
    public static String getAuth(String clientId,String clientSecret) {
        String authHost = Constant.SERVER_URL + "/oauth/2.0/token?";
        String getAccessTokenUrl = authHost
                // 1. grant_type为固定参数
                + "grant_type=client_credentials"
                // 2. 官网获取的 AK
                + "&client_id=" + clientId
                // 3. 官网获取的 SK
                + "&client_secret=" + clientSecret;
        try {
            URL realUrl = new URL(getAccessTokenUrl);
            // 打开和URL之间的连接
            HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            // 获取所有响应头字段
            Map<String, List<String>> headers = connection.getHeaderFields();
            // 遍历所有的响应头字段
            for (String key : headers.keySet()) {
                System.err.println(key + "--->" + headers.get(key));
            }
            // 定义 BufferedReader输入流来读取URL的响应
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String result = "";
            String line;
            while ((line = in.readLine()) != null) {
                result += line;
            }
            in.close();
            connection.disconnect();
            JSONObject jsonObject = new JSONObject(result);
            // A reply without access_token throws JSONException, which the catch turns into a null
            // return, the same as a connection error.
            return jsonObject.getString("access_token");
        } catch (Exception e) {
            System.err.printf("获取token失败！");
            e.printStackTrace(System.err);
        }
        return null;
    }
}
