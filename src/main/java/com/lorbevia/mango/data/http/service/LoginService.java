package com.lorbevia.mango.data.http.service;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.BindPhoneParam;
import com.lorbevia.mango.data.http.param.CheckParam;
import com.lorbevia.mango.data.http.param.CheckRegisterParam;
import com.lorbevia.mango.data.http.param.CheckSMSParam;
import com.lorbevia.mango.data.http.param.FacebookLoginParam;
import com.lorbevia.mango.data.http.param.GoogleLoginParam;
import com.lorbevia.mango.data.http.param.HmsLoginParam;
import com.lorbevia.mango.data.http.param.PwdLoginParam;
import com.lorbevia.mango.data.http.param.RegisterParam;
import com.lorbevia.mango.data.http.param.SMSLoginParam;
import com.lorbevia.mango.data.http.param.SMSParam;
import com.lorbevia.mango.data.http.param.SetPwdParam;
import com.lorbevia.mango.data.model.Checkin;
import com.lorbevia.mango.data.model.LoginData;
import com.lorbevia.mango.data.model.RegisterToken;
import com.lorbevia.mango.data.model.SMSCode;
import com.lorbevia.mango.net.result.ApiResult;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for the login, registration and phone-binding flows. Every method except
 * revokeCancellation posts a BaseParam body, which the converter on the Retrofit instance
 * serializes. Methods returning LiveData need a call adapter for LiveData on that instance.
 * Without one, Retrofit throws when the method is first called. All paths start with a slash, so
 * they resolve from the host root and drop any path the base URL has. revokeCancellation sends no
 * body. signOffId goes into the URL as the cancellationKey query parameter, and Retrofit leaves
 * that parameter out when the value is null. Methods declared with a bare ApiResult decode no
 * typed payload.
 */
public interface LoginService {

    /**
     * 注册前询问手机号是否可用
     *
     * @param baseParam param
     * @return token
     */
    @POST("/tour/phone")
    LiveData<ApiResult<RegisterToken>> checkRegister(@Body BaseParam<CheckRegisterParam> baseParam);

    /**
     * 获取短信验证码
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/tour/sms")
    LiveData<ApiResult<SMSCode>> sms(@Body BaseParam<SMSParam> baseParam);

    /**
     * 校验短信验证码
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/tour/sms/check")
    LiveData<ApiResult> checkSMS(@Body BaseParam<CheckSMSParam> baseParam);

    /**
     * 校验登录
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/tour/check")
    LiveData<ApiResult<Checkin>> checkLogin(@Body BaseParam<CheckParam> baseParam);

    /**
     * 注册
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/tour/register")
    LiveData<ApiResult<LoginData>> register(@Body BaseParam<RegisterParam> baseParam);

    /**
     * 密码登陆
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/tour/login/pwd")
    LiveData<ApiResult<LoginData>> pwdLogin(@Body BaseParam<PwdLoginParam> baseParam);

    /**
     * 短信登陆
     *
     * @param baseParam param
     * @return LiveData
     */
    @POST("/tour/login/smscode")
    LiveData<ApiResult<LoginData>> smsLogin(@Body BaseParam<SMSLoginParam> baseParam);

    /**
     * Google登陆
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/tour/login/googleplus")
    LiveData<ApiResult<LoginData>> googleLogin(@Body BaseParam<GoogleLoginParam> baseParam);

    /**
     * Huawei登陆
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/tour/login/huawei")
    LiveData<ApiResult<LoginData>> hmsLogin(@Body BaseParam<HmsLoginParam> baseParam);

    /**
     * facebook登陆
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/tour/login/facebook")
    LiveData<ApiResult<LoginData>> facebookLogin(@Body BaseParam<FacebookLoginParam> baseParam);

    /**
     * 设置密码(非注册)
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/tour/reset/pwd")
    LiveData<ApiResult> setPwd(@Body BaseParam<SetPwdParam> baseParam);

    /**
     * 绑定手机号(非注册)
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/tour/bind/doit")
    LiveData<ApiResult> bindPhone(@Body BaseParam<BindPhoneParam> baseParam);

    /**
     * 检查绑定手机号
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/tour/bind/check")
    LiveData<ApiResult<BindPhoneParam>> bindPhoneCheck(@Body BaseParam baseParam);

    /**
     * Revoke Signing off
     *
     * @param signOffId signOffId返回的id
     * @return liveData
     */
    @POST("/revokeCancellation")
    LiveData<ApiResult> revokeCancellation(@Query("cancellationKey") String signOffId);
}
