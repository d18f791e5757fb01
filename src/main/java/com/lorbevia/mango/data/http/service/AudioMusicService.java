/*
 * Requests a paged list of Popular music entries with a PageParam and shares music through a
 * MusicShareParam. Both calls sit under /party/music and return LiveData, and the share response
 * is an untyped ApiResult.
 */
package com.lorbevia.mango.data.http.service;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.MusicShareParam;
import com.lorbevia.mango.data.http.param.PageParam;
import com.lorbevia.mango.data.model.Popular;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 语音
 */
public interface AudioMusicService {

    @POST("/party/music/list")
    LiveData<ApiResult<List<Popular>>> fetchPopular(@Body BaseParam<PageParam> param);

    @POST("/party/music/share")
    LiveData<ApiResult> share(@Body BaseParam<MusicShareParam> param);
}
