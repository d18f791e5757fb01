/*
 * Plays an MP4 with an alpha channel inside this FrameLayout through the alpha_player
 * PlayerController, taking the file from the resource directory or downloading it first. A play
 * call passes through startLoad, which drops repeats while loading is set, then downloadAndPlay,
 * which either reuses the existing file or downloads it and returns to the main thread, then
 * playFile, which builds a DataSource and creates the controller on first use. A LifecycleOwner
 * must be set before playback, or nothing plays. Size callbacks from the player drive updateClip,
 * which crops the child's blank left strip, and dispatchDraw, which fades the cut edge.
 */
package com.lorbevia.mango.ui.widget.mp4view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.model.DataSource
import com.ss.ugc.android.alpha_player.controller.PlayerController
import com.ss.ugc.android.alpha_player.controller.IPlayerController
import com.ss.ugc.android.alpha_player.player.DefaultSystemPlayer
import com.en.download.DownloadListener2
import com.en.download.core.FileDownloader
import com.en.download.util.DownloadFileUtils
import com.lorbevia.mango.cache.StoragePaths
import com.lorbevia.mango.util.ThreadManager

import java.io.File

class NormalMp4View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var playerController: IPlayerController? = null
    /**
     * Set by startLoad and cleared by hide, releasePlayer and the no-owner branch of playFile;
     * while it is true, further play calls are ignored.
     */
    private var loading: Boolean = false
    private var lifecycleOwner: LifecycleOwner? = null
    private var animEndListener: AnimEndListener? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Crop x position in pixels written by updateClip; null turns the fade in dispatchDraw off.
     */
    private var clipLeftEdge: Float? = null
    // 裁切+淡边已默认 false
    var clipAlphaLeftEdge: Boolean = false
    var alphaLeftEdgeFadeWidthDp: Float = 8f
    /**
     * Passed unchanged to setPortraitPath and setLandscapePath on each play.
     */
    var scaleType: Int = 2

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
    }

    fun setOnAnimEndListener(listener: AnimEndListener?) {
        animEndListener = listener
    }

    fun reset() {
        releasePlayer()
    }

    /**
     * Unlike hide, this does not call onEnd; because the controller is dropped, the next play
     * builds a new one through initPlayer.
     */
    fun releasePlayer() {
        this.visibility = View.INVISIBLE
        loading = false
        clipLeftEdge = null
        playerController?.detachAlphaView(this)
        playerController?.release()
        playerController = null
    }

    fun play(url: String) {
        startLoad(url, scaleType)
    }

    /**
     * With the owner cleared, a later initPlayer creates no controller, and a download that
     * finishes afterwards calls hide instead of playing.
     */
    override fun onDetachedFromWindow() {
        lifecycleOwner = null
        super.onDetachedFromWindow()
    }

    /**
     * Leaves playerController null when no owner is set; playFile checks for that after calling
     * this.
     */
    private fun initPlayer() {
        val lifecycleOwner = lifecycleOwner ?: return
        val configuration = com.ss.ugc.android.alpha_player.model.Configuration(context, lifecycleOwner)
        configuration.setAlphaVideoViewType(com.ss.ugc.android.alpha_player.model.AlphaVideoViewType.GL_TEXTURE_VIEW)
        playerController = PlayerController.get(
            configuration,
            DefaultSystemPlayer()
        ).also {
            it.attachAlphaView(this)
            it.setPlayerAction(object : IPlayerAction {

                override fun endAction() {
                    hide()
                }

                override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int, scaleType: com.ss.ugc.android.alpha_player.model.ScaleType) {
                    // post queues the crop on this view's UI thread.
                    post { updateClip(videoWidth, videoHeight, scaleType) }
                }

                override fun startAction() {
                    visibility = View.VISIBLE
                    animEndListener?.onStart()
                }
            })
        }
    }

    private fun playFile(item: File, scaleType: Int) {
        val path = item.parent ?: return
        val dataSource = DataSource().apply {
            // The file's directory, with a separator appended, becomes the base directory, and the
            // same file name serves both orientations.
            setBaseDir(path + File.separator)
            setPortraitPath(item.name, scaleType)
            setLandscapePath(item.name, scaleType)
        }
        if (dataSource.isValid()) {
            if (playerController == null) initPlayer()
            // Without an owner nothing can play. Only loading is cleared here: notifying onEnd
            // would let a caller that replays on end (GameShopPreviewDialog) recurse forever.
            if (playerController == null) {
                visibility = View.INVISIBLE
                loading = false
            } else playerController?.start(dataSource)
        } else {
            // An invalid source ends the same way as a failed download, through hide and onEnd.
            hide()
        }
    }

    private fun downloadAndPlay(url: String, scaleType: Int) {
        val path = StoragePaths.getResourcePath()
        // If the derived path is empty or the file does not exist yet, the file is downloaded into
        // the resource directory; otherwise it plays right away.
        val fileName = DownloadFileUtils.buildFilePath(url, path, false)
        val item = File(fileName)
        if (TextUtils.isEmpty(fileName) || !item.exists()) {
            FileDownloader.getInstance().downloadWithListener(url, path, object : DownloadListener2 {
                override fun onDownloadStart(url: String, startPosition: Long, totalSize: Long) {}
                override fun onDownloadSuccess(url: String, destinationUri: Uri?, filePath: String?) {
                    ThreadManager.getInstance().runOnMainThread {
                        val lifecycleOwner = lifecycleOwner
                        if (lifecycleOwner == null) {
                            hide()
                        } else {
                            // Playback starts only while the owner is not destroyed.
                            if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                                playFile(item, scaleType)
                            }
                        }
                    }
                }

                override fun onDownloadFailure(url: String, errorMsg: String?) {
                    ThreadManager.getInstance().runOnMainThread {
                        hide()
                    }
                }
            })
        } else {
            playFile(item, scaleType)
        }
    }

    private fun hide() {
        visibility = View.INVISIBLE
        loading = false
        animEndListener?.onEnd()
    }

    private fun startLoad(url: String, scaleType: Int) {
        // An empty URL is ignored.
        if (TextUtils.isEmpty(url)) return
        if (!loading) {
            loading = true
            downloadAndPlay(url, scaleType)
        }
    }

    // 根据视频与视图的比例裁掉子视图左侧空白区域，并记录裁切位置供淡边使用
    private fun updateClip(videoWidth: Int, videoHeight: Int, scaleType: com.ss.ugc.android.alpha_player.model.ScaleType) {
        val child = getChildAt(0) ?: return
        // If clipping is off or any size is zero, the crop and the fade edge are cleared.
        if (!clipAlphaLeftEdge || width <= 0 || height <= 0 || videoWidth <= 0 || videoHeight <= 0) {
            clipLeftEdge = null
            child.setClipBounds(null)
            invalidate()
            return
        }
        val viewRatio = width.toFloat() / height
        val videoRatio = videoWidth.toFloat() / videoHeight
        val edge = when (scaleType) {
            // Example: a 1080x600 view (ratio 1.8) showing a 720x720 video (ratio 1) gives edge
            // (1080 - 600 * 1) / 2 = 240; with RightFit the edge would be 480.
            com.ss.ugc.android.alpha_player.model.ScaleType.ScaleAspectFitCenter -> if (viewRatio > videoRatio) (width - height * videoRatio) / 2f else 0f
            com.ss.ugc.android.alpha_player.model.ScaleType.RightFit -> (width - height * videoRatio).coerceAtLeast(0f)
            else -> 0f
        }
        // The value is rounded up and one pixel is added, so an edge of 240 gives a crop at 241,
        // capped at the view width.
        val safeEdge = Math.ceil(edge.toDouble()).toFloat() + 1f
        val left = safeEdge.toInt().coerceAtMost(width)
        clipLeftEdge = left.toFloat()
        child.setClipBounds(Rect(left, 0, width, height))
        invalidate()
    }

    /**
     * Children are drawn into an offscreen layer, then a DST_IN rectangle scales their alpha from
     * 0 at the edge to full at fadeRight. Example: at density 2.75, 8dp is 22px, so an edge of 241
     * fades up to 263.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val edge = clipLeftEdge
        if (!clipAlphaLeftEdge || edge == null || alphaLeftEdgeFadeWidthDp <= 0f) {
            super.dispatchDraw(canvas)
            return
        }
        val density = resources.displayMetrics.density
        val fadeRight = (edge + alphaLeftEdgeFadeWidthDp * density).coerceAtMost(width.toFloat())
        // The fade is skipped when the edge already sits at the right border.
        if (fadeRight <= edge) {
            super.dispatchDraw(canvas)
            return
        }
        val layerId = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)
        paint.shader = LinearGradient(edge, 0f, fadeRight, 0f, 0x00000000, 0xFF000000.toInt(), Shader.TileMode.CLAMP)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        canvas.drawRect(edge, 0f, fadeRight, height.toFloat(), paint)
        // The shared paint is reset so that no shader or xfermode is left on it for the next draw.
        paint.xfermode = null
        paint.shader = null
        canvas.restoreToCount(layerId)
    }

    /**
     * onStart is called from the player's startAction, and onEnd from hide.
     */
    interface AnimEndListener {
        fun onEnd()
        fun onStart()
    }
}
