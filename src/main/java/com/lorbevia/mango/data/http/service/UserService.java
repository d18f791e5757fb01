/*
 * Declares Retrofit POST endpoints for user data: profile read and update, the short in-chat
 * profile, friend and intimacy lists, account, level, room refresh, live and call time and income
 * statistics, and wealth grade. Each request wraps its payload in BaseParam, or sends a bare
 * BaseParam when no payload is needed. Some paths are bound more than once: /user/get and
 * /user/account each have a LiveData method and a Call method. /user/live/timeAndIncome/detail is
 * bound to two parameter types, AudioHallDetailParam and AudioHallDetailAllParam, and both return
 * a list of HallData.
 */
package com.lorbevia.mango.data.http.service;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.http.param.AudioHallDetailAllParam;
import com.lorbevia.mango.data.http.param.AudioHallDetailParam;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.FriendListParam;
import com.lorbevia.mango.data.http.param.GuestParam;
import com.lorbevia.mango.data.http.param.IntimacyListParam;
import com.lorbevia.mango.data.http.param.LiveDataAllParam;
import com.lorbevia.mango.data.http.param.LiveTimeIncomeParam;
import com.lorbevia.mango.data.http.param.ModifyUserInfoParam;
import com.lorbevia.mango.data.http.param.UserInfoParam;
import com.lorbevia.mango.data.model.Account;
import com.lorbevia.mango.data.model.ChatUserIntimacy;
import com.lorbevia.mango.data.model.ChatUserRelation;
import com.lorbevia.mango.data.model.GuestCallBase;
import com.lorbevia.mango.data.model.HallData;
import com.lorbevia.mango.data.model.Level;
import com.lorbevia.mango.data.model.LiveIncome;
import com.lorbevia.mango.data.model.LiveIncomeAndTime;
import com.lorbevia.mango.data.model.LiveTime;
import com.lorbevia.mango.data.model.SimpleUserInfo;
import com.lorbevia.mango.data.model.UserInfo;
import com.lorbevia.mango.data.model.WealthGrade;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户信息 API 接口
 */
public interface UserService {

    /**
     * 修改用户信息
     */
    @POST("/user/set")
    LiveData<ApiResult<UserInfo>> modifyUserInfo(@Body BaseParam<ModifyUserInfoParam> param);

    /**
     * Fetches a profile as LiveData. fetchUserInfoAction posts the same path and body type but
     * returns a Call, which sends nothing until the caller runs execute() or enqueue(). A Call
     * instance can run only once, so a retry needs clone().
     */
    @POST("/user/get")
    LiveData<ApiResult<UserInfo>> fetchUserInfo(@Body BaseParam<UserInfoParam> param);

    /**
     * 获取用户信息，返回 Call
     */
    @POST("/user/get")
    Call<ApiResult<UserInfo>> fetchUserInfoAction(@Body BaseParam<UserInfoParam> param);

    /**
     * 获取聊天页简略用户信息
     */
    @POST("/user/get/in/chat")
    LiveData<ApiResult<SimpleUserInfo>> fetchSimpleUserInfo(@Body BaseParam<UserInfoParam> param);

    /**
     * 获取好友列表 信息
     */
    @POST("/chat/list/friend/relation")
    LiveData<ApiResult<List<ChatUserRelation>>> fetchFriendList(@Body BaseParam<FriendListParam> param);

    /**
     * 获取亲密度信息
     */
    @POST("/chat/list/intimacy")
    LiveData<ApiResult<List<ChatUserIntimacy>>> fetchIntimacyList(@Body BaseParam<IntimacyListParam> param);

    /**
     * 获取账户信息
     */
    @POST("/user/account")
    LiveData<ApiResult<Account>> fetchUserAccount(@Body BaseParam header);

    /**
     * Same /user/account request as fetchUserAccount, but returned as a Call. The caller decides
     * whether to run it synchronously with execute() or asynchronously with enqueue(). The body is
     * a bare BaseParam with no inner payload type.
     */
    @POST("/user/account")
    Call<ApiResult<Account>> fetchUserAccountByAction(@Body BaseParam header);

    /**
     * 获取等级信息
     */
    @POST("/user/level")
    LiveData<ApiResult<Level>> fetchLevel(@Body BaseParam header);

    /**
     * 刷新房间信息
     */
    @POST("/party/refresh/msg")
    LiveData<ApiResult> liveRefresh(@Body BaseParam<GuestParam> param);


    // ***********************************************************************************************
    //  直播时长 & 收益
    // ***********************************************************************************************

    /**
     * GUEST 获取直播时长和收益
     */
    @POST("/user/live/timeAndIncome")
    LiveData<ApiResult<LiveIncomeAndTime>> fetchLiveIncomeAndTimeRecord(@Body BaseParam<LiveDataAllParam> param);

    /**
     * GUEST 获取直播时长和收益详情
     */
    @POST("/user/live/timeAndIncome/detail")
    LiveData<ApiResult<List<HallData>>> fetchLiveIncomeAndTimeDetail(@Body BaseParam<AudioHallDetailParam> param);

    /**
     * GUEST 获取直播时长和收益详情（模糊查询）
     */
    @POST("/user/live/timeAndIncome/detail")
    LiveData<ApiResult<List<HallData>>> fetchLiveIncomeAndTimeDetailFuzzy(@Body BaseParam<AudioHallDetailAllParam> param);

    /**
     * GUEST 获取直播时长
     */
    @POST("/user/live/time")
    LiveData<ApiResult<LiveTime>> fetchLiveTimeRecord(@Body BaseParam<LiveTimeIncomeParam> param);

    /**
     * GUEST 获取直播收益
     */
    @POST("/user/live/income")
    LiveData<ApiResult<LiveIncome>> fetchLiveIncomeRecord(@Body BaseParam<LiveTimeIncomeParam> param);


    /**
     * GUEST 获取通话时长和收益
     */
    @POST("/user/live/call/timeAndIncome")
    LiveData<ApiResult<GuestCallBase>> fetchGuestCallTimeAndIncome(@Body BaseParam<LiveTimeIncomeParam> param);


    /**
     * 获取用户的财富等级信息
     */
    @POST("/wealth/grade/get")
    LiveData<ApiResult<WealthGrade>> fetchWealthGrade(@Body BaseParam header);
}
