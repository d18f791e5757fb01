/*
 * Wraps the props and blind box endpoints of PropsService. Each method packs its arguments into
 * one parameter or holder object, wraps it in a BaseParam, and returns the LiveData that
 * RetrofitLiveDataClient yields for that call. Open, vote and start all key the box by a msgTime
 * value. chooseBlindbox adds no endpoint of its own and reuses the start call.
 */
package com.lorbevia.mango.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.PageParam;
import com.lorbevia.mango.data.http.param.PropsDetailParam;
import com.lorbevia.mango.data.http.param.SendBlindboxParam;
import com.lorbevia.mango.data.http.param.StartBlindboxParam;
import com.lorbevia.mango.data.http.service.LongHolder;
import com.lorbevia.mango.data.http.service.PropsService;
import com.lorbevia.mango.data.http.service.WhichOnesHolder;
import com.lorbevia.mango.data.model.BlindboxGift;
import com.lorbevia.mango.data.model.BlindboxRecord;
import com.lorbevia.mango.data.model.Props;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

public class PropsViewModel extends ViewModel {

    public LiveData<ApiResult<Props.Detail>> getPropsDetail(String propsId) {
        PropsDetailParam param = new PropsDetailParam(propsId);
        return RetrofitLiveDataClient.createService(PropsService.class).fetchPropsDetail(new BaseParam<>(param));
    }

    public LiveData<ApiResult> openBlindbox(long msgTime) {
        // The box is identified only by msgTime, held in a LongHolder, and not by a separate id.
        LongHolder holder = new LongHolder(msgTime);
        return RetrofitLiveDataClient.createService(PropsService.class).openBlindbox(new BaseParam<>(holder));
    }

    public LiveData<ApiResult> voteBlindbox(long msgTime, List<String> ones) {
        // The selected entries travel as a list of strings next to the same msgTime key used by
        // open and start.
        WhichOnesHolder holder = new WhichOnesHolder(msgTime, ones);
        return RetrofitLiveDataClient.createService(PropsService.class).voteBlindbox(new BaseParam<>(holder));
    }

    public LiveData<ApiResult> startBlindbox(long msgTime, boolean pin) {
        StartBlindboxParam param = new StartBlindboxParam(msgTime, pin);
        return RetrofitLiveDataClient.createService(PropsService.class).startBlindbox(new BaseParam<>(param));
    }

    public LiveData<ApiResult<List<BlindboxGift>>> getBlindboxGifts() {
        // Sends an empty BaseParam, so the gift list depends on no argument from the caller.
        return RetrofitLiveDataClient.createService(PropsService.class).fetchBlindboxGifts(new BaseParam<>());
    }

    public LiveData<ApiResult<List<BlindboxRecord>>> getBlindboxRecords(int page, int pageSize) {
        // page and pageSize are passed through unchecked. Their range and base are left to the
        // server.
        PageParam param = new PageParam(page, pageSize);
        return RetrofitLiveDataClient.createService(PropsService.class).fetchBlindboxRecords(new BaseParam<>(param));
    }

    public LiveData<ApiResult> sendBlindbox(long userId, long giftId, String returnHint) {
        // returnHint is sent as given with the user and gift ids. This class does no null or empty
        // check on it.
        SendBlindboxParam param = new SendBlindboxParam(userId, giftId, returnHint);
        return RetrofitLiveDataClient.createService(PropsService.class).sendBlindbox(new BaseParam<>(param));
    }

    public LiveData<ApiResult> chooseBlindbox(long blindboxId, boolean pin) {
        // Delegates to startBlindbox, so blindboxId fills the msgTime slot of StartBlindboxParam
        // and both methods hit the same endpoint.
        return startBlindbox(blindboxId, pin);
    }
}
