/*
 * Wraps the wish-list endpoints for placing and cancelling wishes, fetching wishes, records,
 * weekly ranks and activity info, and a request made before sending a wish gift. Each builds its
 * param object into BaseParam and returns the service's LiveData. It also exposes two static
 * observables, a wish-list event and a wish ID, that every instance reads and writes. Values
 * posted through one instance therefore reach observers of any other and outlive any single view
 * model.
 */
package com.lorbevia.mango.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mango.data.http.param.AnchorPageParam;
import com.lorbevia.mango.data.http.param.AnchorParam;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.WishGiftParam;
import com.lorbevia.mango.data.http.param.WishParam;
import com.lorbevia.mango.data.http.param.WishWeekRankParam;
import com.lorbevia.mango.data.http.service.WishListService;
import com.lorbevia.mango.data.im.payload.live.LiveWish;
import com.lorbevia.mango.data.model.Wish;
import com.lorbevia.mango.data.model.WishActivityIndex;
import com.lorbevia.mango.data.model.WishCancel;
import com.lorbevia.mango.data.model.WishList;
import com.lorbevia.mango.data.model.WishWeekRank;
import com.lorbevia.mango.event.SingleLiveEvent;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;
import java.util.Map;

public class WishListViewModel extends ViewModel {

    public static SingleLiveEvent<List<LiveWish>> wishEvent = new SingleLiveEvent<>();
    public static final MutableLiveData<Long> wishId = new MutableLiveData<>();

    /**
     * Uses the same WishParam(type, anchorId) as sendWish; only the endpoint and the WishCancel
     * result differ.
     */
    public LiveData<ApiResult<WishCancel>> cancelWish(int type, long anchorId) {
        WishParam wishParam = new WishParam(type, anchorId);
        return RetrofitLiveDataClient.createService(WishListService.class).
                cancel(new BaseParam<>(wishParam));
    }

    public LiveData<ApiResult<WishWeekRank>> fetchWeekRank(
            String week, int page, int size) {
        WishWeekRankParam wishWeekRankParam = new WishWeekRankParam(week, page, size);
        return RetrofitLiveDataClient.createService(WishListService.class).
                fetchWeekRank(new BaseParam<>(wishWeekRankParam));
    }

    /**
     * The value passed as liveId goes into AnchorParam unchanged.
     */
    public LiveData<ApiResult<List<Wish>>> fetchWish(long liveId) {
        AnchorParam anchorParam = new AnchorParam(liveId);
        return RetrofitLiveDataClient.createService(WishListService.class).
                fetchWish(new BaseParam<>(anchorParam));
    }

    public LiveData<ApiResult<WishActivityIndex>> fetchWishActivityIndex() {
        return RetrofitLiveDataClient.createService(WishListService.class).
                fetchWishActivityIndex(new BaseParam<>());
    }

    public LiveData<ApiResult<WishList>> fetchWishList() {
        return RetrofitLiveDataClient.createService(WishListService.class).
                fetchWishList(new BaseParam<>());
    }

    /**
     * Page, size and anchor ID are bundled into one AnchorPageParam and passed to the server
     * unchecked.
     */
    public LiveData<ApiResult<List<Wish>>> fetchWishRecord(int page, int size, long anchorId) {
        AnchorPageParam anchorPageParam = new AnchorPageParam(page, size, anchorId);
        return RetrofitLiveDataClient.createService(WishListService.class).
                fetchWishRecord(new BaseParam<>(anchorPageParam));
    }

    public SingleLiveEvent<List<LiveWish>> getWishEvent() {
        return wishEvent;
    }

    public MutableLiveData<Long> getWishId() {
        return wishId;
    }

    /**
     * Returns a string map rather than a typed model, so callers look up entries by key.
     */
    public LiveData<ApiResult<Map<String, String>>> sendWishGiftBefore(long wishId) {
        WishGiftParam wishGiftParam = new WishGiftParam(wishId);
        return RetrofitLiveDataClient.createService(WishListService.class).
                sendBefore(new BaseParam<>(wishGiftParam));
    }

    public void setWishEvent(List<LiveWish> liveWishList) {
        // postValue allows calls from background threads; if several lists are posted before the
        // main thread dispatches, observers see only the last.
        wishEvent.postValue(liveWishList);
    }

    public void setWishId(Long wishId) {
        // The parameter shadows the static field, hence the class-qualified name; without it this
        // line would call postValue on the Long argument and fail to compile.
        WishListViewModel.wishId.postValue(wishId);
    }

    /**
     * Returns an untyped ApiResult, so the payload has no declared type for callers.
     */
    public LiveData<ApiResult> sendWish(int type, long anchorId) {
        WishParam wishParam = new WishParam(type, anchorId);
        return RetrofitLiveDataClient.createService(WishListService.class).
                wish(new BaseParam<>(wishParam));
    }
}
