/*
 * Declares the Retrofit POST endpoints for the game center: an index load, a filtered shop listing
 * and a shop exchange. Each request wraps its payload in BaseParam. Each reply comes back as
 * LiveData holding an ApiResult whose data may be null.
 */
package com.lorbevia.mango.data.http.service

import androidx.lifecycle.LiveData
import com.lorbevia.mango.data.http.param.BaseParam
import com.lorbevia.mango.data.http.param.GameShopExchangeParam
import com.lorbevia.mango.data.http.param.GameShopFilterParam
import com.lorbevia.mango.data.model.GameCenterIndexData
import com.lorbevia.mango.data.model.GameShopExchangeItem
import com.lorbevia.mango.data.model.GameShopListData
import com.lorbevia.mango.net.result.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 游戏中心 HTTP 接口
 */
interface GameService {

    @POST("/game/center/index")
    fun getGameCenterIndex(@Body param: BaseParam<Any>): LiveData<ApiResult<GameCenterIndexData?>>

    @POST("/game/shop/list")
    fun listGameShop(@Body param: BaseParam<GameShopFilterParam>): LiveData<ApiResult<GameShopListData?>>

    /**
     * The exchange reply is a list of exchanged items, and that list itself may be null.
     */
    @POST("/game/shop/exchange")
    fun exchangeGameShop(@Body param: BaseParam<GameShopExchangeParam>): LiveData<ApiResult<List<GameShopExchangeItem>?>>
}
