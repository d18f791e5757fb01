/*
 * Arranges up to four video slots in one FrameLayout: slot 1 shows the host stream at full size,
 * slots 2 and 3 are small guest windows at the bottom end with 3 stacked above 2, and slot 4 is a
 * call window using the same params as slot 2. Each slot is a container holding a cover ImageView,
 * with a SurfaceView created on demand and inserted beneath the cover. The view's tag holds the
 * Long uid it renders, and every other method uses that tag to find, rebind or release a slot. For
 * the local user, a local preview is bound through RtcEngineManager with a fresh
 * BeautyFrameProcessor; other users are bound with setupRemoteViewEx and may get a cover image.
 * Callers show a layout, which sets container visibility and params, and then a stream into it;
 * resetLayout, showLiveLayout and the quit methods undo these.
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
import com.lorbevia.mango.rtc.RtcEngineManager
import com.lorbevia.mango.ui.widget.rtc.LiveLayoutType
import com.lorbevia.mango.util.ChannelUtils
import com.lorbevia.mango.util.CoverPathProvider
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.LiveNavigator
import com.lorbevia.mango.util.Logger
import com.lorbevia.mango.video.BeautyFrameProcessor
import io.agora.rtc2.video.ImageTrackOptions
import java.io.File

/**
 * 直播视频层
 * 负责：视频容器管理、推流、拉流、连麦布局
 */
class LiveVideoLayerEx @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Class.toString() adds a "class " prefix, so log tags read "class
     * com.lorbevia.mango...LiveVideoLayerEx".
     */
    val TAG = LiveVideoLayerEx::class.java.toString()

    /** 视频视图类型 */
    var videoViewType = 2

    /** 是否为主播 */
    var anchor = false

    /** 主视频视图 (全屏模式/第一路视频) */
    var videoView1: View? = null
        private set

    /** 第二路视频视图 */
    var videoView2: View? = null
        private set

    /** 第三路视频视图 */
    var videoView3: View? = null
        private set

    /** 第四路视频视图 */
    var videoView4: View? = null
        private set

    /** 美颜处理器 */
    var beautyProcessor: BeautyFrameProcessor? = null
        private set

    /**
     * Each container and cover is created once in init and is never set back to null, which the !!
     * uses below depend on; containers sit at child indices 0 to 3, so container4 is drawn on top.
     */
    private var container1: FrameLayout? = null
    private var coverImage1: ImageView? = null

    private var container2: FrameLayout? = null
    private var coverImage2: ImageView? = null

    private var container3: FrameLayout? = null
    private var coverImage3: ImageView? = null

    private var container4: FrameLayout? = null
    private var coverImage4: ImageView? = null

    /**
     * Only container1 starts visible; the other three stay GONE until a showGuest layout method
     * reveals them.
     */
    init {
        val layoutType = LiveLayoutType.LIVE
        Logger.logWarn(TAG, "init")
        container1 = FrameLayout(context)
        coverImage1 = ImageView(context)
        coverImage1!!.scaleType = ImageView.ScaleType.CENTER_CROP
        container1!!.addView(coverImage1, fullSizeParams())
        // container1 is added with addViewInLayout, which skips requestLayout; the other three
        // containers go through addView.
        addViewInLayout(container1, 0, fullSizeParams())


        container2 = FrameLayout(context)
        container2!!.visibility = GONE
        coverImage2 = ImageView(context)
        coverImage2!!.scaleType = ImageView.ScaleType.CENTER_CROP
        container2!!.addView(coverImage2, fullSizeParams())
        addView(container2, 1, fullSizeParams())

        container3 = FrameLayout(context)
        container3!!.visibility = GONE
        coverImage3 = ImageView(context)
        coverImage3!!.scaleType = ImageView.ScaleType.CENTER_CROP
        container3!!.addView(coverImage3, fullSizeParams())
        addView(container3, 2, fullSizeParams())

        container4 = FrameLayout(context)
        container4!!.visibility = GONE
        coverImage4 = ImageView(context)
        coverImage4!!.scaleType = ImageView.ScaleType.CENTER_CROP
        container4!!.addView(coverImage4, fullSizeParams())
        addView(container4, 3, fullSizeParams())
    }


    /**
     * 初始化美颜处理器
     */
    private fun initBeautyProcessor() {
        // The processor takes the anchor flag as it stands now, so anchor must be set before a
        // local stream starts.
        beautyProcessor = BeautyFrameProcessor(anchor)
    }

    /**
     * Creates the slot's SurfaceView on first use and re-adds it if it has no parent; index 0
     * places it under the cover image. A newly created view has no tag, so the show methods treat
     * its slot as free.
     */
    private fun ensureVideoView1(): View {
        if (videoView1 == null) {
            videoView1 = createSurfaceView()
        }
        if (videoView1!!.parent == null) {
            container1!!.addView(videoView1, 0, fullSizeParams())
        }
        return videoView1!!
    }

    /**
     * Same create-or-reattach pattern as ensureVideoView1, for container2.
     */
    private fun ensureVideoView2(): View {
        if (videoView2 == null) {
            videoView2 = createSurfaceView()
        }
        if (videoView2!!.parent == null) {
            container2!!.addView(videoView2, 0, fullSizeParams())
        }
        return videoView2!!
    }

    /**
     * Same create-or-reattach pattern, for container3.
     */
    private fun ensureVideoView3(): View {
        if (videoView3 == null) {
            videoView3 = createSurfaceView()
        }
        if (videoView3!!.parent == null) {
            container3!!.addView(videoView3, 0, fullSizeParams())
        }
        return videoView3!!
    }

    /**
     * Same create-or-reattach pattern, for container4.
     */
    private fun ensureVideoView4(): View {
        if (videoView4 == null) {
            videoView4 = createSurfaceView()
        }
        if (videoView4!!.parent == null) {
            container4!!.addView(videoView4, 0, fullSizeParams())
        }
        return videoView4!!
    }

    /**
     * Returns a new instance on each call, so no two views share one params object.
     */
    private fun fullSizeParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * 120×150 dp window at the bottom-end, 8 dp from the end and 47 dp from the bottom.
     */
    private fun smallLayoutParams(): FrameLayout.LayoutParams {
        val width = smallWidthPx
        val height = smallHeightPx
        val params = FrameLayout.LayoutParams(width, height)
        // END follows layout direction, so the window sits at the bottom-right in left-to-right
        // locales and at the bottom-left in right-to-left ones.
        params.gravity = Gravity.END or Gravity.BOTTOM
        params.marginEnd = endMarginPx
        params.bottomMargin = bottomMarginPx
        return params
    }

    /**
     * Same size and end margin as smallLayoutParams, but the bottom margin adds the window height
     * and gapPx. The window's bottom edge therefore sits gapPx above the top edge of a
     * smallLayoutParams window.
     */
    private fun stackedLayoutParams(): FrameLayout.LayoutParams {
        val width = smallWidthPx
        val height = smallHeightPx
        val params = FrameLayout.LayoutParams(width, height)
        params.gravity = Gravity.END or Gravity.BOTTOM
        params.marginEnd = endMarginPx
        params.bottomMargin = bottomMarginPx + gapPx + height
        return params
    }

    /**
     * Anchor instances never call setSecure. Other instances mark the surface secure unless
     * ChannelUtils.isRoot() returns true, which keeps its content out of screenshots and off
     * non-secure displays. The flag is read when the view is created.
     */
    private fun createSurfaceView(): View {
        val view = SurfaceView(context)
        if (!anchor) {
            view.setSecure(!ChannelUtils.isRoot())
        }
        return view
    }

    /**
     * Compares the uid with the current UserManager user's uid; with no user, the comparison is
     * against 0, so uid 0 then counts as the local user.
     */
    private fun isLocalUser(uid: Long): Boolean {
        val user = UserManager.getInstance().user
        return uid == (user?.uid ?: 0L)
    }

    /**
     * Binds the local preview into the given view. It first releases any old processor, which
     * stops preview and removes the old local view, then builds a new processor and registers its
     * observer. It switches camera when CoverPathProvider.findBackCameraId returns an id, and
     * starts preview last. Without an engine instance, only the processor is recreated.
     */
    private fun startRemoteRender(uid: Long, view: View) {
        val path = context.filesDir.toString() + File.separator + "res/anchor_leave.png"
        val imageTrackOptions = ImageTrackOptions(path, 5)
        releaseBeautyProcessor()
        initBeautyProcessor()
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().setupLocalView(uid.toInt(), view)
            RtcEngineManager.requireInstance().registerVideoObserver(beautyProcessor?.observer)

            val coverPath = CoverPathProvider.findBackCameraId(context)
            if (coverPath != null) {
                RtcEngineManager.requireInstance().switchCameraById(coverPath)
            }

            RtcEngineManager.requireInstance().startPreview()
        }
    }

    /**
     * Does nothing while no processor exists. Otherwise it stops preview, removes the local view
     * and unregisters the observer before releasing the processor. When there is no engine
     * instance, the processor is still released and cleared.
     */
    private fun releaseBeautyProcessor() {
        beautyProcessor?.let {
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().stopPreview()
                RtcEngineManager.requireInstance().removeLocalView()
                RtcEngineManager.requireInstance().registerVideoObserver(null)
            }
            it.release()
            beautyProcessor = null
        }
    }

    /**
     * The host uid comes from slot 1's tag and is 0 when that slot is untagged. The processor is
     * kept while the host slot shows the local user, since the host preview uses it. The remote
     * view for guestUid is removed in every case.
     */
    private fun releaseGuestSlot(guestUid: Long) {
        val hostUid = videoView1?.tag as? Long ?: 0L
        if (isLocalUser(guestUid) && !isLocalUser(hostUid)) {
            releaseBeautyProcessor()
        }
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().removeRemoteView(guestUid.toInt())
        }
    }

    /**
     * Detaches the view and clears the field but does not unbind it from the engine, so callers
     * unbind first; the next ensureVideoView1 then creates a new SurfaceView.
     */
    fun removeVideoView1() {
        Logger.logWarn(TAG, "removeVideoView1")
        videoView1?.let { view ->
            val parent = view.parent as? ViewGroup
            parent?.removeView(view)
            videoView1 = null
        }
    }

    private fun removeVideoView2() {
        Logger.logWarn(TAG, "removeVideoView2")
        videoView2?.let { view ->
            val parent = view.parent as? ViewGroup
            parent?.removeView(view)
            videoView2 = null
        }
    }

    private fun removeVideoView3() {
        Logger.logWarn(TAG, "removeVideoView3")
        videoView3?.let { view ->
            val parent = view.parent as? ViewGroup
            parent?.removeView(view)
            videoView3 = null
        }
    }

    private fun removeVideoView4() {
        Logger.logWarn(TAG, "removeVideoView4")
        videoView4?.let { view ->
            val parent = view.parent as? ViewGroup
            parent?.removeView(view)
            videoView4 = null
        }
    }

    /**
     * 重置布局
     */
    fun resetLayout() {
        // Restores the default geometry and hides slots 2 to 4 before tearing down streams.
        container1!!.layoutParams = fullSizeParams()
        container2!!.visibility = GONE
        container3!!.visibility = GONE
        container4!!.visibility = GONE

        // For each tagged view, a local uid releases the processor and any other uid removes its
        // remote view, and the view is then detached. A view without a Long tag is left attached,
        // because return@let also skips its removal.
        videoView1?.let { view ->
            val uid = view.tag as? Long ?: return@let
            if (isLocalUser(uid)) {
                releaseBeautyProcessor()
            } else {
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().removeRemoteView(uid.toInt())
                }
            }
            removeVideoView1()
        }

        videoView2?.let { view ->
            val uid = view.tag as? Long ?: return@let
            if (isLocalUser(uid)) {
                releaseBeautyProcessor()
            } else {
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().removeRemoteView(uid.toInt())
                }
            }
            removeVideoView2()
        }

        videoView3?.let { view ->
            val uid = view.tag as? Long ?: return@let
            if (isLocalUser(uid)) {
                releaseBeautyProcessor()
            } else {
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().removeRemoteView(uid.toInt())
                }
            }
            removeVideoView3()
        }

        videoView4?.let { view ->
            val uid = view.tag as? Long ?: return@let
            if (isLocalUser(uid)) {
                releaseBeautyProcessor()
            } else {
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().removeRemoteView(uid.toInt())
                }
            }
            removeVideoView4()
        }

        // Drawables are cleared but cover visibility is not changed here.
        coverImage1?.setImageDrawable(null)
        coverImage2?.setImageDrawable(null)
        coverImage3?.setImageDrawable(null)
        coverImage4?.setImageDrawable(null)

        // Later SurfaceViews and processors are built as non-anchor until a caller sets anchor
        // again.
        anchor = false

    }

    /**
     * Re-apply video bindings to the current SurfaceViews without detaching them.
     */
    fun rebindVideoViews() {
        if (!RtcEngineManager.hasInstance()) return

        // A local uid is rebound with setupLocalView and the processor is left as it is; any other
        // uid is rebound as remote, with LiveNavigator.getCurrentUid() as the second argument.
        // Untagged views are skipped.
        videoView1?.let { view ->
            val uid = view.tag as? Long ?: return@let
            if (RtcEngineManager.hasInstance())
                if (isLocalUser(uid)) {
                    RtcEngineManager.requireInstance().setupLocalView(uid.toInt(), view)
                } else {
                    RtcEngineManager.requireInstance().setupRemoteViewEx(uid.toInt(), LiveNavigator.getCurrentUid(), view)
                }
        }

        videoView2?.let { view ->
            val uid = view.tag as? Long ?: return@let
            if (RtcEngineManager.hasInstance())
                if (isLocalUser(uid)) {
                    RtcEngineManager.requireInstance().setupLocalView(uid.toInt(), view)
                } else {
                    RtcEngineManager.requireInstance().setupRemoteViewEx(uid.toInt(), LiveNavigator.getCurrentUid(), view)
                }
        }

        videoView3?.let { view ->
            val uid = view.tag as? Long ?: return@let
            if (RtcEngineManager.hasInstance())
                if (isLocalUser(uid)) {
                    RtcEngineManager.requireInstance().setupLocalView(uid.toInt(), view)
                } else {
                    RtcEngineManager.requireInstance().setupRemoteViewEx(uid.toInt(), LiveNavigator.getCurrentUid(), view)
                }
        }

        videoView4?.let { view ->
            val uid = view.tag as? Long ?: return@let
            if (RtcEngineManager.hasInstance())
                if (isLocalUser(uid)) {
                    RtcEngineManager.requireInstance().setupLocalView(uid.toInt(), view)
                } else {
                    RtcEngineManager.requireInstance().setupRemoteViewEx(uid.toInt(), LiveNavigator.getCurrentUid(), view)
                }
        }
    }
    
    /**
     * Slot 4 takes the same bottom-end position as slot 2 but is drawn above it, because
     * container4 has the higher child index.
     */
    fun showGuestCallLayout() {
        Logger.logWarn(TAG, "guestCallLayout")

        val layoutType = LiveLayoutType.CALL

        container4!!.visibility = VISIBLE
        container4!!.layoutParams = smallLayoutParams()
    }

    /**
     * 显示连麦通话画面（第4路）
     */
    fun showGuestCallStream(uid: Long, cover: String?) {
        // The view must exist before its tag can be read; an occupied slot is left unchanged.
        ensureVideoView4()
        // The first uid keeps the slot: a later call with a different uid, or with the same uid,
        // returns here until a quit method removes the view.
        if (videoView4?.tag as? Long != null) return

        Logger.logWarn(TAG, "guestCallStream")


        videoView4!!.tag = uid
        // Any remote binding under the local uid is removed, local video is enabled and the local
        // preview starts on this view.
        if (isLocalUser(uid)) {
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().removeRemoteView(uid.toInt())
            }
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().enableLocalVideo(true)
            }
            startRemoteRender(uid, videoView4!!)
        } else {
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().setupRemoteViewEx(uid.toInt(), LiveNavigator.getCurrentUid(), videoView4!!)
            }
            // A cover is shown only for remote users; hideCoverForUser hides it again.
            cover?.let { showCoverImage4(it) }
        }
    }

    /**
     * 显示连麦布局1（小窗口，右下角）
     */
    fun showGuestLiveLayout1() {
        val layoutType = LiveLayoutType.GUESTLIVE1
    
        // Reveals slot 2 in the bottom-end small window.
        container2!!.visibility = VISIBLE
        container2!!.layoutParams = smallLayoutParams()
    }

    /**
     * 显示连麦布局2（小窗口，位于布局1上方）
     */
    fun showGuestLiveLayout2() {
        val layoutType = LiveLayoutType.GUESTLIVE2
    
        // Reveals slot 3 stacked above slot 2's window.
        container3!!.visibility = VISIBLE
        container3!!.layoutParams = stackedLayoutParams()
    }

    /**
     * 显示嘉宾连麦参与者1
     */
    fun showGuestLiveStream1(uid: Long, cover: String?) {
        // Same occupied check and local or remote binding as showGuestCallStream, applied to slot
        // 2.
        ensureVideoView2()
        if (videoView2?.tag as? Long != null) return

        Logger.logWarn(TAG, "guestLiveStream1")

    
        videoView2!!.tag = uid
        if (isLocalUser(uid)) {
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().removeRemoteView(uid.toInt())
            }
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().enableLocalVideo(true)
            }
            startRemoteRender(uid, videoView2!!)
        } else {
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().setupRemoteViewEx(
                    uid.toInt(),
                    LiveNavigator.getCurrentUid(),
                    videoView2!!
                )
            }
            cover?.let { showCoverImage2(it) }
        }
    }

    /**
     * 显示嘉宾连麦参与者2
     */
    fun showGuestLiveStream2(uid: Long, cover: String?) {
        // Same occupied check and local or remote binding as showGuestCallStream, applied to slot
        // 3.
        ensureVideoView3()
        if (videoView3?.tag as? Long != null) return

        Logger.logWarn(TAG, "guestLiveStream2")


        videoView3!!.tag = uid
        if (isLocalUser(uid)) {
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().removeRemoteView(uid.toInt())
            }
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().enableLocalVideo(true)
            }
            startRemoteRender(uid, videoView3!!)
        } else {
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().setupRemoteViewEx(
                    uid.toInt(),
                    LiveNavigator.getCurrentUid(),
                    videoView3!!
                )
            }
            cover?.let { showCoverImage3(it) }
        }
    }

    /**
     * 隐藏指定用户的封面
     */
    fun hideCoverForUser(uid: Long) {
        // Only the first slot whose tag equals uid is changed, checking slot 1 down to slot 4;
        // with no match nothing happens. A later showCoverImage call makes the cover visible
        // again.
        if (videoView1?.tag as? Long == uid) {
            coverImage1!!.setImageDrawable(null)
            coverImage1!!.visibility = GONE
        } else if (videoView2?.tag as? Long == uid) {
            coverImage2!!.setImageDrawable(null)
            coverImage2!!.visibility = GONE
        } else if (videoView3?.tag as? Long == uid) {
            coverImage3!!.setImageDrawable(null)
            coverImage3!!.visibility = GONE
        } else if (videoView4?.tag as? Long == uid) {
            coverImage4!!.setImageDrawable(null)
            coverImage4!!.visibility = GONE
        }
    }

    /**
     * 显示直播布局（全屏模式）
     */
    fun showLiveLayout() {
        // Returns to a single host view: slot 1 is set to full size, and slots 2 and 3 are unbound
        // and removed. Slot 4 is left unchanged.
        Logger.logWarn(TAG, "liveLayout")

        val layoutType = LiveLayoutType.LIVE

        container1!!.layoutParams = fullSizeParams()

        // releaseGuestSlot runs only when the view has a Long tag, but removeVideoView2 runs in
        // either case.
        container2!!.visibility = GONE
        (videoView2?.tag as? Long)?.let { releaseGuestSlot(it) }
        removeVideoView2()

        container3!!.visibility = GONE
        (videoView3?.tag as? Long)?.let { releaseGuestSlot(it) }
        removeVideoView3()
    }

    /**
     * 显示直播流
     */
    fun showLiveStream(uid: Long) {
        Logger.logWarn(TAG, "liveStream")


        ensureVideoView1()
        // The previous uid is read before the tag is overwritten, so the local branch can unbind
        // it. For example, if slot 1 showed remote host 42 and the local user becomes host, remote
        // view 42 is removed before the local preview starts.
        val previousUid = videoView1!!.tag as? Long
        videoView1!!.tag = uid
        // A remote host needs no local preview, so the beauty processor is released before the
        // remote view is bound unless a guest or call slot still shows the local user. The tag is
        // overwritten without the occupied check used by the guest slots.
        if (!isLocalUser(uid)) {
            if (listOf(videoView2, videoView3, videoView4).none { v -> (v?.tag as? Long)?.let { isLocalUser(it) } == true }) {
                releaseBeautyProcessor()
            }
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().setupRemoteViewEx(
                    uid.toInt(),
                    LiveNavigator.getCurrentUid(),
                    videoView1!!
                )
            }
        } else {
            previousUid?.let { prevUid ->
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().removeRemoteView(prevUid.toInt())
                }
            }
            startRemoteRender(uid, videoView1!!)
        }
    }

    /**
     * 显示封面图2
     */
    fun showCoverImage2(cover: String) {
        // Makes the cover visible and loads it; callers may use this without showing a stream.
        coverImage2?.apply {
            visibility = VISIBLE
            loadCover(cover, this)
        }
    }

    /**
     * 显示封面图3
     */
    fun showCoverImage3(cover: String) {
        // Same as showCoverImage2, for slot 3.
        coverImage3?.apply {
            visibility = VISIBLE
            loadCover(cover, this)
        }
    }

    /**
     * 显示封面图4
     */
    fun showCoverImage4(cover: String) {
        // Same as showCoverImage2, for slot 4.
        coverImage4?.apply {
            visibility = VISIBLE
            loadCover(cover, this)
        }
    }

    /**
     * A new ImageLoader is built on each call; the same placeholder is shown while loading and
     * when loading fails.
     */
    fun loadCover(cover: String, iv: ImageView) {
        val placeholder = R.drawable.bg_center_placeholder
        val builder = ImageLoader.Builder(context)
        builder.centerCrop()
        builder.placeholder(placeholder)
        builder.error(placeholder)
        builder.build().load(cover, iv)
    }

    /**
     * Clears slots 2, 3 and 4 in that order. For each tagged slot, it releases the processor only
     * if the guest is the local user and the host is not. It then hides the container, detaches
     * the view and removes the remote view. Untagged slots keep their visibility and views.
     */
    fun quitGuestLive() {
        Logger.logWarn(TAG, "quitGuestLive")

        val guestUid =
            videoView2?.tag as? Long
        if (guestUid != null) {
            val hostUid =
                videoView1?.tag as? Long ?: 0L
            if (isLocalUser(guestUid) && !isLocalUser(hostUid)) {
                releaseBeautyProcessor()
            }
            container2!!.visibility = GONE
            removeVideoView2()
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().removeRemoteView(guestUid.toInt())
            }
        }

        val guestUid2 =
            videoView3?.tag as? Long
        if (guestUid2 != null) {
            val hostUid =
                videoView1?.tag as? Long ?: 0L
            if (isLocalUser(guestUid2) && !isLocalUser(hostUid)) {
                releaseBeautyProcessor()
            }
            container3!!.visibility = GONE
            removeVideoView3()
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().removeRemoteView(guestUid2.toInt())
            }
        }

        val guestUid3 =
            videoView4?.tag as? Long
        if (guestUid3 != null) {
            val hostUid =
                videoView1?.tag as? Long ?: 0L
            if (isLocalUser(guestUid3) && !isLocalUser(hostUid)) {
                releaseBeautyProcessor()
            }
            container4!!.visibility = GONE
            removeVideoView4()
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().removeRemoteView(guestUid3.toInt())
            }
        }
    }

    /**
     * Each tagged slot logs its check, but only a slot whose tag equals uid is cleared, with the
     * same steps as quitGuestLive; if the uid is tagged in several slots, each of them is cleared.
     */
    fun quitGuestLiveByUid(uid: Long) {
        
        val guestUid1 =
            videoView2?.tag as? Long
        if (guestUid1 != null) {
            Logger.logWarn(TAG, "quitGuestLive1&uid:$uid")
            if (guestUid1 == uid) {
                val hostUid =
                    videoView1?.tag as? Long ?: 0L
                if (isLocalUser(guestUid1) && !isLocalUser(hostUid)) {
                    releaseBeautyProcessor()
                }
                container2!!.visibility = GONE
                removeVideoView2()
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().removeRemoteView(guestUid1.toInt())
                }
            }
        }
        val guestUid2 =
            videoView3?.tag as? Long
        if (guestUid2 != null) {
            Logger.logWarn(TAG, "quitGuestLive2&uid:$uid")
            if (guestUid2 == uid) {
                val hostUid =
                    videoView1?.tag as? Long ?: 0L
                if (isLocalUser(guestUid2) && !isLocalUser(hostUid)) {
                    releaseBeautyProcessor()
                }
                container3!!.visibility = GONE
                removeVideoView3()
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().removeRemoteView(guestUid2.toInt())
                }
            }
        }
        val guestUid3 =
            videoView4?.tag as? Long
        if (guestUid3 != null) {
            Logger.logWarn(TAG, "quitGuestCall&uid:$uid")
            if (guestUid3 == uid) {
                val hostUid =
                    videoView1?.tag as? Long ?: 0L
                if (isLocalUser(guestUid3) && !isLocalUser(hostUid)) {
                    releaseBeautyProcessor()
                }
                container4!!.visibility = GONE
                removeVideoView4()
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().removeRemoteView(guestUid3.toInt())
                }
            }
        }
    }

    /**
     * Pixel sizes are computed once when the companion is initialized and are shared by every
     * instance.
     */
    companion object {
        init {
            DensityUtils.dp(124)
        }

        /**
         * Width and height used by both the small and the stacked params.
         */
        private val smallWidthPx = DensityUtils.dp(120)
        private val smallHeightPx = DensityUtils.dp(150)
    
        private val endMarginPx = DensityUtils.dp(8)
        /**
         * bottomMarginPx sets the small window's distance from the bottom; gapPx sets the space
         * between the two stacked windows.
         */
        private val bottomMarginPx = DensityUtils.dp(47)
        private val gapPx = DensityUtils.dp(8)
    }
}
