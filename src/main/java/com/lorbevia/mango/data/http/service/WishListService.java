/*
 * Declares Retrofit POST endpoints for anchor wishes. They cover fetching the current anchor's
 * wish list or a given anchor's wishes, setting and cancelling a wish, paging through past wishes,
 * pre-send data for wish gifts, and the weekly rank and activity index. Each method wraps its
 * payload in BaseParam and returns LiveData of ApiResult. fetchWishList and fetchWishActivityIndex
 * send a bare BaseParam with no payload type.
 */
package com.lorbevia.mango.data.http.service;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.http.param.AnchorPageParam;
import com.lorbevia.mango.data.http.param.AnchorParam;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.WishGiftParam;
import com.lorbevia.mango.data.http.param.WishParam;
import com.lorbevia.mango.data.http.param.WishWeekRankParam;
import com.lorbevia.mango.data.model.Wish;
import com.lorbevia.mango.data.model.WishActivityIndex;
import com.lorbevia.mango.data.model.WishCancel;
import com.lorbevia.mango.data.model.WishList;
import com.lorbevia.mango.data.model.WishWeekRank;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * wish and cancel post the same WishParam body to different paths. cancel returns a WishCancel
 * payload, while wish returns an untyped ApiResult. sendBefore yields a String-to-String map, so
 * callers read its values by key.
 */
public interface WishListService {

    /**
     * 获取主播心愿列表
     */
    @POST("/wish/host/get")
    LiveData<ApiResult<WishList>> fetchWishList(@Body BaseParam header);

    /**
     * 获取指定主播的心愿
     */
    @POST("/wish/user/get")
    LiveData<ApiResult<List<Wish>>> fetchWish(@Body BaseParam<AnchorParam> param);

    /**
     * 发起许愿
     */
    @POST("/wish/set")
    LiveData<ApiResult> wish(@Body BaseParam<WishParam> param);

    /**
     * 取消许愿
     */
    @POST("/wish/cancel")
    LiveData<ApiResult<WishCancel>> cancel(@Body BaseParam<WishParam> param);

    /**
     * 查询已经许过的愿望
     */
    @POST("/wish/record")
    LiveData<ApiResult<List<Wish>>> fetchWishRecord(@Body BaseParam<AnchorPageParam> param);

    /**
     * 获取心愿礼物发送前置数据
     */
    @POST("/wish/sendBefore")
    LiveData<ApiResult<Map<String, String>>> sendBefore(@Body BaseParam<WishGiftParam> param);

    /**
     * 心愿周榜
     */
    @POST("/activity/wishlist/week-rank")
    LiveData<ApiResult<WishWeekRank>> fetchWeekRank(@Body BaseParam<WishWeekRankParam> param);

    //心愿榜
    @POST("/activity/wishlist/index")
    LiveData<ApiResult<WishActivityIndex>> fetchWishActivityIndex(@Body BaseParam header);
}
