/*
 * Sends an HTTP request with a string body and returns the whole response body as one string. The
 * post overloads narrow down in steps: the five-argument form picks the charset from the URL, and
 * the six-argument form appends the access token as a query parameter. postGeneralUrl then
 * performs the request with fixed headers, including a bearer key from ApiKeyHolder. Errors from
 * URL parsing, from the connection or from reading are thrown to the caller.
 */
package com.cynemex.aimusic403.net;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * 百度云 api 请求需要的 http 工具类
 */
public class HttpUtil {

    /**
     * @param accessToken access_token
     * @param contentType Content-Type
     * @param params      请求参数
     */
    public static String post(String url, String accessToken, String contentType, String params) throws Exception {
        // Defaults the method to POST.
        return post(url, accessToken, contentType, params, "POST");
    }

    public static String postGeneralUrl(String generalUrl, String contentType, String params, String charset, String method)
            throws Exception {
        URL url = new URL(generalUrl);
        // 打开和URL之间的连接
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        // 设置通用的请求属性
        connection.setRequestProperty("Content-Type", contentType);
        connection.setRequestProperty("Connection", "Keep-Alive");
        // Every request asks for asynchronous processing through X-DashScope-Async and carries a
        // bearer key; when ApiKeyHolder returns an empty key, a fixed literal is sent instead.
        connection.addRequestProperty("X-DashScope-Async", "enable");
        String apiKey = ApiKeyHolder.getApiKey();
        connection.addRequestProperty("Authorization", "Bearer " +
                (TextUtils.isEmpty(apiKey) ? "YOUR_API_KEY" : apiKey));
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);

        // 得到请求的输出流对象
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        // The body is encoded in the same charset that is later used to decode the response.
        out.write(params.getBytes(charset));
        out.flush();
        out.close();

        // 建立实际的连接
        connection.connect();
        // 获取所有响应头字段
        Map<String, List<String>> headers = connection.getHeaderFields();
        // 遍历所有的响应头字段并打印
        for (String key : headers.keySet()) {
            System.err.println(key + "--->" + headers.get(key));
        }

        // 定义BufferedReader输入流来读取URL的响应
        BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), charset));
        String line;
        String result = "";
        // readLine drops line breaks, so a body of "a\nb" comes back as "ab".
        while ((line = in.readLine()) != null) {
            result += line;
        }

        in.close();
        System.err.println("result:" + result);
        return result;
    }

    /**
     * @param accessToken access_token
     * @param contentType Content-Type
     * @param params      请求参数
     * @param method      请求方式，POST、GET 或 DELETE。必须大写
     */
    public static String post(String url, String accessToken, String contentType, String params, String method)
            throws Exception {
        // URLs containing "nlp" are sent and read as GBK, and all others as UTF-8; for example, a
        // path with /nlp/ in it gets GBK.
        String charset = url.contains("nlp") ? "GBK" : "UTF-8";
        return post(url, accessToken, contentType, params, charset, method);
    }

    /**
     * @param accessToken access_token
     * @param contentType Content-Type
     * @param params      请求参数
     * @param charset     字符集，如UTF-8、GBK、GB2312
     * @param method      请求方式，POST、GET 或 DELETE。必须大写
     */
    public static String post(String url, String accessToken, String contentType, String params, String charset,
            String method) throws Exception {
        // An empty token leaves the URL unchanged; token abc turns /api into
        // /api?access_token=abc.
        String generalUrl = TextUtils.isEmpty(accessToken) ? url : url + "?access_token=" + accessToken;
        return postGeneralUrl(generalUrl, contentType, params, charset, method);
    }

}
