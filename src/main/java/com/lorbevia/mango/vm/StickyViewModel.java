/*
 * Wraps StickyService to list, set, move and remove sticky items. It also keeps one static event
 * that carries a sticky id between screens. Request methods wrap a StickyParam, or nothing, in a
 * BaseParam and return the LiveData from RetrofitLiveDataClient. postSticky pushes an id into the
 * shared event for any observer.
 */
package com.lorbevia.mango.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.StickyParam;
import com.lorbevia.mango.data.http.service.StickyService;
import com.lorbevia.mango.data.model.Sticky;
import com.lorbevia.mango.event.SingleLiveEvent;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

public class StickyViewModel extends ViewModel {

    public LiveData<ApiResult<List<Sticky>>> getStickyList() {
        return RetrofitLiveDataClient.createService(StickyService.class).fetchStickyList(new BaseParam<>());
    }

    public LiveData<ApiResult> deleteSticky() {
        // Sends an empty BaseParam with no id, so the request cannot name which sticky to remove.
        return RetrofitLiveDataClient.createService(StickyService.class).removeSticky(new BaseParam<>());
    }

    /**
     * Sends the text with the id and position. updateStickyPosition leaves the text out and
     * uses a different endpoint.
     */
    public LiveData<ApiResult> setSticky(long id, String text, float x, float y) {
        StickyParam param = new StickyParam(id, text, x, y);
        return RetrofitLiveDataClient.createService(StickyService.class).setSticky(new BaseParam<>(param));
    }

    public LiveData<ApiResult> updateStickyPosition(long id, float x, float y) {
        // The three-argument StickyParam constructor leaves the text out.
        StickyParam param = new StickyParam(id, x, y);
        return RetrofitLiveDataClient.createService(StickyService.class).setStickyPosition(new BaseParam<>(param));
    }

    /**
     * Static, so every StickyViewModel instance shares one event, and it lives on after any single
     * ViewModel is cleared.
     */
    public static SingleLiveEvent<Long> stickyLiveEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<Long> getStickyLiveEvent() {
        return stickyLiveEvent;
    }

    public void postSticky(Long id) {
        // setValue must run on the main thread. Because the event is static, observers of any
        // instance receive the id.
        stickyLiveEvent.setValue(id);
    }
}
