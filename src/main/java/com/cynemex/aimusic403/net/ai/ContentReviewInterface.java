/*
 * Holds one shared OkHttp client with ten-second connect and read timeouts, a lookup that turns
 * numeric service error codes into Chinese messages, and a callback interface that reports success
 * or an error code with its text.
 */
package com.cynemex.aimusic403.net.ai;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ContentReviewInterface {

    /**
     * Applies in seconds to both connect and read; the write timeout keeps the builder default.
     */
    private static final int timeOut = 10;
    /**
     * Public, so other code can add settings and build further clients from the same base.
     */
    public final static OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
            .connectTimeout(timeOut, TimeUnit.SECONDS)
            .readTimeout(timeOut, TimeUnit.SECONDS);
    /**
     * Built once when the class loads, so every request through it shares one OkHttp connection
     * pool.
     */
    public static final OkHttpClient HTTP_CLIENT = clientBuilder.build();

    /**
     * Maps a known code to fixed text and otherwise returns the caller's message unchanged. For
     * example, 110 gives "Access Token失效" while 999 returns the given message. Codes 1 and 216500
     * yield the same text.
     */
    private static String getMsg(int errorCode, String message) {
        if (errorCode == 1) {
            message = "服务器内部错误，请重试请求";
        } else if (errorCode == 2) {
            message = "服务暂不可用，请重试请求";
        } else if (errorCode == 3) {
            message = "调用的API不存在";
        } else if (errorCode == 4) {
            message = "集群超限额";
        } else if (errorCode == 6) {
            message = "没有接口权限";
        } else if (errorCode == 17) {
            message = "每天流量超限额";
        } else if (errorCode == 18) {
            message = "QPS超限额";
        } else if (errorCode == 19) {
            message = "请求总量超限额";
        } else if (errorCode == 100) {
            message = "无效参数";
        } else if (errorCode == 110) {
            message = "Access Token失效";
        } else if (errorCode == 111) {
            message = "Access token过期";
        } else if (errorCode == 216015) {
            message = "模块关闭";
        } else if (errorCode == 216100) {
            message = "非法参数";
        } else if (errorCode == 216101) {
            message = "参数数量不够";
        } else if (errorCode == 216102) {
            message = "业务不支持";
        } else if (errorCode == 216103) {
            message = "参数太长";
        } else if (errorCode == 216110) {
            message = "AppID不存在";
        } else if (errorCode == 216111) {
            message = "非法用户ID";
        } else if (errorCode == 216200) {
            message = "空的图片";
        } else if (errorCode == 216201) {
            message = "图片格式错误";
        } else if (errorCode == 216202) {
            message = "图片大小错误";
        } else if (errorCode == 216300) {
            message = "DB错误";
        } else if (errorCode == 216400) {
            message = "后端系统错误";
        } else if (errorCode == 216401) {
            message = "业务层内部错误，请重试请求";
        } else if (errorCode == 216500) {
            message = "服务器内部错误，请重试请求";
        }
        return message;
    }

    /**
     * onSucceed carries the result message. onError carries the numeric code, which getMsg-style
     * codes can explain.
     */
    public interface ListenerInterface {
        void onSucceed(String msg);

        void onError(int errorCode, String msg);
    }


}
