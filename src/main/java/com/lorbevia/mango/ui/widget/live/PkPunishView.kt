/*
 * Plays punishment animations one at a time: URLs ending in svga go to an SVGA image view, and
 * URLs ending in mp4 go to an alpha video player controller. playOrQueue either starts a URL or
 * appends it to punishList. startPlayingUrl releases the other format's player, then
 * downloadAnimation plays a file already in the resource directory or downloads it, and DlListener
 * posts the result to loadAnimation. Completion and error callbacks lead to onFinished, which
 * replays currentUrl when loop is set, starts the next queued URL, or releases both players.
 * playing and requestedUrl tell late callbacks whether their result still applies.
 */
package com.lorbevia.mango.ui.widget.live

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.en.download.DownloadListener2
import com.en.download.core.FileDownloader
import com.en.download.util.DownloadFileUtils
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.ss.ugc.android.alpha_player.model.Configuration
import com.ss.ugc.android.alpha_player.model.DataSource
import com.ss.ugc.android.alpha_player.model.ScaleType
import com.ss.ugc.android.alpha_player.controller.PlayerController
import com.lorbevia.mango.cache.StoragePaths
import com.lorbevia.mango.util.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.lang.ref.WeakReference
import java.util.LinkedList

/**
 * PK 处罚动画视图
 *
 * 支持两种动画格式：
 * - SVGA (.svga) — 通过 SVGAImageView 播放
 * - Alpha/MP4 (.mp4) — 通过 Alpha PlayerController 播放
 *
 * 动画从下载到播放的完整流程：
 * 1. playOrQueue() → 若已在播放则排队，否则开始
 * 2. startPlayingUrl() → 根据 URL 后缀选择 SVGA 或 MP4 路径
 * 3. downloadAnimation() → 本地不存在时通过 FileDownloader 下载文件
 * 4. loadAnimation() → 下载完成后，从本地存储播放
 * 5. f() → 播放下一个排队项
 *
 * [PlayListener] 暴露：onDuration, play, onFinish, onFailed
 * [needDuration] 控制是否报告动画时长。
 */
class PkPunishView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SVGACallback,
    SVGAParser.ParseCompletion, com.ss.ugc.android.alpha_player.IPlayerAction, com.ss.ugc.android.alpha_player.IMonitor {

    private companion object {
        private val TAG = PkPunishView::class.java.simpleName
    }

    /**
     * Callbacks to the owner. When needDuration is set, onDuration always comes just before play.
     * onFailed follows any path through onError. onFinish is raised only from endAction, the mp4
     * end.
     */
    interface PlayListener {
        fun onDuration(duration: Long)
        fun play()
        fun onFinish()
        fun onFailed()
    }

    /**
     * Created on the first parse result in onComplete and set back to null by releaseSvga, which
     * runs when an mp4 starts or the queue drains.
     */
    private var svgaView: SVGAImageView? = null
    /**
     * Built by initPlayer on the first mp4 and set to null by releasePlayer when an SVGA starts or
     * the queue drains.
     */
    private var alphaPlayerController: PlayerController? = null

    private var playListener: PlayListener? = null
    /**
     * Read only while the controller is being built; a null value means GL_SURFACE_VIEW, and a
     * later change takes effect only after releasePlayer has cleared the controller.
     */
    var alphaVideoViewType: AlphaVideoViewType? = null
    /**
     * When true, onFinished restarts currentUrl instead of taking from punishList, so queued URLs
     * wait until loop is cleared or an error nulls currentUrl.
     */
    var loop = false
    var needDuration = false
    /**
     * Also read by DlListener to drop download results once the lifecycle is DESTROYED, so it must
     * be set before any download completes.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    /**
     * True from startPlayingUrl until onFinished finds nothing to play or stopPlayback runs; while
     * it is true, playOrQueue queues instead of starting, and onComplete shows a parsed SVGA only
     * while it is true.
     */
    private var playing = false
    /**
     * The URL in progress, replayed by onFinished when loop is set; onError and failed downloads
     * null it, so loop does not restart a failed URL.
     */
    private var currentUrl: String? = null
    /**
     * URL of the download in flight. loadAnimation treats a finished download with a different URL
     * as stale, and stopPlayback and onError clear this so pending results are dropped.
     */
    private var requestedUrl = ""

    /** 动画 URL 排队队列（当一个动画正在播放时排队） */
    private val punishListLazy = lazy { LinkedList<String>() }
    private val punishList: LinkedList<String> by punishListLazy

    /**
     * One shared instance serves every download, so stopPlayback can detach it with a single
     * removeListener call.
     */
    private val dlListener by lazy { DlListener(this) }

    /**
     * Reads the process-wide animator duration scale through reflection so getFrameDuration can
     * divide by it; any reflection failure yields 1.0. For example, at scale 0.5 a 2000 ms
     * animation is reported as 4000 ms.
     */
    private fun getDurationScale(): Double {
        try {
            val animatorClass = Class.forName("android.animation.ValueAnimator") ?: return 1.0
            val scaleField = animatorClass.getDeclaredField("sDurationScale") ?: return 1.0
            scaleField.isAccessible = true
            val scale = scaleField.getFloat(animatorClass).toDouble()

            // A zero scale is written back into the static field as 1.0, which changes the
            // animator scale for the whole process, and 1.0 is returned once that write succeeds.
            if (scale == 0.0) {
                try {
                    scaleField.setFloat(animatorClass, 1.0f)
                } catch (e: Exception) {
                    return scale
                }

                try {
                    Logger.logInfo(TAG, "The animation duration scale has been reset to 1.0x, because you closed it on developer options.")
                } catch (e: Exception) {
                    return 1.0
                }
                return 1.0
            }
            return scale
        } catch (e: Exception) {
            return 1.0
        }
    }

    /**
     * Returns the container's duration metadata in milliseconds; a missing key or any failure
     * yields 0, and the finally block releases the retriever in every case.
     */
    private fun getVideoDuration(file: File): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.absolutePath)
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            duration?.toLong() ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * FPS is an integer, so 1000 / FPS truncates: 60 frames at 30 FPS gives 60 * 33 = 1980 ms at
     * scale 1.0, not 2000.
     */
    private fun getFrameDuration(videoItem: SVGAVideoEntity): Long {
        return (videoItem.frames * (1000 / videoItem.FPS) / getDurationScale()).toLong()
    }

    /**
     * Built once and reused. lifecycleOwner must be assigned before the first mp4 plays, or the
     * lateinit access throws.
     */
    private fun initPlayer() {
        if (alphaPlayerController == null) {
            val config = Configuration(context, lifecycleOwner)
            config.setAlphaVideoViewType(alphaVideoViewType ?: AlphaVideoViewType.GL_SURFACE_VIEW)
            // The view registers itself both as player action handler, which delivers endAction,
            // and as monitor, which delivers failures; attachAlphaView then places the video view
            // in this layout.
            alphaPlayerController = PlayerController.get(config, com.ss.ugc.android.alpha_player.player.DefaultSystemPlayer())
            alphaPlayerController?.apply {
                setPlayerAction(this@PkPunishView)
                setMonitor(this@PkPunishView)
                attachAlphaView(this@PkPunishView)
            }
        }
    }

    /**
     * Creates the SVGA child once, filling this layout, playing a single loop and reporting to
     * this view's SVGACallback methods.
     */
    private fun initSvgaView() {
        if (svgaView == null) {
            svgaView = SVGAImageView(context).apply {
                loops = 1
                callback = this@PkPunishView
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            addView(svgaView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
        }
    }

    /**
     * 停止所有处罚动画。
     * 取消待处理下载回调，停止 Alpha 播放器和 SVGA 动画，重置播放状态。
     */
    private fun stopPlayback() {
        requestedUrl = ""
        FileDownloader.getInstance().removeListener(dlListener)
        alphaPlayerController?.let { controller ->
            if (controller.isPlaying()) {
                controller.onStop()
            }
        }
        // The callback is detached first, so stopping the animation cannot call back into
        // onFinished and advance the queue; onComplete reattaches it for the next SVGA.
        svgaView?.let { view ->
            view.callback = null
            if (view.isAnimating) {
                view.clear()
                view.stopAnimation(true)
                view.clearAnimation()
            }
        }
        playing = false
    }

    /**
     * Runs on the main thread after a successful download. A URL that no longer matches
     * requestedUrl counts as finished and advances the queue; otherwise the file's path suffix
     * picks the player.
     */
    private fun loadAnimation(url: String) {
        if (!TextUtils.equals(requestedUrl, url)) {
            onFinished()
            return
        }
        // Must build the same path that downloadAnimation checked, so the downloaded file is
        // found; a missing file goes to onError.
        val gameResourcePath = DownloadFileUtils.buildFilePath(url, StoragePaths.getResourcePath(), false)
        val animFile = File(gameResourcePath)
        if (!animFile.exists()) {
            onError()
            return
        }
        when {
            gameResourcePath.endsWith("svga") -> playSvga(animFile, url)
            gameResourcePath.endsWith("mp4") -> playMp4(animFile)
            else -> onError()
        }
    }

    /**
     * Portrait and landscape both get the same file name, relative to the resource directory, so
     * one video serves either orientation.
     */
    private fun playMp4(animFile: File) {
        val baseDir = StoragePaths.getResourcePath()
        val portraitFileName = animFile.name
        val landscapeFileName = animFile.name
        val dataSource = DataSource()
        dataSource.setBaseDir(baseDir)
        dataSource.setPortraitPath(portraitFileName, 2)
        dataSource.setLandscapePath(landscapeFileName, 2)
        dataSource.setLooping(false)
        if (dataSource.isValid()) {
            initPlayer()
            if (needDuration) {
                playListener?.onDuration(getVideoDuration(animFile))
            }
            alphaPlayerController?.start(dataSource)
            playListener?.play()
        } else {
            playListener?.onFailed()
            Log.e(TAG, "startDataSource: dataSource is invalid.")
        }
    }

    /**
     * The shared parser answers on onComplete or onError, with this view as ParseCompletion; only
     * a missing file is caught here.
     */
    private fun playSvga(animFile: File, url: String) {
        try {
            val fileInputStream = FileInputStream(animFile)
            SVGAParser.shareParser().decodeFromInputStream(fileInputStream, url, this, true)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            onError()
        }
    }

    /**
     * type 1 is SVGA and 2 is mp4, as passed by startPlayingUrl. A cached file plays at once;
     * otherwise requestedUrl is recorded and playback resumes in loadAnimation through dlListener.
     */
    private fun downloadAnimation(url: String, type: Int) {
        val gameResourcePath = DownloadFileUtils.buildFilePath(url, StoragePaths.getResourcePath(), false)
        val animFile = File(gameResourcePath)
        if (!animFile.exists()) {
            requestedUrl = url
            FileDownloader.getInstance().downloadWithListener(url, StoragePaths.getResourcePath(), dlListener)
            return
        }
        when (type) {
            1 -> playSvga(animFile, url)
            2 -> playMp4(animFile)
        }
    }

    /**
     * 释放 Alpha 播放器。
     */
    private fun releasePlayer() {
        // The next mp4 rebuilds the controller through initPlayer, so a changed alphaVideoViewType
        // applies from then on.
        alphaPlayerController?.let { controller ->
            controller.detachAlphaView(this)
            controller.release()
            alphaPlayerController = null
        }
    }

    /**
     * 释放 SVGA 视图资源。
     */
    private fun releaseSvga() {
        // Removes the child, so the next onComplete creates a new one.
        svgaView?.let { view ->
            view.stopAnimation(true)
            view.clear()
            if (view.parent != null) {
                removeView(svgaView)
            }
            view.callback = null
            svgaView = null
        }
    }

    /**
     * playing is set before any asynchronous work, so playOrQueue calls made in the meantime are
     * queued. The player of the other format is released, and a URL with neither suffix goes
     * straight to onError.
     */
    private fun startPlayingUrl(url: String) {
        playing = true
        currentUrl = url
        when {
            url.endsWith("svga") -> {
                releasePlayer()
                downloadAnimation(url, 1)
            }
            url.endsWith("mp4") -> {
                releaseSvga()
                downloadAnimation(url, 2)
            }
            else -> onError()
        }
    }

    /**
     * On parser success, the SVGA view is created on demand and its callback reattached, because
     * stopPlayback clears it. The drawable starts only if nothing is animating and playing is
     * still true, but duration and play are reported in either case.
     */
    override fun onComplete(videoItem: SVGAVideoEntity) {
        initSvgaView()
        svgaView?.callback = this
        val isAnimating = svgaView?.isAnimating == true
        if (!isAnimating && playing) {
            val drawable = SVGADrawable(videoItem)
            svgaView?.setImageDrawable(drawable)
            svgaView?.startAnimation()
        }
        if (needDuration) {
            playListener?.onDuration(getFrameDuration(videoItem))
        }
        playListener?.play()
    }

    /** Alpha 视频播放结束 */
    override fun endAction() {
        // onFinished runs first, so the next queued animation is already starting when the
        // listener receives onFinish.
        onFinished()
        playListener?.onFinish()
    }

    override fun startAction() {}

    override fun onStep(endFrame: Int, fps: Double) {}

    override fun onRepeat() {}

    /**
     * 播放完成 — 播放下一个排队项或清理。
     *
     * 若 loop 已启用，重新播放当前 URL。
     * 若队列中有更多项，则从队列首取出并开始。
     * 若队列为空，则将 playing 设为 false 并释放播放器和 SVGA 视图。
     */
    override fun onFinished() {
        // This is also the SVGACallback end hook, so SVGA completion and mp4 endAction both arrive
        // here.
        if (loop && currentUrl != null) {
            startPlayingUrl(currentUrl!!)
        } else if (punishList.isNotEmpty()) {
            val nextUrl = punishList.removeFirst()
            startPlayingUrl(nextUrl)
        } else {
            playing = false
            releasePlayer()
            releaseSvga()
        }
    }

    /** 播放监控回调；失败时转入错误处理 */
    override fun monitor(result: Boolean, playType: String, what: Int, extra: Int, errorInfo: String) {
        // Failure handling is posted to this view, so onError runs on the main thread, which owns
        // the views and the queue.
        if (!result) {
            post { onError() }
        }
    }

    override fun onVideoSizeChanged(width: Int, height: Int, scaleType: ScaleType) {}

    /**
     * 动画加载错误 — 跳过并播放下一个。
     *
     * 播放下一个之前重置 requestedUrl 和 currentUrl。
     * 通知 PlayListener 加载失败。
     */
    override fun onError() {
        requestedUrl = ""
        currentUrl = null
        // Because currentUrl is already null, loop cannot restart the failed URL here.
        onFinished()
        playListener?.onFailed()
    }

    override fun onPause() {}

    fun setPlayListener(listener: PlayListener) {
        playListener = listener
    }

    /**
     * Same as playOrQueue with playImmediately false, so an animation in progress is never
     * interrupted.
     */
    fun play2(url: String) {
        playOrQueue(url, playImmediately = false)
    }

    /**
     * 根据 playImmediately 播放或排队处罚动画。
     *
     * @param url              动画 URL（.svga 或 .mp4）
     * @param playImmediately  若为 true，停止当前播放并立即开始
     */
    fun playOrQueue(url: String, playImmediately: Boolean) {
        if (playing) {
            // The queue is kept, so queued URLs still play after the new one.
            if (playImmediately) {
                stopPlayback()
                startPlayingUrl(url)
            } else {
                punishList.add(url)
            }
        } else {
            startPlayingUrl(url)
        }
    }

    /**
     * Holds the view weakly so the downloader does not keep it alive. Results are posted to the
     * view's main thread and dropped if the view is gone or its lifecycle is DESTROYED.
     */
    private class DlListener(animView: PkPunishView) : DownloadListener2 {
        private val viewRef = WeakReference(animView)

        override fun onDownloadFailure(url: String, errorMsg: String?) {
            viewRef.get()?.post { notifyFinished(this) }
        }

        override fun onDownloadStart(url: String, bytesRead: Long, totalBytes: Long) {}

        override fun onDownloadSuccess(url: String, uri: Uri?, filePath: String?) {
            viewRef.get()?.post { notifyDownloaded(this, url) }
        }

        private companion object {
            private fun notifyDownloaded(listener: DlListener, url: String) {
                val view = listener.viewRef.get() ?: return
                if (view.lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
                listener.viewRef.get()?.loadAnimation(url)
            }

            private fun notifyFinished(listener: DlListener) {
                val view = listener.viewRef.get() ?: return
                if (view.lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
                // Clearing currentUrl keeps loop from requesting the failed download again before
                // onFinished advances.
                view.currentUrl = null
                listener.viewRef.get()?.onFinished()
            }
        }
    }
}
