/*
 * Persists login state, tokens, location and server-supplied config values in one private
 * SharedPreferences file named after the app package, with the route ID and use counters kept
 * through AppStartupHelper instead. init must run first, because every preference read goes
 * through the static context it stores. setLoginData is the central writer: it stores the whole
 * LoginVO as JSON and also copies its token, refresh token and config map into separate keys. The
 * token checks and the getConfig family read those keys without parsing the full object. The token
 * validity checks decode expiry times locally and compare them with the device clock.
 */
package com.cynemex.aimusic403.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.cynemex.aimusic403.net.common.vo.AliTokenVO;
import com.cynemex.aimusic403.net.common.vo.LoginVO;
import com.cynemex.aimusic403.net.common.vo.TokenVO;
import com.cynemex.aimusic403.net.common.vo.UserFeatureVO;
import com.cynemex.aimusic403.net.common.vo.UserPassword;
import com.cynemex.aimusic403.net.constants.Constant;
import com.cynemex.aimusic403.net.constants.FeatureEnum;
import com.cynemex.aimusic403.net.constants.SysConfigEnum;
import com.cynemex.aimusic403.net.util.GsonUtil;
import com.cynemex.aimusic403.util.AppStartupHelper;

import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheUtils {
    private static String SHARED_PREFERENCE_KEY;
    private static final String TOKEN = "loginData.token";
    private static final String LOGINDATA = "loginData";
    private static final String USERNAME = "login.userName";
    private static final String PASSWORD = "login.password";
    private static final String REFRESHTOKEN = "loginData.RefreshToken";
    private static final String IS_REQUEST_PERMISSION = "isRequestPermission";
    public static final String SPLIT = "~";
    private static final String ROUTE_ID = "routeID";
    /**
     * Shared flag. setLoginData sets it from whether the serialized login data is non-empty, and
     * exitLogin clears it only when no configs and no user name remain.
     */
    public static AtomicBoolean isLoginSuccess = new AtomicBoolean(false);
    private static final String MAP_LATITUDE = "map_Latitude";
    private static final String MAP_LONGITUDE = "map_Longitude";
    private static final String CITY = "setCity";

    private static final String loginDataConfigs = "loginData.configs";
    private static final String BAIDUTOKEN = "BaiduToken";
    private static final String BAIDUTOKEN_TIME = "setBaiduTokenTime";

    private static final String AITOOL_ALITOKEN = "AliTokenVO";
    private static final String AITOOL_SUNOTOKEN = "sunoToken";

    /**
     * Must be called before any other method; until then the context and the preference file name
     * are null.
     */
    public static void init(Context context) {
        CacheUtils.context = context;
        SHARED_PREFERENCE_KEY = context.getPackageName();
    }

    private static Context context;

    private static SharedPreferences getPublicPreferences() {
        return getSharedPreferences(SHARED_PREFERENCE_KEY);
    }

    private static SharedPreferences getSharedPreferences(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getToken() {
        return getPublicPreferences().getString(TOKEN, "");
    }

    public static String getRefreshToken() {
        return getPublicPreferences().getString(REFRESHTOKEN, "");
    }

    public static void save(String key, String value) {
        getPublicPreferences().edit().putString(key, value).apply();
    }

    /**
     * Treats the token as three dot-separated parts and base64url-decodes the middle one as a JSON
     * payload whose exp field is in epoch seconds. For exp 1700000000 the check compares
     * 1700000000000 ms with now. A payload without exp defaults to one day from now, so it counts
     * as valid; a payload that is not JSON returns false.
     */
    public static boolean isTokenValid() {
        String token = getToken();
        if (TextUtils.isEmpty(token)) return false;

        String[] arr = token.split("\\.");
        if (arr.length != 3) return false;

        byte[] decode = Base64.decode(arr[1], Base64.URL_SAFE);
        String payload = Charset.forName("utf-8").decode(ByteBuffer.wrap(decode)).toString();
        try {
            Log.d("lhp", "token payload: " + payload);
            JSONObject jsonObject = new JSONObject(payload);
            long l = jsonObject.optLong("exp", TimeUtils.getTimeAfterNow(1, TimeUnitEnum.DAY).getTime() / 1000);
            return l * 1000 > System.currentTimeMillis();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the same decoding as isTokenValid, but the refresh token stays valid for 60 seconds
     * past exp: with exp 1700000000 it passes until 1700000060000 ms.
     */
    public static boolean isRefreshTokenValid() {
        String refreshToken = getRefreshToken();
        if (TextUtils.isEmpty(refreshToken)) return false;

        String[] arr = refreshToken.split("\\.");
        if (arr.length != 3) return false;

        byte[] decode = Base64.decode(arr[1], Base64.URL_SAFE);
        String payload = Charset.forName("utf-8").decode(ByteBuffer.wrap(decode)).toString();
        try {
            Log.d("lhp", "token payload: " + payload);
            JSONObject jsonObject = new JSONObject(payload);
            long l = jsonObject.optLong("exp", TimeUtils.getTimeAfterNow(1, TimeUnitEnum.DAY).getTime() / 1000);
            return l * 1000 + 60* 1000 > System.currentTimeMillis();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Allows one permission prompt per two days: 2*60*60*1000*24 is 172,800,000 ms, which still
     * fits in an int. A true result also records the current time, so the call both checks and
     * uses up the slot. With no stored time the default 0 lets the first request through.
     */
    public static boolean isCanRequestPermission() {
        long time = getPublicPreferences().getLong(IS_REQUEST_PERMISSION, 0);
        if (System.currentTimeMillis() - time < 2 * 60 * 60 * 1000 * 24) {
            return false;
        }
        getPublicPreferences().edit().putLong(IS_REQUEST_PERMISSION, System.currentTimeMillis()).apply();
        return true;
    }

    /**
     * The IS_CHARGE config defaults to true, so the app counts as not free until the server config
     * says otherwise.
     */
    public static boolean isFree() {
        return !getConfigBoolean(SysConfigEnum.IS_CHARGE.getKeyName(), true);
    }

    public static void setUserNamePassword(String userName, String password) {
        getPublicPreferences().edit().putString(USERNAME, userName)
                .putString(PASSWORD, password)
                .apply();
    }

    public static UserPassword getUserPassword() {
        SharedPreferences preferences = getPublicPreferences();
        // An empty UserPassword comes back only when the user name key was never written; after
        // exitLogin the key exists and holds an empty string.
        if (preferences.contains(USERNAME)) {
            String userName =  preferences.getString(USERNAME, "");
            String password =  preferences.getString(PASSWORD, "");
            return new UserPassword(userName, password);
        }
        return new UserPassword();
    }

    /**
     * Login state depends only on a non-empty stored user name, not on any token check.
     */
    public static boolean isLogin() {
        UserPassword userPassword = CacheUtils.getUserPassword();
        String userName = userPassword.getUserName();
        return !TextUtils.isEmpty(userName);
    }

    /**
     * Keeps the LoginVO and its configs, so config lookups still work after logout, while blanking
     * the user identity, tokens and features. The final setLoginData call recomputes
     * isLoginSuccess from the serialized data, after the conditional clear above.
     */
    public static void exitLogin() {
        setUserNamePassword("", "");
        LoginVO loginData = getLoginData();
        if (loginData.getConfigs().isEmpty() && TextUtils.isEmpty(loginData.getUserName())) {
            isLoginSuccess.set(false);
        }
        loginData.setUserName("");
        loginData.setUserId("");
        loginData.setToken("");
        loginData.setEncryptedRefreshToken("");
        loginData.setUserFeatures(null);
        setLoginData(loginData);
    }

    public static void setLatitude(String latitude) {
        getPublicPreferences().edit().putString(MAP_LATITUDE, latitude).apply();
    }

    public static void setLongitude(String longitude) {
        getPublicPreferences().edit().putString(MAP_LONGITUDE, longitude).apply();
    }

    public static String getLatitude() {
        return getPublicPreferences().getString(MAP_LATITUDE, "");
    }

    public static String getLongitude() {
        return getPublicPreferences().getString(MAP_LONGITUDE, "");
    }

    public static void setCity(String city) {
        getPublicPreferences().edit().putString(CITY, city).apply();
    }

    public static String getCity() {
        return getPublicPreferences().getString(CITY, "");
    }

    /**
     * The route ID and the feature use counts live in AppStartupHelper rather than in the
     * preference file; the Integer cast on read expects the int stored here.
     */
    public static void setrouteID(int routeID) { AppStartupHelper.put(ROUTE_ID, routeID);}

    public static int getrouteID() { return (Integer) AppStartupHelper.get(ROUTE_ID, 0); }

    /**
     * Counts are keyed by the plain feature name, which matches the FeatureEnum.name() key used by
     * getUseCount.
     */
    public static void setUseCount(String featureName, int amount) {
        Log.e("11111", "feature.name() = " + featureName);
        AppStartupHelper.put(featureName, amount);
    }

    public static int getUseCount(FeatureEnum feature) {
        String featureName = feature.name();
        Log.e("11111", "feature.name() = " + featureName);
        return (Integer) AppStartupHelper.get(featureName, 0);
    }

    /**
     * A non-empty AITOOL_MUSIC_VERSION config also overwrites the global Constant.mvVersion. All
     * four keys go through one editor, so they are applied together.
     */
    public static void setLoginData(LoginVO loginData) {
        String data = GsonUtil.toJson(loginData);
        String mvVersion = loginData.getConfig(SysConfigEnum.AITOOL_MUSIC_VERSION);
        if (!TextUtils.isEmpty(mvVersion)) {
            Constant.mvVersion = mvVersion;
        }
        isLoginSuccess.set(!TextUtils.isEmpty(data));
        getPublicPreferences().edit()
                .putString(LOGINDATA, data)
                .putString(TOKEN, loginData.getToken())
                .putString(REFRESHTOKEN, loginData.getEncryptedRefreshToken())
                .putString(loginDataConfigs, GsonUtil.toJson(loginData.getConfigs()))
                .apply();
    }

    /**
     * Returns a fresh LoginVO rather than null when nothing is stored, when the stored string is
     * empty or when parsing fails, so callers can use the result directly.
     */
    public static LoginVO getLoginData() {
        SharedPreferences sharedPreferences = getPublicPreferences();
        if (!sharedPreferences.contains(LOGINDATA)) {
            return new LoginVO();
        }
        String loginData = sharedPreferences.getString(LOGINDATA, "");
        if (TextUtils.isEmpty(loginData)) {
            return new LoginVO();
        }

        try {
            Type type = new TypeToken<LoginVO>(){}.getType();
            return GsonUtil.fromJson(loginData, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new LoginVO();
    }

    /**
     * Re-parses the JSON config map on every call. Returns defVal when no configs are stored, the
     * key is absent or the JSON fails to parse; a key mapped to JSON null returns null.
     */
    public static String getConfig(String key, String defVal) {
        String configs = getPublicPreferences().getString(loginDataConfigs, "");
        if (TextUtils.isEmpty(configs)) {
            return defVal;
        }
        Map<String, String> map = null;
        try {
            Type type = new TypeToken<Map<String, String>>(){}.getType();
            map = GsonUtil.fromJson(configs, type);
            if (map != null && map.containsKey(key)) {
                return map.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defVal;
    }

    /**
     * Boolean.valueOf gives true only for "true" in any letter case and never throws, so a stored
     * "1" or "yes" reads as false; defVal takes effect only when the key is absent.
     */
    public static boolean getConfigBoolean(String key, boolean defVal) {
        String value = getConfig(key, String.valueOf(defVal));
        try {
            return Boolean.valueOf(value);
        } catch (Exception e) {
            return defVal;
        }
    }

    /**
     * A value that does not parse as an int, such as "abc" or a null entry, falls back to defVal
     * through the caught NumberFormatException.
     */
    public static int getConfigInt(String key, int defVal) {
        String value = getConfig(key, String.valueOf(defVal));
        try {
            return Integer.valueOf(value);
        } catch (Exception e) {
            return defVal;
        }
    }

    /**
     * These enum overloads take both the key and the default value from the SysConfigEnum entry.
     */
    public static int getConfigInt(SysConfigEnum sysConfigEnum) {
        return getConfigInt(sysConfigEnum.getKeyName(), sysConfigEnum.getValueInt());
    }

    public static boolean getConfigBoolean(SysConfigEnum sysConfigEnum) {
        return getConfigBoolean(sysConfigEnum.getKeyName(), sysConfigEnum.getValueBoolean());
    }

    public static String getConfig(SysConfigEnum sysConfigEnum) {
        return getConfig(sysConfigEnum.getKeyName(), sysConfigEnum.getValue());
    }

    public static int getNumbers() { return getConfigInt(SysConfigEnum.FREE_TRIALS.getKeyName(), 0); }

    public static boolean isNeedPay() {
        LoginVO loginData = CacheUtils.getLoginData();
        return loginData.getConfigBoolean("ischarge", false);
    }

    /**
     * Looks up the user's entry for the feature in the cached login data and asks it whether it
     * covers the per-use amount read from the useNumber config. With no matching entry the result
     * is false.
     */
    public static boolean canUseAmount(FeatureEnum feature, SysConfigEnum useNumber) {
        LoginVO loginData = getLoginData();
        List<UserFeatureVO> userFeatures = loginData.getUserFeatures();
        UserFeatureVO userFeatureVO = Linq.of(userFeatures)
                .first(item -> item.getFeature().equals(feature));
        int needAmount =  getOnceNeedAmount(useNumber);
        return userFeatureVO != null && userFeatureVO.canUseAmount(needAmount);
    }

    public static int getOnceNeedAmount(SysConfigEnum useNumber) {
        return getConfigInt(useNumber);
    }

    /**
     * The predicate skips null entries and entries without a feature; with no match the amount is
     * 0.
     */
    public static int getUserFreeAmount(FeatureEnum featureEnum) {
        LoginVO loginData = getLoginData();
        List<UserFeatureVO> userFeatures = loginData.getUserFeatures();
        UserFeatureVO first = Linq.of(userFeatures).first(new Linq.Predicate<UserFeatureVO>() {
            @Override
            public boolean test(UserFeatureVO userFeatureVO) {
                return userFeatureVO != null && userFeatureVO.getFeature() != null && userFeatureVO.getFeature().equals(featureEnum);
            }
        });
        if (first != null) {
            return first.getAmount();
        }
        return 0;
    }

    /**
     * The token and its timestamp are stored per user by appending "_" and the user name to the
     * key.
     */
    public static String getBaiduToken(String userName) {
        return getPublicPreferences().getString(BAIDUTOKEN + "_" + userName, "");
    }

    public static long getBaiduTokenTime(String userName) {
        return getPublicPreferences().getLong(BAIDUTOKEN_TIME + "_" + userName, 0);
    }

    public static void setBaiduToken(String userName, String token) {
        getPublicPreferences().edit().putString(BAIDUTOKEN + "_" + userName, token).apply();
    }

    public static void setBaiduTokenTime(String userName, long time) {
        getPublicPreferences().edit().putLong(BAIDUTOKEN_TIME + "_" + userName, time).apply();
    }

    /**
     * Expects five dot-separated parts whose fourth part is an expiry in epoch seconds; any other
     * part count makes the token invalid.
     */
    public static boolean isBaiduTokenValid(String token) {
        if (TextUtils.isEmpty(token)) return false;

        String[] arr = token.split("\\.");
        if (arr.length != 5) return false;

        long ts = Long.parseLong(arr[3]);
        return ts * 1000 > System.currentTimeMillis();
    }

    public static void setAliToken(AliTokenVO aliTokenVO) {
        String data = GsonUtil.toJson(aliTokenVO);
        getPublicPreferences().edit().putString(AITOOL_ALITOKEN, data).apply();
    }

    public static AliTokenVO getAliToken() {
        String data = getPublicPreferences().getString(AITOOL_ALITOKEN, "");
        return GsonUtil.fromJson(data, AliTokenVO.class);
    }

    public static void setSunoToken(TokenVO tokenVO) {
        getPublicPreferences().edit().putString(AITOOL_SUNOTOKEN, GsonUtil.toJson(tokenVO)).apply();
    }

    /**
     * Returns null when nothing is stored, and isSunoTokenValid treats null as invalid.
     */
    public static TokenVO getSunoToken() {
        String data = getPublicPreferences().getString(AITOOL_SUNOTOKEN, "");
        if (TextUtils.isEmpty(data)) return null;
        return GsonUtil.fromJson(data, TokenVO.class);
    }

    /**
     * The token is valid while its age plus a 5-second margin stays under its lifetime; expireTime
     * is in seconds and createTimeMillis in ms. With expireTime 3600 the limit is 3,600,000 ms, so
     * a token created 3,596,000 ms ago gives 3,601,000 and is invalid.
     */
    public static boolean isSunoTokenValid(TokenVO sunoToken) {
        if (sunoToken == null) return false;
        long tokenCreateTime = sunoToken.getCreateTimeMillis();
        long expireTime = sunoToken.getExpireTime() * 1000L;
        return System.currentTimeMillis() - tokenCreateTime + 5000 < expireTime;
    }
}
