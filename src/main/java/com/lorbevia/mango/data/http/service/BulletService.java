/*
 * Fetches a BulletListData through /prop/bullet/list and posts a use request through
 * /prop/bullet/use. Both take an untyped BaseParam and return LiveData, and the send result
 * carries no typed data.
 */
package com.lorbevia.mango.data.http.service;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.model.BulletListData;
import com.lorbevia.mango.net.result.ApiResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BulletService {

    @POST("/prop/bullet/list")
    LiveData<ApiResult<BulletListData>> fetchBullets(@Body BaseParam param);


    @POST("/prop/bullet/use")
    LiveData<ApiResult> send(@Body BaseParam param);

}
