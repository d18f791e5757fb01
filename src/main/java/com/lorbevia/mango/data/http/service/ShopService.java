package com.lorbevia.mango.data.http.service;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.StoreCodeParam;
import com.lorbevia.mango.data.http.param.UseStoreParam;
import com.lorbevia.mango.data.http.param.VipBuyByAnchorParam;
import com.lorbevia.mango.data.http.param.VipBuyParam;
import com.lorbevia.mango.data.model.CouponMine;
import com.lorbevia.mango.data.model.StoreItemData;
import com.lorbevia.mango.data.model.VipData;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 商店 API 接口
 */
public interface ShopService {

    // *************************************************************************************
    // headwear
    // *************************************************************************************

    /**
     * 获取个人头饰列表
     */
    @POST("/shop/headbox/mine")
    LiveData<ApiResult<StoreItemData>> myHeadwear(@Body BaseParam header);

    /**
     * 获取商店中头饰列表
     */
    @POST("/shop/headbox/store")
    LiveData<ApiResult<StoreItemData>> headwearStore(@Body BaseParam header);

    /**
     * 购买头饰
     */
    @POST("/shop/headbox/buy")
    LiveData<ApiResult> buyHeadwear(@Body BaseParam<StoreCodeParam> param);

    /**
     * 切换头饰
     */
    @POST("/shop/headbox/use")
    LiveData<ApiResult> useHeadwear(@Body BaseParam<UseStoreParam> param);



    // *************************************************************************************
    // car
    // *************************************************************************************

    /**
     * 获取个人坐骑列表
     */
    @POST("/shop/car/mine")
    LiveData<ApiResult<StoreItemData>> myCar(@Body BaseParam header);

    /**
     * 获取商店中坐骑列表
     */
    @POST("/shop/car/store")
    LiveData<ApiResult<StoreItemData>> carStore(@Body BaseParam header);

    /**
     * 购买坐骑
     */
    @POST("/shop/car/buy")
    LiveData<ApiResult> buyCar(@Body BaseParam<StoreCodeParam> param);

    /**
     * 切换坐骑
     */
    @POST("/shop/car/use")
    LiveData<ApiResult> useCar(@Body BaseParam<UseStoreParam> param);


    // *************************************************************************************
    // bubble
    // *************************************************************************************

    /**
     * 获取个人气泡框列表
     */
    @POST("/shop/bubbles/mine")
    LiveData<ApiResult<StoreItemData>> myBubble(@Body BaseParam header);

    /**
     * 获取商店中气泡框列表
     */
    @POST("/shop/bubbles/store")
    LiveData<ApiResult<StoreItemData>> bubbleStore(@Body BaseParam header);

    /**
     * 购买气泡框
     */
    @POST("/shop/bubbles/buy")
    LiveData<ApiResult> buyBubble(@Body BaseParam<StoreCodeParam> param);

    /**
     * 切换气泡框
     */
    @POST("/shop/bubbles/use")
    LiveData<ApiResult> useBubble(@Body BaseParam<UseStoreParam> param);


    // *************************************************************************************
    // specialId
    // *************************************************************************************

    /**
     * 获取个人靓号列表
     */
    @POST("/shop/special/id/mine")
    LiveData<ApiResult<StoreItemData>> mySpecialId(@Body BaseParam header);

    /**
     * 获取商店中靓号列表
     */
    @POST("/shop/special/id/store")
    LiveData<ApiResult<StoreItemData>> specialIdStore(@Body BaseParam header);

    /**
     * 购买靓号
     */
    @POST("/shop/special/id/buy")
    LiveData<ApiResult> buySpecialId(@Body BaseParam<StoreCodeParam> param);

    /**
     * 切换靓号
     */
    @POST("/shop/special/id/use")
    LiveData<ApiResult> useSpecialId(@Body BaseParam<UseStoreParam> param);


    // *************************************************************************************
    // vip
    // *************************************************************************************

    /**
     * 获取个人VIP信息
     */
    @POST("/shop/vip/mine")
    LiveData<ApiResult<VipData>> myVip(@Body BaseParam header);

    /**
     * 获取商店中VIP列表
     */
    @POST("/shop/vip/store")
    LiveData<ApiResult<VipData>> vipStore(@Body BaseParam header);

    /**
     * 购买VIP
     */
    @POST("/shop/vip/buy")
    LiveData<ApiResult> buyVip(@Body BaseParam<VipBuyParam> param);

    /**
     * 购买VIP（商品编码参数）
     */
    @POST("/shop/vip/buy")
    LiveData<ApiResult> buyVipOld(@Body BaseParam<StoreCodeParam> param);

    /**
     * 购买VIP（主播参数）
     */
    @POST("/shop/vip/buy")
    LiveData<ApiResult> buyVipByAnchor(@Body BaseParam<VipBuyByAnchorParam> param);



    /**
     * VIP领取钻石
     */
    @POST("/shop/vip/receive/diamond")
    LiveData<ApiResult> diamondReceive(@Body BaseParam header);

    /**
     * 券列表
     *
     * @return coupon
     */
    @POST("/shop/coupon/mine")
    LiveData<ApiResult<CouponMine>> fetchCoupon(@Body BaseParam param);

    /**
     * 获取气泡默认配置
     */
    @POST("/shop/bubbles/conf")
    Call<ApiResult<Map<String, String>>> fetchBubbleConf(@Body BaseParam header);

    /**
     * 获取SVIP配置
     */
    @POST("/shop/svip/conf")
    Call<ApiResult<List<String>>> fetchVolumeConf(@Body BaseParam header);
}
