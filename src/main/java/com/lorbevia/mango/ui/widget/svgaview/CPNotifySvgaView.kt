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
import com.opensource.svgaplayer.m
import com.opensource.svgaplayer.o
import com.opensource.svgaplayer.p
import com.opensource.svgaplayer.q
import com.opensource.svgaplayer.t
import com.lorbevia.mango.data.im.payload.live.LiveCp

/**
 * Draws both names and both avatars into the bundled SVGA asset. onFinish can reach the listener
 * from clear(), from a failed load and from f(), so listeners should tolerate it more than once.
 */
class CPNotifySvgaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr), m {

    interface NotifyListener {
        fun onStart()
        fun onFinish()
    }

    var listener: NotifyListener? = null
    var dynamicEntry = p()
    var sourceFile = "svga/cp_notify.svga"

    init {
        // Registers this view as its own callback, so the overrides at the bottom are the ones
        // used.
        callback = this
    }

    fun clear() {
        // onFinish is reported before any teardown, even when nothing is playing.
        listener?.onFinish()
        if (l()) {
            A()
        }
        i()
        dynamicEntry.a()
    }

    fun play(data: LiveCp) {
        // Text entries are registered before the drawable is built from dynamicEntry. Avatar
        // bitmaps are set whenever their loads complete.
        loadAvatars(data)
        playSvgaAnimation()
    }

    private fun loadAvatars(cp: LiveCp) {
        // 动态文本
        dynamicEntry.m({ canvas, _ ->
            val paint = TextPaint().apply {
                color = Color.parseColor("#FFFFFF")
                textSize = 12f
            }
            // The y argument is the text baseline, so 18f at size 12 keeps the glyphs below the
            // slot's top edge. The host name starts 10f further right.
            canvas.drawText(cp.userName, 0f, 18f, paint)
            false
        }, "img_595")
        dynamicEntry.m({ canvas, _ ->
            val paint = TextPaint().apply {
                color = Color.parseColor("#FFFFFF")
                textSize = 12f
            }
            canvas.drawText(cp.hostName, 10f, 18f, paint)
            false
        }, "img_594")

        // 加载头像
        if (isActivityAlive()) {
            com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(cp.avatar)
                .circleCrop()
                .into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                    ) {
                        // cp.avatar goes to "user_woman" and cp.hostAvatar goes to "user_man".
                        dynamicEntry.n(resource, "user_woman")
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
                        dynamicEntry.n(resource, "user_man")
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    private fun playSvgaAnimation() {
        // The asset is requested again on every play. onStart fires only on success, and a failed
        // load reports onFinish without any onStart.
        q.e.b().f(
            "svga/cp_notify.svga",
            object : q.d {
                override fun a(videoItem: t) {
                    // The listener hears onStart before the new drawable is set.
                    listener?.onStart()
                    i()
                    setImageDrawable(o(videoItem, dynamicEntry))
                    v()
                }

                override fun onError() {
                    listener?.onFinish()
                }
            },
            null
        )
    }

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

    /**
     * Only f is forwarded to the listener; the other overrides are left empty.
     */
    override fun f() {
        listener?.onFinish()
    }

    override fun c(frame: Int, percentage: Double) {}
    override fun d() {}
    override fun onPause() {}
}
