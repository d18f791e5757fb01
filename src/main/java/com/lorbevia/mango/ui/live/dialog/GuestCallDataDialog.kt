/*
 * Shows a centered dialog with free and paid time and amounts from a LiveCallDisconnect argument,
 * and reports the user's choice through CallDataListener. onCreate parses the argument before
 * onCreateView calls bindContent, so the data is in place when the texts are filled. onViewCreated
 * starts a five-second countdown that writes the remaining seconds onto the cancel label and
 * closes the dialog when it ends. onDestroyView cancels the timer so that ticks stop touching the
 * binding.
 */
package com.lorbevia.mango.ui.live.dialog

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.live.LiveCallDisconnect
import com.lorbevia.mango.databinding.DialogGuestCallDataBinding
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.util.DensityUtils

class GuestCallDataDialog: BaseDialog() {
    companion object {
        @JvmStatic
        fun newInstance(liveCallDisconnect: LiveCallDisconnect): GuestCallDataDialog {
            val bundle = Bundle()
            bundle.putParcelable("guest_call_data", liveCallDisconnect)
            return GuestCallDataDialog().apply {
                arguments = bundle
            }
        }
    }

    interface CallDataListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Only the two button clicks call the listener; the timer closes the dialog without notifying
     * it.
     */
    private var listener:CallDataListener? = null

    lateinit var binding: DialogGuestCallDataBinding

    private var callData: LiveCallDisconnect? = null

    /**
     * The timer is kept in a field so that onDestroyView can cancel it.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置样式
        setStyle(STYLE_NO_TITLE, R.style.CenterDialogTheme)

        // 解析参数
        parseArguments()
    }

    /**
     * 解析传入参数
     */
    private fun parseArguments() {
        arguments?.let { args ->
            callData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(
                    "guest_call_data",
                    LiveCallDisconnect::class.java
                )
            } else {
                args.getParcelable("guest_call_data")
            }
        }
    }

    fun setListener(listener: CallDataListener?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 初始化视图绑定
        binding = DialogGuestCallDataBinding.inflate(inflater, container, false)

        // When callData is null the four texts keep their layout values, but both buttons are
        // still wired.
        bindContent()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            // The dialog is a fixed 340 by 200 dp box centered on the screen.
            setLayout(DensityUtils.dpToPx(340), DensityUtils.dpToPx(200))
            setGravity(Gravity.CENTER)
        }

        // 开始自动关闭倒计时
        startAutoDismiss()
    }

    private fun bindContent() {
        callData?.let { item ->
            binding.apply {
                levelText.text = String.format(getString(R.string.guest_call_data_time_format), item.freeTime)
                genderText.text = item.freeAmount.toString()
                durationText.text = String.format(getString(R.string.guest_call_data_time_format), item.payTime)
                timeText.text = item.payAmount.toString()
            }
        }
        // nameText acts as the cancel button: it calls onCancel first and then dismisses the
        // dialog.
        binding.nameText.setOnClickListener {
            listener?.onCancel()
            dismissAllowingStateLoss()
        }
        // ageText acts as the confirm button, following the same order with onConfirm.
        binding.ageText.setOnClickListener {
            listener?.onConfirm()
            dismissAllowingStateLoss()
        }
    }

    /**
     * 开始自动关闭倒计时
     */
    private fun startAutoDismiss() {
        startCountdown()
    }

    /**
     * 开始倒计时
     */
    private fun startCountdown() {
        // 创建5秒倒计时
        countDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, so 3,400 ms remaining shows 3.
                val secondsRemaining = millisUntilFinished / 1000
                // Each tick overwrites the cancel label's text with the countdown format.
                binding.nameText.text = String.format(getString(R.string.cancel_countdown_format),secondsRemaining)
            }

            // Reaching zero dismisses the dialog and calls neither listener method.
            override fun onFinish() {
                // 倒计时结束，关闭弹窗
                dismissAllowingStateLoss()
            }
        }
        countDownTimer?.start()
    }
}
