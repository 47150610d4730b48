/*
 * Sends lyric-generation, song-generation and status-query requests to the server and returns each
 * raw JSON response body as a string. Each call builds its own OkHttp client, adds an app id
 * header and a per-feature token header, posts a JSON body and blocks until it gets an answer. Two
 * static fields hold the credentials. The app id is kept once found, but the token is worked out
 * again on every request. A response that can't be parsed, or that has a non-zero code, clears the
 * cached token so the next request fetches a new one. Failures come back as a serialized
 * MusicResultBean carrying a message rather than as exceptions.
 */
package com.cynemex.aimusic403.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.cynemex.aimusic403.bean.MusicBean;
import com.cynemex.aimusic403.bean.MusicResultBean;
import com.cynemex.aimusic403.bean.SunoBaseDto;
import com.cynemex.aimusic403.net.common.CommonApiService;
import com.cynemex.aimusic403.net.common.dto.AccessTokenDto;
import com.cynemex.aimusic403.net.common.vo.TokenVO;
import com.cynemex.aimusic403.net.constants.Constant;
import com.cynemex.aimusic403.net.constants.FeatureEnum;
import com.cynemex.aimusic403.net.constants.SysConfigEnum;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MusicAPI {
    private static String musicApiId;
    private static String musicApiSK;

    /**
     * Lyric requests use 90 second timeouts, longer than the 10 seconds used by generate and
     * query. The token is requested under AI_SUNO_LYRIC and the body is {"idea": idea}.
     */
    public static String generateLyric(String idea) {
        // The catch below covers timeouts, I/O errors and failures while building the request or
        // fetching the token, so the caller always gets a JSON string back.
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(90, TimeUnit.SECONDS)    // 读取超时
                    .writeTimeout(90, TimeUnit.SECONDS)   // 写入超时
                    .connectTimeout(90, TimeUnit.SECONDS) // 连接超时
                    .build();
            Request.Builder builder = new Request.Builder()
                    .url(Constant.SERVER_URL + "/apiclouds/v1/suno/generateLyrics")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("x-apiid", getMusicApiId())
                    .addHeader("x-token", getMusicApiSK(FeatureEnum.AI_SUNO_LYRIC.name()));
            Map<String, String> params = new HashMap<>();
            params.put("idea", idea);
            builder.post(RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(params)));
            // execute() is synchronous and holds the calling thread until the response arrives or
            // the 90 second timeout ends.
            Response response = client.newCall(builder.build()).execute();
            ResponseBody body = response.body();
            if (body == null) {
                // A missing body yields a MusicResultBean with only its message set. The message
                // tells the user the network failed and asks them to retry.
                return GsonUtils.toJson(new MusicResultBean().setMsg("网络异常，获取结果失败，请重试"));
            }
            String result = body.string();
            LogUtils.d("lhp", "response：" + result);
            // The body is parsed only to read its code; the unparsed text is what gets returned.
            SunoBaseDto sunoBaseDto = GsonUtils.fromJson(result, SunoBaseDto.class);
            // Storing an empty TokenVO discards the cached token, so the next getMusicApiSK call
            // requests a new one instead of reusing a rejected one.
            if (sunoBaseDto == null || sunoBaseDto.getCode() != 0) {
                CacheUtils.setSunoToken(new TokenVO());
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // If the exception has no message, the text ends in "null".
            return GsonUtils.toJson(new MusicResultBean().setMsg("出错了:" + e.getMessage()));
        }
    }

    /**
     * Posts the whole MusicBean as the JSON body, with 10 second timeouts and a token requested
     * under AI_TOOL_AMOUNT. The response and error handling match generateLyric.
     */
    public static String generateMusic(MusicBean musicBean) {
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(10, TimeUnit.SECONDS)    // 读取超时
                    .writeTimeout(10, TimeUnit.SECONDS)   // 写入超时
                    .connectTimeout(10, TimeUnit.SECONDS) // 连接超时
                    .build();
            Request.Builder builder = new Request.Builder()
                    .url(Constant.SERVER_URL + "/apiclouds/v1/suno/generate")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("x-apiid", getMusicApiId())
                    .addHeader("x-token", getMusicApiSK(FeatureEnum.AI_TOOL_AMOUNT.name()));
            builder.post(RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(musicBean)));
            Response response = client.newCall(builder.build()).execute();
            ResponseBody body = response.body();
            if (body == null) {
                return GsonUtils.toJson(new MusicResultBean().setMsg("网络异常，获取结果失败，请重试"));
            }
            String result = body.string();
            LogUtils.d("lhp", "response：" + result);
            SunoBaseDto sunoBaseDto = GsonUtils.fromJson(result, SunoBaseDto.class);
            if (sunoBaseDto == null || sunoBaseDto.getCode() != 0) {
                CacheUtils.setSunoToken(new TokenVO());
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return GsonUtils.toJson(new MusicResultBean().setMsg("出错了:" + e.getMessage()));
        }
    }

    /**
     * Prefers AITOOL_SUNO_APPID and falls back to AITOOL_MUSIC_APPID. A non-empty result is kept
     * in the static field for the rest of the process, while an empty one means both configs are
     * read again on the next call.
     */
    public static String getMusicApiId() {
        if (TextUtils.isEmpty(musicApiId)) {
            musicApiId = CacheUtils.getConfig(SysConfigEnum.AITOOL_SUNO_APPID);
        }
        if (TextUtils.isEmpty(musicApiId)) {
            musicApiId = CacheUtils.getConfig(SysConfigEnum.AITOOL_MUSIC_APPID);
        }
        return musicApiId;
    }

    /**
     * The token is rebuilt on every call, so the field only holds the last value returned. Order
     * of preference: the cached or newly fetched token, then AITOOL_SUNO_SECRET, then
     * AITOOL_MUSIC_SECRET.
     */
    public static String getMusicApiSK(String featureName) {
        musicApiSK = getSunoAuth(featureName);
        if (TextUtils.isEmpty(musicApiSK)) {
            musicApiSK = CacheUtils.getConfig(SysConfigEnum.AITOOL_SUNO_SECRET);
        }
        if (TextUtils.isEmpty(musicApiSK)) {
            musicApiSK = CacheUtils.getConfig(SysConfigEnum.AITOOL_MUSIC_SECRET);
        }
        return musicApiSK;
    }

    /**
     * Returns the cached token while isSunoTokenValid accepts it. Otherwise it fetches a new token
     * synchronously on the current thread and caches it. If that fetch fails, it stores an empty
     * TokenVO and returns "", which lets getMusicApiSK fall back to the configured secrets.
     */
    private static String getSunoAuth(String featureName) {
        TokenVO tokenVO = CacheUtils.getSunoToken();
        if (CacheUtils.isSunoTokenValid(tokenVO)) {
            return tokenVO.getToken();
        } else {
            // The request pairs the feature being called with AI_TOOL_AMOUNT.
            AccessTokenDto dto = new AccessTokenDto(featureName, FeatureEnum.AI_TOOL_AMOUNT.name());
            DataResponse<TokenVO> response = HttpUtils.getInstance().getService(CommonApiService.class).getSunoToken(dto);
            // A success flag with null data counts as a failure.
            if (response.success() && response.getData() != null) {
                CacheUtils.setSunoToken(response.getData());
                return response.getData().getToken();
            } else {
                CacheUtils.setSunoToken(new TokenVO());
            }
        }
        return "";
    }

    /**
     * Posts {"id": id} with 10 second timeouts and a token requested under AI_SUNO_QUERY. A failed
     * code clears the cached token here too.
     */
    public static String query(String id) {
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(10, TimeUnit.SECONDS)    // 读取超时
                    .writeTimeout(10, TimeUnit.SECONDS)   // 写入超时
                    .connectTimeout(10, TimeUnit.SECONDS) // 连接超时
                    .build();
            Request.Builder builder = new Request.Builder()
                    .url(Constant.SERVER_URL + "/apiclouds/v1/suno/query")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("x-apiid", getMusicApiId())
                    .addHeader("x-token", getMusicApiSK(FeatureEnum.AI_SUNO_QUERY.name()));
            Map<String, String> params = new HashMap<>();
            params.put("id", id);
            builder.post(RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(params)));
            Response response = client.newCall(builder.build()).execute();
            ResponseBody body = response.body();
            if (body == null) {
                return GsonUtils.toJson(new MusicResultBean().setMsg("网络异常，获取结果失败，请重试"));
            }
            String result = body.string();
            LogUtils.d("lhp", "response：" + result);
            SunoBaseDto sunoBaseDto = GsonUtils.fromJson(result, SunoBaseDto.class);
            if (sunoBaseDto == null || sunoBaseDto.getCode() != 0) {
                CacheUtils.setSunoToken(new TokenVO());
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return GsonUtils.toJson(new MusicResultBean().setMsg("出错了:" + e.getMessage()));
        }
    }
}
