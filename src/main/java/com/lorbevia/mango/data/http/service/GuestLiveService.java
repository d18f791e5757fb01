/*
 * Declares the Retrofit endpoints for guests joining a live room: requesting to join, cancelling,
 * host accept or reject, listing, hanging up, hello exchanges, touch and rank. Most calls return
 * LiveData for observing from the UI. The Silently variants and touch return a Retrofit Call
 * instead, which sends nothing until the caller runs execute or enqueue, so it can be fired
 * without a lifecycle observer. Each silent variant shares its path and body type with a LiveData
 * twin.
 */
package com.lorbevia.mango.data.http.service;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.GuestLiveJoinParam;
import com.lorbevia.mango.data.http.param.GuestRankParam;
import com.lorbevia.mango.data.http.param.HostHelloParam;
import com.lorbevia.mango.data.http.param.LiveParam;
import com.lorbevia.mango.data.http.param.LiveTargetUserParam;
import com.lorbevia.mango.data.model.GuestList;
import com.lorbevia.mango.data.model.GuestRank;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GuestLiveService {

    @POST("/live/guest/join")
    LiveData<ApiResult<GuestList>> join(@Body BaseParam<GuestLiveJoinParam> params);

    @POST("/live/guest/join/cancel")
    LiveData<ApiResult<GuestList>> cancel(@Body BaseParam<LiveParam> params);

    @POST("/live/guest/join/cancel")
    Call<ApiResult<GuestList>> cancelSilently(@Body BaseParam<LiveParam> params);

    @POST("/live/guest/join/accept")
    LiveData<ApiResult<GuestList>> accept(@Body BaseParam<LiveTargetUserParam> params);

    @POST("/live/guest/join/reject")
    LiveData<ApiResult<GuestList>> reject(@Body BaseParam<LiveTargetUserParam> params);

    @POST("/live/guest/list")
    LiveData<ApiResult<GuestList>> fetchGuests(@Body BaseParam<LiveParam> params);

    @POST("/live/guest/hangup")
    LiveData<ApiResult<GuestList>> guestHangup(@Body BaseParam<LiveParam> params);

    /**
     * Unlike guestHangup above, this twin declares a raw ApiResult, so the guest list is not typed
     * in the response.
     */
    @POST("/live/guest/hangup")
    Call<ApiResult> guestHangupSilently(@Body BaseParam<LiveParam> params);

    /**
     * The host names the guest to drop through LiveTargetUserParam, while guestHangup identifies
     * only the room through LiveParam.
     */
    @POST("/live/guest/hangup/by/host")
    LiveData<ApiResult<GuestList>> hostHangup(@Body BaseParam<LiveTargetUserParam> params);

    @POST("/live/guest/helo")
    LiveData<ApiResult> guestHello(@Body BaseParam<LiveParam> params);

    @POST("/live/guest/helo")
    Call<ApiResult> guestHelloSilently(@Body BaseParam<LiveParam> params);

    @POST("/live/guest/ehlo")
    LiveData<ApiResult> hostHello(@Body BaseParam<HostHelloParam> params);

    @POST("/live/guest/touch")
    Call<ApiResult> touch(@Body BaseParam<LiveParam> params);

    @POST("/live/guest/rank/list")
    LiveData<ApiResult<List<GuestRank>>> fetchGuestRank(@Body BaseParam<GuestRankParam> params);
}
