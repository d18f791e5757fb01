/*
 * Declares the Retrofit endpoints for gifts: listing gifts and bag items, sending them, and
 * reading received summaries, gift wall data and send or receive ranks. Every method POSTs a body
 * wrapped in BaseParam and returns a LiveData of ApiResult. Two pairs of methods share one path
 * and differ only in body type, so the server gets the same route with differently shaped request
 * data.
 */
package com.lorbevia.mango.data.http.service;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.http.param.AudioSendGiftParam;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.GiftParam;
import com.lorbevia.mango.data.http.param.GiftRandomInfoParam;
import com.lorbevia.mango.data.http.param.GiftRankParam;
import com.lorbevia.mango.data.http.param.GiftReceivedParam;
import com.lorbevia.mango.data.http.param.GiftReceivedParam2;
import com.lorbevia.mango.data.http.param.HostLiveFinishUser;
import com.lorbevia.mango.data.http.param.SendGiftParam;
import com.lorbevia.mango.data.http.param.UserInfoParam;
import com.lorbevia.mango.data.model.GiftBag;
import com.lorbevia.mango.data.model.GiftHourRank;
import com.lorbevia.mango.data.model.GiftList;
import com.lorbevia.mango.data.model.GiftRandomInfo;
import com.lorbevia.mango.data.model.GiftRank;
import com.lorbevia.mango.data.model.GiftReceive;
import com.lorbevia.mango.data.model.GiftSend;
import com.lorbevia.mango.data.model.GiftWallBase;
import com.lorbevia.mango.data.model.GiftWallCategoryBase;
import com.lorbevia.mango.data.model.LiveFinishUser;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GiftService {

    @POST("/gift/list")
    LiveData<ApiResult<GiftList>> fetchGifts(@Body BaseParam<GiftParam> params);

    /**
     * sendGift and sendGiftByAudio hit the same path. Choosing between them decides only whether
     * SendGiftParam or AudioSendGiftParam is serialized as the body.
     */
    @POST("/gift/send")
    LiveData<ApiResult<GiftSend>> sendGift(@Body BaseParam<SendGiftParam> params);

    @POST("/gift/send")
    LiveData<ApiResult<GiftSend>> sendGiftByAudio(@Body BaseParam<AudioSendGiftParam> params);

    @POST("/gift/list/bag")
    LiveData<ApiResult<GiftList>> fetchBags(@Body BaseParam<GiftParam> params);

    /**
     * Returns a flat list. fetchReceivedGifts2 below uses the v3 path with GiftReceivedParam2 and
     * returns a single GiftWallBase.
     */
    @POST("/gift/list/receive/summary")
    LiveData<ApiResult<List<GiftReceive>>> fetchReceivedGifts(@Body BaseParam<GiftReceivedParam> params);

    @POST("/gift/list/wall/detail")
    LiveData<ApiResult<GiftRandomInfo>> fetchGiftRandomInfo(@Body BaseParam<GiftRandomInfoParam> params);

    @POST("/gift/list/receive/summary/v3")
    LiveData<ApiResult<GiftWallBase>> fetchReceivedGifts2(@Body BaseParam<GiftReceivedParam2> params);

    /**
     * Follows the same shared-path pattern as gift sending, but for bag items, and the result is a
     * GiftBag rather than a GiftSend.
     */
    @POST("/gift/send/bag")
    LiveData<ApiResult<GiftBag>> sendBag(@Body BaseParam<SendGiftParam> params);

    @POST("/gift/send/bag")
    LiveData<ApiResult<GiftBag>> sendBagByAudio(@Body BaseParam<AudioSendGiftParam> params);

    @POST("/gift/list/send/rank")
    LiveData<ApiResult<List<GiftRank>>> fetchSentGiftRanks(@Body BaseParam<GiftRankParam> params);

    @POST("/gift/list/receive/rank")
    LiveData<ApiResult<List<GiftRank>>> fetchReceivedGiftRanks(@Body BaseParam<GiftRankParam> params);

    @POST("/gift/list/send/rank/in/bean/after/live")
    LiveData<ApiResult<List<LiveFinishUser>>> fetchLiveFinishUsers(@Body BaseParam<HostLiveFinishUser> params);

    @POST("/gift/list/wall/categories")
    LiveData<ApiResult<List<GiftWallCategoryBase>>> fetchGiftWallCategory(@Body BaseParam<UserInfoParam> params);

    /**
     * Takes the same GiftRankParam as the two rank calls above, but returns one GiftHourRank
     * instead of a list.
     */
    @POST("/gift/list/receive/rank/with/self")
    LiveData<ApiResult<GiftHourRank>> fetchReceivedGiftHourRanks(@Body BaseParam<GiftRankParam> params);
}
