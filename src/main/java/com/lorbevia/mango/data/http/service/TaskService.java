/*
 * Declares Retrofit POST endpoints for user tasks: check-in status and the check-in itself, share
 * and watch task reporting, and the home and first-charge floating buttons. Each method sends its
 * BaseParam as the request body and returns the ApiResult as LiveData.
 */
package com.lorbevia.mango.data.http.service;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.WatchParam;
import com.lorbevia.mango.data.model.Button;
import com.lorbevia.mango.data.model.TaskReward;
import com.lorbevia.mango.data.model.TaskWatch;
import com.lorbevia.mango.net.result.ApiResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户任务
 */
public interface TaskService {

    /**
     * 查询签到状态
     * */
    @POST("/app/checkinStatus")
    LiveData<ApiResult<TaskReward>> checkSignIn(@Body BaseParam param);

    /**
     * Performs the check-in and returns the same TaskReward type that checkSignIn reports.
     */
    @POST("/app/check")
    LiveData<ApiResult<TaskReward>> signIn(@Body BaseParam header);


    /**
     * Reports a share task; the raw ApiResult carries no typed payload.
     */
    @POST("/task/share")
    LiveData<ApiResult> share(@Body BaseParam header);

    /**
     * 观看任务上报
     */
    @POST("/task/watch")
    LiveData<ApiResult<TaskWatch>> watch(@Body BaseParam<WatchParam> rule);


    /**
     * 首页浮窗
     */
    @POST("/button/status/getNow")
    LiveData<ApiResult<Button>> fetchButton(@Body BaseParam header);

    /**
     * 首充浮窗
     */
    @POST("/button/status/getNowV2")
    LiveData<ApiResult<Button>> fetchFirstChargeButton(@Body BaseParam header);

}
