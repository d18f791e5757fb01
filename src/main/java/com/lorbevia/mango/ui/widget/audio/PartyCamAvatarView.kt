/*
 * A square seat avatar for a party room that builds all its child views in code: the avatar image,
 * an SVGA head frame, an empty placeholder with join and lock icons, a reconnect animation, a
 * border, a flag, a mute overlay, an emoji area and an admin tag. Children are attached only once
 * a size is known: onSizeChanged computes shared margins and posts adding them in a fixed stacking
 * order. Avatar and head frame URLs are always stored but only loaded while attached.
 * onAttachedToWindow replays the stored URLs, and onDetachedFromWindow stops and clears the SVGA
 * views.
 */
package com.lorbevia.mango.ui.widget.audio

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.lorbevia.mango.R
import com.lorbevia.mango.loader.image.ImageLoader
import com.lorbevia.mango.ui.widget.svgaview.SeatEmojiView
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.Logger

import java.net.MalformedURLException
import java.net.URL

class PartyCamAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    val avatarIv: AppCompatImageView
    val headBoxSiv: SVGAImageView
    val borderView: View
    val emptyView: RelativeLayout
    val lockIv: AppCompatImageView
    val joinIv: AppCompatImageView
    val reconnectView: RelativeLayout
    val reconnectSiv: SVGAImageView
    val emojiView: FrameLayout
    val emojiSiv: SeatEmojiView
    val emojiIv: AppCompatImageView
    val flagIv: AppCompatImageView
    val muteView: RelativeLayout
    val adminIv: AppCompatImageView
    private val defaultAvatarRes: Int
    /**
     * -1 means "not set": it is also the attribute default, so without pavItemMargin onSizeChanged
     * replaces it with a width-based value.
     */
    private var itemMargin = -1
    /**
     * The border view's margins are itemMargin minus this, so the border extends borderWidth
     * pixels beyond the avatar on every side.
     */
    private val borderWidth: Int
    /**
     * Kept so onAttachedToWindow can load the avatar when setAvatar or setAvatars ran while
     * detached.
     */
    var avatarUrl: String? = null
    /**
     * Also compared by the async SVGA callback in setHeadBox to drop results for a URL that has
     * since been replaced.
     */
    var headBoxUrl: String? = null
    /**
     * Set only by setHidden; setHeadBox and its SVGA callback check it so a hidden seat does not
     * show a head frame.
     */
    private var hidden = false

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PartyCamAvatarView)
        // Used for an empty avatar URL and as the loader's placeholder and error image.
        defaultAvatarRes = ta.getResourceId(R.styleable.PartyCamAvatarView_pavDefaultAvatar, R.drawable.monkey)
        itemMargin = ta.getDimensionPixelSize(R.styleable.PartyCamAvatarView_pavItemMargin, itemMargin)
        borderWidth = ta.getDimensionPixelSize(R.styleable.PartyCamAvatarView_pavBorderWidth, 0)
        ta.getInt(R.styleable.PartyCamAvatarView_pavEmptyBoxBackground, 0)
        ta.recycle()

        // A generated id is needed because the flag and admin tag constraints in onSizeChanged
        // point at avatarIv.id.
        avatarIv = AppCompatImageView(context).apply { id = ViewGroup.generateViewId() }
        // With clearsAfterStop false, stopping does not clear the frame, so setHidden and
        // onDetachedFromWindow call clear() themselves.
        headBoxSiv = SVGAImageView(context).apply { clearsAfterStop = false }

        borderView = View(context)
        adminIv = AppCompatImageView(context).also {
            it.visibility = View.GONE
            it.setImageResource(R.drawable.admin_tag)
        }

        emptyView = RelativeLayout(context).apply {
            gravity = Gravity.CENTER
        }
        joinIv = AppCompatImageView(context).apply {
            visibility = View.GONE
            setImageResource(R.drawable.lfdx_btn_stjr)
        }
        // joinIv is at index 0 and lockIv at index 1; both start GONE until setLock shows exactly
        // one of them.
        emptyView.addView(joinIv, 0, LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ))
        lockIv = AppCompatImageView(context).apply {
            visibility = View.GONE
            setImageResource(R.drawable.lfdx_btn_yfs)
        }
        emptyView.addView(lockIv, 1, LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ))

        reconnectView = RelativeLayout(context).apply {
            visibility = View.GONE
            setBackgroundResource(R.drawable.bg_party_seat_hint)
        }
        reconnectSiv = SVGAImageView(context)
        reconnectView.addView(reconnectSiv, 0, LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        // The waiting animation is decoded once from assets here; it only plays when
        // setReconnecting(true) starts it.
        loadSvga("svga/waiting.svga", reconnectSiv)

        emojiView = FrameLayout(context)
        // Forward fill leaves the emoji on its last frame when playback ends, while
        // clearsAfterStop removes it once stopped.
        emojiSiv = SeatEmojiView(context).apply {
            fillMode = SVGAImageView.FillMode.Forward
            clearsAfterStop = true
        }.also {
            emojiView.addView(it, 0, LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
        }
        emojiIv = AppCompatImageView(context).apply {
            visibility = View.GONE
            emojiView.addView(this, 1)
        }

        flagIv = AppCompatImageView(context).apply {
            visibility = View.GONE
            setImageResource(R.drawable.lw_icon_swxj)
        }
        muteView = RelativeLayout(context).apply {
            visibility = View.GONE
            setBackgroundResource(R.drawable.bg_party_seat_hint)
            gravity = Gravity.CENTER
            val muteIv = AppCompatImageView(context)
            muteIv.setImageResource(R.drawable.lfdx_icon_jysy)
            addView(muteIv, 0, LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }

        // Gives layout previews a visible background, since children are only added after a real
        // size change.
        if (isInEditMode) {
            setBackgroundResource(R.drawable.monkey)
        }
    }

    /**
     * Hiding removes the avatar and head frame and shows the empty placeholder; showing reverses
     * this but does not reload the head frame, which the hidden branch cleared.
     */
    fun setHidden(hidden: Boolean) {
        avatarIv.visibility = if (hidden) View.GONE else View.VISIBLE
        headBoxSiv.visibility = if (hidden) View.GONE else View.VISIBLE
        if (hidden) {
            headBoxSiv.stopAnimation()
            headBoxSiv.clear()
        }
        this.hidden = hidden
        emptyView.visibility = if (hidden) View.VISIBLE else View.GONE
    }

    /**
     * Nothing is remembered while detached, so a call made before attach has no effect.
     */
    fun setReconnecting(reconnecting: Boolean) {
        if (!isAttachedToWindow) {
            return
        }
        if (reconnecting) {
            reconnectView.visibility = View.VISIBLE
            reconnectSiv.startAnimation()
        } else {
            reconnectView.visibility = View.GONE
            reconnectSiv.stopAnimation()
        }
    }

    /**
     * Both URLs are stored first so that, when detached, onAttachedToWindow loads them later.
     */
    fun setAvatars(avatar: String, headBox: String) {
        avatarUrl = avatar
        headBoxUrl = headBox
        if (!isAttachedToWindow) {
            return
        }
        setAvatar(avatar)
        setHeadBox(headBox)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        avatarUrl?.run { setAvatar(this) }
        headBoxUrl?.run { setHeadBox(this) }
    }

    /**
     * All three SVGA views are stopped and cleared; the reconnect drawable comes only from
     * loadSvga in init.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.logWarn("PartyAvatarView", "onDetachedFromWindow")
        headBoxSiv.stopAnimation()
        headBoxSiv.clear()
        reconnectSiv.stopAnimation()
        reconnectSiv.clear()
        emojiSiv.stopAnimation()
        emojiSiv.clear()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // keeps the view square by measuring the height with the width spec
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Computed once: for w = 300 it becomes 50, and later size changes keep that value because
        // it is no longer negative.
        if (itemMargin < 0) itemMargin = (0.167f * w).toInt()

        val emptyParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).also {
            it.setMargins(itemMargin, itemMargin, itemMargin, itemMargin)
        }
        val avatarParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).also {
            it.setMargins(itemMargin, itemMargin, itemMargin, itemMargin)
        }
        val reconnectParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).also {
            it.setMargins(itemMargin, itemMargin, itemMargin, itemMargin)
        }
        val emojiParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).also {
            it.setMargins(itemMargin, itemMargin, itemMargin, itemMargin)
        }
        // Example: itemMargin 50 and borderWidth 4 give margins of 46, a 4-pixel ring around the
        // avatar.
        val borderViewParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).also {
            it.setMargins(
                itemMargin - borderWidth,
                itemMargin - borderWidth,
                itemMargin - borderWidth,
                itemMargin - borderWidth
            )
        }
        // Centres the flag horizontally and aligns its bottom with the avatar's bottom edge.
        val flagParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).also {
            it.leftToLeft = LayoutParams.PARENT_ID
            it.rightToRight = LayoutParams.PARENT_ID
            it.bottomToBottom = avatarIv.id
        }
        val muteParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).also {
            it.setMargins(itemMargin, itemMargin, itemMargin, itemMargin)
        }
        // The head frame has no margin, so it fills the whole square around the inset avatar.
        val headBoxParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Places the admin tag at the avatar's bottom-end corner, inset 4dp from each edge.
        val adminParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).also {
            it.rightToRight = avatarIv.id
            it.bottomToBottom = avatarIv.id
            it.marginEnd = DensityUtils.dp2px(4)
            it.bottomMargin = DensityUtils.dp2px( 4)
        }

        // Only the first sizing adds children, posted to run after the current layout pass; the
        // index order sets stacking, so the emoji area and admin tag draw above the head frame.
        // addViewInLayout for the first two avoids a layout request, which the later addView calls
        // trigger anyway.
        if (childCount == 0) {
            post {
                // add empty view first
                addViewInLayout(emptyView, 0, emptyParams)
                addViewInLayout(avatarIv, 1, avatarParams)
                addView(reconnectView, 2, reconnectParams)
                addView(borderView, 3, borderViewParams)
                addView(flagIv, 4, flagParams)
                addView(muteView, 5, muteParams)
                addView(headBoxSiv, 6, headBoxParams)
                addView(emojiView, 7, emojiParams)
                addView(adminIv, 8, adminParams)
            }
        } else {
            // Only these two are refreshed; the other children keep their first params, whose
            // margins still match because itemMargin no longer changes.
            avatarIv.layoutParams = avatarParams
            headBoxSiv.layoutParams = headBoxParams
        }
    }

    /**
     * An empty URL shows the default resource at once; any other goes through ImageLoader with a
     * circle crop and the default as placeholder and error image.
     */
    fun setAvatar(avatar: String) {
        avatarUrl = avatar
        if (!isAttachedToWindow) {
            return
        }
        if (avatar.isEmpty()) {
            avatarIv.setImageResource(defaultAvatarRes)
        } else {
            ImageLoader.Builder(context)
                .placeholder(defaultAvatarRes)
                .error(defaultAvatarRes)
                .circleCrop()
                .build()
                .load(avatar, avatarIv)
        }
    }

    fun setHeadBox(headBox: String) {
        headBoxUrl = headBox
        if (!isAttachedToWindow) {
            return
        }
        // INVISIBLE hides the frame while keeping the view in the layout.
        if (headBox.isEmpty()) {
            headBoxSiv.visibility = View.INVISIBLE
        } else if (headBox.endsWith(".svga")) {
            var url: URL? = null
            try {
                url = URL(headBox)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
            if (url != null) {
                // Completion is asynchronous: after setting a.svga then b.svga, the late result
                // for a returns early because headBoxUrl is now b.
                SVGAParser(context).decodeFromURL(url, object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem)
                        if (hidden || headBox != headBoxUrl) return
                        headBoxSiv.visibility = View.VISIBLE
                        headBoxSiv.setImageDrawable(drawable)
                        headBoxSiv.startAnimation()
                    }

                    // Errors hide the frame only for the current URL and do not check hidden.
                    override fun onError() {
                        if (headBox != headBoxUrl) return
                        headBoxSiv.visibility = View.INVISIBLE
                    }
                })
            }
        } else {
            // Any other non-empty URL is treated as a static image and loaded into the SVGA view
            // through ImageLoader, unless the seat is hidden.
            if (hidden) return
            headBoxSiv.visibility = View.VISIBLE
            val imageLoader = ImageLoader.Builder(context).build()
            imageLoader.load(headBox, headBoxSiv)
        }
    }

    /**
     * Exactly one of join and lock becomes visible; the empty placeholder holding them is shown
     * only by setHidden(true).
     */
    fun setLock(locked: Boolean) {
        joinIv.visibility = if (locked) View.GONE else View.VISIBLE
        lockIv.visibility = if (locked) View.VISIBLE else View.GONE
    }

    /**
     * Decodes an asset path asynchronously and hands the result to SvgaLoadCallback.
     */
    private fun loadSvga(path: String, siv: SVGAImageView) {
        val parser = SVGAParser(context)
        parser.decodeFromAssets(path, SvgaLoadCallback(siv))
    }

    /**
     * Sets the decoded drawable without starting playback, which callers such as setReconnecting
     * do themselves; decode errors are ignored.
     */
    private class SvgaLoadCallback(private val view: SVGAImageView) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            view.setImageDrawable(SVGADrawable(videoItem))
        }

        override fun onError() {}
    }
}
