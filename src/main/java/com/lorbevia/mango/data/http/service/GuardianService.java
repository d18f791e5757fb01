/*
 * Declares the Retrofit endpoints for guardians: the store listing, buying, and the guardian rank
 * for an anchor. Each POSTs a body wrapped in BaseParam and returns LiveData. buy uses a raw
 * ApiResult, so it declares no response payload type.
 */
package com.lorbevia.mango.data.http.service;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.http.param.AnchorParam;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.GuardBuyParam;
import com.lorbevia.mango.data.http.param.GuardianStoreParam;
import com.lorbevia.mango.data.model.GuardianRank;
import com.lorbevia.mango.data.model.GuardianStore;
import com.lorbevia.mango.net.result.ApiResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GuardianService {

    @POST("/guard/store")
    LiveData<ApiResult<GuardianStore>> store(@Body BaseParam<GuardianStoreParam> params);

    @POST("/guard/buy")
    LiveData<ApiResult> buy(@Body BaseParam<GuardBuyParam> params);

    @POST("/guard/rank")
    LiveData<ApiResult<GuardianRank>> rank(@Body BaseParam<AnchorParam> params);
}
