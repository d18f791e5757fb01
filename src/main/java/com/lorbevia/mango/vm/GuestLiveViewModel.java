/*
 * Handles the requests for joining and leaving a live room as a guest, and for the host accepting
 * or hanging up guests. Most methods return the LiveData of a GuestLiveService call made through
 * RetrofitLiveDataClient. The Silently and touch methods use RetrofitClient and return a retrofit2
 * Call that sends nothing until the caller runs execute or enqueue. Each Call runs only once;
 * clone it to resend. The last four methods are aliases of earlier ones.
 */
package com.lorbevia.mango.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.GuestLiveJoinParam;
import com.lorbevia.mango.data.http.param.GuestRankParam;
import com.lorbevia.mango.data.http.param.HostHelloParam;
import com.lorbevia.mango.data.http.param.LiveParam;
import com.lorbevia.mango.data.http.param.LiveTargetUserParam;
import com.lorbevia.mango.data.http.service.GuestLiveService;
import com.lorbevia.mango.data.model.GuestList;
import com.lorbevia.mango.data.model.GuestRank;
import com.lorbevia.mango.data.model.GuestRequestState;
import com.lorbevia.mango.http.RetrofitClient;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

import retrofit2.Call;

/**
 * 连麦相关的ViewModel
 */

public class GuestLiveViewModel extends ViewModel {

    /**
     * Starts at GuestRequestState.NONE. No method here changes it, so only callers writing this
     * public field move it.
     */
    public UnPeekLiveData<GuestRequestState> requestState = new UnPeekLiveData<>(GuestRequestState.NONE);

    /**
     * No-argument constructor, which the default ViewModelProvider factory needs to create the
     * class.
     */
    public GuestLiveViewModel() {
    }

    public LiveData<ApiResult<GuestList>> acceptGuest(long live, long guest) {
        // hostHangup builds the same parameter type, with the anchor id where this passes the
        // guest id.
        LiveTargetUserParam param = new LiveTargetUserParam(live, guest);
        GuestLiveService guestLiveService = RetrofitLiveDataClient.createService(GuestLiveService.class);
        return guestLiveService.accept(new BaseParam<>(param));
    }

    public LiveData<ApiResult<GuestList>> cancelGuestRequest(long live) {
        LiveParam liveParams = new LiveParam(live);
        GuestLiveService guestLiveService = RetrofitLiveDataClient.createService(GuestLiveService.class);
        return guestLiveService.cancel(new BaseParam<>(liveParams));
    }

    /**
     * Returns an unsent Call. The request happens only when the caller executes or enqueues it.
     */
    public Call<ApiResult<GuestList>> cancelGuestRequestSilently(long live) {
        LiveParam liveParam = new LiveParam(live);
        GuestLiveService guestLiveService = RetrofitClient.createService(GuestLiveService.class);
        return guestLiveService.cancelSilently(new BaseParam<>(liveParam));
    }

    public LiveData<ApiResult<List<GuestRank>>> fetchGuestRank(long liveId, int pageLimit, long page) {
        // pageLimit is an int, while page is a long.
        GuestRankParam guestRankParam = new GuestRankParam(liveId, pageLimit, page);
        GuestLiveService guestLiveService = RetrofitLiveDataClient.createService(GuestLiveService.class);
        return guestLiveService.fetchGuestRank(new BaseParam<>(guestRankParam));
    }

    public LiveData<ApiResult<GuestList>> fetchGuests(long liveId) {
        LiveParam liveParam = new LiveParam(liveId);
        GuestLiveService service = RetrofitLiveDataClient.createService(GuestLiveService.class);
        return service.fetchGuests(new BaseParam<>(liveParam));
    }

    public LiveData<ApiResult<GuestList>> guestHangup(long liveId) {
        LiveParam liveParam = new LiveParam(liveId);
        GuestLiveService service = RetrofitLiveDataClient.createService(GuestLiveService.class);
        return service.guestHangup(new BaseParam<>(liveParam));
    }

    /**
     * Same as guestHangup, but returns an unsent Call that the caller must run. The result is a
     * raw ApiResult.
     */
    public Call<ApiResult> guestHangupSilently(long liveId) {
        LiveParam liveParam = new LiveParam(liveId);
        GuestLiveService service = RetrofitClient.createService(GuestLiveService.class);
        return service.guestHangupSilently(new BaseParam<>(liveParam));
    }

    public LiveData<ApiResult<GuestList>> hostHangup(long liveId, long anchorId) {
        LiveTargetUserParam liveTargetUserParam = new LiveTargetUserParam(liveId, anchorId);
        GuestLiveService guestLiveService = RetrofitLiveDataClient.createService(GuestLiveService.class);
        return guestLiveService.hostHangup(new BaseParam<>(liveTargetUserParam));
    }

    public LiveData<ApiResult> guestHello(long liveId) {
        LiveParam liveParam = new LiveParam(liveId);
        GuestLiveService guestLiveService = RetrofitLiveDataClient.createService(GuestLiveService.class);
        return guestLiveService.guestHello(new BaseParam<>(liveParam));
    }

    /**
     * Both values are passed as given; hello is a long, not a flag.
     */
    public LiveData<ApiResult> hostHello(long anchorId, long hello) {
        HostHelloParam hostHelloParam = new HostHelloParam(anchorId, hello);
        GuestLiveService guestLiveService = RetrofitLiveDataClient.createService(GuestLiveService.class);
        return guestLiveService.hostHello(new BaseParam<>(hostHelloParam));
    }

    /**
     * The stranger flag travels with the room id, and the reply is the guest list.
     */
    public LiveData<ApiResult<GuestList>> joinLive(long audioRoom, boolean stranger) {
        GuestLiveJoinParam guestLiveJoinParam = new GuestLiveJoinParam(audioRoom, stranger);
        GuestLiveService guestLiveService = RetrofitLiveDataClient.createService(GuestLiveService.class);
        return guestLiveService.join(new BaseParam<>(guestLiveJoinParam));
    }

    /**
     * Same unsent-Call style as the Silently methods, with an untyped ApiResult.
     */
    public Call<ApiResult> touchLive(long audioRoom) {
        LiveParam liveParam = new LiveParam(audioRoom);
        GuestLiveService guestLiveService = RetrofitClient.createService(GuestLiveService.class);
        return guestLiveService.touch(new BaseParam<>(liveParam));
    }

    /**
     * Alias of cancelGuestRequestSilently.
     */
    public Call<ApiResult<GuestList>> cancelRequest(long live) {
        return cancelGuestRequestSilently(live);
    }

    /**
     * Alias of guestHello, returning the same LiveData.
     */
    public LiveData<ApiResult> confirmGuest(long live) {
        return guestHello(live);
    }

    /**
     * Alias of guestHangup.
     */
    public LiveData<ApiResult<GuestList>> hangup(long live) {
        return guestHangup(live);
    }

    /**
     * Alias of guestHangupSilently, so the caller still has to run the Call.
     */
    public Call<ApiResult> hangupAsync(long live) {
        return guestHangupSilently(live);
    }
}
