/*
 * Declares the backend's /xly/webcloud endpoints as Retrofit methods covering device users,
 * orders, document conversion tasks, configs, OSS and third-party tokens, login and registration,
 * and feature quotas. Instances come from HttpUtils.getInstance().getService, as in BailianToken.
 * Every method returns its parsed body directly rather than a Call, so the result is available as
 * soon as the call returns. Bodies take one of three shapes: ApiResponse with no payload,
 * DataResponse wrapping typed data, or a raw OssTokenVO.
 */
package com.cynemex.aimusic403.net.common;

import com.cynemex.aimusic403.net.ApiResponse;
import com.cynemex.aimusic403.net.BaseDto;
import com.cynemex.aimusic403.net.DataResponse;
import com.cynemex.aimusic403.net.common.dto.AccessTokenDto;
import com.cynemex.aimusic403.net.common.dto.AddFreeUseCountDto;
import com.cynemex.aimusic403.net.common.dto.AlyunMobileOneclickLoginDto;
import com.cynemex.aimusic403.net.common.dto.ApplicationDto;
import com.cynemex.aimusic403.net.common.dto.ChangePasswordDto;
import com.cynemex.aimusic403.net.common.dto.ConfirmOrderDto;
import com.cynemex.aimusic403.net.common.dto.CutdownFeatureAmountDto;
import com.cynemex.aimusic403.net.common.dto.DeleteDto;
import com.cynemex.aimusic403.net.common.dto.DeleteUserBySelfDto;
import com.cynemex.aimusic403.net.common.dto.FeedbackDto;
import com.cynemex.aimusic403.net.common.dto.FindUserPasswordByOrderDto;
import com.cynemex.aimusic403.net.common.dto.OrderStatusDto;
import com.cynemex.aimusic403.net.common.dto.ProductListDto;
import com.cynemex.aimusic403.net.common.dto.RefreshTokenDto;
import com.cynemex.aimusic403.net.common.dto.RegisterBySmsCodeDto;
import com.cynemex.aimusic403.net.common.dto.RegisterUserDto;
import com.cynemex.aimusic403.net.common.dto.SendSmsCodeDto;
import com.cynemex.aimusic403.net.common.dto.StartTaskDto;
import com.cynemex.aimusic403.net.common.vo.AliTokenVO;
import com.cynemex.aimusic403.net.common.vo.ConfirmOrderVO;
import com.cynemex.aimusic403.net.common.vo.ConvertTaskVO;
import com.cynemex.aimusic403.net.common.vo.FindUserPasswordByOrderVO;
import com.cynemex.aimusic403.net.common.vo.FreeUseCountVO;
import com.cynemex.aimusic403.net.common.vo.LoginVO;
import com.cynemex.aimusic403.net.common.vo.OrderVO;
import com.cynemex.aimusic403.net.common.vo.OssInfoVO;
import com.cynemex.aimusic403.net.common.vo.OssTokenVO;
import com.cynemex.aimusic403.net.common.vo.ProductVO;
import com.cynemex.aimusic403.net.common.vo.TokenVO;
import com.cynemex.aimusic403.net.common.vo.UserFeatureVO;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommonApiService {
    /**
     * Registers the device as a user from an ApplicationDto, with no data in the reply.
     */
    @POST("/xly/webcloud/deviceuser/newuser")
    ApiResponse newDeviceUser(@Body ApplicationDto dto);

    @POST("/xly/webcloud/user/add_old_vip")
    ApiResponse addOldVip(@Body BaseDto dto);

    @POST("/xly/webcloud/user/delete_user_by_self")
    ApiResponse deleteUserBySelf(@Body DeleteUserBySelfDto dto);

    /**
     * Creates an order and returns its details as ConfirmOrderVO. orderStatus then reads a single
     * order by OrderStatusDto.
     */
    @POST("/xly/webcloud/order/confirm_order")
    DataResponse<ConfirmOrderVO> confirmOrder(@Body ConfirmOrderDto dto);

    @POST("/xly/webcloud/order/order_status")
    DataResponse<OrderVO> orderStatus(@Body OrderStatusDto dto);

    @POST("/xly/webcloud/order/myorders")
    DataResponse<List<OrderVO>> myorders(@Body BaseDto dto);

    /**
     * Starts a document conversion and returns the task id as a Long.
     */
    @POST("/xly/webcloud/docconvert/start_task")
    DataResponse<Long> startTask(@Body StartTaskDto dto);

    /**
     * Reads a conversion task's state, reusing DeleteDto as the request body.
     */
    @POST("/xly/webcloud/docconvert/task_info")
    DataResponse<ConvertTaskVO> checkTask(@Body DeleteDto dto);

    /**
     * Returns server settings as a string map. BailianToken stores this map into the cached
     * LoginVO.
     */
    @POST("/xly/webcloud/config/configs")
    DataResponse<Map<String, String>> configs(@Body BaseDto dto);

    /**
     * Shares its path with getAliToken, so the same reply is parsed either as OssInfoVO or as
     * AliTokenVO, depending on which method is called.
     */
    @POST("/xly/webcloud/alioss/token_info")
    DataResponse<OssInfoVO> ossToken1(@Body BaseDto dto);

    /**
     * This is the only GET here: the token travels as a query parameter and the body maps straight
     * to OssTokenVO without a DataResponse wrapper.
     */
    @GET("/xly/webcloud/alioss/token")
    OssTokenVO ossToken2(@Query("token") String token);

    @POST("/xly/webcloud/alioss/token_info")
    DataResponse<AliTokenVO> getAliToken(@Body BaseDto dto);

    @POST("/xly/webcloud/feedback/addfeedback")
    ApiResponse addFeedback(@Body FeedbackDto dto);

    /**
     * Both token calls take an AccessTokenDto. Suno returns a TokenVO, while Baidu returns the
     * token as a plain string.
     */
    @POST("/xly/webcloud/suno/create_token")
    DataResponse<TokenVO> getSunoToken(@Body AccessTokenDto dto);

    @POST("/xly/webcloud/baiduyun/access_token")
    DataResponse<String> getBaiduToken(@Body AccessTokenDto dto);
    //----------------登录-----------------

    @POST("/xly/webcloud/user/alyun_mobile_oneclick_login")
    DataResponse<LoginVO> loginSingle(@Body AlyunMobileOneclickLoginDto dto);

    /**
     * Registration comes in two routes: password-based through registerOld, or SMS code through
     * sendSmsCode followed by registerSms.
     */
    @POST("/xly/webcloud/user/register_secure")
    ApiResponse registerOld(@Body RegisterUserDto dto);

    @POST("/xly/webcloud/user/send_register_sms_code")
    ApiResponse sendSmsCode(@Body SendSmsCodeDto dto);

    @POST("/xly/webcloud/user/register_by_sms_code_secure")
    ApiResponse registerSms(@Body RegisterBySmsCodeDto dto);

    /**
     * login and loginNew take the same RegisterUserDto and return LoginVO, differing only in path.
     */
    @POST("/xly/webcloud/user/login")
    DataResponse<LoginVO> login(@Body RegisterUserDto dto);

    @POST("/xly/webcloud/user/login_secure")
    DataResponse<LoginVO> loginNew(@Body RegisterUserDto dto);

    /**
     * Exchanges a RefreshTokenDto for a new LoginVO.
     */
    @POST("/xly/webcloud/user/refresh_token")
    DataResponse<LoginVO> refreshToken(@Body RefreshTokenDto dto);

    /**
     * Lists the user's features and quotas.
     */
    @POST("/xly/webcloud/user/user_features")
    DataResponse<List<UserFeatureVO>> userFeatures(@Body BaseDto dto);

    @POST("/xly/webcloud/product/list")
    DataResponse<List<ProductVO>> productList(@Body ProductListDto dto);

    @POST("/xly/webcloud/user/change_password")
    ApiResponse changePassword(@Body ChangePasswordDto dto);

    @POST("/xly/webcloud/user/find_user_password_by_order")
    DataResponse<FindUserPasswordByOrderVO> findUserPasswordByOrder(@Body FindUserPasswordByOrderDto dto);

    /**
     * The path's "amout" spelling must stay as is to match the server. The reply holds the updated
     * feature list.
     */
    @POST("/xly/webcloud/user/cutdown_feature_amout")
    DataResponse<List<UserFeatureVO>> cutdownFeatureAmout(@Body CutdownFeatureAmountDto cutdownFeatureAmountDto);

    /**
     * Reads free-use counts, and addFreeUseCount returns the new count as an Integer.
     */
    @POST("/xly/webcloud/user/free_use_count")
    DataResponse<List<FreeUseCountVO>> getUseCount(@Body BaseDto baseDto);

    @POST("/xly/webcloud/user/add_free_use_count")
    DataResponse<Integer> addFreeUseCount(@Body AddFreeUseCountDto addFreeUseCountDto);


}
