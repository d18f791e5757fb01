/*
 * Arranges up to four video frames for a multi-party PK view and binds a video surface into each
 * frame. It registers the local surface and remote surfaces with the RTC engine, and shows a cover
 * thumbnail over a slot until its uid is subscribed. Callers first pick a layout with switchMode.
 * That call releases every surface and rebuilds the frame constraints, so bindLocalVideo and the
 * setupAnchorNView methods must run after it to fill the frames again. The videoViewN fields,
 * their uid tags, mode and anchor are the shared state. setAnchor only affects surfaces created
 * after it is called.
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
import com.lorbevia.mango.util.Logger
import com.lorbevia.mango.util.ThreadManager

class MultiplePkLayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    val TAG: String = MultiplePkLayer::class.java.toString()
    /**
     * Inflating with attachToRoot set to true makes the layout's frames and cover images children
     * of this view from construction on.
     */
    private val binding: LayerMultiplePkBinding = LayerMultiplePkBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Each videoViewN is readable from outside but set only here. Its view tag holds the uid last
     * bound to it, and a null tag means the engine has not been given this surface yet.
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
     * 0 means no layout has been applied. reset returns the value to 0 so that the next switchMode
     * call rebuilds even if it asks for the previous mode.
     */
    private var mode = 0
    /**
     * Read only inside createVideoSurface, so changing it leaves surfaces that already exist as
     * they were.
     */
    private var anchor = false
    /**
     * The uid is read on first access of localUid and cached after that. The !! throws if no user
     * is loaded at that moment.
     */
    private val localUidProvider = lazy { UserManager.getInstance().user!!.uid }
    private val localUid: Long get() = localUidProvider.value

    private fun createVideoSurface(): View {
        val surfaceView = SurfaceView(context)
        // For non-anchors, setSecure(true) keeps the surface's content out of screenshots and
        // non-secure displays. It is skipped only when ChannelUtils.isRoot() returns true.
        if (!anchor) {
            surfaceView.setSecure(!ChannelUtils.isRoot())
        }
        return surfaceView
    }

    private fun createMatchParentParams() = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

    /**
     * Hides all four frames and drops their constraints so that each mode starts from a blank
     * state. Weights of 1 let frames that are chained together split the space equally.
     */
    private fun resetConstraints(cs: ConstraintSet) {
        arrayOf(binding.firstFrame, binding.secondFrame, binding.thirdFrame, binding.fourthFrame).forEach { it.visibility = GONE }
        arrayOf(binding.firstFrame, binding.secondFrame, binding.thirdFrame, binding.fourthFrame).forEach {
            cs.clear(it.id)
            cs.setHorizontalWeight(it.id, 1f)
            cs.setVerticalWeight(it.id, 1f)
        }
    }

    /**
     * Unregisters remote views from the engine, then detaches and discards every surface. Because
     * the surfaces are discarded, later ensure calls create fresh ones with null tags, which
     * forces the engine to be set up again.
     */
    private fun releaseAll() {
        if (RtcEngineManager.hasInstance()) RtcEngineManager.requireInstance().removeAllRemoteViews()
        removeVideoView1()
        removeVideoView2()
        removeVideoView3()
        removeVideoView4()
    }

    /**
     * Creates the surface lazily. The parent check matters because addView throws if the view is
     * already attached. Index 0 places the surface below the frame's other children in drawing
     * order.
     */
    private fun ensureVideoView1(): View {
        if (videoView1 == null) videoView1 = createVideoSurface()
        if (videoView1!!.parent == null) binding.firstFrame.addView(videoView1, 0, createMatchParentParams())
        return videoView1!!
    }

    private fun ensureVideoView2(): View {
        if (videoView2 == null) videoView2 = createVideoSurface()
        if (videoView2!!.parent == null) binding.secondFrame.addView(videoView2, 0, createMatchParentParams())
        return videoView2!!
    }

    private fun ensureVideoView3(): View {
        if (videoView3 == null) videoView3 = createVideoSurface()
        if (videoView3!!.parent == null) binding.thirdFrame.addView(videoView3, 0, createMatchParentParams())
        return videoView3!!
    }

    private fun ensureVideoView4(): View {
        if (videoView4 == null) videoView4 = createVideoSurface()
        if (videoView4!!.parent == null) binding.fourthFrame.addView(videoView4, 0, createMatchParentParams())
        return videoView4!!
    }

    /**
     * This hides cover images rather than video. Any cover whose tag equals uid is matched, and
     * the boxed Long tag is compared by value. With delay set, the hide runs on the main thread
     * after 1000 ms on the image captured now, even if that image has been retagged in the
     * meantime.
     */
    fun hideVideoForUid(uid: Long, delay: Boolean) {
        arrayOf(binding.firstImage, binding.secondImage, binding.thirdImage, binding.fourthImage).forEach {
            if (it.tag == uid) {
                if (delay) ThreadManager.getInstance().postToMainDelayed(Runnable { hideView(it) }, 1000L)
                else it.visibility = GONE
            }
        }
    }

    private fun hideView(iv: AppCompatImageView) {
        iv.visibility = GONE
    }

    /**
     * pos values 0 to 3 select the first through fourth cover, and any other pos is ignored.
     * Without an engine instance nothing happens. The else binds to the inner isUidSubscribed
     * check. For example, pos 1 with an unsubscribed uid makes secondImage visible, tags it with
     * uid and loads the cover.
     */
    fun setCover(uid: Long, pos: Int, cover: String) {
        when (pos) {
            0 -> if (RtcEngineManager.hasInstance()) if (RtcEngineManager.requireInstance().isUidSubscribed(uid)) binding.firstImage.visibility = GONE
                else {
                    binding.firstImage.visibility = VISIBLE
                    binding.firstImage.tag = uid
                    MangoUtils.loadThumbnail(binding.firstImage, context, cover)
                }
            1 -> if (RtcEngineManager.hasInstance()) if (RtcEngineManager.requireInstance().isUidSubscribed(uid)) binding.secondImage.visibility = GONE
                else {
                    binding.secondImage.visibility = VISIBLE
                    binding.secondImage.tag = uid
                    MangoUtils.loadThumbnail(binding.secondImage, context, cover)
                }
            2 -> if (RtcEngineManager.hasInstance()) if (RtcEngineManager.requireInstance().isUidSubscribed(uid)) binding.thirdImage.visibility = GONE
                else {
                    binding.thirdImage.visibility = VISIBLE
                    binding.thirdImage.tag = uid
                    MangoUtils.loadThumbnail(binding.thirdImage, context, cover)
                }
            3 -> if (RtcEngineManager.hasInstance()) if (RtcEngineManager.requireInstance().isUidSubscribed(uid)) binding.fourthImage.visibility = GONE
                else {
                    binding.fourthImage.visibility = VISIBLE
                    binding.fourthImage.tag = uid
                    MangoUtils.loadThumbnail(binding.fourthImage, context, cover)
                }
        }
    }

    /**
     * Detaching and nulling the reference means the next ensureVideoView1 builds a new surface.
     * Calling this when no surface exists does nothing.
     */
    fun removeVideoView1() {
        Logger.logWarn(TAG, "removeVideoView1")
        if (videoView1 != null) {
            val parent = videoView1!!.parent
            if (parent is ViewGroup) parent.removeView(videoView1)
            videoView1 = null
        }
    }

    fun getBinding(): LayerMultiplePkBinding {
        return binding
    }

    fun removeVideoView2() {
        Logger.logWarn(TAG, "removeVideoView1")
        if (videoView2 != null) {
            val parent = videoView2!!.parent
            if (parent is ViewGroup) parent.removeView(videoView2)
            videoView2 = null
        }
    }

    fun removeVideoView3() {
        Logger.logWarn(TAG, "removeVideoView1")
        if (videoView3 != null) {
            val parent = videoView3!!.parent
            if (parent is ViewGroup) parent.removeView(videoView3)
            videoView3 = null
        }
    }

    fun removeVideoView4() {
        Logger.logWarn(TAG, "removeVideoView1")
        if (videoView4 != null) {
            val parent = videoView4!!.parent
            if (parent is ViewGroup) parent.removeView(videoView4)
            videoView4 = null
        }
    }

    /**
     * Detaches the surfaces before clearing the engine's remote views, then returns mode and
     * anchor to their starting values. Frame and cover visibility is left as it is.
     */
    fun reset() {
        Logger.logWarn(TAG, "reset")
        removeVideoView1()
        removeVideoView2()
        removeVideoView3()
        removeVideoView4()
        if (RtcEngineManager.hasInstance()) RtcEngineManager.requireInstance().removeAllRemoteViews()
        mode = 0
        anchor = false
    }

    /**
     * On a fresh surface (null tag) this registers the remote view and sets the cover at position
     * 1. A different uid re-registers the view but leaves the cover unchanged, and the same uid is
     * a no-op. For example, with 5 bound, a call with 5 changes nothing while 7 rebinds. toInt
     * keeps only the low 32 bits of the uid.
     */
    fun setupAnchor2View(anchorUid: Long, cover: String) {
        ensureVideoView2()
        if (videoView2!!.getTag() == null) {
            Logger.logWarn(TAG, "setupAnchor2View&anchorUid$anchorUid")
            videoView2!!.tag = anchorUid
            if (RtcEngineManager.hasInstance()) RtcEngineManager.requireInstance().setupRemoteView(anchorUid.toInt(), videoView2!!)
            setCover(anchorUid, 1, cover)
        } else if (videoView2!!.getTag() != anchorUid) {
            Logger.logWarn(TAG, "setupAnchor2View&anchorUid$anchorUid")
            videoView2!!.tag = anchorUid
            if (RtcEngineManager.hasInstance()) RtcEngineManager.requireInstance().setupRemoteView(anchorUid.toInt(), videoView2!!)
        }
    }

    /**
     * Same flow as setupAnchor2View, but for the third frame and cover position 2.
     */
    fun setupAnchor3View(anchorUid: Long, cover: String) {
        ensureVideoView3()
        if (videoView3!!.getTag() == null) {
            Logger.logWarn(TAG, "setupAnchor3View&anchorUid$anchorUid")
            videoView3!!.tag = anchorUid
            if (RtcEngineManager.hasInstance()) RtcEngineManager.requireInstance().setupRemoteView(anchorUid.toInt(), videoView3!!)
            setCover(anchorUid, 2, cover)
        } else if (videoView3!!.getTag() != anchorUid) {
            Logger.logWarn(TAG, "setupAnchor3View&anchorUid$anchorUid")
            videoView3!!.tag = anchorUid
            if (RtcEngineManager.hasInstance()) RtcEngineManager.requireInstance().setupRemoteView(anchorUid.toInt(), videoView3!!)
        }
    }

    /**
     * Same flow as setupAnchor2View, but for the fourth frame and cover position 3.
     */
    fun setupAnchor4View(anchorUid: Long, cover: String) {
        ensureVideoView4()
        if (videoView4!!.getTag() == null) {
            Logger.logWarn(TAG, "setupAnchor4View&anchorUid$anchorUid")
            videoView4!!.tag = anchorUid
            if (RtcEngineManager.hasInstance()) RtcEngineManager.requireInstance().setupRemoteView(anchorUid.toInt(), videoView4!!)
            setCover(anchorUid, 3, cover)
        } else if (videoView4!!.getTag() != anchorUid) {
            Logger.logWarn(TAG, "setupAnchor4View&anchorUid$anchorUid")
            videoView4!!.tag = anchorUid
            if (RtcEngineManager.hasInstance()) RtcEngineManager.requireInstance().setupRemoteView(anchorUid.toInt(), videoView4!!)
        }
    }

    /**
     * The first frame always shows the local user. The null-tag check means each surface is
     * registered with setupLocalView only once, until it is removed.
     */
    fun bindLocalVideo() {
        ensureVideoView1()
        if (videoView1!!.getTag() == null) {
            videoView1!!.tag = localUid
            if (RtcEngineManager.hasInstance()) RtcEngineManager.requireInstance().setupLocalView(localUid.toInt(), videoView1!!)
        }
    }

    fun setAnchor(anchor: Boolean) {
        this.anchor = anchor
    }

    // Mode 1: two frames side by side; mode 2: one frame left, two stacked right; mode 3: 2x2 grid.
    fun switchMode(targetMode: Int) {
        Logger.logWarn(TAG, "switchMode&mode$targetMode")
        // Repeating the current mode keeps the existing bindings. Any other value, including ones
        // outside 1 to 3, releases every surface first.
        if (targetMode == mode) return
        releaseAll()
        mode = targetMode

        val cs = ConstraintSet()
        // Cloning from the root keeps the constraints of the layout's other children, and
        // resetConstraints then clears only the four frames.
        cs.clone(binding.root)
        resetConstraints(cs)

        // A mode outside 1 to 3 matches no branch, so all four frames stay hidden and
        // unconstrained.
        when (mode) {
            1 -> {
                binding.firstFrame.visibility = VISIBLE
                binding.secondFrame.visibility = VISIBLE
                // First and second are linked start to end in both directions, forming one
                // horizontal chain across the parent, and each spans the full height.
                cs.connect(binding.firstFrame.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                cs.connect(binding.firstFrame.id, ConstraintSet.END, binding.secondFrame.id, ConstraintSet.START)
                cs.connect(binding.firstFrame.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                cs.connect(binding.firstFrame.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                cs.connect(binding.secondFrame.id, ConstraintSet.START, binding.firstFrame.id, ConstraintSet.END)
                cs.connect(binding.secondFrame.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                cs.connect(binding.secondFrame.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                cs.connect(binding.secondFrame.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
            2 -> {
                binding.firstFrame.visibility = VISIBLE
                binding.secondFrame.visibility = VISIBLE
                binding.thirdFrame.visibility = VISIBLE
                cs.connect(binding.firstFrame.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                cs.connect(binding.firstFrame.id, ConstraintSet.END, binding.secondFrame.id, ConstraintSet.START)
                cs.connect(binding.firstFrame.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                cs.connect(binding.firstFrame.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                cs.connect(binding.secondFrame.id, ConstraintSet.START, binding.firstFrame.id, ConstraintSet.END)
                cs.connect(binding.secondFrame.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                cs.connect(binding.secondFrame.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                // Second and third link to each other top to bottom, forming a vertical chain in
                // the right column that starts at the first frame's end edge.
                cs.connect(binding.secondFrame.id, ConstraintSet.BOTTOM, binding.thirdFrame.id, ConstraintSet.TOP)
                cs.connect(binding.thirdFrame.id, ConstraintSet.START, binding.firstFrame.id, ConstraintSet.END)
                cs.connect(binding.thirdFrame.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                cs.connect(binding.thirdFrame.id, ConstraintSet.TOP, binding.secondFrame.id, ConstraintSet.BOTTOM)
                cs.connect(binding.thirdFrame.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
            3 -> {
                binding.firstFrame.visibility = VISIBLE
                binding.secondFrame.visibility = VISIBLE
                binding.thirdFrame.visibility = VISIBLE
                binding.fourthFrame.visibility = VISIBLE
                cs.connect(binding.firstFrame.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                cs.connect(binding.firstFrame.id, ConstraintSet.END, binding.secondFrame.id, ConstraintSet.START)
                cs.connect(binding.firstFrame.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                // In the 2x2 grid, first and second form the top row and third and fourth the
                // bottom row. Each column is a vertical chain: first over third, second over
                // fourth.
                cs.connect(binding.firstFrame.id, ConstraintSet.BOTTOM, binding.thirdFrame.id, ConstraintSet.TOP)
                cs.connect(binding.secondFrame.id, ConstraintSet.START, binding.firstFrame.id, ConstraintSet.END)
                cs.connect(binding.secondFrame.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                cs.connect(binding.secondFrame.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                cs.connect(binding.secondFrame.id, ConstraintSet.BOTTOM, binding.fourthFrame.id, ConstraintSet.TOP)
                cs.connect(binding.thirdFrame.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                cs.connect(binding.thirdFrame.id, ConstraintSet.END, binding.fourthFrame.id, ConstraintSet.START)
                cs.connect(binding.thirdFrame.id, ConstraintSet.TOP, binding.firstFrame.id, ConstraintSet.BOTTOM)
                cs.connect(binding.thirdFrame.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                cs.connect(binding.fourthFrame.id, ConstraintSet.START, binding.thirdFrame.id, ConstraintSet.END)
                cs.connect(binding.fourthFrame.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                cs.connect(binding.fourthFrame.id, ConstraintSet.TOP, binding.secondFrame.id, ConstraintSet.BOTTOM)
                cs.connect(binding.fourthFrame.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
        }
        // The ConstraintSet stores its own visibility for each view and applyTo writes it back.
        // Copying the values chosen above into the set keeps applyTo from overriding them.
        arrayOf(binding.firstFrame, binding.secondFrame, binding.thirdFrame, binding.fourthFrame).forEach { cs.setVisibility(it.id, it.visibility) }
        cs.applyTo(binding.root)
    }
}
