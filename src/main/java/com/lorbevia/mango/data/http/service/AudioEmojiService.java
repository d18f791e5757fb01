/*
 * Lists the seat emoticons available as SeatEmoji entries and sends one with an AudioEmojiParam.
 * Both calls return LiveData, and the send result carries no typed data.
 */
package com.lorbevia.mango.data.http.service;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.http.param.AudioEmojiParam;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.model.SeatEmoji;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 语音
 */
public interface AudioEmojiService {

    @POST("/live/emoticon/list")
    LiveData<ApiResult<List<SeatEmoji>>> fetchSeatEmoji(@Body BaseParam param);


    @POST("/live/emoticon/send")
    LiveData<ApiResult> send(@Body BaseParam<AudioEmojiParam> param);

}
