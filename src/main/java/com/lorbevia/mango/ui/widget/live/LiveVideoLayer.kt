/*
 * Arranges up to four video slots for a live room inside one FrameLayout and binds each slot's
 * SurfaceView to a user's stream through RtcEngineManager. Each slot is a container with a
 * surface, created only when first needed, placed beneath a cover ImageView. The surface's tag
 * holds the bound uid as a Long, and a null tag marks the slot as free. Slot 1 fills the layer for
 * the host, slots 2 and 4 sit at the bottom-right corner, and slot 3 stacks above slot 2. Callers
 * make a slot visible with a layout method before binding a stream to it. When the bound uid is
 * the logged-in user, the camera is rendered through one BeautyFrameProcessor shared by all slots,
 * and it is released when that user's slot is torn down.
 */
package com.lorbevia.mango.ui.widget.live

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.loader.image.ImageLoader
import com.lorbevia.mango.util.ChannelUtils
import com.lorbevia.mango.util.CoverPathProvider
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.Logger
import com.lorbevia.mango.video.BeautyFrameProcessor
import com.lorbevia.mango.rtc.RtcEngineManager

import io.agora.rtc2.video.ImageTrackOptions

import java.io.File

/**
 * Container that manages the four video slots in a live room:
 * one host slot and up to three guest slots.
 */
class LiveVideoLayer : FrameLayout {
    val TAG: String = LiveVideoLayer::class.java.toString()
    var videoViewType = 2
    private var container1: FrameLayout? = null
    /**
     * Surface for the host slot. Its tag is the bound uid as a Long, and every lookup in this
     * class reads that tag to find which user a slot shows.
     */
    var videoView1: View? = null
        private set
    private var cover1: ImageView? = null

    private var container2: FrameLayout? = null
    var videoView2: View? = null
        private set
    private var cover2: ImageView? = null

    private var container3: FrameLayout? = null
    var videoView3: View? = null
        private set
    private var cover3: ImageView? = null

    private var container4: FrameLayout? = null
    var videoView4: View? = null
        private set
    private var cover4: ImageView? = null

    /**
     * Image options built by renderLocalVideo and cleared by releaseBeautyProcessor. pauseRender
     * and resumeRender do nothing while it is null.
     */
    private var trackOptions: ImageTrackOptions? = null
    /**
     * Non-null only while the local camera is being rendered into some slot. One instance serves
     * whichever slot holds the local user.
     */
    var beautyProcessor: BeautyFrameProcessor? = null
        private set
    /**
     * Read when a surface is created and when the beauty processor is built, so it must be set
     * before the first stream is bound. resetLayout sets it back to false.
     */
    var anchor = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Builds all four containers up front. Children of a FrameLayout draw in index order, so
     * containers 2 to 4 (indexes 1 to 3) draw over the full-size host container at index 0. Only
     * container 1 starts visible.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        Logger.logWarn(TAG, "init")

        // Create the four slot containers, each holding its cover image.
        container1 = FrameLayout(context).apply {
            // The cover is added first. Surfaces are later inserted at index 0 of the container,
            // so the cover always draws over the video until it is hidden.
            cover1 = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            addView(cover1, createMatchParentParams())
            this@LiveVideoLayer.addViewInLayout(this, 0, createMatchParentParams())
        }
        container2 = FrameLayout(context).apply {
            visibility = GONE
            cover2 = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            addView(cover2, createMatchParentParams())
            this@LiveVideoLayer.addView(this, 1, createMatchParentParams())
        }
        container3 = FrameLayout(context).apply {
            visibility = GONE
            cover3 = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            addView(cover3, createMatchParentParams())
            this@LiveVideoLayer.addView(this, 2, createMatchParentParams())
        }

        container4 = FrameLayout(context).apply {
            visibility = GONE
            cover4 = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            addView(cover4, createMatchParentParams())
            this@LiveVideoLayer.addView(this, 3, createMatchParentParams())
        }
    }

    /**
     * Detaches the surface from its container and drops the reference, so the next ensure call
     * creates a fresh surface. Does nothing when the slot was never filled.
     */
    fun removeVideoView1() {
        Logger.logWarn(TAG, "removeVideoView1")
        videoView1?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            videoView1 = null
        }
    }

    private fun removeVideoView2() {
        Logger.logWarn(TAG, "removeVideoView2")
        videoView2?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            videoView2 = null
        }
    }

    private fun removeThirdVideoView() {
        Logger.logWarn(TAG, "removeVideoView3")
        videoView3?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            videoView3 = null
        }
    }

    private fun removeFourthVideoView() {
        Logger.logWarn(TAG, "removeVideoView4")
        videoView4?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            videoView4 = null
        }
    }

    /**
     * Tears down every occupied guest slot (2, 3 and 4), whatever uid each holds. Slots with no
     * Long tag are skipped.
     */
    fun quitGuestLive() {
        Logger.logWarn(TAG, "quitGuestLive")
        (videoView2?.tag as? Long)?.let { uid ->
            val view1Uid = videoView1?.tag as? Long ?: 0L
            // The shared beauty processor is released only when this guest slot is the local user
            // and the host slot is not. For example, a local guest under a remote host stops the
            // camera, while a local host keeps its pipeline.
            if (isLocalUser(uid) && !isLocalUser(view1Uid))
                releaseBeautyProcessor()
            container2!!.visibility = GONE
            removeVideoView2()
            if (RtcEngineManager.hasInstance()) {
                // The engine takes the uid as an Int, so the Long tag is narrowed here.
                RtcEngineManager.requireInstance().removeRemoteView(uid.toInt())
            }
        }

        (videoView3?.tag as? Long)?.let { uid ->
            val view1Uid = videoView1?.tag as? Long ?: 0L
            if (isLocalUser(uid) && !isLocalUser(view1Uid))
                releaseBeautyProcessor()
            container3!!.visibility = GONE
            removeThirdVideoView()
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().removeRemoteView(uid.toInt())
            }
        }

        (videoView4?.tag as? Long)?.let { uid ->
            val view1Uid = videoView1?.tag as? Long ?: 0L
            if (isLocalUser(uid) && !isLocalUser(view1Uid))
                releaseBeautyProcessor()
            container4!!.visibility = GONE
            removeFourthVideoView()
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().removeRemoteView(uid.toInt())
            }
        }
    }

    /**
     * Like quitGuestLive, but each guest slot is torn down only when its tag equals uid. If no
     * slot matches, only the log lines run.
     */
    fun quitGuestLiveByUid(uid: Long) {
        (videoView2?.tag as? Long)?.let { tagUid ->
            Logger.logWarn(TAG, "quitGuestLive1&uid:$uid")
            if (tagUid == uid) {
                val view1Uid = videoView1?.tag as? Long ?: 0L
                if (isLocalUser(tagUid) && !isLocalUser(view1Uid))
                    releaseBeautyProcessor()
                container2!!.visibility = GONE
                removeVideoView2()
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().removeRemoteView(tagUid.toInt())
                }
            }
        }

        (videoView3?.tag as? Long)?.let { tagUid ->
            Logger.logWarn(TAG, "quitGuestLive2&uid:$uid")
            if (tagUid == uid) {
                val view1Uid = videoView1?.tag as? Long ?: 0L
                if (isLocalUser(tagUid) && !isLocalUser(view1Uid))
                    releaseBeautyProcessor()
                container3!!.visibility = GONE
                removeThirdVideoView()
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().removeRemoteView(tagUid.toInt())
                }
            }
        }

        (videoView4?.tag as? Long)?.let { tagUid ->
            Logger.logWarn(TAG, "quitGuestCall&uid:$uid")
            if (tagUid == uid) {
                val view1Uid = videoView1?.tag as? Long ?: 0L
                if (isLocalUser(tagUid) && !isLocalUser(view1Uid))
                    releaseBeautyProcessor()
                container4!!.visibility = GONE
                removeFourthVideoView()
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().removeRemoteView(tagUid.toInt())
                }
            }
        }
    }

    /**
     * Hides the cover of the first slot whose tag equals uid, checking slot 1 through slot 4 in
     * order. A slot with a null tag never matches, because a Long never equals null.
     */
    fun hideCoverOfUid(uid: Long) {
        if (uid == videoView1?.tag as? Long) {
            cover1!!.apply {
                setImageDrawable(null)
                visibility = GONE
            }
        } else if (uid == videoView2?.tag as? Long) {
            cover2!!.apply {
                setImageDrawable(null)
                visibility = GONE
            }
        } else if (uid == videoView3?.tag as? Long) {
            cover3!!.apply {
                setImageDrawable(null)
                visibility = GONE
            }
        } else if (uid == videoView4?.tag as? Long) {
            cover4!!.apply {
                setImageDrawable(null)
                visibility = GONE
            }
        }
    }

    /**
     * Compares the Int uid widened to Long with the tag of slot 4. Returns false when slot 4 holds
     * no uid.
     */
    fun isGuestCallUid(uid: Int) = (videoView4?.tag as? Long)?.let { uid.toLong() == it } ?: false

    /**
     * Puts the host stream full-screen in slot 1. It first clears slot 2 and restores match-parent
     * params in case a guest layout shrank things. The tag of slot 1 is overwritten without
     * checking whether it was already bound.
     */
    fun showLive(uid: Long) {
        Logger.logWarn(TAG, "live")
        container2!!.visibility = GONE
        removeVideoView2()
        container1!!.layoutParams = createMatchParentParams()
        ensureVideoView1()
        videoView1!!.tag = uid
        if (!isLocalUser(uid)) {
            // A remote host means this device's camera is not shown in the host slot, so any local
            // beauty pipeline is released before the remote view is set up.
            releaseBeautyProcessor()
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().setupRemoteView(uid.toInt(), videoView1!!)
            }
        } else {
            (videoView1?.tag as? Long)?.let {
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().removeRemoteView(it.toInt())
                }
            }
            renderLocalVideo(uid, videoView1!!)
        }
    }

    /**
     * Container 4 starts out gone, so this must run for a guest call to appear. It takes the same
     * bottom-right position as slot 2.
     */
    fun showGuestCallLayout() {
        Logger.logWarn(TAG, "guestCallLayout")
        container4!!.visibility = VISIBLE
        container4!!.layoutParams = createBottomRightParams()
    }

    /**
     * Binds the stream of [uid] to the guest-call slot. For remote users the
     * optional [cover] image is shown in that slot.
     */
    fun showGuestCall(uid: Long, cover: String?) {
        // A slot is bound only while its tag is null, so repeated calls for an occupied slot are
        // ignored until the slot is cleared.
        ensureVideoView4()
        if ((videoView4?.tag as? Long) == null) {
            Logger.logWarn(TAG, "guestCallStream")
            videoView4!!.tag = uid
            if (isLocalUser(uid)) {
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().removeRemoteView(uid.toInt())
                }
                if (RtcEngineManager.hasInstance()) {
                    // Local video is switched on before the local view is set up, so the camera
                    // has frames to render into the slot.
                    RtcEngineManager.requireInstance().enableLocalVideo(true)
                }
                renderLocalVideo(uid, videoView4!!)
            } else {
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().setupRemoteView(uid.toInt(), videoView4!!)
                }
                // The cover is shown only for remote users and stays over the video until
                // hideCoverOfUid is called for that uid.
                cover?.let { showCover4(it) }
            }
        }
    }

    /**
     * Makes slot 2 visible in the bottom-right corner. Call it before showGuestLiveStream1.
     */
    fun showGuestLiveLayout1() {
        container2!!.visibility = VISIBLE
        container2!!.layoutParams = createBottomRightParams()
    }

    /**
     * Same flow as showGuestCall, applied to slot 2.
     */
    fun showGuestLiveStream1(uid: Long, cover: String?) {
        ensureVideoView2()
        if ((videoView2?.tag as? Long) == null) {
            Logger.logWarn(TAG, "guestLiveStream1")
            videoView2!!.tag = uid
            if (isLocalUser(uid)) {
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().removeRemoteView(uid.toInt())
                }
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().enableLocalVideo(true)
                }
                renderLocalVideo(uid, videoView2!!)
            } else {
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().setupRemoteView(uid.toInt(), videoView2!!)
                }
                cover?.let { showCover2(it) }
            }
        }
    }

    /**
     * Slot 3 uses stacked params so that it sits directly above slot 2 rather than on top of it.
     */
    fun showGuestLiveLayout2() {
        container3!!.visibility = VISIBLE
        container3!!.layoutParams = createStackedBottomRightParams()
    }

    /**
     * Same flow as showGuestCall, applied to slot 3.
     */
    fun showGuestLiveStream2(uid: Long, cover: String?) {
        ensureVideoView3()
        if ((videoView3?.tag as? Long) == null) {
            Logger.logWarn(TAG, "guestLiveStream2")
            videoView3!!.tag = uid
            if (isLocalUser(uid)) {
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().removeRemoteView(uid.toInt())
                }
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().enableLocalVideo(true)
                }
                renderLocalVideo(uid, videoView3!!)
            } else {
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().setupRemoteView(uid.toInt(), videoView3!!)
                }
                cover?.let { showCover3(it) }
            }
        }
    }

    /**
     * Makes the cover visible again even if hideCoverOfUid had hidden it, then loads the image
     * into it.
     */
    fun showCover2(cover: String) {
        cover2?.apply {
            visibility = VISIBLE
            loadCover(cover, this)
        }
    }

    fun showCover3(cover: String) {
        cover3?.apply {
            visibility = VISIBLE
            loadCover(cover, this)
        }
    }

    fun showCover4(cover: String) {
        cover4?.apply {
            visibility = VISIBLE
            loadCover(cover, this)
        }
    }

    /**
     * Loads the cover with center cropping. The user_default_cover drawable is shown while loading
     * and also when loading fails.
     */
    fun loadCover(cover: String, iv: ImageView) {
        ImageLoader.Builder(context).apply {
            centerCrop()
            placeholder(R.drawable.user_default_cover)
            error(R.drawable.user_default_cover)
        }.build()
            .load(cover, iv)
    }

    /**
     * Creates the slot's surface on demand and attaches it beneath the cover image.
     */
    private fun ensureVideoView1(): View {
        // Reuses an existing surface and re-adds it only when it is detached, so calling this
        // twice never adds the same view twice.
        if (videoView1 == null) videoView1 = createVideoSurfaceView()
        if (videoView1!!.parent == null) container1!!.addView(videoView1, 0, createMatchParentParams())
        return videoView1!!
    }

    private fun ensureVideoView2(): View {
        if (videoView2 == null) videoView2 = createVideoSurfaceView()
        if (videoView2!!.parent == null) container2!!.addView(videoView2, 0, createMatchParentParams())
        return videoView2!!
    }

    private fun ensureVideoView3(): View {
        if (videoView3 == null) videoView3 = createVideoSurfaceView()
        if (videoView3!!.parent == null) container3!!.addView(videoView3, 0, createMatchParentParams())
        return videoView3!!
    }

    private fun ensureVideoView4(): View {
        if (videoView4 == null) videoView4 = createVideoSurfaceView()
        if (videoView4!!.parent == null) container4!!.addView(videoView4, 0, createMatchParentParams())
        return videoView4!!
    }

    /**
     * A new params object is made on each call, because one LayoutParams instance should not be
     * shared between views.
     */
    private fun createMatchParentParams(): LayoutParams {
        return LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * Small slot anchored at the bottom-end corner, with the margins from the companion object.
     */
    private fun createBottomRightParams(): LayoutParams {
        val layoutParams = LayoutParams(SMALL_WIDTH, SMALL_HEIGHT)
        layoutParams.gravity = Gravity.BOTTOM or Gravity.END
        layoutParams.marginEnd = MARGIN_END
        layoutParams.bottomMargin = BOTTOM_MARGIN
        return layoutParams
    }

    private fun createStackedBottomRightParams(): LayoutParams {
        val layoutParams = LayoutParams(SMALL_WIDTH, SMALL_HEIGHT)
        layoutParams.gravity = Gravity.BOTTOM or Gravity.END
        layoutParams.marginEnd = MARGIN_END
        // The bottom margin is BOTTOM_MARGIN, plus the height of one small slot, plus SPACING.
        // With the companion values that is 47 + 150 + 8 = 205 dp-scaled units, which puts slot 3
        // just above slot 2 with an 8 unit gap.
        layoutParams.bottomMargin = BOTTOM_MARGIN + SMALL_HEIGHT + SPACING
        return layoutParams
    }

    private fun createVideoSurfaceView(): View {
        return SurfaceView(context).apply {
            if (!anchor) {
                // Surfaces created while anchor is false are marked secure, as Android SurfaceView
                // allows, unless ChannelUtils.isRoot() returns true. Surfaces created while anchor
                // is true keep the default.
                setSecure(!ChannelUtils.isRoot())
            }
        }
    }

    private fun isLocalUser(uid: Long): Boolean {
        // Elvis binds tighter than ==, so this compares uid with the user's uid, or with 0 when no
        // user is loaded. In that case a uid of 0 counts as local.
        return uid == UserManager.getInstance().user?.uid ?: 0L
    }

    private fun renderLocalVideo(uid: Long, view: View) {
        // The image path is filesDir followed by res/anchor_leave.png. pauseRender later hands
        // these options to the engine.
        trackOptions = ImageTrackOptions("${context.filesDir}${File.separator}res/anchor_leave.png", 5)
        // A new processor is built on every local bind, before its observer is registered below.
        // Otherwise registerVideoObserver would receive null.
        initBeautyProcessor()
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().setupLocalView(uid.toInt(), view)
            RtcEngineManager.requireInstance().registerVideoObserver(beautyProcessor?.observer)
            // Switches to the back camera only when CoverPathProvider finds one. Preview then
            // starts on the chosen camera.
            CoverPathProvider.findBackCameraId(context)?.let {
                RtcEngineManager.requireInstance().switchCameraById(it)
            }
            RtcEngineManager.requireInstance().startPreview()
        }
    }

    private fun initBeautyProcessor() {
        beautyProcessor = BeautyFrameProcessor(anchor)
    }

    private fun releaseBeautyProcessor() {
        // Does nothing when no processor exists, so calling it more than once is harmless. The
        // engine steps run first (stop preview, drop the local view, unregister the observer), and
        // then the processor is released.
        beautyProcessor?.let {
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().stopPreview()
                RtcEngineManager.requireInstance().removeLocalView()
                RtcEngineManager.requireInstance().registerVideoObserver(null)
            }
            it.release()
            beautyProcessor = null
            // Clearing trackOptions disables pauseRender and resumeRender until the next local
            // bind.
            trackOptions = null
        }
    }

    /**
     * Returns the layer to its start state. Slot 1 goes back to full size, guest containers are
     * hidden, and each slot with a Long tag has its local pipeline or remote view released and its
     * surface detached.
     */
    fun resetLayout() {
        container1!!.layoutParams = createMatchParentParams()
        container2!!.visibility = GONE
        container3!!.visibility = GONE
        container4!!.visibility = GONE
        videoView1?.tag?.let {
            if (it is Long) {
                if (isLocalUser(it)) {
                    releaseBeautyProcessor()
                } else {
                    if (RtcEngineManager.hasInstance()) {
                        RtcEngineManager.requireInstance().removeRemoteView(it.toInt())
                    }
                }
                removeVideoView1()
            }
        }
        videoView2?.tag?.let {
            if (it is Long) {
                if (isLocalUser(it)) {
                    releaseBeautyProcessor()
                } else {
                    if (RtcEngineManager.hasInstance()) {
                        RtcEngineManager.requireInstance().removeRemoteView(it.toInt())
                    }
                }
                removeVideoView2()
            }
        }
        videoView3?.tag?.let {
            if (it is Long) {
                if (isLocalUser(it)) {
                    releaseBeautyProcessor()
                } else {
                    if (RtcEngineManager.hasInstance()) {
                        RtcEngineManager.requireInstance().removeRemoteView(it.toInt())
                    }
                }
                removeThirdVideoView()
            }
        }
        videoView4?.tag?.let {
            if (it is Long) {
                if (isLocalUser(it)) {
                    releaseBeautyProcessor()
                } else {
                    if (RtcEngineManager.hasInstance()) {
                        RtcEngineManager.requireInstance().removeRemoteView(it.toInt())
                    }
                }
                removeFourthVideoView()
            }
        }
        // Covers are emptied but keep their current visibility.
        cover1?.setImageDrawable(null)
        cover2?.setImageDrawable(null)
        cover3?.setImageDrawable(null)
        cover4?.setImageDrawable(null)
        // Surfaces created after this use non-anchor behavior until anchor is set again.
        anchor = false
    }

    /**
     * Acts only while a local render is active. It hands the stored image options to the engine
     * through enableVideoImageSource.
     */
    fun pauseRender() {
        if (beautyProcessor != null && trackOptions != null) {
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().enableVideoImageSource(trackOptions)
            }
        }
    }

    /**
     * The counterpart of pauseRender. It calls disableVideoImageSource under the same condition.
     */
    fun resumeRender() {
        if (beautyProcessor != null && trackOptions != null) {
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().disableVideoImageSource()
            }
        }
    }

    /**
     * Binds every tagged surface to the engine again, choosing a local or remote view by uid.
     * Untagged slots are skipped, and nothing runs when the engine has no instance.
     */
    fun refreshRenderViews() {
        if (RtcEngineManager.hasInstance()) {
            videoView1?.let { view ->
                (view.tag as? Long)?.let { uid ->
                    if (RtcEngineManager.hasInstance()) {
                        if (isLocalUser(uid))
                            RtcEngineManager.requireInstance().setupLocalView(uid.toInt(), view)
                        else
                            RtcEngineManager.requireInstance().setupRemoteView(uid.toInt(), view)
                    }
                }
            }
            videoView2?.let { view ->
                (view.tag as? Long)?.let { uid ->
                    if (RtcEngineManager.hasInstance()) {
                        if (isLocalUser(uid))
                            RtcEngineManager.requireInstance().setupLocalView(uid.toInt(), view)
                        else
                            RtcEngineManager.requireInstance().setupRemoteView(uid.toInt(), view)
                    }
                }
            }
            videoView3?.let { view ->
                (view.tag as? Long)?.let { uid ->
                    if (RtcEngineManager.hasInstance()) {
                        if (isLocalUser(uid))
                            RtcEngineManager.requireInstance().setupLocalView(uid.toInt(), view)
                        else
                            RtcEngineManager.requireInstance().setupRemoteView(uid.toInt(), view)
                    }
                }
            }
            videoView4?.let { view ->
                (view.tag as? Long)?.let { uid ->
                    if (RtcEngineManager.hasInstance()) {
                        if (isLocalUser(uid))
                            RtcEngineManager.requireInstance().setupLocalView(uid.toInt(), view)
                        else
                            RtcEngineManager.requireInstance().setupRemoteView(uid.toInt(), view)
                    }
                }
            }
        }
    }

    /**
     * Teardown is the same as resetLayout.
     */
    fun destroy() {
        resetLayout()
    }

    /**
     * Slot geometry. Each value is passed through DensityUtils.dp: small slots use 120 by 150, the
     * side and stacking gaps use 8, and the bottom offset uses 47.
     */
    companion object {
        private val DEFAULT_SIZE = DensityUtils.dp(124)
        private val MARGIN_END = DensityUtils.dp(8)
        private val BOTTOM_MARGIN = DensityUtils.dp(47)
        private var SMALL_WIDTH = DensityUtils.dp(120)
        private val SMALL_HEIGHT = DensityUtils.dp(150)
        private val SPACING = DensityUtils.dp(8)
    }
}
