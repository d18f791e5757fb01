/*
 * Plays a bundled SVGA notification animation for a LiveCp pair, drawing both names as text and
 * both circle-cropped avatars into named layers of the animation. play fills the shared
 * dynamicEntry first, then parses the asset asynchronously; on success the parsed video and that
 * same dynamicEntry are wrapped in an SVGADrawable and started. The listener gets onStart when
 * parsing succeeds, and onFinish on parse error, on clear, and when the animation ends. Avatar
 * loads run independently of the parse, so either may complete first.
 */
package com.lorbevia.mango.ui.widget.svgaview

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.lorbevia.mango.data.im.payload.live.LiveCp

class CPNotifySvgaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr), SVGACallback {

    interface NotifyListener {
        fun onStart()
        fun onFinish()
    }

    var listener: NotifyListener? = null
    var dynamicEntry = SVGADynamicEntity()
    var sourceFile = "svga/cp_notify.svga"

    init {
        // Registers this view as its own SVGACallback so that onFinished reaches the listener.
        callback = this
    }

    /**
     * Notifies the listener, stops any running animation, clears the base view and then drops
     * every dynamic drawer and image, so a later play must register them again.
     */
    override fun clear() {
        listener?.onFinish()
        if (isAnimating()) {
            stopAnimation()
        }
        super.clear()
        dynamicEntry.clearDynamicObjects()
    }

    /**
     * Text drawers and avatar requests are set up before the parse starts, so the drawers are
     * already in dynamicEntry when the drawable is built from it.
     */
    fun play(data: LiveCp) {
        loadAvatars(data)
        playSvgaAnimation()
    }

    private fun loadAvatars(cp: LiveCp) {
        // 动态文本
        dynamicEntry.setDynamicDrawer({ canvas, _ ->
            val paint = TextPaint().apply {
                color = Color.parseColor("#FFFFFF")
                textSize = 12f
            }
            // Draws at x 0 and baseline y 18 on this layer's canvas with a 12px paint; the host
            // name below uses the same paint shifted to x 10.
            canvas.drawText(cp.userName, 0f, 18f, paint)
            false
        }, "img_595")
        dynamicEntry.setDynamicDrawer({ canvas, _ ->
            val paint = TextPaint().apply {
                color = Color.parseColor("#FFFFFF")
                textSize = 12f
            }
            canvas.drawText(cp.hostName, 10f, 18f, paint)
            false
        }, "img_594")

        // 加载头像
        if (isActivityAlive()) {
            // Runs only when the context is a live Activity; otherwise no avatar image is set,
            // while the names are still drawn.
            com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(cp.avatar)
                .circleCrop()
                .into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                    ) {
                        // Arrives asynchronously, possibly after the drawable is already showing,
                        // and stores the bitmap under this layer key in the shared dynamicEntry.
                        dynamicEntry.setDynamicImage(resource, "user_woman")
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })

            com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(cp.hostAvatar)
                .circleCrop()
                .into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                    ) {
                        dynamicEntry.setDynamicImage(resource, "user_man")
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    private fun playSvgaAnimation() {
        SVGAParser.shareParser().decodeFromAssets(
            "svga/cp_notify.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    listener?.onStart()
                    // Calls the base clear directly, bypassing this class's override, so no
                    // onFinish is sent and the text and avatars just registered are kept.
                    super@CPNotifySvgaView.clear()
                    setImageDrawable(SVGADrawable(videoItem, dynamicEntry))
                    startAnimation()
                }

                override fun onError() {
                    // A failed parse sends onFinish without any onStart before it.
                    listener?.onFinish()
                }
            },
            null
        )
    }

    /**
     * True only when the context is an Activity that is not destroyed; an application or wrapped
     * context yields false.
     */
    private fun isActivityAlive(): Boolean {
        return when (context) {
            is FragmentActivity -> !isActivityDestroyed(context as FragmentActivity)
            is Activity -> !isActivityDestroyed(context as Activity)
            else -> false
        }
    }

    private fun isActivityDestroyed(activity: Activity): Boolean {
        return activity.isDestroyed
    }

    override fun onFinished() {
        // Fires when the animation ends, separately from the onFinish that clear sends.
        listener?.onFinish()
    }

    override fun onStep(frame: Int, percentage: Double) {}
    override fun onRepeat() {}
    override fun onPause() {}
}
