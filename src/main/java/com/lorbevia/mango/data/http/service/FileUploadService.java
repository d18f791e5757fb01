/*
 * Holds two Retrofit POST endpoints that take a FileUploadTokenParam inside BaseParam and return a
 * FileUploadToken through LiveData. One is on the general file path and one is on a separate music
 * path.
 */
package com.lorbevia.mango.data.http.service;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.FileUploadTokenParam;
import com.lorbevia.mango.data.model.FileUploadToken;
import com.lorbevia.mango.net.result.ApiResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FileUploadService {

    @POST("/file/get/token")
    LiveData<ApiResult<FileUploadToken>> fetchUploadToken(@Body BaseParam<FileUploadTokenParam> param);

    @POST("/party/music/check")
    LiveData<ApiResult<FileUploadToken>> fetchMusicUploadToken(@Body BaseParam<FileUploadTokenParam> param);
}
