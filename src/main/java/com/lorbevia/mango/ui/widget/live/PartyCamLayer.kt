/*
 * Shows a party room's camera seats in one of two layouts: a four-seat mode with a separate anchor
 * panel above a vertical list, and a nine-seat mode as a three-column grid. setCamType picks the
 * layout, rebuilds both adapters and stores roomType. setCamData, updateSpeakers, getCamView and
 * the item-refresh methods then branch on roomType. anchorSeat keeps the last anchor seat so later
 * updates only touch changed fields. Camera work goes through the RtcEngineManager singleton,
 * guarded by hasInstance each time, and activeMenuView with one shared runnable keeps at most one
 * seat menu visible and auto-hides it.
 */
package com.lorbevia.mango.ui.widget.live

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.glideplugin.SVGAGlideEx
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser
import com.lorbevia.mango.data.model.AudioConfig
import com.lorbevia.mango.data.model.PartySeat
import com.lorbevia.mango.data.model.User
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.databinding.LayerPartyCamBinding
import com.lorbevia.mango.loader.image.ImageLoaderHelper
import com.lorbevia.mango.ui.audio.adapter.PartyCamAdapter
import com.lorbevia.mango.ui.widget.GridItemDecoration2
import com.lorbevia.mango.ui.widget.LinearItemDecoration
import com.lorbevia.mango.util.CoverPathProvider
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.EnvUtils
import com.lorbevia.mango.util.GuestUtils
import com.lorbevia.mango.util.Logger
import com.lorbevia.mango.util.NumberFormatUtils
import com.lorbevia.mango.video.BeautyFrameProcessor
import com.lorbevia.mango.rtc.RtcEngineManager
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.video.ImageTrackOptions
import java.io.File

/**
 * Custom view that owns both seat adapters and the anchor panel; callers drive it through
 * setCamType, setCamData or bindSeat, and the camera methods.
 */
class PartyCamLayer : ConstraintLayout {
    
    val TAG: String = PartyCamLayer::class.java.simpleName
    
    /**
     * Inflated in the constructor and attached to this layout, so every view reference below is
     * valid from construction on.
     */
    val binding: LayerPartyCamBinding
      /**
     * 九宫格与四宫格的adapter
     */
    private var nineAdapter: PartyCamAdapter? = null
    /**
     * Both adapters are replaced on every initAdapters call, so any reference taken before a
     * setCamType call points at an adapter that is no longer bound.
     */
    private var fourAdapter: PartyCamAdapter? = null
    
    /**
     * 操作Controller
     */
    private var partyController: PartySeatListener? = null

    /**
     * The single menu view currently shown; showMenuAt hides the previous one when switching, and
     * hideMenuFor clears this only when handed this same view.
     */
    private var activeMenuView: View? = null
    
    // 自动隐藏菜单的Runnable
    private val hideMenuRunnable = Runnable {
        // One runnable is shared by every menu view; it is safe to run from any of them because
        // showMenuAt cancels it on the old view before posting it on the new one.
        activeMenuView?.visibility = View.GONE
        activeMenuView = null
    }

    private val selfInfo: User? by lazy { UserManager.getInstance().user }

    /**
     * 摄像头相关
     */
    private var leaveImageOptions: ImageTrackOptions? = null
    /**
     * Non-null means the camera has been opened; checkCamera, startPreview and releaseCamera all
     * test this before acting.
     */
    private var camSession: BeautyFrameProcessor? = null
    
    /**
     * cam_four和cam_nine切换
     */
    private var roomType = 0

    /**
     * Last seat rendered in the anchor panel; setCamFourAnchorData diffs the next seat against it,
     * and the volume methods read its user.
     */
    private var anchorSeat: PartySeat? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Attaching to this during inflation makes the layout's views direct children of this
        // ConstraintLayout.
        binding = LayerPartyCamBinding.inflate(LayoutInflater.from(context), this, true)

        // Sets layout managers and adapters on both lists; setCamType runs it again later, so the
        // first pair is replaced as soon as a type is chosen.
        initAdapters()
        addDecorations()
        bindClickListeners()
    }

    /**
     * Builds the leave-image track from res/user_leave.jpg under the app files dir, creates the
     * frame processor, then, only when the engine exists, hooks the processor's observer, moves to
     * the back camera and starts preview. camSession is set even without an engine, so checkCamera
     * will not call this again.
     */
    private fun openCamera() {
        Logger.logWarn(TAG, "openCamera")
        leaveImageOptions = ImageTrackOptions(
            context.filesDir.toString() + File.separator + "res/user_leave.jpg",
            5
        )
        // The processor must exist before its observer is registered on the next lines.
        initCamSession()
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().registerVideoObserver(camSession?.observer)
            // When no back camera id is found the engine keeps its current camera.
            CoverPathProvider.findBackCameraId(context)?.let {
                RtcEngineManager.requireInstance().switchCameraById(it)
            }
            RtcEngineManager.requireInstance().startPreview()
        }
    }

    private fun initCamSession() {
        camSession = BeautyFrameProcessor(false)
    }

    /**
     * Returns false for an empty seat; otherwise hands the controller's own currentTime and the
     * seat user's uid to onTimeChanged and returns true, even when no controller is set.
     */
    private fun requestSeatAction(seat: PartySeat): Boolean {
        val user: GuestLiveUser = seat.user ?: return false
        partyController?.let { it.onTimeChanged(it.currentTime, user.uid) }
        return true
    }

    /**
     * Returns false only for a null view. Switching views cancels the pending hide on the old one
     * and hides it first, so two menus are never visible together.
     */
    private fun showMenuAt(view: View?): Boolean {
        if (view == null) return false
        if (activeMenuView !== view) {
            activeMenuView?.let {
                it.removeCallbacks(hideMenuRunnable)
                it.visibility = View.GONE
            }
            activeMenuView = view
        }
        view.visibility = View.VISIBLE
        view.removeCallbacks(hideMenuRunnable)
        // Reposting on every call restarts the five-second countdown, so repeated taps keep the
        // menu open.
        view.postDelayed(hideMenuRunnable, 5000L)
        return true
    }
    
    /**
     * Updates the anchor panel only where the new seat differs from anchorSeat. On the first call
     * anchorSeat is null, so only the name text changes and the seat is stored; bindSeat does the
     * full first render.
     */
    private fun setCamFourAnchorData(seat: PartySeat) {
        val user = seat.user ?: return
        // The formatted hostRevenue is written on every call, outside the diff below.
        binding.nameText.text = NumberFormatUtils.format(user.hostRevenue)

        val anchor = this.anchorSeat
        val anchorUser = anchor?.user

        if (anchorUser != null) {
            // equals on nullable strings treats two nulls as equal, so a missing avatar on both
            // sides causes no reload.
            if (!user.avatar.equals(anchorUser.avatar)) {
                binding.avatarView.setAvatar(user.avatar)
                ImageLoaderHelper.loadBlurred(
                    context,
                    user.avatar,
                    2,
                    15,
                    R.drawable.ic_loading_head_box_normal,
                    R.drawable.ic_loading_head_box_normal,
                    binding.badgeIcon
                )
            }

            if (!user.headbox.equals(anchorUser.headbox)) {
                binding.avatarView.setHeadBox(user.headbox)
            }

            if (!user.volumeUrl.equals(anchorUser.volumeUrl)) {
                loadVolumeAnimation(seat)
            }

            // The mute icon changes only when the flag flips, which the preceding bindSeat or a
            // diff call had already rendered.
            if (user.isMute != anchorUser.isMute) {
                binding.actionIcon.visibility = if (user.isMute) View.VISIBLE else View.GONE
            }

            // A change in either the video flag or the offline flag re-runs the surface setup.
            if (user.video() != anchorUser.video() || user.isOffline != anchorUser.isOffline) {
                updateAnchorVideo(user.uid, user.video(), user.isOffline)
            }
        }

        // Stored after the diff so the next call compares against this seat.
        anchorSeat = seat
    }
    
    /**
     * Dims the avatar to 0.45 alpha while offline. The surface is shown only when video is on and
     * the anchor is online; the current user gets the local view and anyone else a remote view,
     * with the Long uid narrowed to Int. Otherwise the surface and the overlay menu are hidden.
     */
    private fun updateAnchorVideo(uid: Long, videoEnabled: Boolean, offline: Boolean) {
        // 主持人离线时头像置灰
        binding.avatarView.avatarIv.alpha = if (offline) 0.45f else 1.0f

        // 离线时不显示摄像画面
        if (videoEnabled && !offline) {
            binding.camAnchorSurface.visibility = View.VISIBLE

            if (GuestUtils.isCurrentUser(uid)) {
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().setupLocalView(uid.toInt(), binding.camAnchorSurface)
                }
            } else {
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().setupRemoteView(uid.toInt(), binding.camAnchorSurface)
                }
            }
        } else {
            binding.camAnchorSurface.visibility = View.GONE
            hideMenuFor(binding.overlayIcon)
        }
    }
    
    /**
     * Looks up the anchor's uid in the engine's speaker list; e.g. an entry with the anchor's uid
     * and volume 80 passes the check and starts the animation, while 50 or no entry does nothing.
     * This method only starts the animation, never stops it.
     */
    private fun handleVolumeInfo(speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>) {
        // 处理主播的音量指示
        val seat = this.anchorSeat
        val user = seat?.user ?: return
        // 找到当前主播的音量信息
        val info = speakers.firstOrNull { it.uid.toLong() == user.uid }
        if (info != null && info.volume > 50) {
            playVolumeAnimation()
        }
    }
    
    /**
     * Skipped while the anchor's camera is on, since the video surface covers the avatar.
     */
    private fun playVolumeAnimation() {
        val seat = this.anchorSeat ?: return
        val user = seat.user ?: return
        // 当开启摄像头预览时不显示音量动画
        if (user.video()) return

        binding.effectView.visibility = View.VISIBLE
        // The isAnimating check keeps frequent volume callbacks from restarting the animation at
        // its first frame.
        if (!binding.effectView.isAnimating) {
            binding.effectView.startAnimation()
        }
    }

    /**
     * When the seat has no live video (video off or offline) the menu is hidden and a seat action
     * is requested instead. With video, a visible menu is hidden and a hidden one is shown.
     * Returns false only for an empty seat or a null view on the show path.
     */
    private fun toggleMenu(seat: PartySeat, view: View?): Boolean {
        val user: GuestLiveUser = seat.user ?: return false
        if (!user.video() || user.isOffline) {
            hideMenuFor(view)
            return requestSeatAction(seat)
        }
        if (view != null && view.visibility == View.VISIBLE) {
            hideMenuFor(view)
        } else {
            return showMenuAt(view)
        }
        return true
    }

    /**
     * Accepts null; activeMenuView is cleared only when it is the view passed in, so hiding some
     * other view leaves the tracked menu alone.
     */
    private fun hideMenuFor(view: View?) {
        view?.removeCallbacks(hideMenuRunnable)
        view?.visibility = View.GONE
        if (activeMenuView === view) {
            activeMenuView = null
        }
    }

    /**
     * Adds divider decorations in the same grey to the grid and to the list, the list one 1dp
     * thick.
     */
    private fun addDecorations() {
        binding.gridView.addItemDecoration(GridItemDecoration2(1, 3, Color.parseColor("#979797")))
        binding.listView.addItemDecoration(
            LinearItemDecoration(
                context,
                LinearLayoutManager.VERTICAL,
                DensityUtils.dp2px(1),
                Color.parseColor("#979797")
            )
        )
    }

    private fun bindClickListeners() {
        // The anchor surface is marked secure in every build but debug ones.
        binding.camAnchorSurface.setSecure(!EnvUtils.isDebug())
        binding.overlayIcon.setOnClickListener(::onAnchorMenuClick)
        binding.panel.setOnClickListener(::onAnchorMoreClick)
        binding.actionPanel.setOnClickListener(::onAnchorMuteClick)
    }
    
    /**
     * Hides the overlay first, then for an anchor with a user and a controller detaches the remote
     * view by uid and lets the controller rebind that uid to the anchor surface.
     */
    private fun onAnchorMenuClick(view: View) {
        hideMenuFor(binding.overlayIcon)
        val seat = this.anchorSeat ?: return
        val user = seat.user ?: return
        val controller = partyController ?: return
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().removeRemoteView(user.uid.toInt())
        }
        controller.bindSeatView(user.uid, binding.camAnchorSurface)
    }

    /**
     * The anchor panel toggles the overlay menu using the same video rules as the seats.
     */
    private fun onAnchorMoreClick(view: View) {
        this.anchorSeat?.let { toggleMenu(it, binding.overlayIcon) }
    }

    private fun onAnchorMuteClick(view: View) {
        this.anchorSeat?.let { requestSeatAction(it) }
    }
    
    /**
     * An empty seat hides the effect view. Otherwise the user's volumeUrl, or the bundled asset
     * when it is null, is loaded as SVGA, with the bundled asset also as the error fallback.
     */
    private fun loadVolumeAnimation(seat: PartySeat) {
        val user: GuestLiveUser = seat.user ?: run {
            binding.effectView.visibility = View.GONE
            return
        }
        binding.effectView.visibility = View.VISIBLE
        val effectUrl = user.volumeUrl ?: "file:///android_asset/svga/voice_volume.svga"
        // 异步加载 SVGA 音量动画，失败时使用默认动画
        val target = object : ImageViewTarget<SVGAVideoEntity>(binding.effectView) {
            override fun onResourceReady(resource: SVGAVideoEntity, transition: Transition<in SVGAVideoEntity>?) {
                super.onResourceReady(resource, transition)
                resource.let {
                    binding.effectView.setImageDrawable(SVGADrawable(it))
                }
            }

            // Left empty because onResourceReady sets the SVGA drawable on the view itself.
            override fun setResource(resource: SVGAVideoEntity?) {}

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
            }
        }
        // 请求跟随 View 的生命周期
        SVGAGlideEx.asSVGA(Glide.with(binding.effectView))
            .load(effectUrl)
            .error("file:///android_asset/svga/voice_volume.svga")
            .into(target)
    }

    /**
     * Switches the engine's video to the leave image built in openCamera; does nothing before
     * openCamera or after releaseCamera, and onResume switches it back.
     */
    fun startPreview() {
        if (camSession == null || leaveImageOptions == null) return
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().enableVideoImageSource(leaveImageOptions!!)
        }
    }

    /**
     * Runs the full reset, which clears seat and layout state as well as the camera.
     */
    fun resetCamera() {
        reset()
    }
    
    /**
     * Stops preview, removes the local view and unhooks the observer before releasing the
     * processor; clearing leaveImageOptions makes startPreview a no-op until the camera is opened
     * again.
     */
    fun releaseCamera() {
        Logger.logWarn(TAG, "releaseCamera")
        if (camSession == null) return
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().stopPreview()
            RtcEngineManager.requireInstance().removeLocalView()
            RtcEngineManager.requireInstance().registerVideoObserver(null)
        }
        camSession?.release()
        camSession = null
        leaveImageOptions = null
    }
    
    /**
     * Returns roomType to its initial 0 and blanks the anchor panel; releaseCamera runs last, so
     * the surface is hidden before the engine view is removed.
     */
    fun reset() {
        anchorSeat = null
        roomType = 0

        binding.avatarView.avatarIv.alpha = 1.0f
        binding.camAnchorSurface.visibility = View.GONE

        hideMenuFor(activeMenuView)

        binding.gradientText.text = ""
        binding.avatarView.setAvatars("", "")
        binding.gradientText.setGradientColor(null)
        releaseCamera()
    }
    
    /**
     * Undoes startPreview by turning the image source off.
     */
    fun onResume() {
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().disableVideoImageSource()
        }
    }
    
    /**
     * 恢复cam_four主播的视讯显示
     * @param uid 需要恢复的UID
     */
    fun resumeAnchorFour(uid: Long) {
        // Acts only in four-seat mode and only for the current anchor's uid. It clears isOffline
        // on the stored user object, so the next setCamFourAnchorData diff also sees the anchor as
        // online.
        Logger.logWarn(TAG, "resumeAnchorFour")
        // 只在cam_four模式下处理
        if (roomType != AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal) return
        
        val user = anchorSeat?.user ?: return
        if (user.uid != uid) return
        
        // 更新离线状态
        user.isOffline = false
        
        // 使用统一的方法更新视讯显示
        updateAnchorVideo(uid, user.video(), false)
    }
    
    /**
     * @param uid UID
     */
    fun resumePreview(uid: Long) {
        // Two independent parts: the anchor surface is re-bound when the uid is the anchor, then
        // the matching list item is refreshed. The anchor part ignores roomType and the video
        // flag, and an offline anchor returns from the whole method, skipping the item refresh.
        Logger.logWarn(TAG, "resumePreview")
        anchorSeat?.user?.let { user ->
            if (user.uid == uid) {
                if (user.isOffline) return
                // 直接显示主播画面
                binding.camAnchorSurface.visibility = View.VISIBLE
                if (GuestUtils.isCurrentUser(user.uid)) {
                    if (RtcEngineManager.hasInstance()) {
                        RtcEngineManager.requireInstance().setupLocalView(
                            user.uid.toInt(),
                            binding.camAnchorSurface
                        )
                    }
                } else {
                    if (RtcEngineManager.hasInstance()) {
                        RtcEngineManager.requireInstance().setupRemoteView(
                            user.uid.toInt(),
                            binding.camAnchorSurface
                        )
                    }
                }
            }
        }
        getCurrentCamAdapter()?.let { adapter ->
            val data = adapter.data ?: return
            data@ for (pos in data.indices) {
                if (data[pos].user?.uid == uid) {
                    // Only the first seat with this uid is refreshed, with payload value 7 handed
                    // to PartyCamAdapter.
                    adapter.notifyItemChanged(pos, 7)
                    break@data
                }
            }
        }
    }

    /**
     * 用户关闭摄像头时刷新对应麦位
     * @param uid UID
     */
    fun userVideoOff(uid: Long) {
        // Refreshes only the first matching list item, with payload value 8; the anchor surface is
        // left untouched.
        Logger.logWarn(TAG, "userVideoOff")
        getCurrentCamAdapter()?.let { adapter ->
            val data = adapter.data ?: return
            data@ for (pos in data.indices) {
                if (data[pos].user?.uid == uid) {
                    adapter.notifyItemChanged(pos, 8)
                    break@data
                }
            }
        }
    }

    /**
     * Opens the camera only while no session exists, so repeated calls are harmless.
     */
    fun checkCamera() {
        Logger.logWarn(TAG, "checkCamera")
        if (camSession == null) {
            openCamera()
        }
    }
    
    /**
     * Four-seat mode feeds both the anchor animation and the list; any other roomType goes to the
     * grid adapter only.
     */
    fun updateSpeakers(speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>) {
        if (roomType == AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal) {
            handleVolumeInfo(speakers)
            fourAdapter?.updateVolumeIndicators(speakers)
        } else {
            nineAdapter?.updateVolumeIndicators(speakers)
        }
    }
    
    /**
     * 根据麦位索引获取对应的视图
     */
    fun getCamView(position: Int): View? {
        return if (roomType == AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal) {
            if (position == 0) {
                binding.avatarView
            } else {
                fourAdapter?.findItemView(position - 1)
            }
        } else if (roomType == AudioConfig.PartyRoomType.PARTY_CAM_NINE.ordinal) {
            nineAdapter?.findItemView(position)
        } else {
            null
        }
    }
    
    /**
     * Maps roomType to its adapter, null when it matches neither mode.
     */
    private fun getCurrentCamAdapter(): PartyCamAdapter? {
        return when (roomType) {
            AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal -> {
                fourAdapter
            }

            AudioConfig.PartyRoomType.PARTY_CAM_NINE.ordinal -> {
                nineAdapter
            }

            else -> {
                null
            }
        }
    }
    
    /**
     * Same mapping as getCurrentCamAdapter, returning the RecyclerView instead.
     */
    fun getCurrentCamRv(): RecyclerView? {
        return when (roomType) {
            AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal -> {
                binding.listView
            }

            AudioConfig.PartyRoomType.PARTY_CAM_NINE.ordinal -> {
                binding.gridView
            }

            else -> {
                null
            }
        }
    }

    fun getPartyController(): PartySeatListener? = partyController

    fun setPartyController(partyController: PartySeatListener?) {
        this.partyController = partyController
    }

    /**
     * Full render of the anchor panel, unlike the diff in setCamFourAnchorData. Storing anchorSeat
     * first means a later setCamFour with identical data finds nothing changed. A null seat hides
     * the panel and its overlay menu.
     */
    fun bindSeat(seat: PartySeat?) {
        anchorSeat = seat
        seat?.let {
            binding.panel.visibility = View.VISIBLE
            loadVolumeAnimation(it)
            it.user?.let { user ->
                binding.gradientText.text = user.username
                binding.avatarView.setAvatars(user.avatar, user.headbox)
                binding.gradientText.setGradientColor(user.nameColor)
                ImageLoaderHelper.loadBlurred(
                    context,
                    user.avatar,
                    2,
                    15,
                    0,
                    R.drawable.ic_loading_head_box_expand,
                    binding.badgeIcon
                )
                updateAnchorVideo(user.uid, user.video(), user.isOffline)
            }
        } ?: run {
            hideMenuFor(binding.overlayIcon)
            binding.panel.visibility = View.GONE
        }
    }

    /**
     * Ignored while roomType matches neither mode.
     */
    fun setCamData(list: List<PartySeat>) {
        if (roomType == AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal) {
            setCamFour(list)
        } else if (roomType == AudioConfig.PartyRoomType.PARTY_CAM_NINE.ordinal) {
            setCamNine(list)
        }
    }

    /**
     * Seat 0 of the first four feeds the anchor panel; the list gets those four seats whose user
     * is not a host, empty seats included. E.g. host at 0 and empty seat at 2 gives a list of
     * seats 1, 2 and 3.
     */
    fun setCamFour(list: List<PartySeat>) {
        // 取前4个麦位
        val first4Seats = list.take(4)
        
        // 索引0为主播麦位
        val anchorSeat = first4Seats.getOrNull(0)

        // 设置主播信息
        anchorSeat?.let { setCamFourAnchorData(it) }

        val data = mutableListOf<PartySeat>()
        for (seat in first4Seats) {
            if (seat.user?.isHost != true) {
                data.add(seat)
            }
        }

        fourAdapter?.setNewDiffData(PartyCamAdapter.QuickDiffCallBack(data))
    }

    /**
     * Only the first nine seats are shown; the adapter diffs against its current data.
     */
    fun setCamNine(list: List<PartySeat>) {
        nineAdapter?.setNewDiffData(PartyCamAdapter.QuickDiffCallBack(list.take(9)))
    }

    /**
     * 切换房间类型，重建列表adapter
     */
    fun setCamType(type: Int) {
        // Any open menu is hidden first because the adapters, and the item views it may belong to,
        // are about to be replaced.
        hideMenuFor(activeMenuView)

        // An unknown type leaves both containers' visibility unchanged.
        when (type) {
            AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal -> {
                binding.gridView.visibility = View.GONE
                binding.cameraPanel.visibility = View.VISIBLE
            }

            AudioConfig.PartyRoomType.PARTY_CAM_NINE.ordinal -> {
                binding.gridView.visibility = View.VISIBLE
                binding.cameraPanel.visibility = View.GONE
            }
        }
        // Adapters are rebuilt before roomType is stored, and roomType is stored even for an
        // unknown type.
        initAdapters()
        roomType = type
    }
    
    /**
     * The grid uses three columns with a view cache of nine, the list a vertical layout with a
     * cache of four. Both adapters share the click logic: an item tap toggles that item's
     * refresh-icon menu, and child clicks handle refresh, seat action and the more button.
     */
    private fun initAdapters() {
        binding.gridView.layoutManager = GridLayoutManager(context, 3)
        binding.gridView.setItemViewCacheSize(9)
        nineAdapter = PartyCamAdapter().apply {
            bindToRecyclerView(binding.gridView)
            setOnItemClickListener { adapter, view, pos ->
                val seat = adapter.data[pos] as PartySeat
                // 点击九宫格麦位切换菜单显示
                toggleMenu(seat, view.findViewById(R.id.layerRefreshIv))
            }
            setOnItemChildClickListener { adapter, view, pos ->
                val seat = adapter.data[pos] as PartySeat
                // The holder is null when the row is not laid out, in which case the surface
                // rebind and the badge menu are skipped.
                val vh = binding.gridView.findViewHolderForAdapterPosition(pos) as PartyCamAdapter.ViewHolder?
                when (view.id) {
                    R.id.layerRefreshIv -> {
                        hideMenuFor(view)
                        seat.user?.let { user ->
                            partyController?.let { controller ->
                                if (RtcEngineManager.hasInstance()) {
                                    RtcEngineManager.requireInstance().removeRemoteView(user.uid.toInt())
                                }
                                vh?.binding?.videoSurface?.let { surface ->
                                    controller.bindSeatView(user.uid, surface)
                                }
                            }
                        }
                    }

                    R.id.layerActionPanel -> {
                        requestSeatAction(seat)
                    }

                    R.id.layerMoreIv -> {
                        if (seat.user == null) {
                            // Grid positions equal seat indexes, so pos is passed unchanged.
                            partyController?.bindSeat(seat, pos)
                        } else {
                            toggleMenu(seat, vh?.binding?.badge)
                        }
                    }
                }
            }
        }

        binding.listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.listView.setItemViewCacheSize(4)
        fourAdapter = PartyCamAdapter().apply {
            bindToRecyclerView(binding.listView)
            setOnItemClickListener { adapter, view, pos ->
                val seat = adapter.data[pos] as PartySeat
                // 点击四宫格麦位切换菜单显示
                toggleMenu(seat, view.findViewById(R.id.layerRefreshIv))
            }
            setOnItemChildClickListener { adapter, view, pos ->
                val seat = adapter.data[pos] as PartySeat
                val vh = binding.listView.findViewHolderForAdapterPosition(pos) as PartyCamAdapter.ViewHolder?
                when (view.id) {
                    R.id.layerRefreshIv -> {
                        hideMenuFor(view)
                        seat.user?.let { user ->
                            partyController?.let { controller ->
                                if (RtcEngineManager.hasInstance()) {
                                    RtcEngineManager.requireInstance().removeRemoteView(user.uid.toInt())
                                }
                                vh?.binding?.videoSurface?.let { surface ->
                                    controller.bindSeatView(user.uid, surface)
                                }
                            }
                        }
                    }

                    R.id.layerActionPanel -> {
                        requestSeatAction(seat)
                    }

                    R.id.layerMoreIv -> {
                        if (seat.user == null) {
                            // The list has no anchor row, so pos + 1 is reported, matching
                            // getCamView's position - 1.
                            partyController?.bindSeat(seat, pos + 1)
                        } else {
                            toggleMenu(seat, vh?.binding?.badge)
                        }
                    }
                }
            }
        }
    }
}
