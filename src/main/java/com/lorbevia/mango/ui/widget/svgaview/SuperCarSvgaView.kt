/*
 * Plays a luxury-car entrance animation in SVGA format for a live VIP entry, personalised with the
 * user's name, an "is coming" string and a circular avatar. playEntry first fills the shared
 * dynamicEntry, then plays a cached file or downloads it first. playFile decodes the file into a
 * drawable built from that same dynamicEntry. The view is its own SVGA callback, so the end of
 * playback, load failures and release all reach listener.onFinish.
 */
package com.lorbevia.mango.ui.widget.svgaview

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.en.download.DownloadListener2
import com.en.download.core.FileDownloader
import com.en.download.util.DownloadFileUtils
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.lorbevia.mango.R
import com.lorbevia.mango.cache.StoragePaths
import com.lorbevia.mango.data.im.payload.live.LiveVipEntry
import java.io.File
import java.io.FileInputStream

/**
 * 豪华座驾 SVGA 播放控件，支持动态变量替换与播放回调
 */
class SuperCarSvgaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr), SVGACallback {

    /**
     * Callers get onStart when a decoded animation is about to play, and onFinish when it ends,
     * fails to load, or the view is released.
     */
    interface Listener {
        fun onStart()
        fun onFinish()
    }

    var listener: Listener? = null
    /**
     * This is read only when a download completes; if it is null then, the entry is reported as
     * finished instead of played.
     */
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * The same object is shared by every animation this view decodes: bindVipEntry fills it and
     * release empties it.
     */
    var dynamicEntry: SVGADynamicEntity = SVGADynamicEntity()

    /**
     * This is a generation counter, bumped by each bind and by release, so an avatar bitmap is
     * kept only if nothing newer happened while it loaded.
     */
    private var avatarRequestId = 0

    /**
     * This routes the view's own playback events to the overrides below, so onFinished forwards to
     * listener.
     */
    init {
        setCallback(this)
    }

    /**
     * Activity 是否仍可安全使用（未销毁）。避免对已销毁 Activity 发起 Glide 请求导致崩溃。
     */
    private fun isActivityAlive(): Boolean {
        // Any context that is not an Activity counts as not alive, so playEntry stops after
        // binding and no avatar is requested.
        val ctx = context
        if (ctx is FragmentActivity) {
            return !isActivityDestroyed(ctx)
        }
        if (ctx is Activity) {
            return !isActivityDestroyed(ctx)
        }
        return false
    }

    private fun isActivityDestroyed(activity: Activity): Boolean {
        return activity.isDestroyed
    }

    fun bindLifecycle(owner: LifecycleOwner) {
        this.lifecycleOwner = owner
    }

    override fun onFinished() {
        listener?.onFinish()
    }

    override fun onRepeat() {}

    override fun onPause() {}

    override fun onStep(frame: Int, percentage: Double) {}

    /**
     * 通知调用方播放结束，由具体解析入口触发。
     */
    fun notifyFinish() {
        listener?.onFinish()
    }

    /**
     * 加载本地文件并播放
     */
    fun playFile(file: File, cacheKey: String) {
        try {
            // A failure to open or decode the file ends in notifyFinish, so the listener still
            // hears back when nothing plays.
            val fis = FileInputStream(file)
            SVGAParser.shareParser()
                .decodeFromInputStream(fis, cacheKey, object : SVGAParser.ParseCompletion {
                    override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                        listener?.onStart()
                        // The previous drawable is cleared before the new one, built from
                        // dynamicEntry, is set and started.
                        clear()
                        val drawable = SVGADrawable(svgaVideoEntity, dynamicEntry)
                        setImageDrawable(drawable)
                        startAnimation()
                    }

                    override fun onError() {
                        notifyFinish()
                    }
                }, true, null, null)
        } catch (e: Exception) {
            notifyFinish()
        }
    }

    /**
     * The listener is told first, then playback stops and the drawable is cleared; bumping
     * avatarRequestId makes any avatar load still in flight discard its bitmap.
     */
    fun release() {
        // 播放结束，释放资源
        listener?.onFinish()
        // 释放播放器资源
        if (isAnimating()) {
            stopAnimation()
        }
        clear()
        // 重置动态变量，方便复用
        avatarRequestId++
        dynamicEntry.clearDynamicObjects()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detach, a download that completes later is reported through notifyFinish rather
        // than played.
        lifecycleOwner = null
    }

    /**
     * 根据实时数据播放SVGA
     */
    fun playEntry(entry: LiveVipEntry) {
        // Binding runs before the liveness check, so the text drawers are set even when playback
        // is then skipped.
        bindVipEntry(entry)
        if (!isActivityAlive()) return

        // 本地无缓存时使用FileDownloader工具进行下载
        // 下载完成后，交给onDownloadSuccess()回调进行播放
        val url = entry.car
        val dir = StoragePaths.getResourcePath()
        val path = DownloadFileUtils.buildFilePath(url, dir, false)
        val cacheFile = File(path)
        // An empty path or a missing file sends the entry to the downloader; a cache hit plays at
        // once, with the url as cache key.
        if (!TextUtils.isEmpty(path) && cacheFile.exists()) {
            playFile(cacheFile, url)
        } else {
            FileDownloader.getInstance()
                .downloadWithListener(url, dir, object : DownloadListener2 {
                    override fun onDownloadSuccess(
                        url: String,
                        uri: Uri?,
                        filePath: String?
                    ) {
                        // The file plays only when an owner is bound and not yet DESTROYED; with
                        // no owner bound, the entry is finished without playing.
                        lifecycleOwner?.let {
                            if (it.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                                // This plays the path computed above from url and dir, not uri or
                                // filePath.
                                playFile(cacheFile, url)
                            }
                        } ?: notifyFinish()
                    }

                    override fun onDownloadStart(url: String, startLen: Long, totalLen: Long) {
                    }

                    override fun onDownloadFailure(url: String, errorMsg: String?) {
                        notifyFinish()
                    }
                })
        }
    }

    private fun bindVipEntry(entry: LiveVipEntry) {
        val name = entry.user.name
        val avatarUrl = entry.user.avatar
        val coming = context.getString(R.string.is_coming)
        // For example, a first bind makes the counter 1, and a second bind before the first avatar
        // arrives makes it 2. The first bitmap's check of 1 against 2 then fails, and that bitmap
        // is dropped.
        val requestId = ++avatarRequestId

        // Each drawer captures the strings read above and paints them on every frame of its keyed
        // layer; the name is drawn in white at 30 px on baseline y 26.
        dynamicEntry.setDynamicDrawer({ canvas, frameIndex ->
            val paint = TextPaint()
            paint.color = Color.parseColor("#FFFFFF")
            paint.textSize = 30f
            canvas.drawText(name, 0.toFloat(), 26.toFloat(), paint)
            false
        }, "name")

        // The localized is_coming text uses a yellow 24 px paint on baseline y 20.
        dynamicEntry.setDynamicDrawer({ canvas, frameIndex ->
            val paint = TextPaint()
            paint.color = Color.parseColor("#FFE878")
            paint.textSize = 24f
            canvas.drawText(coming, 0.toFloat(), 20.toFloat(), paint)
            false
        }, "coming")

        // 头像 - 仅在 Activity 仍存活时加载，避免对已销毁 Activity 调用 Glide
        if (isActivityAlive()) {
            // The avatar is loaded as a 90 px bitmap cropped to a circle.
            Glide.with(context)
                .asBitmap()
                .load(avatarUrl)
                .override(90)
                .circleCrop()
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The image is stored under "avatar" only when no later bind or release
                        // has bumped the counter.
                        if (requestId == avatarRequestId) {
                            dynamicEntry.setDynamicImage(resource, "avatar")
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }
}
