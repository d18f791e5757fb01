/*
 * Shows a bundled SVGA gift effect for a LiveGift, writing the user and host names as text and
 * placing both circle-cropped avatars into named layers of the animation. play registers these on
 * the shared dynamicEntry, then parses the asset asynchronously; on success the view is cleared
 * and an SVGADrawable built from the parsed video and that dynamicEntry is set on it. The listener
 * hears onStart when parsing succeeds, and onFinish on parse error or when the animation reports
 * it has finished.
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
import com.lorbevia.mango.data.im.payload.live.LiveGift

class CPSvgaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr), SVGACallback {

    interface GiftListener {
        fun onStart()
        fun onFinish()
    }

    var listener: GiftListener? = null
    var dynamicEntry = SVGADynamicEntity()
    var sourceFile = "svga/CP_Effects.svga"
    init {
        // Makes this view its own SVGACallback, the route by which onFinished reaches the
        // listener.
        callback = this
    }

    /**
     * Dynamic content is registered before the parse starts; avatar loads can still complete after
     * the drawable is set, writing into the same dynamicEntry it was built with.
     */
    fun play(data: LiveGift) {
        loadAvatars(data)
        playSvgaAnimation()
    }

    private fun loadAvatars(gift: LiveGift) {
        // 动态文本
        dynamicEntry.setDynamicDrawer({ canvas, _ ->
            val paint = TextPaint().apply {
                color = Color.parseColor("#FFFFFF")
                textSize = 25f
            }
            // Both names use a 25px paint at x 40 and baseline y 34, each on its own layer canvas.
            canvas.drawText(gift.userName, 40f, 34f, paint)
            false
        }, "Name_woman")
        dynamicEntry.setDynamicDrawer({ canvas, _ ->
            val paint = TextPaint().apply {
                color = Color.parseColor("#FFFFFF")
                textSize = 25f
            }
            canvas.drawText(gift.hostName, 40f, 34f, paint)
            false
        }, "Name_man")

        // 加载头像
        if (isActivityAlive()) {
            // Skipped unless the context is a live Activity, in which case no avatar image is set
            // but the names are still drawn.
            com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(gift.avatar)
                .circleCrop()
                .into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                    ) {
                        dynamicEntry.setDynamicImage(resource, "img_woman")
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })

            com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(gift.hostAvatar)
                .circleCrop()
                .into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                    ) {
                        // Stores the host avatar under its own layer key, separate from the user
                        // avatar set above.
                        dynamicEntry.setDynamicImage(resource, "img_man")
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    private fun playSvgaAnimation() {
        SVGAParser.shareParser().decodeFromAssets(
            "svga/CP_Effects.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    listener?.onStart()

                    // clear is not overridden in this class, so this is SVGAImageView's own clear
                    // and does not call this class's listener.
                    clear()
                    // 创建带动态内容的Drawable
                    setImageDrawable(SVGADrawable(videoItem, dynamicEntry))
                }

                override fun onError() {
                    // A failed parse reports onFinish with no onStart before it.
                    listener?.onFinish()
                }
            },
            null
        )
    }

    /**
     * True only when the context is an Activity that is not destroyed; an application or wrapped
     * context returns false.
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
        // Invoked through the callback set in init when the animation ends.
        listener?.onFinish()
    }

    override fun onStep(frame: Int, percentage: Double) {}
    override fun onRepeat() {}
    override fun onPause() {}
}
