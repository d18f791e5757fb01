/*
 * Shows PK punishment notices one at a time as a banner. Each banner slides in from the screen
 * edge, stays for three seconds and slides out on the other side. enqueuePunish adds the notice to
 * punishQueue, but it starts the show animator only when the queue had been empty. The end of the
 * show animator starts the hide animator. The end of the hide animator removes the head that was
 * just shown and, if more notices remain, binds the next one and starts the show animator again,
 * so the head of punishQueue is the notice on screen.
 */
package com.lorbevia.mango.ui.widget.notifyview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.pk.PkPunish
import com.lorbevia.mango.databinding.NotifyPkPunishBinding
import com.lorbevia.mango.util.ScreenUtils2
import java.util.Locale

/**
 * 惩罚通知
 */
class PkPunishNotifyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * 进入动画
     */
    private var showAnimator: ObjectAnimator? = null
    /**
     * 退出动画
     */
    private var hideAnimator: ObjectAnimator? = null

    /**
     * 惩罚列表
     */
    private val punishQueue: MutableList<PkPunish> = mutableListOf()
    /**
     * 绑定
     */
    private val binding: NotifyPkPunishBinding = NotifyPkPunishBinding.bind(inflate(context, R.layout.notify_pk_punish, this))

    /**
     * 初始化动画
     */
    private fun initAnimators(context: Context) {
        // The slide distance is the full screen width, so the banner starts and ends completely
        // off screen.
        val screenWidth = ScreenUtils2.getScreenWidth(context)
        // 布局方式
        val isRtl: Boolean = context.resources.configuration.layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL
        // 开场动画
        showAnimator = if (isRtl) ObjectAnimator.ofFloat(this, "translationX", -screenWidth.toFloat(), 0F) else ObjectAnimator.ofFloat(this, "translationX", screenWidth.toFloat(), 0F)
        // With a width of 1080, left-to-right layouts slide from 1080 to 0, so the banner enters
        // from the right. RTL layouts slide from -1080 to 0, so it enters from the left.
        showAnimator?.apply {
            duration = 1000
            interpolator = DecelerateInterpolator(1.0F)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // hideAnimator is built later in this same method, before any start can
                    // happen. Each notice therefore takes 1000 ms to slide in, holds for 3000 ms
                    // (the hide start delay) and takes 1000 ms to slide out, 5 s in all.
                    hideAnimator!!.start()
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // The view is made visible at each start because a hide end with an empty
                    // queue leaves it INVISIBLE.
                    this@PkPunishNotifyView.visibility = View.VISIBLE
                }
            })
        }
        // 结束动画
        hideAnimator = if (isRtl) ObjectAnimator.ofFloat(this, "translationX", 0F, screenWidth.toFloat()) else ObjectAnimator.ofFloat(this, "translationX", 0F, -screenWidth.toFloat())
        hideAnimator?.apply {
            duration = 1000
            startDelay = 3000
            interpolator = AccelerateInterpolator(1.0F)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The head is removed only after it has been shown and hidden. The next head
                    // is bound and shown right away, so the queue drains with no further call to
                    // enqueuePunish.
                    if (punishQueue.isNotEmpty()) {
                        punishQueue.removeAt(0)
                        if (punishQueue.isNotEmpty() && showAnimator != null) {
                            setNotificationInfo(punishQueue[0])
                            showAnimator!!.start()
                        }
                    } else this@PkPunishNotifyView.visibility = View.INVISIBLE
                }
            })
        }
    }

    /**
     * 通知设置
     */
    private fun setNotificationInfo(punish: PkPunish) {
        // 用户
        val user = punish.user
        // 相关信息
        val name = user.name!!
        // 数据创建
        val format = String.format(Locale.ENGLISH, context.getString(R.string.multiple_mvp_punish_format), name)
        // 索引
        val position = format.indexOf(name)
        // 设置样式
        val style = SpannableString(format)
        // indexOf returns the first occurrence of the name, and only that range turns white. For
        // example, with a formatted text of "Bob was punished" and the name "Bob", characters 0 to
        // 3 are colored.
        style.setSpan(ForegroundColorSpan(Color.parseColor("#FFFFFF")), position, position + name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.textView.text = style

        // 设置头像框
        binding.avatarView.setAvatarWithBorder(user.headwear, user.avatar)
    }

    /**
     * 通知入队动画
     */
    fun enqueuePunish(pkPunish: PkPunish) {
        // 显示出来
        this.visibility = View.VISIBLE
        // 开始跑动画
        punishQueue.add(pkPunish)
        // A size of 1 after the add means no notice was cycling, so this one is bound and animated
        // now. Later notices wait until the hide end handler reaches them.
        if (punishQueue.size == 1) {
            setNotificationInfo(pkPunish)
            showAnimator!!.start()
        }
    }

    /**
     * 初始化动画
     */
    init {
        // 动画
        initAnimators(context)
    }
}
