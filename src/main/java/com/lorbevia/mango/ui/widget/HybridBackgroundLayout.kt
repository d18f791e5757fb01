/*
 * A RelativeLayout that plays a looping background from a URL, either an mp4 through a MediaPlayer
 * drawn onto a TextureView or an SVGA animation shown in an image view. playUrl picks the path by
 * file suffix, uses a file already in the resource directory if one exists, and otherwise
 * downloads it first. For mp4, the player is reset, given the source, and then prepared on a
 * Surface that wraps the TextureView's SurfaceTexture, waiting for that texture if it is not ready
 * yet. For SVGA, the file is parsed and the drawable is started only while isAlive holds. The
 * MediaPlayer is created once in init and released when the view detaches.
 */
package com.lorbevia.mango.ui.widget

import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.en.download.DownloadListener2
import com.en.download.core.FileDownloader
import com.en.download.util.DownloadFileUtils
import com.en.download.util.DownloadLogger
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.lorbevia.mango.cache.StoragePaths
import com.lorbevia.mango.databinding.HybridBackgroundLayoutBinding
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class HybridBackgroundLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * onStart fires when mp4 preparation completes or an SVGA is shown. onError is sent only from
     * the SVGA path.
     */
    interface PlaybackListener {
        fun onError()
        fun onStart()
    }

    /**
     * Inflated with attachToParent true, so textureView and svgaEffect become children of this
     * layout.
     */
    lateinit var binding: HybridBackgroundLayoutBinding

    /**
     * Created once in initPlayer and reset before each new mp4 source.
     */
    lateinit var mediaPlayer: MediaPlayer
    /**
     * Plain logging listener; prepareOnTexture restores it after its one-shot wrapper has fired.
     */
    var textureListener: TextureView.SurfaceTextureListener? = null
    /**
     * Surface that wraps the current texture; it is released before a replacement is made and in
     * releasePlayer, so this view holds at most one live wrapper.
     */
    private var videoSurface: Surface? = null
    var listener: PlaybackListener? = null

    /**
     * Optional; with no owner, isAlive and the SVGA download callback skip the lifecycle check.
     */
    var lifecycleOwner: LifecycleOwner? = null

    init {
        binding = HybridBackgroundLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        initPlayer()
        afterInit()
    }

    private fun afterInit() {
    }

    private fun initPlayer() {
        mediaPlayer = MediaPlayer()
        // Looping makes the video repeat as a continuous background.
        mediaPlayer.isLooping = true
        textureListener = TextureListener()
        // Once the player is prepared, it starts playback and reports onStart.
        mediaPlayer.setOnPreparedListener { mp ->
            mp.start()
            listener?.onStart()
        }
    }

    fun bindLifecycle(owner: LifecycleOwner) {
        lifecycleOwner = owner
    }

    // True while the host activity, this view and the bound lifecycle are all still usable
    private fun isAlive(): Boolean {
        // With no owner, the safe call yields null, which is not DESTROYED, so that term passes.
        return isActivityAlive() && isAttachedToWindow &&
                lifecycleOwner?.lifecycle?.currentState != Lifecycle.State.DESTROYED
    }

    private fun isActivityAlive(): Boolean {
        // A context that is not an Activity, such as a wrapper, is treated as alive.
        return when (context) {
            is FragmentActivity -> !isActivityDestroyed(context as FragmentActivity)
            is Activity -> !isActivityDestroyed(context as Activity)
            else -> true
        }
    }

    private fun isActivityDestroyed(activity: Activity): Boolean {
        return activity.isDestroyed
    }

    /**
     * The old Surface is released first so that a replay does not leave the previous wrapper open.
     */
    private fun attachSurfaceAndPrepare(texture: SurfaceTexture) {
        videoSurface?.release()
        val mSurface = Surface(texture)
        videoSurface = mSurface
        mediaPlayer.setSurface(mSurface)
        // Synchronous prepare; any exception propagates to the caller, which catches it and prints
        // it.
        mediaPlayer.prepare()
    }

    // Wraps the TextureView's surfaceTexture, waiting for it when not yet available.
    private fun prepareOnTexture() {
        val texture = binding.textureView.surfaceTexture
        if (texture != null) {
            attachSurfaceAndPrepare(texture)
        } else {
            // Every callback is delegated to textureListener; only availability is overridden.
            // textureListener is set in initPlayer, so the !! holds.
            binding.textureView.surfaceTextureListener =
                object : TextureView.SurfaceTextureListener by textureListener!! {
                    override fun onSurfaceTextureAvailable(
                        surface: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) {
                        textureListener?.onSurfaceTextureAvailable(surface, width, height)
                        // The plain listener is swapped back before preparing, so a later texture
                        // recreation does not prepare again.
                        binding.textureView.surfaceTextureListener = textureListener
                        try {
                            attachSurfaceAndPrepare(surface)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
        }
    }

    /**
     * Clears both visuals, then releases the player and its Surface in that order.
     */
    fun releasePlayer() {
        binding.root.background = null
        binding.svgaEffect.stopAnimation()
        mediaPlayer.release()
        videoSurface?.release()
        videoSurface = null
    }


    /**
     * Only stops the SVGA animation and the background; the MediaPlayer keeps its state and keeps
     * playing.
     */
    fun clearVideo() {
        binding.root.background = null
        binding.svgaEffect.stopAnimation()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        DownloadLogger.log("HybridBackgroundLayout", "onDetachedFromWindow")
        releasePlayer()
    }

    /**
     * Suffix matching is case-sensitive, so "clip.MP4" or a URL with a query string after ".mp4"
     * matches neither branch, and nothing happens.
     */
    fun playUrl(url: String) {
        if (url.endsWith(".mp4")) {
            val path = StoragePaths.getResourcePath()
            // The cached file is used only when this path is non-empty and the file exists.
            val filePathName = DownloadFileUtils.buildFilePath(url, path, false)
            val downloadFile = File(filePathName)
            if (filePathName.isNotEmpty() && downloadFile.exists()) {
                // Drops any pending one-shot wrapper from an earlier call before a new source is
                // set.
                binding.textureView.surfaceTextureListener = textureListener
                try {
                    mediaPlayer.reset()
                    mediaPlayer.setDataSource(context, Uri.fromFile(downloadFile))
                    prepareOnTexture()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // For mp4, a download failure notifies nobody.
                FileDownloader.getInstance().downloadWithListener(url, path,
                    object : DownloadListener2 {
                        override fun onDownloadStart(
                            url: String,
                            current: Long,
                            total: Long
                        ) {
                        }

                        override fun onDownloadFailure(url: String, message: String?) {
                        }

                        override fun onDownloadSuccess(
                            url: String,
                            uri: Uri?,
                            filePath: String?
                        ) {
                            binding.textureView.surfaceTextureListener = textureListener
                            try {
                                mediaPlayer.reset()
                                // A null uri throws here, and the catch below only prints it.
                                mediaPlayer.setDataSource(context, uri!!)
                                prepareOnTexture()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
            }
        } else if (url.endsWith(".svga")) {
            val path = StoragePaths.getResourcePath()
            val filePathName = DownloadFileUtils.buildFilePath(url, path, false)
            val downloadFile = File(filePathName)
            // This is the same cache check as the mp4 branch, with an empty path treated as a
            // miss.
            if (!TextUtils.isEmpty(filePathName) && downloadFile.exists()) {
                loadSvga(downloadFile, url)
            } else {
                FileDownloader.getInstance().downloadWithListener(url, path,
                    object : DownloadListener2 {
                        override fun onDownloadStart(
                            url: String,
                            current: Long,
                            total: Long
                        ) {
                        }

                        override fun onDownloadFailure(url: String, message: String?) {
                            notifyError()
                        }

                        // The success callback loads downloadFile, the path computed before the
                        // download, rather than the callback's filePath or uri.
                        override fun onDownloadSuccess(
                            downloadUrl: String,
                            uri: Uri?,
                            filePath: String?
                        ) {
                            // If the bound lifecycle is destroyed, the load is skipped and nothing
                            // is reported; with no owner, the file is always loaded.
                            val owner = lifecycleOwner
                            if (owner != null) {
                                if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                                    loadSvga(downloadFile, url)
                                }
                            } else {
                                loadSvga(downloadFile, url)
                            }
                        }
                    })
            }
        }
    }

    /**
     * Any synchronous failure, for example FileInputStream throwing on a missing file, ends in
     * notifyError through the catch.
     */
    private fun loadSvga(file: File, url: String) {
        try {
            val stream: InputStream = FileInputStream(file)
            SVGAParser.shareParser()
                .decodeFromInputStream(stream, url, object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // When the view is no longer alive, the parsed result is dropped without
                        // calling onStart or onError.
                        if (!isAlive()) return
                        // onStart is reported before the drawable is set and the animation starts.
                        listener?.onStart()
                        binding.svgaEffect.setImageDrawable(SVGADrawable(videoItem))
                        binding.svgaEffect.startAnimation()
                    }

                    override fun onError() {
                        notifyError()
                    }
                }, true)
        } catch (e: Exception) {
            notifyError()
        }
    }


    private fun notifyError() {
        listener?.onError()
    }

    /**
     * Logs each texture event and otherwise does nothing; playback setup happens in the wrapper
     * built by prepareOnTexture.
     */
    class TextureListener internal constructor() : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(
            surface: SurfaceTexture,
            width: Int,
            height: Int
        ) {
            DownloadLogger.log("HybridBackgroundLayout", "onSurfaceTextureAvailable")
        }

        override fun onSurfaceTextureSizeChanged(
            surface: SurfaceTexture,
            width: Int,
            height: Int
        ) {
            DownloadLogger.log("HybridBackgroundLayout", "onSurfaceTextureSizeChanged")
        }

        /**
         * Returning true tells TextureView to release the SurfaceTexture itself once this callback
         * returns.
         */
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            DownloadLogger.log("HybridBackgroundLayout", "onSurfaceTextureDestroyed")
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            DownloadLogger.log("HybridBackgroundLayout", "onSurfaceTextureUpdated")
        }
    }
}
