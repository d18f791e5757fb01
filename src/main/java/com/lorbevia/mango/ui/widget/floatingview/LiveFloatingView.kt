/*
 * Keeps a live room playing in a small floating window after the user leaves the room screen, and
 * moves that window onto each activity as it resumes. Room data arrives through the setters and
 * the PK and guest list callbacks. A resumed activity gets a new LiveFloatingContentView with a
 * layout chosen by updateViewMode, and RTC video is bound to its surfaces in a posted block once
 * the view is attached. The old view is detached and its drag offset saved so the window keeps its
 * place. The object also listens to RTC audio volume, repeats a guest-live touch request on a
 * main-looper handler, and is torn down by endLiveFloating, pauseFloatingView or resetState.
 */
package com.lorbevia.mango.ui.widget.floatingview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lorbevia.mango.data.http.param.BaseParam
import com.lorbevia.mango.data.http.param.LiveParam
import com.lorbevia.mango.data.http.service.GuestLiveService
import com.lorbevia.mango.data.http.service.LiveService
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser
import com.lorbevia.mango.data.im.payload.pk.PkUser
import com.lorbevia.mango.data.model.Anchor
import com.lorbevia.mango.data.model.LiveEntryData
import com.lorbevia.mango.data.model.LiveRouterFrom
import com.lorbevia.mango.data.model.RtcConfig
import com.lorbevia.mango.data.model.manager.ActivityManager
import com.lorbevia.mango.data.model.manager.RoomStateManager
import com.lorbevia.mango.rtc.RtcEngineManager
import com.lorbevia.mango.rtc.RtcEventListener
import com.lorbevia.mango.net.feature.user.TopicSubscriber
import com.lorbevia.mango.http.ApiCallback
import com.lorbevia.mango.http.RetrofitClient
import com.lorbevia.mango.net.result.ApiResult
import com.lorbevia.mango.net.result.ResultCode
import com.lorbevia.mango.ui.audio.activity.AudioPlayActivity
import com.lorbevia.mango.ui.audio.activity.AudioPushActivity
import com.lorbevia.mango.ui.live.activity.LivePlayActivity
import com.lorbevia.mango.ui.live.activity.LivePushActivity
import com.lorbevia.mango.ui.login.activity.LoginActivity
import com.lorbevia.mango.ui.widget.rtc.LiveLayoutType
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.LiveNavigator
import com.lorbevia.mango.util.Logger
import com.lorbevia.mango.util.RtcEncoderConfigs
import com.lorbevia.mango.util.UserUtils
import io.agora.rtc2.IRtcEngineEventHandler
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

/**
 * All state lives in these fields, so every caller shares one window and one room. The object is
 * added to the engine as an RTC listener when a window is bound. It is removed when a view is
 * detached or resetState runs.
 */
object LiveFloatingView : RtcEventListener {
    /**
     * Together with anchor, a non-null value makes isLiveActive true. onActivityResumed also needs
     * it before building a window, and liveId is read from it for every guest request.
     */
    private var liveEntryData: LiveEntryData? = null
    private var anchor: Anchor? = null
    /**
     * When the window is tapped, this list is posted on EventBus before the room is reopened. It
     * is posted only if it is non-null.
     */
    private var anchors: List<Anchor>? = null
    private var routerFrom: LiveRouterFrom? = null
    /**
     * Passed unchanged to LiveNavigator.openLiveRoom when the window is tapped; resetState puts it
     * back to 0.
     */
    private var sourceType: Int = 0
    /**
     * Guest seats, keyed by position. Position 1 draws into the second surface and position 2 into
     * the third; other positions are never drawn. A null list and an empty list both give the LIVE
     * layout.
     */
    private var guestUsers: List<GuestLiveUser>? = null
    /**
     * PK opponents in order: index 0 goes to the second surface, 1 to the third and 2 to the
     * fourth. A size of 1, 2 or 3 picks PK, PK1 or PK2; any other size, including empty, picks
     * LIVE.
     */
    private var pkUsers: List<PkUser>? = null
    /**
     * True while the local user is on stage as a guest. Teardown reads it to decide whether to
     * send a hangup request, so it must be read before resetState clears it.
     */
    private var guestLive: Boolean = false
    /**
     * Held weakly so this object does not keep a finished activity's view alive. A reference whose
     * view has been collected counts as no window.
     */
    private var viewRef: WeakReference<LiveFloatingContentView>? = null
    /**
     * Last drag offset of the window. It is saved whenever a view is detached and copied onto the
     * next view. resetState does not clear it, so the position survives across rooms.
     */
    private var floatX: Float = 0f
    private var floatY: Float = 0f
    /**
     * Created lazily by initHandler and used only for the touch loop. resetState cancels its
     * messages and drops it, and a later touch reply then has no handler to reschedule on.
     */
    private var handler: Handler? = null
    /**
     * When true, showing the window from onActivityResumed starts the touch loop.
     */
    private var needTouch: Boolean = false
    /**
     * Checked only by showOverlay; the onActivityResumed path draws regardless of it.
     */
    private var suppressed: Boolean = false
    /**
     * Layout chosen by updateViewMode. createLayoutParams sizes the window from it, and the view's
     * setMode arranges its tiles from it, so both must see the same value.
     */
    private var currentMode: LiveLayoutType = LiveLayoutType.LIVE
    /**
     * Screens that show the room themselves or need the whole window; the window is never added to
     * these. Opening one also ends the floating state.
     */
    private val excludedActivities: ArrayList<String> by lazy {
        arrayListOf(
            LivePlayActivity::class.java.name,
            LivePushActivity::class.java.name,
            AudioPlayActivity::class.java.name,
            AudioPushActivity::class.java.name,
            LoginActivity::class.java.name
        )
    }

    /**
     * The single-stream window is 84dp wide and 168dp tall; PK and guest layouts use a 168dp
     * square.
     */
    private val collapsedWidth: Int = DensityUtils.dp(84)
    private val expandedHeight: Int = DensityUtils.dp(168)

    // Message id and delay of the repeated guest-live touch request
    private val touchMessageWhat: Int = 1
    private val touchDelay: Long = 6_000L

    /**
     * The !! throws a NullPointerException if the activity has no view with the
     * android.R.id.content id.
     */
    private fun getContentViewGroup(activity: Activity): ViewGroup {
        return activity.findViewById<ViewGroup>(android.R.id.content)!!
    }

    /**
     * True only while room data is held and the weak reference still yields a view; the view need
     * not be attached to any window.
     */
    fun hasFloatingView(): Boolean {
        return isLiveActive() && viewRef?.get() != null
    }

    fun isLiveActive(): Boolean {
        return liveEntryData != null && anchor != null
    }

    val isGuestLiveActive: Boolean get() = guestLive
    /**
     * Falls back to 0 when the entry data or any link in the chain is null. The touch, hello,
     * hangup and token requests would then be sent with 0.
     */
    val liveId: Long
        get() = liveEntryData?.liveFull?.live?.liveId ?: 0

    /**
     * Called when the local user's guest request is accepted while the room floats. The engine is
     * switched to broadcaster with local video and the guest encoder config only if an engine
     * exists. The token fetch and hello request are sent either way, and TokenCallback hands a
     * returned token to the engine.
     */
    fun handleGuestAccepted() {
        Logger.logWarn("LiveFloatingView2", "onGuestLiveAccepted")
        guestLive = true
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().setBroadcasterRoleEx()
            RtcEngineManager.requireInstance().enableLocalVideo(true)
            RtcEngineManager.requireInstance()
                .setEncoderConfig(RtcEncoderConfigs.guestEncoderConfig)
        }
        fetchRtcToken()
        sendGuestHello()
    }

    /**
     * Undoes the engine changes of handleGuestAccepted and cancels every pending handler message,
     * which stops the touch loop. No hangup request is sent here, unlike the teardown paths. The
     * handler itself is kept for reuse.
     */
    fun handleGuestHangup() {
        Logger.logWarn("LiveFloatingView2", "onGuestLiveHangup")
        guestLive = false
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().setAudienceRoleEx()
            RtcEngineManager.requireInstance().enableLocalVideo(false)
        }
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * The new list is stored before any early return, so later layout choices see it even when
     * nothing is redrawn. The window is left alone when the list is unchanged or when
     * LivePlayActivity is on top, since that screen shows the room itself.
     */
    fun onPkListUpdated(list: List<PkUser>?) {
        Logger.logWarn("LiveFloatingView2", "onPk")
        val changed = isPkListChanged(list, this.pkUsers)
        pkUsers = list
        if (!changed) return
        val currentActivity = ActivityManager.getInstance().getTop()
        if (currentActivity is LivePlayActivity) return
        // The mode is recomputed before the view is touched, because both the delayed redraw and
        // createLayoutParams below read currentMode.
        updateViewMode()
        val view = viewRef?.get() ?: return
        if (!isCurrentView(view)) return
        // The redraw waits 500ms and then rechecks. By then the room may have ended or the view
        // may have been replaced or detached, and in that case the redraw is skipped.
        view.postDelayed({
            if (!isLiveActive() || !isCurrentView(view)) return@postDelayed
            view.setMode(currentMode)
            // Every surface and audio tile is cleared first, so a shorter list leaves no old
            // opponent's video behind. The anchor is then bound again on the first surface.
            view.removeSurface1()
            view.removeSurface2()
            view.removeSurface3()
            view.removeSurface4()
            view.removeAudioGuest1()
            view.removeAudioGuest2()
            val surface1 = view.showSurface1()
            // A missing anchor gives uid 0. toInt keeps only the low 32 bits of the Long uid,
            // because the engine call takes an Int.
            val anchorUid = anchor?.userBase?.uid ?: 0L
            if (surface1 != null && RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().setupRemoteViewEx(
                    anchorUid.toInt(),
                    LiveNavigator.getCurrentUid(),
                    surface1
                )
            }

            // Each opponent index maps to the surface one slot later (index 0 goes to surface 2).
            // Entries past the third are ignored.
            pkUsers?.forEachIndexed { index, user ->
                when (index) {
                    0 -> {
                        val surface = view.showSurface2()
                        // The surface tag holds the uid last bound to it. A surface that comes
                        // back already tagged with this opponent's id is not bound again.
                        if (surface != null && surface.tag != user.id) {
                            surface.tag = user.id
                            if (RtcEngineManager.hasInstance()) {
                                RtcEngineManager.requireInstance().setupRemoteViewEx(
                                    user.id.toInt(),
                                    LiveNavigator.getCurrentUid(),
                                    surface
                                )
                            }
                        }
                    }

                    1 -> {
                        val surface = view.showSurface3()
                        if (surface != null && surface.tag != user.id) {
                            surface.tag = user.id
                            if (RtcEngineManager.hasInstance()) {
                                RtcEngineManager.requireInstance().setupRemoteViewEx(
                                    user.id.toInt(),
                                    LiveNavigator.getCurrentUid(),
                                    surface
                                )
                            }
                        }
                    }

                    2 -> {
                        val surface = view.showSurface4()
                        if (surface != null && surface.tag != user.id) {
                            surface.tag = user.id
                            if (RtcEngineManager.hasInstance()) {
                                RtcEngineManager.requireInstance().setupRemoteViewEx(
                                    user.id.toInt(),
                                    LiveNavigator.getCurrentUid(),
                                    surface
                                )
                            }
                        }
                    }

                    else -> {}
                }
            }
        }, 500)
        // Applied at once, before the delayed redraw, so the window resizes first. For example, a
        // first opponent arriving changes it from 84x168dp to 168x168dp.
        view.layoutParams = createLayoutParams()
    }

    /**
     * Clears room data, the guest and PK lists, the flags and the touch loop, and removes the RTC
     * listener. It leaves viewRef and floatX/floatY alone, so callers detach the view themselves.
     * Afterwards isLiveActive is false, which makes already-posted redraw blocks return early.
     */
    fun resetState() {
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().removeRtcListener(this)
        }
        liveEntryData = null
        anchor = null
        anchors = null
        guestUsers = null
        pkUsers = null
        routerFrom = null
        sourceType = 0
        guestLive = false
        needTouch = false
        suppressed = false
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    /**
     * Full teardown run by the window's close button. It does nothing unless a view is still
     * referenced and an anchor is set.
     */
    fun endLiveFloating() {
        val currentAnchor = anchor
        if (!hasFloatingView() || currentAnchor == null) return
        // The engine's remote views are dropped before the view and its surfaces are removed.
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().removeAllRemoteViews()
        }
        viewRef?.let { ref ->
            val view = ref.get()
            if (view != null && view.isContextAlive(view.context) && view.isAttachedToWindow) {
                view.removeSurface1()
                view.removeSurface2()
                (view.parent as? ViewGroup)?.removeView(view)
            }
        }
        viewRef = null
        // If LivePlayActivity is still running, it keeps the topic subscription, the engine and
        // the room. Only otherwise does this unsubscribe the anchor's topic, reset the engine and
        // exit the room.
        if (ActivityManager.getInstance().isRunning(LivePlayActivity::class.java.name).not()) {
            TopicSubscriber.unsubscribe(currentAnchor.userBase.uid)
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().resetState()
            }
            currentAnchor.live?.let { live ->
                LiveNavigator.exitLive(live.liveId)
            }
        }
        // guestLive is read here before resetState clears it. hangupGuestLive must also run while
        // liveEntryData still gives the right liveId.
        if (guestLive) {
            hangupGuestLive()
            RoomStateManager.getInstance().setInGuestLive(false)
        }
        resetState()
    }

    /**
     * Moves the window onto the resumed activity. First, if the referenced view is already inside
     * this activity, it is kept and no new one is drawn. Otherwise it is detached from its old
     * activity, its offset is saved, and a new view is built here.
     */
    fun onActivityResumed(activity: Activity) {
        var drawOverlay = true
        viewRef?.let { ref ->
            val view = ref.get()
            if (view != null) {
                // The view's generated id is looked up in this activity's content tree, so it is
                // found only when the view already lives in this activity.
                val isAttachedActivity =
                    getContentViewGroup(activity).findViewById<View>(view.id) != null
                if (isAttachedActivity) {
                    drawOverlay = false
                } else {
                    // The old view is detached only if its activity is alive and it is attached.
                    // Otherwise viewRef keeps pointing at it, and a new view is still added below
                    // because drawOverlay stays true.
                    if (view.isContextAlive(view.context) && view.isAttachedToWindow) {
                        floatX = view.translationX
                        floatY = view.translationY
                        if (RtcEngineManager.hasInstance()) {
                            RtcEngineManager.requireInstance().removeAllRemoteViews()
                        }
                        view.removeSurface1()
                        view.removeSurface2()
                        (view.parent as? ViewGroup)?.removeView(view)
                        viewRef = null
                        // The listener is removed here and added again by the new view's posted
                        // block.
                        updateRtcListener(false)
                    }
                }
            }
        }
        // While the room screen runs in the background, non-excluded screens go through
        // showOverlay instead. That path reopens the running LivePlayActivity on tap rather than
        // routing with stored room data.
        if (LiveNavigator.isLivePlayRunning && activity !is LivePlayActivity &&
            !excludedActivities.contains(activity.javaClass.name)
        ) {
            showOverlay(activity)
            return
        }
        if (drawOverlay && liveEntryData != null) {
            // Excluded screens never get the window, even with room data present.
            if (excludedActivities.contains(activity.javaClass.name)) return
            initHandler()
            // Starts the touch loop; each reply schedules the next request through TouchCallback.
            if (needTouch) {
                touchServer()
            }
            if (!isActivityAlive(activity)) return
            // A fresh view is needed per activity because a view belongs to one activity's
            // context. Its generated id lets the next resume find it.
            val view = LiveFloatingContentView(activity)
            view.id = View.generateViewId()
            view.translationX = floatX
            view.translationY = floatY
            // Here the close button ends floating entirely: it leaves the room, and resets the
            // engine when no room screen runs.
            view.setCloseAction {
                endLiveFloating()
            }
            // The click lambda captures this activity. It posts the anchor list and then opens the
            // room with the stored anchor, router source and source type.
            view.setOnClickListener {
                if (anchors != null) {
                    EventBus.getDefault().post(anchors)
                }
                LiveNavigator.openLiveRoom(activity, anchor, routerFrom, sourceType)
            }
            viewRef = WeakReference(view)
            // The mode must be set before addView below, because createLayoutParams sizes the
            // window from it.
            updateViewMode()
            // Binding is deferred until the view has been added and posted. The checks drop the
            // work if the room ended or another view took over in the meantime.
            view.post {
                if (!isLiveActive()) return@post
                if (!isCurrentView(view)) return@post
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().addRtcListener(this)
                }
                view.setMode(currentMode)
                // Every tile and cover is cleared so the view starts from a known empty state
                // before anything is bound.
                view.removeSurface1()
                view.removeSurface2()
                view.removeSurface3()
                view.removeSurface4()
                view.removeAudioGuest1()
                view.hideCover1()
                view.removeAudioGuest2()
                view.hideCover2()
                view.hideCover3()
                val surface1 = view.showSurface1()
                val anchorUid = anchor?.userBase?.uid ?: 0L
                if (surface1 != null && RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().setupRemoteViewEx(
                        anchorUid.toInt(),
                        LiveNavigator.getCurrentUid(),
                        surface1
                    )
                }
                // Only one of the PK or guest branches runs. updateViewMode gives PK layouts
                // whenever pkUsers is non-null with 1 to 3 entries.
                if (currentMode == LiveLayoutType.PK || currentMode == LiveLayoutType.PK1 || currentMode == LiveLayoutType.PK2) {
                    pkUsers?.forEachIndexed { index, user ->
                        when (index) {
                            0 -> {
                                val surface = view.showSurface2()
                                if (surface != null && RtcEngineManager.hasInstance()) {
                                    RtcEngineManager.requireInstance()
                                        .setupRemoteViewEx(
                                            user.id.toInt(),
                                            LiveNavigator.getCurrentUid(),
                                            surface
                                        )
                                }
                            }

                            1 -> {
                                val surface = view.showSurface3()
                                if (surface != null && RtcEngineManager.hasInstance()) {
                                    RtcEngineManager.requireInstance()
                                        .setupRemoteViewEx(
                                            user.id.toInt(),
                                            LiveNavigator.getCurrentUid(),
                                            surface
                                        )
                                }
                            }

                            2 -> {
                                val surface = view.showSurface4()
                                if (surface != null && RtcEngineManager.hasInstance()) {
                                    RtcEngineManager.requireInstance()
                                        .setupRemoteViewEx(
                                            user.id.toInt(),
                                            LiveNavigator.getCurrentUid(),
                                            surface
                                        )
                                }
                            }

                            else -> {}
                        }
                    }
                } else if (currentMode == LiveLayoutType.GUESTLIVE1 || currentMode == LiveLayoutType.GUESTLIVE2) {
                    // A guest with video is bound to a surface. The local user is bound with
                    // setupLocalView because their own camera is not a remote stream. An
                    // audio-only guest shows an avatar cover and an audio tile instead.
                    guestUsers?.forEach { user ->
                        if (user.position == 1) {
                            if (user.video()) {
                                val surface = view.showSurface2()
                                if (surface != null && RtcEngineManager.hasInstance()) {
                                    if (UserUtils.isSelf(user.uid)) {
                                        RtcEngineManager.requireInstance()
                                            .setupLocalView(user.uid.toInt(), surface)
                                    } else {
                                        RtcEngineManager.requireInstance()
                                            .setupRemoteViewEx(
                                                user.uid.toInt(),
                                                LiveNavigator.getCurrentUid(),
                                                surface
                                            )
                                    }
                                }
                            } else {
                                view.showCover1(user.avatar, true)
                                view.showAudioGuest1(user.avatar)
                            }
                        } else if (user.position == 2) {
                            if (user.video()) {
                                val surface = view.showSurface3()
                                if (surface != null && RtcEngineManager.hasInstance()) {
                                    if (UserUtils.isSelf(user.uid)) {
                                        RtcEngineManager.requireInstance()
                                            .setupLocalView(user.uid.toInt(), surface)
                                    } else {
                                        RtcEngineManager.requireInstance()
                                            .setupRemoteViewEx(
                                                user.uid.toInt(),
                                                LiveNavigator.getCurrentUid(),
                                                surface
                                            )
                                    }
                                }
                            } else {
                                view.showCover2(user.avatar, true)
                                view.showAudioGuest2(user.avatar)
                            }
                        }
                    }
                }
            }
            // The view is added right away, before the posted block runs; that order is what lets
            // the posted block find it attached.
            getContentViewGroup(activity).addView(view, createLayoutParams())
        }
    }

    /**
     * Teardown is reached only for excluded screens while a room is active. A guest hangup is sent
     * only when the new screen is an audio room screen. The engine is reset unless the navigator
     * reports a matched party room. The floating view itself is not removed here.
     */
    fun onActivityDestroyed(activity: Activity) {
        // The app calls this when an activity is created, not destroyed: a room screen that closes
        // hands its room to the window, and only opening an excluded screen ends floating. The
        // window's own hosts coming and going do not.
        if (!excludedActivities.contains(activity.javaClass.name)) return
        if (!isLiveActive()) return
        if (guestLive) {
            if (activity is AudioPlayActivity || activity is AudioPushActivity) {
                hangupGuestLive()
            }
        }
        resetState()
        if (LiveNavigator.isLiveMatched() && LiveNavigator.isPartyMode()) return
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().resetStateEx()
        }
    }

    /**
     * Unlike onPkListUpdated, the mode is recomputed before the top-activity and change checks.
     * currentMode therefore follows the guest list even when no redraw happens.
     */
    fun onGuestListUpdated(list: List<GuestLiveUser>?) {
        Logger.logWarn("LiveFloatingView2", "onGuest")
        val changed = isGuestListChanged(list, this.guestUsers)
        guestUsers = list
        updateViewMode()
        val currentActivity = ActivityManager.getInstance().getTop()
        if (currentActivity is LivePlayActivity) return
        if (!changed) return
        val view = viewRef?.get() ?: return
        if (!isCurrentView(view)) return
        // Only the guest surfaces, audio tiles and covers are cleared, so the anchor on the first
        // surface keeps playing. The 500ms delay and the recheck work as in the PK update.
        view.postDelayed({
            if (!isLiveActive() || !isCurrentView(view)) return@postDelayed
            view.setMode(currentMode)
            view.removeSurface2()
            view.removeSurface3()
            view.removeAudioGuest1()
            view.hideCover1()
            view.removeAudioGuest2()
            view.hideCover2()
            guestUsers?.forEach { user ->
                if (user.position == 1) {
                    if (user.video()) {
                        val surface = view.showSurface2()
                        if (surface != null && RtcEngineManager.hasInstance()) {
                            if (UserUtils.isSelf(user.uid)) {
                                RtcEngineManager.requireInstance()
                                    .setupLocalView(user.uid.toInt(), surface)
                            } else {
                                RtcEngineManager.requireInstance().setupRemoteViewEx(
                                    user.uid.toInt(),
                                    LiveNavigator.getCurrentUid(),
                                    surface
                                )
                            }
                        }
                    } else {
                        view.showCover1(user.avatar, true)
                        view.showAudioGuest1(user.avatar)
                    }
                } else if (user.position == 2) {
                    if (user.video()) {
                        val surface = view.showSurface3()
                        if (surface != null && RtcEngineManager.hasInstance()) {
                            if (UserUtils.isSelf(user.uid)) {
                                RtcEngineManager.requireInstance()
                                    .setupLocalView(user.uid.toInt(), surface)
                            } else {
                                RtcEngineManager.requireInstance()
                                    .setupRemoteViewEx(
                                        user.uid.toInt(),
                                        LiveNavigator.getCurrentUid(),
                                        surface
                                    )
                            }
                        }
                    } else {
                        view.showCover2(user.avatar, true)
                        view.showAudioGuest2(user.avatar)
                    }
                }
            }
        }, 500)
        // Applied immediately, so the window resizes before the delayed redraw: one guest gives
        // the 168dp square.
        view.layoutParams = createLayoutParams()
    }

    /**
     * Sends a hangup if the user is a guest, clears room state, and detaches the view while saving
     * its offset. Unlike endLiveFloating, it does not touch the engine's remote views, the topic
     * subscription or room membership.
     */
    fun pauseFloatingView() {
        if (guestLive) {
            hangupGuestLive()
        }
        resetState()
        viewRef?.let { ref ->
            val view = ref.get()
            if (view != null) {
                floatX = view.translationX
                floatY = view.translationY
                view.removeSurface1()
                view.removeSurface2()
                view.removeSurface3()
                view.removeSurface4()
                view.removeAudioGuest1()
                view.removeAudioGuest2()
                (view.parent as? ViewGroup)?.removeView(view)
                viewRef = null
            }
        }
    }

    /**
     * The window is anchored to the bottom-end corner with a 10dp end margin and an 80dp bottom
     * margin. The saved translation offsets are applied on top of that position. For example,
     * GUESTLIVE2 gives a 168x168dp window.
     */
    private fun createLayoutParams(): FrameLayout.LayoutParams {
        val params = when (currentMode) {
            LiveLayoutType.LIVE -> {
                FrameLayout.LayoutParams(collapsedWidth, expandedHeight)
            }

            LiveLayoutType.PK, LiveLayoutType.PK1, LiveLayoutType.PK2, LiveLayoutType.GUESTLIVE1, LiveLayoutType.GUESTLIVE2 -> {
                FrameLayout.LayoutParams(expandedHeight, expandedHeight)
            }

            else -> {
                FrameLayout.LayoutParams(collapsedWidth, expandedHeight)
            }
        }
        params.gravity = Gravity.BOTTOM or Gravity.END
        params.marginEnd = DensityUtils.dp(10)
        params.bottomMargin = DensityUtils.dp(80)
        return params
    }

    fun setAnchor(it: Anchor?) {
        anchor = it
    }

    fun getAnchor(): Anchor? {
        return anchor
    }

    fun setAnchors(it: List<Anchor>?) {
        anchors = it
    }

    fun setLiveEntryData(it: LiveEntryData?) {
        liveEntryData = it
    }

    /**
     * Read only by showOverlay, where true prevents any window from being drawn.
     */
    fun setSuppressed(it: Boolean) {
        suppressed = it
    }

    fun setNeedTouch(it: Boolean) {
        needTouch = it
    }

    fun setRouterFrom(it: LiveRouterFrom?) {
        routerFrom = it
    }

    fun setGuestLive(it: Boolean) {
        guestLive = it
    }

    fun setSourceType(it: Int) {
        sourceType = it
    }

    /**
     * Returns false for any context that is not an Activity, such as an application context.
     */
    fun isContextAlive(context: Context?): Boolean {
        val activity = context as? Activity
        return activity != null && isActivityAlive(activity)
    }

    fun isActivityAlive(activity: Activity?): Boolean {
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * Window used while LivePlayActivity is running behind another screen. It detaches a view from
     * another activity as onActivityResumed does, but leaves the engine's remote views in place.
     * It needs an anchor and no suppression, but not liveEntryData.
     */
    private fun showOverlay(activity: Activity) {
        var drawOverlay = true
        viewRef?.let { ref ->
            val view = ref.get()
            if (view != null) {
                val isAttachedActivity =
                    getContentViewGroup(activity).findViewById<View>(view.id) != null
                if (isAttachedActivity) {
                    drawOverlay = false
                } else {
                    if (view.isContextAlive(view.context) && view.isAttachedToWindow) {
                        floatX = view.translationX
                        floatY = view.translationY
                        view.removeSurface1()
                        view.removeSurface2()
                        (view.parent as? ViewGroup)?.removeView(view)
                        viewRef = null
                        updateRtcListener(false)
                    }
                }
            }
        }
        if (drawOverlay.not()) return
        if (suppressed) return
        if (anchor == null) return
        if (!isActivityAlive(activity)) return
        val view = LiveFloatingContentView(activity)
        view.id = View.generateViewId()
        view.translationX = floatX
        view.translationY = floatY
        // Closing here only hides the window and saves its offset. Room, engine and state remain,
        // and the next resume draws it again.
        view.setCloseAction {
            if (view.isContextAlive(view.context) && view.isAttachedToWindow) {
                floatX = view.translationX
                floatY = view.translationY
                view.removeSurface1()
                view.removeSurface2()
                (view.parent as? ViewGroup)?.removeView(view)
                viewRef = null
                updateRtcListener(false)
            }
        }
        // Tapping brings back the running room screen with a plain intent and passes no room data.
        view.setOnClickListener {
            activity.startActivity(Intent(activity, LivePlayActivity::class.java))
        }
        viewRef = WeakReference(view)
        updateViewMode()
        view.post {
            // Unlike the onActivityResumed block, this checks that an engine exists rather than
            // that the room is active.
            if (!RtcEngineManager.hasInstance()) return@post
            if (!isCurrentView(view)) return@post
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().addRtcListener(this)
            }
            view.setMode(currentMode)
            view.removeSurface1()
            view.removeSurface2()
            view.removeSurface3()
            view.removeSurface4()
            view.removeAudioGuest1()
            view.hideCover1()
            view.removeAudioGuest2()
            view.hideCover2()
            view.hideCover3()
            // The anchor surface is bound only when the anchor's uid is known; there is no uid 0
            // fallback here.
            anchor?.userBase?.uid?.let { uid ->
                val surface1 = view.showSurface1()
                if (surface1 != null && RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().setupRemoteViewEx(
                        uid.toInt(),
                        LiveNavigator.getCurrentUid(),
                        surface1
                    )
                }
            }
            if (currentMode == LiveLayoutType.PK || currentMode == LiveLayoutType.PK1 || currentMode == LiveLayoutType.PK2) {
                pkUsers?.forEachIndexed { index, user ->
                    when (index) {
                        0 -> {
                            val surface = view.showSurface2()
                            if (surface != null && RtcEngineManager.hasInstance()) {
                                RtcEngineManager.requireInstance().setupRemoteViewEx(
                                    user.id.toInt(),
                                    LiveNavigator.getCurrentUid(),
                                    surface
                                )
                            }
                        }

                        1 -> {
                            val surface = view.showSurface3()
                            if (surface != null && RtcEngineManager.hasInstance()) {
                                RtcEngineManager.requireInstance().setupRemoteViewEx(
                                    user.id.toInt(),
                                    LiveNavigator.getCurrentUid(),
                                    surface
                                )
                            }
                        }

                        2 -> {
                            val surface = view.showSurface4()
                            if (surface != null && RtcEngineManager.hasInstance()) {
                                RtcEngineManager.requireInstance().setupRemoteViewEx(
                                    user.id.toInt(),
                                    LiveNavigator.getCurrentUid(),
                                    surface
                                )
                            }
                        }

                        else -> {}
                    }
                }
            } else if (currentMode == LiveLayoutType.GUESTLIVE1 || currentMode == LiveLayoutType.GUESTLIVE2) {
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().addRtcListener(this)
                }
                // Same seat rules as elsewhere: positions 1 and 2 only, video as a surface,
                // audio-only as a cover and audio tile.
                guestUsers?.forEach { user ->
                    if (user.position == 1) {
                        if (user.video()) {
                            val surface = view.showSurface2()
                            if (surface != null && RtcEngineManager.hasInstance()) {
                                if (UserUtils.isSelf(user.uid)) {
                                    RtcEngineManager.requireInstance()
                                        .setupLocalView(user.uid.toInt(), surface)
                                } else {
                                    RtcEngineManager.requireInstance()
                                        .setupRemoteViewEx(
                                            user.uid.toInt(),
                                            LiveNavigator.getCurrentUid(),
                                            surface
                                        )
                                }
                            }
                        } else {
                            view.showCover1(user.avatar, true)
                            view.showAudioGuest1(user.avatar)
                        }
                    } else if (user.position == 2) {
                        if (user.video()) {
                            val surface = view.showSurface3()
                            if (surface != null && RtcEngineManager.hasInstance()) {
                                if (UserUtils.isSelf(user.uid)) {
                                    RtcEngineManager.requireInstance()
                                        .setupLocalView(user.uid.toInt(), surface)
                                } else {
                                    RtcEngineManager.requireInstance().setupRemoteViewEx(
                                        user.uid.toInt(),
                                        LiveNavigator.getCurrentUid(),
                                        surface
                                    )
                                }
                            }
                        } else {
                            view.showCover2(user.avatar, true)
                            view.showAudioGuest2(user.avatar)
                        }
                    }
                }
            }
        }
        getContentViewGroup(activity).addView(view, createLayoutParams())
    }

    /**
     * Does nothing without an engine instance.
     */
    private fun updateRtcListener(add: Boolean) {
        if (!RtcEngineManager.hasInstance()) return
        if (add) {
            RtcEngineManager.requireInstance().addRtcListener(this)
        } else {
            RtcEngineManager.requireInstance().removeRtcListener(this)
        }
    }

    /**
     * Guards every deferred block. The view must still be the one referenced, its activity must be
     * alive and it must be attached, so drawing never goes into a replaced or detached window.
     */
    private fun isCurrentView(view: LiveFloatingContentView): Boolean {
        return viewRef?.get() === view && isContextAlive(view.context) && view.isAttachedToWindow
    }

    /**
     * Runs for any uid reported offline, not only those shown in the window; it returns early when
     * no engine exists.
     */
    override fun onUserOffline(uid: Int) {
        super.onUserOffline(uid)
        if (RtcEngineManager.hasInstance().not()) return
        RtcEngineManager.requireInstance().setUidSubscribed(uid.toLong(), true)
    }

    override fun onRemoteVideoState(uid: Int, state: Int) {
        super.onRemoteVideoState(uid, state)
        if (RtcEngineManager.hasInstance().not()) return
        RtcEngineManager.requireInstance().setUidSubscribed(uid.toLong(), false)
    }

    /**
     * Forwards each volume report to onAudioVolumeChanged, which does the per-guest matching.
     */
    override fun onAudioVolume(
        speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo?>?,
        totalVolume: Int
    ) {
        super.onAudioVolume(speakers, totalVolume)
        onAudioVolumeChanged(speakers)
    }

    /**
     * Pulses the tile of an audio-only guest whose volume is above 50. The local user is matched
     * against uid 0, the uid the engine uses for the local speaker in volume reports. For example,
     * a remote guest at position 2 reported at volume 80 posts startAnimation2. Video guests are
     * skipped.
     */
    fun onAudioVolumeChanged(speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo?>?) {
        if (speakers == null) return
        val view = viewRef?.get() ?: return
        if (!view.isContextAlive(view.context) || !view.isAttachedToWindow) return
        guestUsers?.forEach { user ->
            when (user.position) {
                1 -> {
                    if (user.video()) return@forEach
                    val speaker = if (UserUtils.isSelf(user.uid)) {
                        speakers.firstOrNull { it?.uid?.toLong() == 0L }
                    } else {
                        speakers.firstOrNull { it?.uid?.toLong() == user.uid }
                    }
                    if (speaker != null && speaker.volume > 50) {
                        // The animation is posted to the view's thread, so it never starts
                        // directly from the engine callback.
                        view.post {
                            view.startAnimation1()
                        }
                    }
                }
                2 -> {
                    if (user.video()) return@forEach
                    val speaker = if (UserUtils.isSelf(user.uid)) {
                        speakers.firstOrNull { it?.uid?.toLong() == 0L }
                    } else {
                        speakers.firstOrNull { it?.uid?.toLong() == user.uid }
                    }
                    if (speaker != null && speaker.volume > 50) {
                        view.post {
                            view.startAnimation2()
                        }
                    }
                }
            }
        }
    }

    /**
     * A non-null pkUsers decides alone, so an empty PK list gives LIVE even when guests exist.
     * Otherwise one guest gives GUESTLIVE1, and two or more give GUESTLIVE2. For example, pkUsers
     * null with three guests gives GUESTLIVE2.
     */
    private fun updateViewMode() {
        currentMode = if (pkUsers != null) {
            when (pkUsers?.size) {
                1 -> {
                    LiveLayoutType.PK
                }

                2 -> {
                    LiveLayoutType.PK1
                }

                3 -> {
                    LiveLayoutType.PK2
                }

                else -> {
                    LiveLayoutType.LIVE
                }
            }
        } else if (guestUsers != null) {
            if (guestUsers.isNullOrEmpty().not()) {
                when (guestUsers?.size) {
                    1 -> {
                        LiveLayoutType.GUESTLIVE1
                    }

                    else -> {
                        LiveLayoutType.GUESTLIVE2
                    }
                }
            } else {
                LiveLayoutType.LIVE
            }
        } else {
            LiveLayoutType.LIVE
        }
    }

    /**
     * Requests a token for the current liveId; TokenCallback passes any token it gets to the
     * engine.
     */
    private fun fetchRtcToken() {
        val param = BaseParam(LiveParam(liveId))
        RetrofitClient.createService(LiveService::class.java).fetchPublicToken(param)
            .enqueue(TokenCallback())
    }

    /**
     * Uses the main looper so touch requests start from the UI thread. The handler is created once
     * and reused until resetState drops it.
     */
    private fun initHandler() {
        if (handler == null) {
            handler = TouchHandler(Looper.getMainLooper())
        }
    }

    private fun sendGuestHello() {
        val param = BaseParam(LiveParam(liveId))
        RetrofitClient.createService(GuestLiveService::class.java).guestHelloSilently(param)
            .enqueue(HelloCallback())
    }

    /**
     * One touch request; its callback decides whether another follows 6 seconds later.
     */
    private fun touchServer() {
        val param = BaseParam(LiveParam(liveId))
        RetrofitClient.createService(GuestLiveService::class.java).touch(param)
            .enqueue(TouchCallback())
    }

    /**
     * Order is ignored: equal sizes with every old entry found in the new list count as unchanged,
     * using the entries' equals. With duplicates, a new [A,B] against an old [A,A] counts as
     * unchanged, because only old-in-new is checked. Null against non-null always counts as
     * changed.
     */
    private fun isGuestListChanged(
        newList: List<GuestLiveUser>?,
        oldList: List<GuestLiveUser>?
    ): Boolean {
        if (newList == null && oldList == null) return false
        if (newList == null || oldList == null) return true
        if (newList.size != oldList.size) return true
        if (newList.containsAll(oldList).not()) return true
        return false
    }

    /**
     * Same rules as the guest comparison, applied to PkUser entries.
     */
    private fun isPkListChanged(newList: List<PkUser>?, oldList: List<PkUser>?): Boolean {
        if (newList == null && oldList == null) return false
        if (newList == null || oldList == null) return true
        if (newList.size != oldList.size) return true
        if (newList.containsAll(oldList).not()) return true
        return false
    }

    /**
     * Uses the current liveId, so callers send it before resetState clears the entry data.
     */
    private fun hangupGuestLive() {
        val param = BaseParam(LiveParam(liveId))
        RetrofitClient.createService(GuestLiveService::class.java).guestHangupSilently(param)
            .enqueue(HangupCallback())
    }

    /**
     * Reads the shared handler when the reply arrives, so after resetState nulls it nothing is
     * scheduled and the loop ends. An F_RTC_NOT_FOUND reply stops the loop. Any other reply, and
     * any failure, schedules another touch in 6 seconds.
     */
    private class TouchCallback : ApiCallback<ApiResult<*>>() {
        override fun onSucceed(response: ApiResult<*>) {
            if (response.code == ResultCode.F_RTC_NOT_FOUND) {
                handler?.removeMessages(touchMessageWhat)
            } else {
                handler?.sendEmptyMessageDelayed(touchMessageWhat, touchDelay)
            }
        }

        override fun onFailed(message: String) {
            handler?.sendEmptyMessageDelayed(touchMessageWhat, touchDelay)
        }
    }

    private class HangupCallback : ApiCallback<ApiResult<*>>() {
        override fun onSucceed(response: ApiResult<*>) {
        }

        override fun onFailed(message: String) {
        }
    }

    private class HelloCallback : ApiCallback<ApiResult<*>>() {
        override fun onSucceed(response: ApiResult<*>) {
        }

        override fun onFailed(message: String) {
        }
    }

    /**
     * The token is applied only when the reply carries one and an engine exists. A failure leaves
     * the engine's current token as it is.
     */
    private class TokenCallback : ApiCallback<ApiResult<RtcConfig>>() {
        override fun onSucceed(response: ApiResult<RtcConfig>) {
            response.data?.token?.let { token ->
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().updateGuestToken(token)
                }
            }
        }

        override fun onFailed(message: String) {
        }
    }

    /**
     * Each touch message sends one touch request, and that request's callback schedules the next
     * message, which keeps the loop running.
     */
    private class TouchHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            if (msg.what == touchMessageWhat) {
                touchServer()
            }
        }
    }
}
