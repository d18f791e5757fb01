/*
 * Sends three guardian requests. Each wraps its arguments in a parameter object and BaseParam,
 * then returns the LiveData of the matching GuardianService call from RetrofitLiveDataClient.
 * Nothing is kept between calls.
 */
package com.lorbevia.mango.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mango.data.http.param.AnchorParam;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.GuardBuyParam;
import com.lorbevia.mango.data.http.param.GuardianStoreParam;
import com.lorbevia.mango.data.http.service.GuardianService;
import com.lorbevia.mango.data.model.GuardianRank;
import com.lorbevia.mango.data.model.GuardianStore;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;

public class GuardianViewModel extends ViewModel {

    /**
     * Sends mounthCount, price and guardanId in that order. The result is an untyped ApiResult
     * with no typed data.
     */
    public LiveData<ApiResult> buyGuardian(int mounthCount, int price, long guardanId) {
        GuardBuyParam guardBuyParam = new GuardBuyParam(mounthCount, price, guardanId);
        GuardianService service = RetrofitLiveDataClient.createService(GuardianService.class);
        return service.buy(new BaseParam<>(guardBuyParam));
    }

    /**
     * type is a String and is passed unchanged alongside anchorUid.
     */
    public LiveData<ApiResult<GuardianStore>> fetchGuardianStore(long anchorUid, String type) {
        GuardianStoreParam guardianStoreParam = new GuardianStoreParam(anchorUid, type);
        GuardianService service = RetrofitLiveDataClient.createService(GuardianService.class);
        return service.store(new BaseParam<>(guardianStoreParam));
    }

    public LiveData<ApiResult<GuardianRank>> fetchGuardianRank(long anchorId) {
        // AnchorParam carries only the anchor id.
        AnchorParam anchorParam = new AnchorParam(anchorId);
        GuardianService service = RetrofitLiveDataClient.createService(GuardianService.class);
        return service.rank(new BaseParam<>(anchorParam));
    }

}
