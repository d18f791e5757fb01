/*
 * Sends a bullet message and fetches a room's bullet list through BulletService, each wrapping its
 * param in BaseParam and returning LiveData with the ApiResult.
 */
package com.lorbevia.mango.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.BulletListParam;
import com.lorbevia.mango.data.http.param.BulletSendParam;
import com.lorbevia.mango.data.http.service.BulletService;
import com.lorbevia.mango.data.model.BulletListData;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;

public class BulletViewModel extends ViewModel {
    /**
     * All four arguments go to BulletSendParam unchanged and in this order.
     */
    public LiveData<ApiResult> sendBullet(String text, String password, long id, long userId) {
        BulletSendParam bulletSendParam = new BulletSendParam(text, password, id, userId);
        return RetrofitLiveDataClient.createService(BulletService.class).send(new BaseParam<>(bulletSendParam));
    }

    /**
     * Only the room id is sent; the result carries the BulletListData.
     */
    public LiveData<ApiResult<BulletListData>> fetchBullets(long roomId) {
        BulletListParam listParam = new BulletListParam(roomId);
        return RetrofitLiveDataClient.createService(BulletService.class)
                .fetchBullets(new BaseParam<>(listParam));
    }
}
