/*
 * Runs account network operations (register, log in, one-click log in, token refresh, feedback and
 * SMS code requests), each queued on the AppExecutors network executor so the public methods
 * return at once. Results reach callers through a PairCallback or ISendCode callback, or through
 * EventBus events such as AutoLoginEvent and SendSMSEvent. A successful login caches the LoginVO
 * and credentials in CacheUtils and then calls KotlinUtils.getTagCountJava with the caller's
 * activity. Most methods set the shared CacheUtils.isLoginSuccess flag to true before queuing, and
 * their failure paths set it back to false.
 */
package com.cynemex.aimusic403.net;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.cynemex.aimusic403.net.InterfaceManager.LoginNet;
import com.cynemex.aimusic403.net.common.CommonApiService;
import com.cynemex.aimusic403.net.common.dto.AlyunMobileOneclickLoginDto;
import com.cynemex.aimusic403.net.common.dto.FeedbackDto;
import com.cynemex.aimusic403.net.common.dto.RefreshTokenDto;
import com.cynemex.aimusic403.net.common.dto.RegisterBySmsCodeDto;
import com.cynemex.aimusic403.net.common.dto.RegisterUserDto;
import com.cynemex.aimusic403.net.common.dto.SendSmsCodeDto;
import com.cynemex.aimusic403.net.common.vo.LoginVO;
import com.cynemex.aimusic403.net.constants.Constant;
import com.cynemex.aimusic403.net.event.AutoLoginEvent;
import com.cynemex.aimusic403.net.event.SendSMSEvent;
import com.cynemex.aimusic403.net.event.TokenEvent;
import com.cynemex.aimusic403.util.KotlinUtils;
import com.cynemex.aimusic403.util.AesCipher;
import com.cynemex.aimusic403.util.PairCallback;
import com.cynemex.aimusic403.util.CodecUtils;

import org.greenrobot.eventbus.EventBus;

public class NetManager {

    /**
     * Registers with the SMS code, then logs in with the same credentials on the network executor.
     * Work runs off the caller's thread, and results come back only through callback and the cache.
     */
    public static void registerBySmsCode(String phoneNumber, String pwd, String smsCode, PairCallback callback, final Activity activity) {
        AppExecutors.runNetworkIO(() -> {
            try {
                String phone = CodecUtils.encode(phoneNumber);
                String password = CodecUtils.encode(pwd);
                // The login request below is sent only after this call returns and reports
                // success, so registration and login run in strict order on the same worker task.
                ApiResponse registerResponse = HttpUtils.getInstance()
                        .getService(CommonApiService.class)
                        .registerSms(new RegisterBySmsCodeDto(phone, password, phone, smsCode));
                // A failed registration gives callback a null first value and the server message;
                // isLoginSuccess is not touched on this path, unlike registerByUserName.
                if (registerResponse.success()) {
                    phone = CodecUtils.encode(phoneNumber);
                    password = CodecUtils.encode(pwd);
                    DataResponse<LoginVO> dataResponse = HttpUtils.getInstance()
                            .getService(CommonApiService.class)
                            .loginNew(new RegisterUserDto(phone, password));
                    if (dataResponse.success()) {
                        // The encoded phone and password are used only in the requests; the cache
                        // stores the raw values the caller passed in.
                        CacheUtils.setLoginData(dataResponse.getData());
                        CacheUtils.setUserNamePassword(phoneNumber, pwd);
                        KotlinUtils.getTagCountJava(activity);
                    } else {
                        CacheUtils.isLoginSuccess.set(false);
                    }

                    // Callback receives the raw credentials whenever registration succeeded, even
                    // if the follow-up login failed; in that case only isLoginSuccess records the
                    // failed login.
                    callback.onPairResult(phoneNumber, pwd);
                } else
                    callback.onPairResult(null, registerResponse.getMessage());
            } catch (Exception e) {
                // An exception is reported to callback as a failure with no message.
                e.printStackTrace();
                callback.onPairResult(null, "");
            }
        });
    }

    public static void registerByUserName(String phoneNumber, String pwd, PairCallback callback, final Activity activity) {//注册成功之后直接登录了
        // The flag is set true before any request and is reset to false when a response reports
        // failure or an exception is thrown; callback is called on every path.
        CacheUtils.isLoginSuccess.set(true);
        AppExecutors.runNetworkIO(() -> {
            try {
                String phone = CodecUtils.encode(phoneNumber);
                String password = CodecUtils.encode(pwd);
                ApiResponse registerResponse = HttpUtils.getInstance()
                        .getService(CommonApiService.class)
                        .registerOld(new RegisterUserDto(phone, password));
                if (registerResponse.success()) {
                    // Logs in with the same encoded values that were just used to register.
                    DataResponse<LoginVO> dataResponse = HttpUtils.getInstance()
                            .getService(CommonApiService.class)
                            .loginNew(new RegisterUserDto(phone, password));
                    if (dataResponse.success()) {
                        CacheUtils.setLoginData(dataResponse.getData());
                        CacheUtils.setUserNamePassword(phoneNumber, pwd);
                        KotlinUtils.getTagCountJava(activity);
                    } else {
                        CacheUtils.isLoginSuccess.set(false);
                    }

                    callback.onPairResult(phoneNumber, pwd);
                } else {
                    CacheUtils.isLoginSuccess.set(false);
                    callback.onPairResult(null, registerResponse.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                CacheUtils.isLoginSuccess.set(false);
                callback.onPairResult(null, "");
            }
        });
    }

    /**
     * Logs in with encoded credentials and reports the outcome only as an AutoLoginEvent carrying
     * the server's success flag and message; a failed response also clears the cached login
     * through exitLogin.
     */
    public static void login(String phoneNumber, String password, final Activity activity) {
        CacheUtils.isLoginSuccess.set(true);
        AppExecutors.runNetworkIO(() -> {
            try {
                String phone = CodecUtils.encode(phoneNumber);
                String pwd = CodecUtils.encode(password);
                DataResponse<LoginVO> dataResponse = HttpUtils.getInstance()
                        .getService(CommonApiService.class)
                        .loginNew(new RegisterUserDto(phone, pwd));
                if (dataResponse.success()) {
                    CacheUtils.setLoginData(dataResponse.getData());
                    CacheUtils.setUserNamePassword(phoneNumber, password);
                    KotlinUtils.getTagCountJava(activity);
                } else {
                    CacheUtils.exitLogin();
                    CacheUtils.isLoginSuccess.set(false);
                }

                EventBus.getDefault().post(new AutoLoginEvent().setSuccess(dataResponse.success()).setMsg(dataResponse.getMessage()));

            } catch (Exception e) {
                e.printStackTrace();
                // If anything in the encoded attempt throws, the login is tried once more through
                // the login endpoint with the unencoded credentials, and the same cache updates
                // and event follow.
                DataResponse<LoginVO> dataResponse = HttpUtils.getInstance()
                        .getService(CommonApiService.class)
                        .login(new RegisterUserDto(phoneNumber, password));
                if (dataResponse.success()) {
                    CacheUtils.setLoginData(dataResponse.getData());
                    CacheUtils.setUserNamePassword(phoneNumber, password);
                    KotlinUtils.getTagCountJava(activity);
                } else {
                    CacheUtils.exitLogin();
                    CacheUtils.isLoginSuccess.set(false);
                }

                EventBus.getDefault().post(new AutoLoginEvent().setSuccess(dataResponse.success()).setMsg(dataResponse.getMessage()));
            }
        });
    }

    //阿里云一键登录
    public static void loginOneClick(String token, final FragmentActivity activity) {
        CacheUtils.isLoginSuccess.set(true);
        AppExecutors.runNetworkIO(() -> {
            try {
                // A new key is made for each call; its encoded form goes to the server, and the
                // raw key is kept locally to decrypt the refresh token in the reply.
                String temporaryToken = AesCipher.generateKey();
                String tokens = CodecUtils.encode(temporaryToken);
                DataResponse<LoginVO> dataResponse = HttpUtils.getInstance()
                        .getService(CommonApiService.class)
                        .loginSingle(new AlyunMobileOneclickLoginDto(token, tokens));

                if (dataResponse.success()) {
                    String refreshToken = dataResponse.getData().getEncryptedRefreshToken();
                    // The decrypted token is written back into the LoginVO before caching, so
                    // CacheUtils stores it in the encryptedRefreshToken field in plain form.
                    refreshToken = AesCipher.decrypt(refreshToken, temporaryToken);

                    // One-click login supplies no password, so the user name returned by the
                    // server is cached with an empty password.
                    CacheUtils.setUserNamePassword(dataResponse.getData().getUserName(), "");
                    dataResponse.getData().setEncryptedRefreshToken(refreshToken);
                    CacheUtils.setLoginData(dataResponse.getData());
                    KotlinUtils.getTagCountJava(activity);
                } else {
                    CacheUtils.exitLogin();
                    CacheUtils.isLoginSuccess.set(false);
                }

                EventBus.getDefault().post(new AutoLoginEvent().setSuccess(dataResponse.success()).setMsg(dataResponse.getMessage()));
            } catch (Exception e) {
                e.printStackTrace();
                EventBus.getDefault().post(new AutoLoginEvent().setSuccess(false).setMsg("登录失败，请稍后再试"));
            }
        });
    }


    /**
     * Callback receives an empty string on success; on failure it gets the server message, or an
     * empty string when that message is null or empty.
     */
    public static void sendFeedback(Net2Manager.ISendCode callback, FeedbackDto dto) {
        AppExecutors.runNetworkIO(() -> {
            ApiResponse response = HttpUtils.getInstance().getService(CommonApiService.class).addFeedback(dto);
            if (response.success()) {
                callback.callback("");
            } else
                callback.callback(!TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "");
        });
    }

    /**
     * Encrypts the given refresh token with a fresh per-call key, sends it along with the encoded
     * key, and decrypts the token in the reply with that same key before caching the new login
     * data.
     */
    public static void refreshToken(String refreshToken) {
        CacheUtils.isLoginSuccess.set(true);
        AppExecutors.runNetworkIO(() -> {
            try {
                String temporaryToken = AesCipher.generateKey();
                String tokens = CodecUtils.encode(temporaryToken);
                String encryptedToken = AesCipher.encrypt(refreshToken, temporaryToken);

                DataResponse<LoginVO> dataResponse = HttpUtils.getInstance()
                        .getService(CommonApiService.class)
                        .refreshToken(new RefreshTokenDto(encryptedToken, tokens));

                if (dataResponse.success()) {
                    LoginVO loginVO = dataResponse.getData();
                    String token = loginVO.getEncryptedRefreshToken();
                    token = AesCipher.decrypt(token, temporaryToken);
                    loginVO.setEncryptedRefreshToken(token);
                    CacheUtils.setLoginData(loginVO);
                    Log.e("url", "刷新token成功");
                } else  {
                    Log.e("url", "刷新token失败");
                    // A rejected refresh clears the cached login and then calls
                    // LoginNet.loadConfigs; the AutoLoginEvent below is still posted with success
                    // false.
                    CacheUtils.exitLogin();
                    LoginNet.loadConfigs();
                }

                EventBus.getDefault().post(new AutoLoginEvent().setSuccess(dataResponse.success()).setMsg(dataResponse.getMessage()));
            } catch (Exception e) {
                // An exception only prints the stack trace; no event is posted and the cache is
                // left as it was.
                e.printStackTrace();
            }
        });
    }

    public static void sendCode(String phoneNumber) {
        AppExecutors.runNetworkIO(() -> {

            ApiResponse response = HttpUtils.getInstance()
                    .getService(CommonApiService.class)
                    .sendSmsCode(new SendSmsCodeDto(phoneNumber));

            // A non-null response, successful or not, is posted as a SendSMSEvent carrying its
            // success flag and message.
            if (response != null) {
                EventBus.getDefault().post(new SendSMSEvent().setSuccess(response.success()).setMsg(response.getMessage()));
            } else if (Constant.TOKEN_CODE == response.getCode()) {
                EventBus.getDefault().post(new TokenEvent());
            } else
                EventBus.getDefault().post(new SendSMSEvent().setSuccess(false).setMsg("连接失败，请重试！"));
        });
    }

}
