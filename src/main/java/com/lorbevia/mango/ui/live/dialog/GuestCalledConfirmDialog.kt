/*
 * Shows a top-anchored dialog that asks the called user to accept or reject a call described by a
 * LiveCallJoin argument, with the avatar, name and price. Three images send the uid from callJoin
 * to GuestCallCallback: two call onReject and one calls onAccept, and a missing user sends 0. The
 * dialog registers with EventBus in onCreate, so a LIVE_CALL_CANCEL payload for the same uid
 * closes it even before the view exists. onViewCreated starts a 60-second timer that dismisses the
 * dialog, and onDestroyView cancels that timer and unregisters from EventBus.
 */
package com.lorbevia.mango.ui.live.dialog

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorbevia.mango.MangoUtils
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.PayloadType
import com.lorbevia.mango.data.im.payload.live.GuestCallUser
import com.lorbevia.mango.data.im.payload.live.LiveCallJoin
import com.lorbevia.mango.databinding.DialogGuestCalledConfirmBinding
import com.lorbevia.mango.event.RawPayloadEvent
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.util.DensityUtils
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 被叫人接听确认弹窗
 */
class GuestCalledConfirmDialog : BaseDialog() {
    companion object {
        @JvmStatic
        fun newInstance(liveCallJoin: LiveCallJoin): GuestCalledConfirmDialog {
            val bundle = Bundle()
            bundle.putParcelable("call_join_data", liveCallJoin)
            return GuestCalledConfirmDialog().apply {
                arguments = bundle
            }
        }
    }

    /**
     * 通话操作回调接口
     */
    interface GuestCallCallback {
        /**
         * 接受通话
         */
        fun onAccept(uid: Long)

        /**
         * 拒绝通话
         */
        fun onReject(uid: Long)
    }

    /**
     * The click handlers only call this listener and do not dismiss the dialog themselves.
     */
    private var listener: GuestCallCallback? = null

    lateinit var binding: DialogGuestCalledConfirmBinding

    // 通话请求数据
    private var callJoin: LiveCallJoin? = null

    // 倒计时计时器
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置弹窗样式
        setStyle(STYLE_NO_TITLE, R.style.CenterDialogTopTheme)
        // Events can arrive any time after this registration, and onDestroyView unregisters.
        EventBus.getDefault().register(this)

        // 解析参数
        parseArguments()
    }

    /**
     * 解析Fragment参数
     */
    private fun parseArguments() {
        arguments?.let { args ->
            callJoin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(
                    "call_join_data",
                    LiveCallJoin::class.java
                )
            } else {
                args.getParcelable("call_join_data")
            }
        }
    }

    /**
     * 根据UID判断当前用户是否是被叫用户
     */
    private fun isCurrentUser(uid: Long): Boolean {
        // Without callJoin the result is false, and a missing user counts as uid 0. For example,
        // if callJoin holds uid 42, a cancel event for 42 returns true and one for 7 returns
        // false.
        val join = callJoin ?: return false
        return (join.user?.uid ?: 0L) == uid
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 初始化视图绑定
        binding = DialogGuestCalledConfirmBinding.inflate(inflater, null, false)

        bindListeners()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // 清理倒计时
        countDownTimer?.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN_ORDERED queues delivery onto the main thread, so the dismiss call runs on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLiveMessageEvent(event: RawPayloadEvent) {
        val payload = event.payload
        when (payload.payloadType) {
            PayloadType.LIVE_CALL_CANCEL -> {
                // The cast expects a LIVE_CALL_CANCEL payload to be a GuestCallUser; every other
                // payload type falls into the empty else branch.
                val item = payload.payload as GuestCallUser
                if (isCurrentUser(item.user.uid)) {
                    dismissAllowingStateLoss()
                }
            }

            else -> {

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            // The dialog is a 340 by 286 dp box pinned to the top of the screen.
            setLayout(DensityUtils.dpToPx(340), DensityUtils.dpToPx(286))
            setGravity(Gravity.TOP)
            setCancelable(false)
        }

        // 显示通话信息
        bindCallInfo()

        // 开始倒计时
        startCountdown()
    }



    /**
     * 绑定按钮事件监听器,让弹窗支持点击事件
     */
    private fun bindListeners() {
        // 拒绝按钮点击事件
        binding.rightImage.setOnClickListener {
            // The right image and the close image both reject the call with the same uid.
            listener?.onReject(callJoin?.user?.uid ?: 0)
        }

        // 关闭按钮点击事件
        binding.closeImage.setOnClickListener {
            listener?.onReject(callJoin?.user?.uid ?: 0)
        }

        // 接受按钮点击事件
        binding.avatarImage.setOnClickListener {
            // Tapping the avatar image accepts the call.
            listener?.onAccept(callJoin?.user?.uid ?: 0)
        }
    }

    /**
     * 设置事件监听器
     *
     * @param listener 通话回调接口
     */
    fun setListener(listener: GuestCallCallback?) {
        this.listener = listener
    }

    /**
     * 绑定通话信息到界面
     */
    private fun bindCallInfo() {
        val item = callJoin ?: return

        // 设置通话价格
        binding.dataText.text = item.price.toString()

        // 设置用户头像和姓名
        item.user?.let { user ->
            MangoUtils.loadCover(binding.leftImage, requireContext(), user.avatar)
            // The name is formatted with Locale.ENGLISH into the confirm format string.
            binding.nameText.text = String.format(Locale.ENGLISH, requireContext().getString(R.string.guest_call_confirm_format), user.name)

        }
    }

    /**
     * 开始倒计时
     */
    private fun startCountdown() {
        // 创建60秒倒计时
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // 计算剩余秒数
                val seconds = millisUntilFinished / 1000

            }

            // After 60 seconds the dialog closes without calling onAccept or onReject.
            override fun onFinish() {
                // 倒计时结束，关闭弹窗
                dismissAllowingStateLoss()
            }
        }

        // 启动倒计时
        countDownTimer?.start()
    }
}
