/*
 * Opens live and party rooms and closes whatever session the floating window still holds for
 * another room. openLiveRoom and openLiveRoomWithBoard fill in defaults and pass to
 * openLiveRoomWithOptions. It first recomputes liveMatched and partyMode from the floating views,
 * silently hangs up a guest seat in another room, and exits a different non-audio floating live.
 * It then closes the other kind of player screen and starts the push, audio-play or video-play
 * activity. The flags and the cached uid are object-wide state read through the static getters,
 * and are only as fresh as the last call that set them. Every server request is enqueued, and its
 * callback ignores both success and failure.
 */
package com.lorbevia.mango.util

import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import com.lorbevia.mango.R
import com.lorbevia.mango.data.http.param.BaseParam
import com.lorbevia.mango.data.http.param.ExitLiveParam
import com.lorbevia.mango.data.http.param.GuestParam
import com.lorbevia.mango.data.http.param.LiveParam
import com.lorbevia.mango.data.http.service.AudioService
import com.lorbevia.mango.data.http.service.GuestLiveService
import com.lorbevia.mango.data.http.service.LiveService
import com.lorbevia.mango.data.im.payload.pk.PkBoard
import com.lorbevia.mango.data.model.Anchor
import com.lorbevia.mango.data.model.LiveRouterFrom
import com.lorbevia.mango.data.model.manager.ActivityManager
import com.lorbevia.mango.data.model.manager.RoomStateManager
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.http.ApiCallback
import com.lorbevia.mango.http.RetrofitClient
import com.lorbevia.mango.net.result.ApiResult
import com.lorbevia.mango.rtc.RtcEngineManager
import com.lorbevia.mango.ui.audio.activity.AudioPlayActivity
import com.lorbevia.mango.ui.audio.activity.AudioPushActivity
import com.lorbevia.mango.ui.live.activity.LivePlayActivity
import com.lorbevia.mango.ui.widget.floatingview.FloatingPartyManager
import com.lorbevia.mango.ui.widget.floatingview.LiveFloatingView
import com.lorbevia.mango.ui.widget.seatview.MultiGiftView

object LiveNavigator {

    /** Java callers reach the navigator as LiveNavigator.instance. */
    @JvmField
    val instance: LiveNavigator = this

    /**
     * Set only by updateLiveMatch: true when the room being opened is the floating window's
     * current live or the floating anchor's live.
     */
    private var liveMatched = false
    private var sameRoom = false
    /**
     * A copy of LiveFloatingView.isGuestLiveActive taken at the last refreshPartyState call.
     */
    private var partyMode = false
    /**
     * Filled from UserManager on the first getCurrentUid call and kept until clearCachedUid, so a
     * later change of signed-in user is not seen until it is cleared.
     */
    private var cachedUid: Long? = null

    /**
     * This and the next two callbacks discard every response, so the requests that use them are
     * fire-and-forget.
     */
    class GuestHangupCallback : ApiCallback<ApiResult<*>>() {
        override fun onSucceed(response: ApiResult<*>) = Unit
        override fun onFailed(message: String) = Unit
    }

    class ExitLiveCallback : ApiCallback<ApiResult<*>>() {
        override fun onSucceed(response: ApiResult<*>) = Unit
        override fun onFailed(message: String?) = Unit
    }

    class AudioHangUpCallback : ApiCallback<ApiResult<*>>() {
        override fun onSucceed(response: ApiResult<*>) = Unit
        override fun onFailed(message: String) = Unit
    }

    @JvmStatic
    fun isSameRoom(): Boolean = sameRoom

    @JvmStatic
    fun isLiveMatched(): Boolean = liveMatched

    @JvmStatic
    fun isPartyMode(): Boolean = partyMode

    @JvmStatic
    fun getCurrentUid(): Long {
        if (cachedUid == null) {
            cachedUid = UserManager.getInstance().getUser().uid
        }
        return cachedUid!!
    }

    @JvmStatic
    fun clearCachedUid() {
        cachedUid = null
    }

    @JvmStatic
    fun hangUpActiveRoom() {
        val fwm = FloatingPartyManager.getInstance()
        if (!fwm.isShowing() || !fwm.isAudioRoom()) return
        val liveId = fwm.getRoomId()
        if (liveId == 0L) return
        hangUpAudioSilently(liveId)
        exitLive(liveId)
    }

    @JvmStatic
    fun toSeatGifts(seatData: List<Int>, firstSeatPoint: PointF?, secondSeatPoint: PointF?): List<MultiGiftView.DrawInfo>? {
        val drawInfos: MutableList<MultiGiftView.DrawInfo> = ArrayList<MultiGiftView.DrawInfo>()

        for (i in seatData) {
            var drawInfo: MultiGiftView.DrawInfo? = null

            // seat 1 draws at the first point, seat 2 at the second
            if (i == 1) {
                if (firstSeatPoint != null) {
                    drawInfo = MultiGiftView.DrawInfo(firstSeatPoint.x.toInt(), firstSeatPoint.y.toInt(), DensityUtils.dp2px(64))
                }
            } else if (i == 2 && secondSeatPoint != null) {
                drawInfo = MultiGiftView.DrawInfo(secondSeatPoint.x.toInt(), secondSeatPoint.y.toInt(), DensityUtils.dp2px(64))
            }

            if (drawInfo != null) drawInfos.add(drawInfo)
        }

        return if (drawInfos.isEmpty()) null else drawInfos.toList()
    }

    // matches either the floating live or the floating anchor's live
    private fun updateLiveMatch(liveId: Long?) {
        // Refreshing partyMode here keeps it read at the same moment as liveMatched;
        // openLiveRoomWithOptions reads both right after.
        refreshPartyState()
        val fwm = FloatingPartyManager.getInstance()
        val currentLiveId = fwm.getCurrentLiveId()
        liveMatched = (liveId == currentLiveId) || (liveId == LiveFloatingView.getAnchor()?.live?.liveId)
    }

    private fun refreshPartyState() {
        partyMode = LiveFloatingView.isGuestLiveActive
    }

    fun closeAudioPlayActivity() {
        // openLiveRoomWithOptions calls this before starting a video room or an own party room.
        ActivityManager.getInstance().finishActivity(AudioPlayActivity::class.java.name, 0)
    }

    fun closeLivePlayActivity() {
        // openLiveRoomWithOptions calls this before starting any party room.
        ActivityManager.getInstance().finishActivity(LivePlayActivity::class.java.name, 0)
    }

    private fun hangUpGuestSilently(liveId: Long) {
        // The live id goes inside a LiveParam wrapped in a BaseParam; the call is only enqueued,
        // so this returns at once.
        val param = BaseParam(LiveParam(liveId))
        val call = RetrofitClient.createService(GuestLiveService::class.java).guestHangupSilently(param)
        call.enqueue(GuestHangupCallback())
    }

    fun exitLive(liveId: Long) {
        // Called by hangUpActiveRoom and openLiveRoomWithOptions; it returns without waiting for
        // the server.
        RetrofitClient.createService(LiveService::class.java)
            .exitLiveByPlain(BaseParam(ExitLiveParam(liveId)))
            .enqueue(ExitLiveCallback())
    }

    private fun hangUpAudioSilently(liveId: Long) {
        // Unlike the guest hang-up, this wraps the id in a GuestParam.
        val param = BaseParam(GuestParam(liveId))
        val call = RetrofitClient.createService(AudioService::class.java).hangUpSilently(param)
        call.enqueue(AudioHangUpCallback())
    }

    val isLivePlayRunning: Boolean
        get() = isActivityRunning(LivePlayActivity::class.java.name)

    fun isActivityRunning(className: String): Boolean =
        ActivityManager.getInstance().isRunning(className)

    fun updateSameRoom(liveId: Long?) {
        // The only place sameRoom is set, so isSameRoom reports the liveId last passed here.
        val fwm = FloatingPartyManager.getInstance()
        sameRoom = liveId == fwm.getCurrentLiveId()
    }

    fun openLiveRoom(ctx: Context, anchor: Anchor?, from: LiveRouterFrom?, vipRoomType: Int) {
        // Opens with no board, pkDefault false and no extras.
        openLiveRoomWithBoard(ctx, anchor, from, vipRoomType, null, false)
    }

    fun openLiveRoomWithBoard(
        ctx: Context, anchor: Anchor?, from: LiveRouterFrom?, vipRoomType: Int,
        gl: PkBoard?, pkDefault: Boolean
    ) {
        openLiveRoomWithOptions(ctx, anchor, from, vipRoomType, gl, pkDefault, null)
    }

    fun openLiveRoomWithOptions(
        ctx: Context, anchor: Anchor?, from: LiveRouterFrom?, vipRoomType: Int,
        gl: PkBoard?, pkDefault: Boolean, extras: Bundle?
    ) {
        // A missing anchor or live does nothing. The host check shows a toast and stops before any
        // flag changes or request is sent.
        if (anchor == null || anchor.live == null) return
        if (RoomStateManager.getInstance().checkHostActivity()) {
            ToastUtils.showShort(R.string.toast_mic_anchor)
            return
        }
        val live = anchor.live
        // Must run before the guest check below, which reads the liveMatched and partyMode it
        // sets.
        updateLiveMatch(live?.liveId)

        // leave the guest seat of another live before switching rooms
        if (!liveMatched && RtcEngineManager.isInChannel() && partyMode) {
            val liveId = LiveFloatingView.liveId
            // A zero id from the floating view means there is no guest room to leave.
            if (liveId != 0L) {
                hangUpGuestSilently(liveId)
            }
        }

        val floatingParty = FloatingPartyManager.getInstance()
        // Example: the floating window holds video live 42. Opening 57 calls exitLive(42), while
        // opening 42 does nothing. A zero id or an audio room is never exited here.
        if (floatingParty.getCurrentLiveId() != 0L && floatingParty.getCurrentLiveId() != anchor.live.liveId && !floatingParty.isAudioRoom()) {
            exitLive(floatingParty.getCurrentLiveId())
        }

        if (anchor.live.isParty) {
            closeLivePlayActivity()
            val anchorUid = anchor.userBase?.uid
            val currentUid = UserManager.getInstance().getUser()?.uid
            // When the anchor is the signed-in user, the push screen opens for their own room;
            // otherwise the audio player opens for the anchor.
            if (anchorUid == currentUid) {
                closeAudioPlayActivity()
                ctx.startActivity(AudioPushActivity.newIntentForLiveId(ctx, anchor.live.liveId))
            } else {
                ctx.startActivity(AudioPlayActivity.createIntent(ctx, anchor, from))
            }
        } else {
            // Video rooms go to LivePlayActivity with every option passed through.
            closeAudioPlayActivity()
            ctx.startActivity(
                LivePlayActivity.createIntent(
                    ctx, vipRoomType, anchor, pkDefault, gl, from, extras
                )
            )
        }
    }

    /** The uid the RTC channel is joined with: the signed-in user's. */
    @JvmStatic
    fun getRtcUid(): Long = getCurrentUid()

    /** The room being opened is the one the floating window still holds. */
    @JvmStatic
    fun hasSession(): Boolean = liveMatched

    /** That held session is a guest (co-host) live. */
    @JvmStatic
    fun isGuestSession(): Boolean = partyMode
}
