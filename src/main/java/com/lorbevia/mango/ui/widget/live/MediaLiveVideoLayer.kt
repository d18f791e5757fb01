/*
 * Shows one remote RTC video stream either full-size in a single container (live mode) or in a
 * fixed-height PK container, with cover images that can sit over each. showLive and showPk switch
 * modes: each detaches the other mode's SurfaceView, asks RtcEngineManager to drop a remote view
 * when an engine instance exists, then reuses or creates its own surface, tags it with the user id
 * and binds it as that user's remote view. The mode field and the surfaces' tags are the state
 * refreshStreamTag reads to rebind. reset hides everything and drops both surfaces.
 */
package com.lorbevia.mango.ui.widget.live

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.pk.PkBoard
import com.lorbevia.mango.data.model.Anchor
import com.lorbevia.mango.databinding.LayerMediaLiveVideoBinding
import com.lorbevia.mango.loader.image.ImageLoaderHelper
import com.lorbevia.mango.rtc.RtcEngineManager
import com.lorbevia.mango.ui.widget.rtc.VideoLayerMode
import com.lorbevia.mango.util.EnvUtils
import com.lorbevia.mango.util.ScreenUtils2

/**
 * 媒体直播视频图层
 */
class MediaLiveVideoLayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: LayerMediaLiveVideoBinding
    /**
     * [VideoLayerMode]
     */
    private var mode: VideoLayerMode = VideoLayerMode.LIVE

    /**
     * Each surface is created lazily by its ensure method and set back to null on removal; while
     * attached, its tag holds the Long user id it was bound to.
     */
    private var liveView : View? = null
    private var pkView : View? = null

    var anchor: Anchor? = null
    private var pkBoard : PkBoard? = null

    init {
        binding = LayerMediaLiveVideoBinding.inflate(LayoutInflater.from(context), this, true)
        var params = binding.pkVideoContainer.layoutParams as ConstraintLayout.LayoutParams
        // Both PK containers get the same fixed height, a quarter less than the screen width,
        // using integer math where the multiply comes first: a 1080 px width gives 1080*3/4 = 810
        // px. The params object is changed in place, not reassigned to the view.
        params.height = ScreenUtils2.getScreenWidth(context) * 3/4
        params = binding.pkCoverContainer.layoutParams as ConstraintLayout.LayoutParams
        params.height = ScreenUtils2.getScreenWidth(context) * 3/4
    }

    private fun createMatchParams() = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
    )

    /**
     * Returns a new SurfaceView with no layout params; callers attach it themselves.
     */
    private fun createSurfaceView(): View {
        val view = SurfaceView(context)
        // Outside debug builds the surface is marked secure, so its frames stay out of screenshots
        // and recordings.
        view.setSecure(!EnvUtils.isDebug())
        return view
    }

    private fun loadCover(switchUrl: String, coverImageView : ImageView) {
        ImageLoaderHelper.loadWithPlaceholder(context, switchUrl, R.drawable.shape_cabbage, R.drawable.shape_cabbage, coverImageView)
    }

    /**
     * Detaches from whatever parent holds the view, then clears the field so the next ensurePkView
     * builds a fresh surface.
     */
    private fun removePkView() {
        pkView?.apply {
            (parent as? ViewGroup)?.removeView(this)
        }
        pkView = null
    }

    private fun removeLiveView() {
        liveView?.apply {
            (parent as? ViewGroup)?.removeView(this)
        }
        liveView = null
    }

    private fun ensurePkView(): View {
        if (pkView == null) {
            pkView = createSurfaceView()
        }

        // Index 0 places the surface first among the container's children, so it draws beneath any
        // siblings.
        if (pkView!!.parent == null) {
            binding.pkVideoContainer.addView(pkView, 0, createMatchParams())
        }

        return pkView!!
    }

    private fun ensureLiveView(): View {
        if (liveView == null) {
            liveView = createSurfaceView()
        }

        if (liveView!!.parent == null) {
            binding.singleVideoContainer.addView(liveView, 0, createMatchParams())
        }

        return liveView!!
    }

    fun reset(userId : Long) {
        visibility = View.GONE

        binding.singleVideoContainer.visibility = View.GONE
        binding.singleCoverIv.visibility = View.GONE

        binding.pkVideoContainer.visibility = View.GONE
        binding.pkCoverContainer.visibility = View.GONE

        // The remote view is removed using the userId passed in, not the user id stored in the
        // surface's tag.
        if (liveView != null) {
            removeLiveView()
            with(RtcEngineManager) {
                if (hasInstance()) {
                    // toInt keeps only the low 32 bits of the Long id.
                    requireInstance().removeRemoteView(userId.toInt())
                }
            }
        }

        if (pkView != null) {
            removePkView()
            with(RtcEngineManager) {
                if (hasInstance()) {
                    requireInstance().removeRemoteView(userId.toInt())
                }
            }
        }

        // After reset the mode is neither PK nor LIVE, so refreshStreamTag falls into its empty
        // branch and rebinds nothing until showLive or showPk is called.
        mode = VideoLayerMode.GUESTLIVE1
    }

    fun clearSingleCover() {
        binding.singleCoverIv.visibility = View.GONE
        binding.singleCoverIv.setImageDrawable(null)
    }

    /**
     * Only the two PK images are cleared; the PK cover container's visibility is left as it was.
     */
    fun clearCovers() {
        binding.selfCoverIv.setImageDrawable(null)
        binding.opponentCoverIv.setImageDrawable(null)
    }

    fun showSingleCover(cover: String) {
        binding.singleCoverIv.visibility = View.VISIBLE
        loadCover(cover, binding.singleCoverIv)
    }

    /**
     * The container is made visible here as well as in showPk, so covers can be shown before the
     * PK video is set up.
     */
    fun showPkCovers(localCover: String, remoteCover: String) {
        binding.pkCoverContainer.visibility = View.VISIBLE
        loadCover(localCover, binding.selfCoverIv)
        loadCover(remoteCover, binding.opponentCoverIv)
    }

    fun showPk(userId: Long) {
        binding.singleVideoContainer.visibility = View.GONE
        binding.singleCoverIv.visibility = View.GONE

        binding.pkVideoContainer.visibility = View.VISIBLE
        binding.pkCoverContainer.visibility = View.VISIBLE

        if (liveView != null) {
            // The old live user id is read from the tag before the view is removed, falling back
            // to the new userId if the tag is missing or not a Long. For example, if the tag is
            // 42L and showPk(77) is called, the view for 42 is removed and 77 is bound.
            val liveUserId = (liveView?.tag as? Long) ?: userId
            removeLiveView()
            with(RtcEngineManager) {
                if (hasInstance()) {
                    requireInstance().removeRemoteView(liveUserId.toInt())
                }
            }
        }

        ensurePkView().apply {
            this.tag = userId
            with(RtcEngineManager) {
                if (hasInstance()) {
                    requireInstance().setupRemoteView(userId.toInt(), this@apply)
                }
            }
        }

        mode = VideoLayerMode.PK
    }

    /**
     * Rebinds the surface of the current mode to the user id in its tag. Nothing happens when
     * there is no engine instance, when that surface is null, or when its tag is not a Long.
     */
    fun refreshStreamTag(forcePublish: Boolean) {
        with(RtcEngineManager) {
            if (hasInstance()) {
                when (mode) {
                    VideoLayerMode.PK -> {
                        val pkView = this@MediaLiveVideoLayer.pkView
                        if (pkView != null) {
                            val userId = pkView.tag as? Long
                            if (userId != null) {
                                with(RtcEngineManager) {
                                    if (hasInstance()) {
                                        requireInstance().setupRemoteView(userId.toInt(), pkView)
                                    }
                                }
                            }
                        }
                    }

                    VideoLayerMode.LIVE -> {
                        val liveView = this@MediaLiveVideoLayer.liveView
                        if (liveView != null) {
                            val userId = liveView.tag as? Long
                            if (userId != null) {
                                with(RtcEngineManager) {
                                    if (hasInstance()) {
                                        requireInstance().setupRemoteView(userId.toInt(), liveView)
                                    }
                                }
                            }
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }

    fun showLive(userId: Long) {
        binding.singleVideoContainer.visibility = View.VISIBLE
        binding.singleCoverIv.visibility = View.GONE

        binding.pkVideoContainer.visibility = View.GONE
        binding.pkCoverContainer.visibility = View.GONE

        // Unlike showPk, this removes the remote view for the new userId rather than for the id
        // stored in the PK surface's tag.
        if (pkView != null) {
            removePkView()
            with(RtcEngineManager) {
                if (hasInstance()) {
                    requireInstance().removeRemoteView(userId.toInt())
                }
            }
        }

        // The surface is reused if it still exists and is only re-added when it has no parent; the
        // tag is updated before the engine binding.
        ensureLiveView().apply {
            this.tag = userId
            with(RtcEngineManager) {
                if (hasInstance()) {
                    requireInstance().setupRemoteView(userId.toInt(), this@apply)
                }
            }
        }

        mode = VideoLayerMode.LIVE
    }

    fun getPkBoard(): PkBoard? {
        return pkBoard
    }
}
