/*
 * Declares Retrofit POST calls for certification: submitting a CertParam request, checking a code
 * with a CertParam, and reading back a CertResult. The /live/anchor/get result comes two ways, as
 * observable LiveData and as a Call that the caller runs itself.
 */
package com.lorbevia.mango.data.http.service;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.CertParam;
import com.lorbevia.mango.data.model.CertCodeCheck;
import com.lorbevia.mango.data.model.CertResult;
import com.lorbevia.mango.net.result.ApiResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AnchorCertService {

    @POST("/live/anchor/in")
    LiveData<ApiResult> request(@Body BaseParam<CertParam> param);

    @POST("/live/anchor/get")
    LiveData<ApiResult<CertResult>> fetchResult(@Body BaseParam param);

    @POST("/live/anchor/check/code")
    LiveData<ApiResult<CertCodeCheck>> checkCode(@Body BaseParam<CertParam> param);

    @POST("/live/anchor/get")
    Call<ApiResult<CertResult>> fetchResultByForeground(@Body BaseParam param);
}
