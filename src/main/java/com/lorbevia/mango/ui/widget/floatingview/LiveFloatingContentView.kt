/*
 * Builds a fixed set of children once: four cell frames, three cover images and two avatar images
 * placed inside cells, and a close button. Callers then only toggle visibility and load images.
 * onLayout places the cells itself: each at full size in LIVE mode, otherwise each as a quarter of
 * the window. It measures every cell exactly, so the cell's match-parent children fill it. The
 * video engine renders into cells returned by the showSurface functions, and removeSurface clears
 * what it added while keeping the covers and avatars the cell owns.
 */
package com.lorbevia.mango.ui.widget.floatingview

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.lorbevia.mango.loader.image.ImageLoader
import com.lorbevia.mango.ui.widget.rtc.LiveLayoutType

/**
 * The content of the floating live window: up to four video cells (the host, then PK hosts or
 * guests), covers over the cells, the avatars of audio-only guests, and a close button. In LIVE
 * mode the host's cell fills the window; in the other modes the cells form a 2 x 2 grid.
 */
class LiveFloatingContentView(context: Context) : FrameLayout(context) {

    private var mode: LiveLayoutType = LiveLayoutType.LIVE
    /**
     * Cells start hidden. In grid mode, index 0 is top-left, 1 top-right, 2 bottom-left and 3
     * bottom-right.
     */
    private val cells = List(4) { FrameLayout(context).apply { visibility = GONE } }
    /** Cover 1 and 2 lie over the second and third cells, cover 3 over the host's. */
    private val covers = List(3) { AppCompatImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP; visibility = GONE } }
    private val audioGuests = List(2) { AppCompatImageView(context).apply { visibility = GONE } }
    private val closeView = AppCompatImageView(context)
    private var closeAction: (() -> Unit)? = null

    init {
        setBackgroundColor(Color.BLACK)
        cells.forEach { addView(it) }
        // Index 2 goes into cell 0, so the third cover lies over the host.
        covers.forEachIndexed { i, cover -> cells[if (i == 2) 0 else i + 1].addView(cover, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
        audioGuests.forEachIndexed { i, avatar ->
            val size = (32 * resources.displayMetrics.density).toInt()
            cells[i + 1].addView(avatar, LayoutParams(size, size, Gravity.CENTER))
        }
        val closeSize = (20 * resources.displayMetrics.density).toInt()
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        closeView.setOnClickListener { closeAction?.invoke() }
        addView(closeView, LayoutParams(closeSize, closeSize, Gravity.TOP or Gravity.END))
    }

    fun setCloseAction(action: () -> Unit) {
        closeAction = action
    }

    fun setMode(mode: LiveLayoutType) {
        this.mode = mode
        // Cell positions are computed only in onLayout, so a new mode needs another layout pass.
        requestLayout()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val w = right - left
        val h = bottom - top
        cells.forEachIndexed { i, cell ->
            if (mode == LiveLayoutType.LIVE) {
                // All four cells get the whole window. Only the visible ones draw, and later cells
                // draw above earlier ones.
                layoutCell(cell, 0, 0, w, h)
            } else {
                // Example in a 300 x 400 window: i = 3 gives x = 150 and y = 200, so the cell
                // spans 150,200 to 300,400.
                val x = (i % 2) * w / 2
                val y = (i / 2) * h / 2
                layoutCell(cell, x, y, x + w / 2, y + h / 2)
            }
        }
        // The button's width comes from its layout params, and it is placed at the top-right
        // corner by pixel position.
        val closeSize = closeView.layoutParams.width
        closeView.layout(w - closeSize, 0, w, closeSize)
    }

    private fun layoutCell(cell: FrameLayout, l: Int, t: Int, r: Int, b: Int) {
        // Exact specs make the match-parent covers and the rendered views fill the cell.
        cell.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY))
        cell.layout(l, t, r, b)
    }

    /** Shows a cell and returns it, for the video engine to render into. */
    private fun showSurface(index: Int): View {
        val cell = cells[index]
        cell.visibility = VISIBLE
        return cell
    }

    /** Hides a cell and drops what was rendered into it (covers and avatars stay its own). */
    private fun removeSurface(index: Int) {
        val cell = cells[index]
        // Walks backwards so removing a child does not shift the children still to be visited.
        for (i in cell.childCount - 1 downTo 0) {
            val child = cell.getChildAt(i)
            if (child !in covers && child !in audioGuests) cell.removeViewAt(i)
        }
        // Any tag set on the cell is dropped along with the rendered views.
        cell.tag = null
        cell.visibility = GONE
    }

    fun showSurface1(): View? = showSurface(0)
    fun showSurface2(): View? = showSurface(1)
    fun showSurface3(): View? = showSurface(2)
    fun showSurface4(): View? = showSurface(3)
    fun removeSurface1() = removeSurface(0)
    fun removeSurface2() = removeSurface(1)
    fun removeSurface3() = removeSurface(2)
    fun removeSurface4() = removeSurface(3)

    private fun showCover(index: Int, url: String?, visible: Boolean) {
        val cover = covers[index]
        cover.visibility = if (visible) VISIBLE else GONE
        // Brought to front so the cover draws above the video views already in the cell.
        cover.bringToFront()
        // The image loads even when visible is false, so the cover is ready once it is shown.
        ImageLoader.Builder(context).build().load(url, cover)
    }

    fun showCover1(url: String?, visible: Boolean) = showCover(0, url, visible)
    fun showCover2(url: String?, visible: Boolean) = showCover(1, url, visible)
    fun hideCover1() { covers[0].visibility = GONE }
    fun hideCover2() { covers[1].visibility = GONE }
    fun hideCover3() { covers[2].visibility = GONE }

    private fun showAudioGuest(index: Int, url: String?) {
        val avatar = audioGuests[index]
        // The avatar's cell is shown too, because a hidden parent would also hide the avatar.
        cells[index + 1].visibility = VISIBLE
        avatar.visibility = VISIBLE
        avatar.bringToFront()
        ImageLoader.Builder(context).build().load(url, avatar)
    }

    fun showAudioGuest1(url: String?) = showAudioGuest(0, url)
    fun showAudioGuest2(url: String?) = showAudioGuest(1, url)

    fun removeAudioGuest1() { audioGuests[0].clearAnimation(); audioGuests[0].visibility = GONE }
    fun removeAudioGuest2() { audioGuests[1].clearAnimation(); audioGuests[1].visibility = GONE }

    /** A speaking audio guest's avatar pulses once. */
    private fun pulse(avatar: View) {
        // Skips invisible avatars and any avatar whose pulse is still running, so repeated
        // speaking events do not restart the pulse.
        if (avatar.visibility != VISIBLE || avatar.animation?.hasEnded() == false) return
        val anim = ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        // The avatar grows to 120% around its center in 300 ms, and one reverse repeat brings it
        // back in another 300 ms, so each pulse lasts 600 ms.
        anim.duration = 300
        anim.repeatMode = Animation.REVERSE
        anim.repeatCount = 1
        avatar.startAnimation(anim)
    }

    fun startAnimation1() = pulse(audioGuests[0])
    fun startAnimation2() = pulse(audioGuests[1])

    fun isContextAlive(context: Context?): Boolean {
        // A non-Activity context counts as alive whenever it is not null. An Activity must be
        // neither finishing nor destroyed.
        val activity = context as? Activity ?: return context != null
        return !activity.isFinishing && !activity.isDestroyed
    }
}
