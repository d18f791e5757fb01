/*
 * Declares the Retrofit POST endpoints for guest calls in a live room: listing guests, coupon
 * check, joining, cancelling, hanging up, greeting and the host's accept, reject, cancel and
 * hangup. Most methods return LiveData wrapping an ApiResult. The Silently methods and touch
 * return a plain retrofit2.Call, which the caller must execute or enqueue itself. Several paths
 * are declared twice, once for LiveData and once as a Call, so both forms reach the same server
 * action.
 */
package com.lorbevia.mango.data.http.service

import androidx.lifecycle.LiveData
import com.lorbevia.mango.data.http.param.BaseParam
import com.lorbevia.mango.data.http.param.CallConnectParam
import com.lorbevia.mango.data.http.param.GuestLiveJoinParam
import com.lorbevia.mango.data.http.param.HostHelloParam
import com.lorbevia.mango.data.http.param.LiveParam
import com.lorbevia.mango.data.http.param.LiveTargetUserParam
import com.lorbevia.mango.data.model.GuestCallCouponCheck
import com.lorbevia.mango.data.model.GuestList
import com.lorbevia.mango.net.result.ApiResult
import kotlin.Unit
import retrofit2.http.Body
import retrofit2.http.POST

interface GuestCallService {

    @POST("/live/call/list")
    fun fetchGuests(@Body param: BaseParam<LiveParam>): LiveData<ApiResult<GuestList?>>

    @POST("/live/call/exist/coupon")
    fun callCouponCheck(@Body param: BaseParam<Unit>): LiveData<ApiResult<GuestCallCouponCheck?>>

    @POST("/live/call/join")
    fun join(@Body param: BaseParam<GuestLiveJoinParam>): LiveData<ApiResult<GuestList?>>

    @POST("/live/call/join/cancel")
    fun guestCancel(@Body param: BaseParam<LiveTargetUserParam>): LiveData<ApiResult<GuestList?>>

    /**
     * Same path as guestCancel, but returns a Call so the request can be sent without a LiveData
     * observer.
     */
    @POST("/live/call/join/cancel")
    fun guestCancelSilently(@Body param: BaseParam<LiveTargetUserParam>): retrofit2.Call<ApiResult<GuestList?>>

    @POST("/live/call/hangup")
    fun guestHangup(@Body param: BaseParam<LiveParam>): LiveData<ApiResult<GuestList?>>

    /**
     * Shares the hangup path with guestHangup, but declares the reply data as Unit? rather than
     * GuestList?.
     */
    @POST("/live/call/hangup")
    fun guestHangupSilently(@Body param: BaseParam<LiveParam>): retrofit2.Call<ApiResult<Unit?>>

    @POST("/live/call/helo")
    fun guestHello(@Body param: BaseParam<LiveParam>): LiveData<ApiResult<Unit?>>

    @POST("/live/call/helo")
    fun guestHelloSilently(@Body param: BaseParam<LiveParam>): retrofit2.Call<ApiResult<Unit?>>

    /**
     * touch exists only as a Call and has no LiveData form.
     */
    @POST("/live/call/touch")
    fun touch(@Body param: BaseParam<LiveParam>): retrofit2.Call<ApiResult<Unit?>>

    /**
     * hostHello posts a HostHelloParam body to /live/call/ehlo, a path separate from the guest
     * greeting at /live/call/helo.
     */
    @POST("/live/call/ehlo")
    fun hostHello(@Body param: BaseParam<HostHelloParam>): LiveData<ApiResult<Unit?>>

    @POST("/live/call/join/accept")
    fun accept(@Body param: BaseParam<LiveTargetUserParam>): LiveData<ApiResult<GuestList?>>

    @POST("/live/call/join/reject")
    fun reject(@Body param: BaseParam<LiveTargetUserParam>): LiveData<ApiResult<GuestList?>>

    @POST("/live/call/join/accept/cancel")
    fun cancel(@Body param: BaseParam<LiveTargetUserParam>): LiveData<ApiResult<GuestList?>>

    /**
     * Call-returning twin of cancel, on the same accept/cancel path.
     */
    @POST("/live/call/join/accept/cancel")
    fun cancelSilently(@Body param: BaseParam<LiveTargetUserParam>): retrofit2.Call<ApiResult<GuestList?>>

    @POST("/live/call/hangup/by/host")
    fun hostHangup(@Body param: BaseParam<LiveTargetUserParam>): LiveData<ApiResult<GuestList?>>

    @POST("/live/call/user/back")
    fun guestConnect(@Body param: BaseParam<CallConnectParam>): LiveData<ApiResult<Unit?>>
}
