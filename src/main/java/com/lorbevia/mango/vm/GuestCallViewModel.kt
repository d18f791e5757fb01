/*
 * Issues the guest call network requests for a live room and holds the LiveData objects that carry
 * call state. Most methods build a GuestCallService from RetrofitLiveDataClient and return a
 * LiveData of the result. The silent hangup, silent cancel and touch methods use RetrofitClient
 * and return a Retrofit Call, which sends nothing until the caller executes or enqueues it. The
 * short methods at the end forward to earlier methods without adding behaviour.
 */
package com.lorbevia.mango.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.lorbevia.mango.data.http.param.BaseParam
import com.lorbevia.mango.data.http.param.CallConnectParam
import com.lorbevia.mango.data.http.param.GuestLiveJoinParam
import com.lorbevia.mango.data.http.param.HostHelloParam
import com.lorbevia.mango.data.http.param.LiveParam
import com.lorbevia.mango.data.http.param.LiveTargetUserParam
import com.lorbevia.mango.data.http.service.GuestCallService
import com.lorbevia.mango.data.im.payload.live.LiveCallDisconnect
import com.lorbevia.mango.data.im.payload.live.LiveUser
import com.lorbevia.mango.data.model.GuestCallCouponCheck
import com.lorbevia.mango.data.model.GuestList
import com.lorbevia.mango.http.RetrofitClient
import com.lorbevia.mango.http.RetrofitLiveDataClient
import com.lorbevia.mango.net.result.ApiResult
import retrofit2.Call

/**
 * 嘉宾通话页面 ViewModel。
 */
class GuestCallViewModel : ViewModel() {

    /**
     * No method in this class posts to these state holders; they are public so other code can post
     * to them and observe call events.
     */
    @JvmField
    val acceptState = UnPeekLiveData<Boolean>()

    @JvmField
    val connectState = UnPeekLiveData<Boolean>()

    /**
     * callUser and currentCall both return this same object, not a copy.
     */
    @JvmField
    val guestUserLiveData = UnPeekLiveData<LiveUser>()

    @JvmField
    val disconnectLiveData = UnPeekLiveData<LiveCallDisconnect>()

    @JvmField
    val muteState = UnPeekLiveData<Boolean>()

    @JvmField
    val hangupState = UnPeekLiveData<Boolean>()

    /**
     * 接听嘉宾通话
     */
    fun acceptGuest(liveId: Long, userId: Long): LiveData<ApiResult<GuestList?>> {
        val service = RetrofitLiveDataClient.createService(GuestCallService::class.java)
        val param = LiveTargetUserParam(liveId, userId)
        // Every request is wrapped in BaseParam. Accept and the cancel calls pair the live id with
        // a target user id, while hangup, hello and touch send the live id alone.
        return service.accept(BaseParam(param))
    }

    fun checkCallCoupon(): LiveData<ApiResult<GuestCallCouponCheck?>> {
        val service = RetrofitLiveDataClient.createService(GuestCallService::class.java)
        return service.callCouponCheck(BaseParam())
    }

    /**
     * 取消嘉宾通话呼叫。
     */
    fun cancelGuest(liveId: Long, userId: Long): LiveData<ApiResult<GuestList?>> {
        val service = RetrofitLiveDataClient.createService(GuestCallService::class.java)
        val param = LiveTargetUserParam(liveId, userId)
        // cancelGuest and cancelCall take the same parameters but call different service methods,
        // guestCancel and cancel.
        return service.guestCancel(BaseParam(param))
    }

    /**
     * The caller owns this Call and must run it; its result is never delivered through this
     * ViewModel.
     */
    fun cancelGuestSilently(liveId: Long, userId: Long): Call<ApiResult<GuestList?>> {
        val service = RetrofitClient.createService(GuestCallService::class.java)
        val param = LiveTargetUserParam(liveId, userId)
        return service.guestCancelSilently(BaseParam(param))
    }

    /**
     * 连接或关闭嘉宾通话。
     */
    fun connectGuest(liveId: Long, isConnect: Boolean): LiveData<ApiResult<Unit?>> {
        val service = RetrofitLiveDataClient.createService(GuestCallService::class.java)
        val param = CallConnectParam(liveId, isConnect)
        return service.guestConnect(BaseParam(param))
    }

    /**
     * 主动挂断嘉宾通话呼叫。
     */
    fun hangupGuest(liveId: Long): LiveData<ApiResult<GuestList?>> {
        val service = RetrofitLiveDataClient.createService(GuestCallService::class.java)
        val param = LiveParam(liveId)
        return service.guestHangup(BaseParam(param))
    }

    /**
     * Unlike hangupGuest, the result type carries no GuestList.
     */
    fun hangupGuestSilently(liveId: Long): Call<ApiResult<Unit?>> {
        val service = RetrofitClient.createService(GuestCallService::class.java)
        val param = LiveParam(liveId)
        return service.guestHangupSilently(BaseParam(param))
    }

    /**
     * 对嘉宾打招呼。
     */
    fun helloGuest(liveId: Long): LiveData<ApiResult<Unit?>> {
        val service = RetrofitLiveDataClient.createService(GuestCallService::class.java)
        val param = LiveParam(liveId)
        return service.guestHello(BaseParam(param))
    }

    /**
     * 取消嘉宾通话呼叫。
     */
    fun cancelCall(liveId: Long, userId: Long): LiveData<ApiResult<GuestList?>> {
        val service = RetrofitLiveDataClient.createService(GuestCallService::class.java)
        val param = LiveTargetUserParam(liveId, userId)
        return service.cancel(BaseParam(param))
    }

    fun hostHello(liveId: Long, userId: Long): LiveData<ApiResult<Unit?>> {
        val service = RetrofitLiveDataClient.createService(GuestCallService::class.java)
        // Sends the user id through HostHelloParam, whereas helloGuest sends only the live id.
        val param = HostHelloParam(liveId, userId)
        return service.hostHello(BaseParam(param))
    }

    /**
     * 加入嘉宾通话。
     */
    fun joinLive(liveId: Long, openQueue: Boolean): LiveData<ApiResult<GuestList?>> {
        val service = RetrofitLiveDataClient.createService(GuestCallService::class.java)
        val param = GuestLiveJoinParam(liveId, openQueue)
        return service.join(BaseParam(param))
    }

    /**
     * Another unsent Call; the caller decides whether and when it runs.
     */
    fun touchGuest(liveId: Long): Call<ApiResult<Unit?>> {
        val service = RetrofitClient.createService(GuestCallService::class.java)
        val param = LiveParam(liveId)
        return service.touch(BaseParam(param))
    }

    /**
     * The user in the current call; the same data as guestUserLiveData.
     */
    val callUser: UnPeekLiveData<LiveUser> get() = guestUserLiveData

    val currentCall: UnPeekLiveData<LiveUser> get() = guestUserLiveData

    /**
     * Passes isConnect as true, so it can only connect, never close.
     */
    fun confirmCall(liveId: Long): LiveData<ApiResult<Unit?>> = connectGuest(liveId, true)

    /**
     * hangup returns the LiveData variant. hangupAsync and hangupCall both return the same kind of
     * unsent Call from hangupGuestSilently.
     */
    fun hangup(liveId: Long): LiveData<ApiResult<GuestList?>> = hangupGuest(liveId)

    fun hangupAsync(liveId: Long): Call<ApiResult<Unit?>> = hangupGuestSilently(liveId)

    fun hangupCall(liveId: Long): Call<ApiResult<Unit?>> = hangupGuestSilently(liveId)

    fun hostHello2(liveId: Long, userId: Long): LiveData<ApiResult<Unit?>> = hostHello(liveId, userId)
}
