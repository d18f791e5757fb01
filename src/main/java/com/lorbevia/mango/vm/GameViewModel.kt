/*
 * Starts game center requests and hands back their results as LiveData. Each call builds a new
 * GameService from RetrofitLiveDataClient, wraps any request payload in BaseParam, and returns the
 * LiveData the service method gives. The class keeps no state between calls.
 */
package com.lorbevia.mango.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lorbevia.mango.data.http.param.BaseParam
import com.lorbevia.mango.data.http.param.GameShopExchangeParam
import com.lorbevia.mango.data.http.param.GameShopFilterParam
import com.lorbevia.mango.data.http.service.GameService
import com.lorbevia.mango.data.model.GameCenterIndexData
import com.lorbevia.mango.data.model.GameShopExchangeItem
import com.lorbevia.mango.data.model.GameShopListData
import com.lorbevia.mango.http.RetrofitLiveDataClient
import com.lorbevia.mango.net.result.ApiResult

class GameViewModel : ViewModel() {

    fun fetchGameCenterIndex(): LiveData<ApiResult<GameCenterIndexData?>> {
        val service = RetrofitLiveDataClient.createService(GameService::class.java)
        return service.getGameCenterIndex(BaseParam())
    }

    fun fetchGameShopList(filter: GameShopListData.Filter?): LiveData<ApiResult<GameShopListData?>> {
        val service = RetrofitLiveDataClient.createService(GameService::class.java)
        // A null filter is passed unchanged into the request payload.
        val shopFilterParam = GameShopFilterParam(filter)
        val param = BaseParam(shopFilterParam)
        return service.listGameShop(param)
    }

    fun exchangeGameShopItem(id: Long): LiveData<ApiResult<List<GameShopExchangeItem>?>> {
        val service = RetrofitLiveDataClient.createService(GameService::class.java)
        // The item id is the only value this request carries.
        val shopFilterParam = GameShopExchangeParam(id)
        val param = BaseParam(shopFilterParam)
        return service.exchangeGameShop(param)
    }

}
