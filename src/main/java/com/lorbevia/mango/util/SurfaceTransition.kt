/*
 * Animates a ConstraintLayout from the on-screen bounds of a small view to its own bounds and
 * back, while a SurfaceView bound to the Agora engine fills a FrameLayout. startTransition records
 * the small view weakly, its rect and the id, attaches a fresh surface, then offsets and scales cl
 * over the small view and animates to identity on a later frame. endTransition animates back to
 * the recorded rect; when that ends, it clears the surface, calls onEnd with the id and resets all
 * state. cancelAndReset drops everything at once. State lives in this singleton, so it tracks one
 * transition at a time.
 */
package com.lorbevia.mango.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorbevia.mango.rtc.RtcEngineManager
import java.lang.ref.WeakReference

object SurfaceTransition {
    /**
     * Held weakly so a detached small view can still be collected; endTransition falls back to it
     * only if startRect is null.
     */
    private var startViewRef : WeakReference<View>? = null
    private var startRect : Rect? = null // 开始动画时的起点 rect
    /**
     * 0 means no transition is active; endTransition treats it as nothing to animate.
     */
    var currentId : Long = 0L
        private set // 正在执行的动画 id

    /**
     * Control points (0.2,0) and (0,1) give a quick start that settles slowly.
     */
    private val interpolator = PathInterpolator(0.2f, 0f, 0f, 1f)

    /**
     * Hides each child before removal and leaves the container GONE, so no stale surface remains
     * visible.
     */
    private fun nuke(container: FrameLayout) {
        var i = 0
        while (i < container.childCount) {
            val v = container.getChildAt(i)
            v.visibility = View.GONE
            i++
        }

        container.removeAllViews()
        container.visibility = View.GONE
    }

    @JvmStatic
    fun cancelAndReset(fl: FrameLayout, cl: ConstraintLayout) {
        // A cancelled ViewPropertyAnimator does not run its withEndAction, so a pending exit
        // animation will not call onEnd after this reset.
        cl.animate().cancel()
        nuke(fl)
        fullReset(cl)
    }

    // 重置
    private fun fullReset(cl: ConstraintLayout) {
        startViewRef = null
        startRect = null
        currentId = 0L

        // INVISIBLE rather than GONE keeps cl laid out, so the next startTransition can still
        // measure a nonzero end rect.
        cl.visibility = View.INVISIBLE
        cl.translationX = 0f; cl.translationY = 0f
        cl.scaleX = 1f; cl.scaleY = 1f
        cl.alpha = 1f; cl.tag = null
    }

    // 获取 view 在屏幕中的位置
    private fun measureOnScreen(v: View, out: Rect) {
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        // Both rects are in screen coordinates, so their differences give translations directly.
        out.set(location[0], location[1], location[0] + v.width, location[1] + v.height)
    }

    // 生成画面
    private fun attachSurface(ctx: Context, fl: FrameLayout, id: Long) {
        val surfaceView = SurfaceView(ctx).apply {
            setZOrderOnTop(true)
            setZOrderMediaOverlay(true)
            setSecure(!ChannelUtils.isRoot())
            // 让 SurfaceView 铺满容器
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Removes any earlier surface so a repeat start never stacks two SurfaceViews.
        nuke(fl) // 先清空，避免重复 add
        fl.addView(surfaceView)

        // 绑定到 Agora
        if (UserUtils.isSelf(id)) {
            if (RtcEngineManager.hasInstance()) {
                // The Long id is narrowed with toInt(); if the engine has no instance, nothing is
                // bound.
                RtcEngineManager.requireInstance().setupLocalView(id.toInt(), surfaceView)
            }
        } else {
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().setupRemoteView(id.toInt(), surfaceView)
            }
        }
    }

    @JvmStatic
    fun startTransition(context : Context, startView : View, cl : ConstraintLayout, fl : FrameLayout, id : Long) {
        // 只支持从 Activity 触发
        val activity = context as? Activity ?: return
        
        // 如果当前正在播放该视频的动画，取消操作
        if (cl.tag != null && cl.visibility == View.VISIBLE) return

        // 记录当前视频 id
        cl.tag = id
        currentId = id

        val start = Rect()
        val end = Rect()
        measureOnScreen(startView, start)
        measureOnScreen(cl, end)

        attachSurface(context, fl, id)
        // 清除打断动画
        cl.animate().cancel()
        // With the pivot at top-left, scaling and translating by start minus end lands cl exactly
        // on the small view. Example: start (100,200,300,312) and end (0,0,1080,608) give
        // translation (100,200) and scale 200/1080≈0.185 by 112/608≈0.184.
        cl.pivotX = 0f; cl.pivotY = 0f

        // 播放video 开启
        fl.visibility = View.VISIBLE

        // 隐藏小窗
        startViewRef = WeakReference(startView)
        startView.visibility = View.INVISIBLE

        // A zero-sized rect, for example a view not yet laid out, skips the animation and shows cl
        // in place.
        val valid = start.width() > 0 && start.height() > 0 && end.width () > 0 && end.height() > 0

        if (valid) {
            startRect = Rect(start)
            cl.translationX = (start.left - end.left).toFloat()
            cl.translationY = (start.top  - end.top ).toFloat()
            cl.scaleX = start.width().toFloat()/ end.width().toFloat()
            cl.scaleY = start.height().toFloat()/ end.height().toFloat()
            cl.alpha = 0.98f
            cl.visibility = View.VISIBLE

            // Posting lets the starting transform be drawn before animating toward identity.
            activity.window.decorView.post { runEnterAnimation(cl) }
        }else {
            // 小窗数据不合法，直接不播放动画
            cl.visibility = View.VISIBLE
            cl.translationX = 0f; cl.translationY = 0f
            cl.scaleX = 1f; cl.scaleY = 1f
            cl.alpha = 1f
        }
    }

    // 进入动画
    private fun runEnterAnimation(cl: ConstraintLayout) {
        cl.animate()
            .translationX(0f).translationY(0f)
            .scaleX(1f).scaleY(1f)
            .alpha(1f)
            .setDuration(320L)
            .setInterpolator(interpolator)
            .withLayer()
            .start()
    }

    @JvmStatic
    fun endTransition (fl : FrameLayout, cl : ConstraintLayout, onEnd: ((Long) -> Unit)?) {
        // Falls back to currentId if the tag is missing; 0 means nothing started, so it resets at
        // once without calling onEnd.
        val tagId = (cl.tag as? Long) ?: currentId
        if (tagId == 0L) {
            cancelAndReset(fl, cl)
            return
        }

        val start = Rect()
        val end = Rect()
        measureOnScreen(cl, start)
        // Prefers the rect recorded at start, else re-measures the small view if it is still
        // alive; if neither exists, end stays empty and the invalid branch runs.
        startRect?.let { end.set(it) } ?: startViewRef?.get()?.let { measureOnScreen(it, end) }

        val valid = start.width() > 0 && start.height() > 0 && end.width () > 0 && end.height() > 0

        if (valid) {
            // 退出动画
            cl.animate().cancel()
            cl.pivotX = 0f; cl.pivotY = 0f
            cl.visibility = View.VISIBLE
            // cl is at identity now, so end minus start gives the translation that shrinks it back
            // onto the small view.
            cl.animate()
                .translationX((end.left - start.left).toFloat())
                .translationY((end.top  - start.top ).toFloat())
                .scaleX(end.width() .toFloat() / start.width() .toFloat())
                .scaleY(end.height().toFloat() / start.height().toFloat())
                .alpha(0.98f)
                .setDuration(260L)
                .setInterpolator(interpolator)
                .withLayer()
                .withEndAction {
                    // 移除画面
                    nuke(fl)
                    // onEnd runs before fullReset, so cl.tag and currentId still hold the id
                    // during the callback.
                    onEnd?.invoke(tagId)
                    fullReset(cl)

                }.start()
        } else {
            // Without valid rects, the same cleanup runs immediately with no animation.
            nuke(fl)
            onEnd?.invoke(tagId)
            fullReset(cl)
        }
    }
}
