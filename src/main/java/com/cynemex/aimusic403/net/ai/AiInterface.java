/*
 * Sends text and image censor requests, lyric generation and a streamed chat request over HTTP on
 * background threads, and reports the outcomes through the listener interfaces declared at the
 * end. Each censor or chat request first fetches an access token (AuthService or BailianToken) and
 * appends it to the request URL; a missing or unsuccessful token ends the request early with a
 * failure callback. Censor results arrive as an int code: 1 passed, -1 rejected or failed, -2
 * token or file failure. All methods share the static HTTP state below: mCall always holds the
 * newest Call, and mFlagDestory is reset to false when lrc, requestChat or the list audit starts
 * and is checked later so that a raised flag silences further callbacks.
 */
package com.cynemex.aimusic403.net.ai;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.cynemex.aimusic403.bean.MusicLyricBean;
import com.cynemex.aimusic403.bean.TextCensorBean;
import com.cynemex.aimusic403.ext.PayUtil;
import com.cynemex.aimusic403.net.AppExecutors;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.CutdownFeatureAmoutUtil;
import com.cynemex.aimusic403.net.DataResponse;
import com.cynemex.aimusic403.net.MusicAPI;
import com.cynemex.aimusic403.net.constants.Constant;
import com.cynemex.aimusic403.net.constants.FeatureEnum;
import com.cynemex.aimusic403.net.constants.SysConfigEnum;
import com.cynemex.aimusic403.util.MusicHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class AiInterface {
    /**
     * Builder kept with 300-second connect and read timeouts; HTTP_CLIENT is built from it once
     * and serves the censor requests, while requestErnieBot builds its own shorter-timeout client.
     */
    public static final OkHttpClient.Builder clientBuilder;
    public static final OkHttpClient HTTP_CLIENT;
    private static final int timeOut = 300;
    /**
     * Overwritten by every request in this class and never cleared, so it refers to whichever call
     * was created last, not to one particular method's call.
     */
    public static Call mCall;
    /**
     * Cancel flag shared by all methods; it is only reset to false in the code shown here, and
     * when it is true the methods that check it return without invoking their listener.
     */
    public static boolean mFlagDestory;

    static {
        clientBuilder = new OkHttpClient.Builder().connectTimeout(timeOut, TimeUnit.SECONDS).readTimeout(timeOut, TimeUnit.SECONDS);
        HTTP_CLIENT = clientBuilder.build();
    }

    /**
     * Wraps a single string as a one-item list, so an empty text is skipped by the loop and ends
     * with onComplete(1, "").
     */
    public static void contextAuditThread(FragmentActivity fragmentActivity, String text, Listener3 listener) {
        List<TextCensorBean> items = new ArrayList<>();
        TextCensorBean textCensorBean = new TextCensorBean();
        textCensorBean.setContent(text);
        items.add(textCensorBean);
        contextAuditThread(fragmentActivity, items, listener);
    }

    /**
     * Unlike the text audit, this neither resets nor checks mFlagDestory, and on the token-success
     * path the listener is called directly on the network thread rather than posted to the UI.
     */
    public static void contextImage(final String imagePath, final Listener3 listener) {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                final DataResponse<String> serviceAuth = AuthService.getServiceAuth("CENSOR", FeatureEnum.AI_TOOL_AMOUNT.name());
                if (serviceAuth != null && serviceAuth.success() && !TextUtils.isEmpty(serviceAuth.getData())) {
                    String fileContentAsBase64;
                    try {
                        // A file that cannot be read is reported with -2, the same code as a token
                        // failure.
                        fileContentAsBase64 = DataUtil.getFileContentAsBase64(imagePath, true);
                    } catch (IOException e) {
                        listener.onComplete(-2, "");
                        return;
                    }
                    // The Base64 text is concatenated into the form body as-is, without URL
                    // encoding.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "image=" + fileContentAsBase64);
                    Request request = new Request.Builder().url(Constant.SERVER_URL + "/rest/2.0/solution/v1/img_censor/v2/user_defined?access_token=" + serviceAuth.getData()).method("POST", requestBody).addHeader("Content-Type", "application/x-www-form-urlencoded").addHeader("Accept", "application/json").build();
                    Call call = mCall = HTTP_CLIENT.newCall(request);
                    try {
                        String reply = call.execute().body().string();
                        LogUtils.d("lhp", "response：" + reply);
                        JSONObject jsonObject = new JSONObject(reply);
                        // Only conclusionType 1 counts as passed; any other value, a reply without
                        // the key, or an exception during execute or parsing yields -1.
                        if (jsonObject.has("conclusionType")) {
                            if (jsonObject.optInt("conclusionType") == 1) {
                                listener.onComplete(1, "");
                            } else {
                                listener.onComplete(-1, "");
                            }
                        } else {
                            listener.onComplete(-1, "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onComplete(-1, "");
                    }
                } else {
                    AppExecutors.runOnUi(() -> {
                        try {
                            // The toast is suppressed only when the message contains the "feature
                            // not purchased" text; a null auth result shows the generic
                            // token-failure retry toast instead.
                            if (serviceAuth == null || serviceAuth.getMessage() == null || !serviceAuth.getMessage().contains("未购买该功能")) {
                                ToastUtils.showShort(serviceAuth == null ? "获取Token失败，请重试" : serviceAuth.getMessage());
                            }
                            // Posted as a second UI task, so onComplete(-2) runs after the toast
                            // task finishes.
                            AppExecutors.runOnUi(() -> {
                                listener.onComplete(-2, "");
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
        });
    }

    /**
     * Lyrics are generated with a blocking MusicAPI call on the network thread; success is
     * delivered as onSucceed(2, bean) followed by onComplete on the UI thread.
     */
    public static void lrc(String idea, Listener6 listener) {
        AppExecutors.runNetworkIO(() -> {
            try {
                mFlagDestory = false;
                String result = MusicAPI.generateLyric(idea);
                // If the flag was raised while the call was blocking, the result is discarded and
                // no callback is made.
                if (mFlagDestory) {
                    return;
                }
                MusicLyricBean musicLyricBean = GsonUtils.fromJson(result, MusicLyricBean.class);
                if (musicLyricBean != null && musicLyricBean.isSuccess()) {
                    // Usage is deducted from AI_TOOL_AMOUNT by the configured lyric amount only
                    // for non-free users and only when that config boolean is true; deduction
                    // happens before the UI callback is posted.
                    if (!CacheUtils.isFree() && CacheUtils.getConfigBoolean(SysConfigEnum.AITOOL_IMAGE_CENSOR)) {
                        CutdownFeatureAmoutUtil.requestInterface(FeatureEnum.AI_TOOL_AMOUNT.name(), CacheUtils.getConfigInt(SysConfigEnum.AMOUNT_USE_LYRICS));
                    }
                    // Trial use is recorded separately and independently of the deduction above.
                    if (PayUtil.Companion.isTrials(FeatureEnum.AI_SUNO_LYRIC.name())) {
                        MusicHelper.recordFeatureUse(FeatureEnum.AI_TOOL_AMOUNT, FeatureEnum.AI_SUNO_LYRIC.name());
                    }
                    AppExecutors.runOnUi(() -> {
                        listener.onSucceed(2, musicLyricBean);
                        listener.onComplete();
                    });
                    return;
                }
                AppExecutors.runOnUi(() -> {
                    // Falls back to the generic "generation failed, try later" text when the bean
                    // is null or carries no message.
                    listener.onError(-1, musicLyricBean != null && !TextUtils.isEmpty(musicLyricBean.getMsg()) ? musicLyricBean.getMsg() : "生成失败，请稍后再试！");
                    listener.onComplete();
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (mFlagDestory) {
                    return;
                }
                AppExecutors.runOnUi(() -> {
                    listener.onError(-1, "生成失败，请稍后再试！");
                    listener.onComplete();
                });
            }
        });
    }

    /**
     * Runs on the calling thread and blocks on a synchronous execute. Exceptions are thrown to the
     * caller, and requestChat turns them into onError(-1, message).
     */
    public static void requestErnieBot(Context context, String chatBody, Listener4 listener, String product) throws Exception {
        // Token for the AI service; failure here is reported as onError(-1) plus onComplete and
        // ends the method without a network request.
        DataResponse<String> serviceAuth = AuthService.getServiceAuth("AI", FeatureEnum.AI_TOOL_AMOUNT.name());
        if (serviceAuth == null || !serviceAuth.success() || TextUtils.isEmpty(serviceAuth.getData())) {
            AppExecutors.runOnUi(() -> {
                listener.onError(-1, "获取token失败，请稍后重试");
                listener.onComplete();
            });
            return;
        }
        // Uses a fresh client with 15-second timeouts instead of HTTP_CLIENT, so each chat request
        // creates its own client.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(15, TimeUnit.SECONDS).writeTimeout(15, TimeUnit.SECONDS).connectTimeout(15, TimeUnit.SECONDS).build();
        Request.Builder builder = new Request.Builder();
        builder.url(Constant.SERVER_URL + "/rpc/2.0/ai_custom/v1/wenxinworkshop/chat/completions?access_token=" + serviceAuth.getData());
        builder.addHeader("Content-Type", "application/json");
        LogUtils.d("lhp", "body：" + chatBody);
        builder.post(RequestBody.create(MediaType.parse("application/json"), chatBody));
        Call call = mCall = client.newCall(builder.build());
        // Blocks this thread until response headers arrive; an IOException propagates to
        // requestChat.
        ResponseBody body = call.execute().body();
        if (body == null) {
            AppExecutors.runOnUi(() -> {
                listener.onError(-1, "获取结果失败，请重试");
                listener.onComplete();
            });
            return;
        }
        // Streamed lines are forwarded as they arrive; the last parsed object decides the final callback.
        InputStream byteStream = body.byteStream();
        // Each line of the UTF-8 stream is parsed as one object starting at its first "{". Any
        // text before that brace is dropped.
        BufferedReader reader = new BufferedReader(new InputStreamReader(byteStream, StandardCharsets.UTF_8));
        // Buffer collects the result text of every forwarded line; StringBuffer is used because it
        // is appended from UI tasks while this thread keeps reading.
        StringBuffer text = new StringBuffer();
        // Distinguishes the first forwarded part (stage 0) from later ones (stage 1).
        AtomicBoolean forwarded = new AtomicBoolean(false);
        JSONObject jsonObject = null;
        while (true) {
            String line = reader.readLine();
            if (line == null) {
                break;
            }
            line.replaceAll(" ", "");
            if (!TextUtils.isEmpty(line) && !line.equals("\n")) {
                LogUtils.d("lhp", "response：" + line);
                // A line with error_code but no result is kept as the final object and is not
                // forwarded as partial output.
                if (line.contains("error_code") && !line.contains("result")) {
                    jsonObject = new JSONObject(line);
                } else if (line.contains("{")) {
                    // For a line such as data: {"result":"Hi"} the text from the first brace is
                    // parsed, so "Hi" is appended and forwarded; a line whose JSON is malformed
                    // throws and aborts the whole stream through requestChat.
                    jsonObject = new JSONObject(line.substring(line.indexOf("{")));
                    final JSONObject lineObject = jsonObject;
                    AppExecutors.runOnUi(() -> {
                        String part = lineObject.optString("result");
                        text.append(part);
                        // The first line is reported with 0 and later lines with 1. The final
                        // text comes with 2 from the closing task. The buffer and flag are touched
                        // only on the UI thread, so the final text is complete only if posted
                        // tasks run in posting order.
                        listener.onSucceed(forwarded.get() ? 1 : 0, part);
                        forwarded.set(true);
                    });
                }
                // Checked after every non-empty line. When set, the response is closed and the
                // method returns with no closing callback.
                if (mFlagDestory) {
                    body.close();
                    return;
                }
            }
        }
        // Captures the final parsed object for the closing UI task, since the loop variable cannot
        // be used in the lambda.
        final JSONObject lastObject = jsonObject;
        AppExecutors.runOnUi(() -> {
            // Checked again on the UI thread because the flag may be raised after reading ends but
            // before this task runs.
            if (mFlagDestory) {
                return;
            }
            // A body with no object in it is reported like a missing body.
            if (lastObject == null) {
                listener.onError(-1, "获取结果失败，请重试");
                listener.onComplete();
                return;
            }
            // The error test uses the same rule as the reading loop: error_code present and result
            // absent.
            if (lastObject.has("error_code") && !lastObject.has("result")) {
                int errorCode = lastObject.optInt("error_code");
                // These two error codes are mapped to the "input text too long, please shorten"
                // message; every other error_code passes the server's error_msg through.
                if (errorCode == 336103 || errorCode == 336122) {
                    listener.onError(errorCode, "输入的文字过长，请删减后再发送");
                    listener.onComplete();
                    return;
                }
                listener.onError(errorCode, lastObject.optString("error_msg"));
                listener.onComplete();
                return;
            }
            // Stage 2 carries the full concatenated text, e.g. parts "Hel" and "lo" arrive as
            // 0:"Hel", 1:"lo", then 2:"Hello".
            listener.onSucceed(2, text.toString());
            listener.onComplete();
        });
    }

    /**
     * Resets mFlagDestory before the request. The body is built by DataUtil.chatBody, and
     * content and system are not sent as they are.
     */
    public static void requestChat(final Context context, final String content, final String system, final Listener4 listener) {
        // Runs the blocking chat call on the network executor, so requestErnieBot must not be
        // called from the UI thread directly.
        AppExecutors.runNetworkIO(() -> {
            try {
                mFlagDestory = false;
                requestErnieBot(context, DataUtil.chatBody(content, system), listener, "AI");
            } catch (Exception e) {
                e.printStackTrace();
                AppExecutors.runOnUi(() -> {
                    // The exception message may be null, in which case onError receives null.
                    listener.onError(-1, e.getMessage());
                    listener.onComplete();
                });
            }
        });
    }

    /**
     * Items are checked one at a time in list order; the first rejected or failed item ends the
     * audit with -1 and that item's warn title.
     */
    public static void contextAuditThread(final FragmentActivity fragmentActivity, final List<TextCensorBean> items, final Listener3 listener) {
        // Reset on the calling thread before the worker starts, so a flag raised after this call
        // and before the checks below still cancels the audit.
        mFlagDestory = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses BailianToken with the activity, unlike the image path which uses
                // AuthService.
                final DataResponse<String> serviceAuth = BailianToken.getServiceAuth(fragmentActivity);
                if (serviceAuth == null || !serviceAuth.success() || TextUtils.isEmpty(serviceAuth.getData())) {
                    AppExecutors.runOnUi(() -> {
                        try {
                            if (serviceAuth == null || serviceAuth.getMessage() == null || !serviceAuth.getMessage().contains("未购买该功能")) {
                                ToastUtils.showShort(serviceAuth == null ? "获取Token失败，请重试" : serviceAuth.getMessage());
                            }
                            listener.onComplete(-2, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } else if (mFlagDestory) {
                } else {
                    // Reached only with a valid token and the flag still false; if the flag was
                    // already true after the token fetch, the thread ends without any callback.
                    for (int i = 0; i < items.size(); i++) {
                        final TextCensorBean textCensorBean = items.get(i);
                        // Items with empty content are skipped without a request and count as
                        // passed.
                        if (!TextUtils.isEmpty(textCensorBean.getContent())) {
                            RequestBody requestBody = new FormBody.Builder().add("text", textCensorBean.getContent()).build();
                            Request request = new Request.Builder().url(Constant.SERVER_URL + "/rest/2.0/solution/v1/text_censor/v2/user_defined?access_token=" + serviceAuth.getData()).method("POST", requestBody).addHeader("Content-Type", "application/x-www-form-urlencoded").addHeader("Accept", "application/json").build();
                            Call call = mCall = HTTP_CLIENT.newCall(request);
                            try {
                                // Checked before execute so a cancelled audit sends no further
                                // request; the Call has already been stored in mCall.
                                if (mFlagDestory) {
                                    return;
                                }
                                String reply = call.execute().body().string();
                                LogUtils.d("lhp", "response：" + reply);
                                final JSONObject jsonObject = new JSONObject(reply);
                                // Checked again after the blocking call so a reply that arrives
                                // after cancellation is ignored.
                                if (mFlagDestory) {
                                    return;
                                }
                                if (!jsonObject.has("conclusionType")) {
                                    AppExecutors.runOnUi(() -> {
                                        listener.onComplete(-1, textCensorBean.getWarnTitle());
                                    });
                                    return;
                                } else if (jsonObject.optInt("conclusionType") != 1) {
                                    AppExecutors.runOnUi(() -> {
                                        listener.onComplete(-1, textCensorBean.getWarnTitle());
                                    });
                                    return;
                                } else if (i == items.size() - 1) {
                                    AppExecutors.runOnUi(() -> {
                                        listener.onComplete(1, textCensorBean.getWarnTitle());
                                    });
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Errors after cancellation are swallowed; otherwise the failing
                                // item's warn title is reported with -1.
                                if (!mFlagDestory) {
                                    AppExecutors.runOnUi(() -> {
                                        listener.onComplete(-1, textCensorBean.getWarnTitle());
                                    });
                                    return;
                                }
                                return;
                            }
                        }
                    }
                    // Also reached for an empty list, which therefore passes with onComplete(1,
                    // "").
                    AppExecutors.runOnUi(() -> {
                        listener.onComplete(1, "");
                    });
                }
            }
        }).start();
    }

    public interface Listener {
        void onCancel(Call call);

        void onComplete();

        void onError(String msg);

        void onSucceed(String text);

        void onToLongError();
    }

    /**
     * Single callback used by the censor methods; code is 1 for passed, -1 for rejected or failed
     * and -2 for a token or file failure, with msg holding the item's warn title or an empty
     * string.
     */
    public interface Listener3 {
        void onComplete(int code, String msg);
    }

    /**
     * Used by lrc, where onSucceed is only ever called with stage 2 and is always followed by
     * onComplete.
     */
    public interface Listener6 {
        void onComplete();

        void onError(int code, String msg);

        void onSucceed(int stage, MusicLyricBean musicLyricBean);

        void onToLongError();
    }

    /**
     * Used by the chat request; onSucceed stage 0 is the first streamed part, 1 each later part,
     * and 2 the full text, and onError carries -1 or the server's error_code.
     */
    public interface Listener4 {
        void onComplete();

        void onError(int code, String msg);

        void onSucceed(int stage, String text);

        void onToLongError();
    }
}
