/*
 * Shows up to four live video streams in a grid of four frames, each frame holding a SurfaceView
 * and a cover image. switchMode picks the grid shape (two side by side, one tall plus two stacked,
 * or two by two). It first drops all existing surfaces and remote views, so setupAnchor1 to
 * setupAnchor4 are called after it to attach new surfaces and bind each uid's stream through
 * RtcEngineManager. Each surface stores its bound uid in its view tag; that tag decides whether
 * setupAnchorN rebinds, and resumeRemoteViews reads it later to bind every surface again. Covers
 * are shown while a uid is not yet subscribed and are hidden by uid through hideCoverForUid.
 */
package com.lorbevia.mango.ui.widget.live

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.lorbevia.mango.MangoUtils
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.databinding.LayerMultiplePkBinding
import com.lorbevia.mango.rtc.RtcEngineManager
import com.lorbevia.mango.util.ChannelUtils
import com.lorbevia.mango.util.LiveNavigator
import com.lorbevia.mango.util.Logger
import com.lorbevia.mango.util.ThreadManager

class MultiplePkLayerEx @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds Class.toString(), which is "class " followed by the full class name, and is used as
     * the log tag.
     */
    val TAG = MultiplePkLayerEx::class.java.toString()
    /**
     * Inflated with attachToParent set to true, so the layout is added to this view during
     * construction; all frames and cover images are reached through this binding.
     */
    val binding: LayerMultiplePkBinding =
        LayerMultiplePkBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Current layout mode: 0 until the first switchMode call and again after reset, otherwise the
     * value last passed to switchMode; switchMode compares against it to skip rebuilding the same
     * layout.
     */
    private var mode = 0
    /**
     * Surface for the first frame, created lazily by attachVideoView1 and set back to null on
     * removal; the next three fields follow the same pattern for frames two to four. The tag of
     * each surface holds the uid bound to it.
     */
    var videoView1: View? = null
        private set
    var videoView2: View? = null
        private set
    var videoView3: View? = null
        private set
    var videoView4: View? = null
        private set
    /**
     * Read only when a surface is created, so setAnchor must come before the setupAnchor calls to
     * affect the secure flag; reset returns it to false.
     */
    private var anchor = false

    /**
     * Resolved on first access and then cached for the lifetime of this view, so a later change of
     * the current user is not seen here.
     */
    private val localUidLazy = lazy {
        UserManager.getInstance().user.uid
    }

    private val localUid: Long
        get() = localUidLazy.value

    private fun matchParentParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Returns a new SurfaceView each call. The secure flag, which keeps the surface content out of
     * screenshots, is only set for non-anchors, and its value is the negation of
     * ChannelUtils.isRoot().
     */
    private fun createVideoView(): View {
        val view = SurfaceView(context)
        if (!anchor) {
            // 非主播时禁止截屏
            view.setSecure(!ChannelUtils.isRoot())
        }
        return view
    }

    /**
     * Hides all four frames and replaces each frame's constraints in the set with bare ones
     * carrying weight 1 in both directions. Every mode in switchMode therefore starts from the
     * same blank state, and frames linked into one chain share its space in equal parts.
     */
    private fun resetLayerWeights(set: ConstraintSet) {
        val frames = arrayOf(
            binding.firstFrame, binding.secondFrame, binding.thirdFrame, binding.fourthFrame
        )
        for (frame in frames) {
            frame.visibility = GONE
        }
        for (frame in frames) {
            set.clear(frame.id)
            set.setHorizontalWeight(frame.id, 1f)
            set.setVerticalWeight(frame.id, 1f)
        }
    }


    /**
     * Called by switchMode: unbinds every remote view from the engine when one exists, then
     * detaches and drops all four surfaces. The next setupAnchor call then creates new surfaces
     * with empty tags, which takes the path that shows the cover again.
     */
    private fun stopAndRemoveAll() {
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().removeAllRemoteViews()
        }

        removeVideoView1()
        removeVideoView2()
        removeVideoView3()
        removeVideoView4()
    }

    /**
     * Creates the surface on first use and inserts it at index 0 of the first frame, beneath any
     * children already there. addView throws for a view that already has a parent, so a second
     * call returns the same surface without adding it again.
     */
    private fun attachVideoView1(): View {
        if (videoView1 == null) {
            videoView1 = createVideoView()
        }
        // 避免未移除就再次 addView 导致重复挂载
        val v = videoView1!!
        if (v.parent == null) {
            binding.firstFrame.addView(v, 0, matchParentParams())
        }
        return v
    }

    /**
     * Same steps as attachVideoView1, for the second frame.
     */
    private fun attachVideoView2(): View {
        if (videoView2 == null) {
            videoView2 = createVideoView()
        }
        // 避免未移除就再次 addView 导致重复挂载
        val v = videoView2!!
        if (v.parent == null) {
            binding.secondFrame.addView(v, 0, matchParentParams())
        }
        return v
    }

    /**
     * Same steps as attachVideoView1, for the third frame.
     */
    private fun attachVideoView3(): View {
        if (videoView3 == null) {
            videoView3 = createVideoView()
        }
        // 避免未移除就再次 addView 导致重复挂载
        val v = videoView3!!
        if (v.parent == null) {
            binding.thirdFrame.addView(v, 0, matchParentParams())
        }
        return v
    }

    /**
     * Same steps as attachVideoView1, for the fourth frame.
     */
    private fun attachVideoView4(): View {
        if (videoView4 == null) {
            videoView4 = createVideoView()
        }
        // 避免未移除就再次 addView 导致重复挂载
        val v = videoView4!!
        if (v.parent == null) {
            binding.fourthFrame.addView(v, 0, matchParentParams())
        }
        return v
    }

    /**
     * Runs from the delayed path of hideCoverForUid.
     */
    private fun hideView(cover: AppCompatImageView) {
        cover.visibility = GONE
    }

    /**
     * Hides every cover whose tag equals uid; tags are written only by showCover on its
     * not-subscribed path. With needDelay the hide runs on the main thread after 1000 ms,
     * otherwise at once. If no cover matches, nothing changes.
     */
    fun hideCoverForUid(uid: Long, needDelay: Boolean) {
        val covers = arrayOf(
            binding.firstImage, binding.secondImage, binding.thirdImage, binding.fourthImage
        )
        for (cover in covers) {
            // tag is typed Any?, so == compares with the boxed Long through equals, matching by
            // value.
            if (cover.tag == uid) {
                if (needDelay) {
                    ThreadManager.getInstance().postToMainDelayed(Runnable {
                        hideView(cover)
                    }, 1000)
                } else {
                    cover.visibility = GONE
                }
            }
        }
    }


    /**
     * pos 0 to 3 selects the first to fourth cover; any other value does nothing, and nothing
     * happens without an RtcEngineManager instance. A subscribed uid hides the cover without
     * retagging it; otherwise the cover is shown, tagged with uid for hideCoverForUid and loaded
     * from coverUrl.
     */
    fun showCover(uid: Long, pos: Int, coverUrl: String) {
        when (pos) {
            0 -> {
                if (RtcEngineManager.hasInstance()) {
                    if (RtcEngineManager.requireInstance().isUidSubscribed(uid)) {
                        binding.firstImage.visibility = GONE
                    } else {
                        binding.firstImage.visibility = VISIBLE
                        binding.firstImage.tag = uid
                        MangoUtils.loadThumbnail(binding.firstImage, context, coverUrl)
                    }
                }
            }

            // Same steps as position 0, for the second cover.
            1 -> {
                if (RtcEngineManager.hasInstance()) {
                    if (RtcEngineManager.requireInstance().isUidSubscribed(uid)) {
                        binding.secondImage.visibility = GONE
                    } else {
                        binding.secondImage.visibility = VISIBLE
                        binding.secondImage.tag = uid
                        MangoUtils.loadThumbnail(binding.secondImage, context, coverUrl)

                    }
                }
            }

            // Same steps as position 0, for the third cover.
            2 -> {
                if (RtcEngineManager.hasInstance()) {
                    if (RtcEngineManager.requireInstance().isUidSubscribed(uid)) {
                        binding.thirdImage.visibility = GONE
                    } else {
                        binding.thirdImage.visibility = VISIBLE
                        binding.thirdImage.tag = uid
                        MangoUtils.loadThumbnail(binding.thirdImage, context, coverUrl)

                    }
                }
            }

            // Same steps as position 0, for the fourth cover.
            3 -> {
                if (RtcEngineManager.hasInstance()) {
                    if (RtcEngineManager.requireInstance().isUidSubscribed(uid)) {
                        binding.fourthImage.visibility = GONE
                    } else {
                        binding.fourthImage.visibility = VISIBLE
                        binding.fourthImage.tag = uid
                        binding.fourthImage.let {
                            MangoUtils.loadThumbnail(
                                it, context, coverUrl
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Detaches the first surface from whichever ViewGroup holds it and clears the field; with no
     * surface it only logs. The engine's binding is not touched here.
     */
    fun removeVideoView1() {
        Logger.logWarn(TAG, "removeVideoView1")
        videoView1?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            videoView1 = null
        }
    }


    /**
     * Same as removeVideoView1, for the second surface.
     */
    fun removeVideoView2() {
        Logger.logWarn(TAG, "removeVideoView1")
        videoView2?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            videoView2 = null
        }
    }


    /**
     * Same as removeVideoView1, for the third surface.
     */
    fun removeVideoView3() {
        Logger.logWarn(TAG, "removeVideoView1")
        videoView3?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            videoView3 = null
        }
    }


    /**
     * Same as removeVideoView1, for the fourth surface.
     */
    fun removeVideoView4() {
        Logger.logWarn(TAG, "removeVideoView1")
        videoView4?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            videoView4 = null
        }
    }


    /**
     * Drops all four surfaces, then unbinds the engine's remote views, and returns mode and anchor
     * to their start values. After this, a switchMode call with any value other than 0 rebuilds
     * the layout.
     */
    fun reset() {
        Logger.logWarn(TAG, "reset")
        removeVideoView1()
        removeVideoView2()
        removeVideoView3()
        removeVideoView4()
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().removeAllRemoteViews()
        }
        mode = 0
        anchor = false
    }

    /**
     * Binds each existing surface again to the stream of the uid stored in its tag: the local uid
     * goes to setupLocalView, and any other uid goes to setupRemoteViewEx together with
     * LiveNavigator.getCurrentUid(). Surfaces without a tag are skipped, and nothing is bound
     * without an engine instance.
     */
    fun resumeRemoteViews() {
        Logger.logWarn(TAG, "resumeRemoteView")
        arrayOf(videoView1, videoView2, videoView3, videoView4).forEach {
            if (it != null) {
                // The cast expects a Long tag, which is what setupAnchor1 to setupAnchor4 write.
                val tag = it.tag as Long?
                if (tag != null) {
                    if (RtcEngineManager.hasInstance()) {
                        // toInt keeps only the low 32 bits of the Long uid; for example 42L
                        // becomes 42, and 4294967338L also becomes 42.
                        if (tag == localUid) {
                            RtcEngineManager.requireInstance()
                                .setupLocalView(tag.toInt(), it)
                        } else {
                            RtcEngineManager.requireInstance().setupRemoteViewEx(
                                tag.toInt(), LiveNavigator.getCurrentUid(), it
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Three cases, decided by the surface's tag. A null tag means a fresh surface, so it is
     * tagged, bound and given a cover. A different uid means the slot now shows someone else, so
     * it is retagged and rebound while the cover is left as is. The same uid returns with no work.
     */
    fun setupAnchor1(anchorUid: Long, coverUrl: String) {
        val view = attachVideoView1()
        if (view.tag == null) {
            Logger.logWarn(TAG, "setupAnchor1View&anchorUid$localUid")
            view.tag = anchorUid
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().setupRemoteViewEx(
                    anchorUid.toInt(), LiveNavigator.getCurrentUid(), view
                )
            }
            showCover(anchorUid, 0, coverUrl)
        } else if (view.tag != anchorUid) {
            Logger.logWarn(TAG, "setupAnchor1View&anchorUid$localUid")
            view.tag = anchorUid
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().setupRemoteViewEx(
                    anchorUid.toInt(), LiveNavigator.getCurrentUid(), view
                )
            }
        }
        // 已设置
    }

    /**
     * Same three cases as setupAnchor1, for the second frame and cover position 1.
     */
    fun setupAnchor2(anchorUid: Long, coverUrl: String) {
        val view = attachVideoView2()
        if (view.tag == null) {
            Logger.logWarn(TAG, "setupAnchor2View&anchorUid$anchorUid")
            view.tag = anchorUid

            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().setupRemoteViewEx(
                    anchorUid.toInt(), LiveNavigator.getCurrentUid(), view
                )
            }
            showCover(anchorUid, 1, coverUrl)
        } else if (view.tag != anchorUid) {
            Logger.logWarn(TAG, "setupAnchor2View&anchorUid$anchorUid")
            view.tag = anchorUid
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().setupRemoteViewEx(
                    anchorUid.toInt(), LiveNavigator.getCurrentUid(), view
                )
            }
        }
        // 已设置
    }

    /**
     * Same three cases as setupAnchor1, for the third frame and cover position 2.
     */
    fun setupAnchor3(anchorUid: Long, coverUrl: String) {
        val view = attachVideoView3()
        if (view.tag == null) {
            Logger.logWarn(TAG, "setupAnchor3View&anchorUid$anchorUid")
            view.tag = anchorUid
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().setupRemoteViewEx(
                    anchorUid.toInt(), LiveNavigator.getCurrentUid(), view
                )
            }
            showCover(anchorUid, 2, coverUrl)
        } else if (view.tag != anchorUid) {
            Logger.logWarn(TAG, "setupAnchor3View&anchorUid$anchorUid")
            view.tag = anchorUid
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().setupRemoteViewEx(
                    anchorUid.toInt(), LiveNavigator.getCurrentUid(), view
                )
            }
        }
        // 已设置
    }

    /**
     * Same three cases as setupAnchor1, for the fourth frame and cover position 3.
     */
    fun setupAnchor4(anchorUid: Long, coverUrl: String) {
        val view = attachVideoView4()
        if (view.tag == null) {
            Logger.logWarn(TAG, "setupAnchor4View&anchorUid$anchorUid")
            view.tag = anchorUid
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().setupRemoteViewEx(
                    anchorUid.toInt(), LiveNavigator.getCurrentUid(), view
                )
            }
            showCover(anchorUid, 3, coverUrl)
        } else if (view.tag != anchorUid) {
            Logger.logWarn(TAG, "setupAnchor4View&anchorUid$anchorUid")
            view.tag = anchorUid
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().setupRemoteViewEx(
                    anchorUid.toInt(), LiveNavigator.getCurrentUid(), view
                )
            }
        }
        // 已设置
    }

    /**
     * Only affects surfaces created afterwards; existing surfaces keep the secure flag they were
     * given.
     */
    fun setAnchor(anchor: Boolean) {
        this.anchor = anchor
    }

    /**
     * A repeat of the current mode is ignored. Otherwise every surface and engine view is dropped,
     * and the constraints are rebuilt from a copy of the root's current ones. Mode 1 shows two
     * frames, 2 shows three and 3 shows all four; any other value leaves every frame hidden.
     */
    fun switchMode(newMode: Int) {
        Logger.logWarn(TAG, "switchMode&mode$newMode")
        if (newMode == mode) return
        stopAndRemoveAll()
        mode = newMode



        val set = ConstraintSet()

        // Cloning keeps the constraints of views other than the four frames, which
        // resetLayerWeights leaves untouched.
        set.clone(binding.root)

        // Must run before the when block: it hides every frame, and each branch then shows only
        // the frames it uses.
        resetLayerWeights(set)

        when (mode) {
            // The first and second frames connect to each other end to start, which forms one
            // horizontal chain across the parent; both span the full height.
            1 -> {
                binding.firstFrame.visibility = VISIBLE
                binding.secondFrame.visibility = VISIBLE
                // 左右均分
                set.connect(
                    binding.firstFrame.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                set.connect(
                    binding.firstFrame.id,
                    ConstraintSet.END,
                    binding.secondFrame.id,
                    ConstraintSet.START
                )
                set.connect(
                    binding.firstFrame.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                set.connect(
                    binding.firstFrame.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )

                set.connect(
                    binding.secondFrame.id,
                    ConstraintSet.START,
                    binding.firstFrame.id,
                    ConstraintSet.END
                )
                set.connect(
                    binding.secondFrame.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                set.connect(
                    binding.secondFrame.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                set.connect(
                    binding.secondFrame.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
            }

            // The first frame spans the full height on the left. The second and third frames link
            // top to bottom into a vertical chain in the right column, and each starts at the
            // first frame's end.
            2 -> {
                binding.firstFrame.visibility = VISIBLE
                binding.secondFrame.visibility = VISIBLE
                binding.thirdFrame.visibility = VISIBLE

                // 01 左竖条滿高，02 右上，03 右下
                set.connect(
                    binding.firstFrame.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                set.connect(
                    binding.firstFrame.id,
                    ConstraintSet.END,
                    binding.secondFrame.id,
                    ConstraintSet.START
                )
                set.connect(
                    binding.firstFrame.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                set.connect(
                    binding.firstFrame.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )

                set.connect(
                    binding.secondFrame.id,
                    ConstraintSet.START,
                    binding.firstFrame.id,
                    ConstraintSet.END
                )
                set.connect(
                    binding.secondFrame.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                set.connect(
                    binding.secondFrame.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                set.connect(
                    binding.secondFrame.id,
                    ConstraintSet.BOTTOM,
                    binding.thirdFrame.id,
                    ConstraintSet.TOP
                )

                set.connect(
                    binding.thirdFrame.id,
                    ConstraintSet.START,
                    binding.firstFrame.id,
                    ConstraintSet.END
                )
                set.connect(
                    binding.thirdFrame.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                set.connect(
                    binding.thirdFrame.id,
                    ConstraintSet.TOP,
                    binding.secondFrame.id,
                    ConstraintSet.BOTTOM
                )
                set.connect(
                    binding.thirdFrame.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
            }

            // Each frame is linked to its row neighbour and to its column neighbour, which gives
            // two horizontal and two vertical chains. With equal weights the four cells split the
            // space evenly.
            3 -> {
                binding.firstFrame.visibility = VISIBLE
                binding.secondFrame.visibility = VISIBLE
                binding.thirdFrame.visibility = VISIBLE
                binding.fourthFrame.visibility = VISIBLE
                // 2x2 均分
                // First: top-left
                set.connect(
                    binding.firstFrame.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                set.connect(
                    binding.firstFrame.id,
                    ConstraintSet.END,
                    binding.secondFrame.id,
                    ConstraintSet.START
                )
                set.connect(
                    binding.firstFrame.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                set.connect(
                    binding.firstFrame.id,
                    ConstraintSet.BOTTOM,
                    binding.thirdFrame.id,
                    ConstraintSet.TOP
                )

                // Second: top-right
                set.connect(
                    binding.secondFrame.id,
                    ConstraintSet.START,
                    binding.firstFrame.id,
                    ConstraintSet.END
                )
                set.connect(
                    binding.secondFrame.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                set.connect(
                    binding.secondFrame.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                set.connect(
                    binding.secondFrame.id,
                    ConstraintSet.BOTTOM,
                    binding.fourthFrame.id,
                    ConstraintSet.TOP
                )

                // Third: bottom-left
                set.connect(
                    binding.thirdFrame.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                set.connect(
                    binding.thirdFrame.id,
                    ConstraintSet.END,
                    binding.fourthFrame.id,
                    ConstraintSet.START
                )
                set.connect(
                    binding.thirdFrame.id,
                    ConstraintSet.TOP,
                    binding.firstFrame.id,
                    ConstraintSet.BOTTOM
                )
                set.connect(
                    binding.thirdFrame.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )

                // Fourth: bottom-right
                set.connect(
                    binding.fourthFrame.id,
                    ConstraintSet.START,
                    binding.thirdFrame.id,
                    ConstraintSet.END
                )
                set.connect(
                    binding.fourthFrame.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                set.connect(
                    binding.fourthFrame.id,
                    ConstraintSet.TOP,
                    binding.secondFrame.id,
                    ConstraintSet.BOTTOM
                )
                set.connect(
                    binding.fourthFrame.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
            }
        }
        // applyTo also sets each view's visibility from the set, so the visibility chosen above is
        // copied into the set first; otherwise the set's value would override it.
        for (frame in arrayOf(
            binding.firstFrame, binding.secondFrame, binding.thirdFrame, binding.fourthFrame
        )) {
            set.setVisibility(frame.id, frame.visibility)
        }
        // Applies the set to the root, so the views under it take the constraints and visibility
        // recorded above.
        set.applyTo(binding.root)
    }
}
