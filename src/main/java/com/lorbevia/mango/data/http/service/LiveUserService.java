/*
 * Declares the Retrofit endpoints for acting on a user inside a live room: reading their info,
 * setting them as admin, forbidding and kicking. Each POSTs a body wrapped in BaseParam and
 * returns LiveData. The three actions use a raw ApiResult, so no response payload type is declared
 * for them.
 */
package com.lorbevia.mango.data.http.service;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.ForbidParam;
import com.lorbevia.mango.data.http.param.KickParam;
import com.lorbevia.mango.data.http.param.LiveUserInfoParam;
import com.lorbevia.mango.data.http.param.SetAdminParam;
import com.lorbevia.mango.data.model.LiveUserInfo;
import com.lorbevia.mango.net.result.ApiResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LiveUserService {

    @POST("/live/user/get")
    LiveData<ApiResult<LiveUserInfo>> fetchUserInfo(@Body BaseParam<LiveUserInfoParam> params);

    @POST("/live/user/setadmin")
    LiveData<ApiResult> setAdmin(@Body BaseParam<SetAdminParam> params);

    @POST("/live/user/forbid")
    LiveData<ApiResult> forbid(@Body BaseParam<ForbidParam> params);

    @POST("/live/user/kick")
    LiveData<ApiResult> kick(@Body BaseParam<KickParam> params);
}
