/*
 * Shows a short message in a dialog that closes itself after three seconds. create packs the
 * position code and text into the fragment arguments, and onCreate reads them back before any view
 * exists. onCreateView puts the text into the inflated layout. onViewCreated then sizes and
 * positions the window and starts the timer that dismisses the dialog, and onDestroyView cancels
 * that timer.
 */
package com.lorbevia.mango.ui.widget.toast

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorbevia.mango.R
import com.lorbevia.mango.databinding.DialogMultipleToastBinding
import com.lorbevia.mango.ui.base.BaseDialog

/**
 * 提示对话框
 */
class MultipleToastDialog : BaseDialog() {

    private var gravity = 0        // 位置
    private var message: String? = null         // 提示文案

    lateinit var binding: DialogMultipleToastBinding

    private var countDownTimer: CountDownTimer? = null

    companion object {

        /**
         * 创建一个多样式提示弹框
         *
         * @param gravity 显示的位置，0-居中；1-底部；2-顶部
         * @param message 文案
         */
        @JvmStatic
        fun create(gravity: Int, message: String): MultipleToastDialog {
            // Values go through the arguments Bundle so they survive the fragment being recreated
            // by the system.
            val arguments = Bundle()
            arguments.putInt("multiple_toast_gravity", gravity)
            arguments.putString("multiple_toast_message", message)
            val dialog = MultipleToastDialog()
            dialog.arguments = arguments
            return dialog
        }
    }

    /**
     * 读取参数
     */
    private fun readArguments() {
        arguments?.let {
            gravity = it.getInt("multiple_toast_gravity", 0)
            message = it.getString("multiple_toast_message")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
        // Must run before onCreateView and onViewCreated, which read message and gravity.
        readArguments()
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DialogMultipleToastBinding.inflate(inflater, container, false)
        applyMessage()
        return binding.root
    }

    /**
     * 显示提示语
     */
    private fun applyMessage() {
        // A null or empty message leaves whatever text the layout already defines.
        if (!message.isNullOrEmpty())
            binding.messageText.text = message
    }

    /**
     * 开始自动消失倒计时
     */
    private fun startAutoDismiss() {
        // Finishes after 3000 ms, and its 1000 ms ticks do nothing. dismissAllowingStateLoss
        // avoids an exception if the state was already saved when the timer ends.
        countDownTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                dismissAllowingStateLoss()
            }
        }
        countDownTimer?.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a pending timer so it cannot dismiss the dialog after the view is gone.
        countDownTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.let {
            val window = it.window
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                // Unknown codes fall back to the centre: 1 gives BOTTOM, while 5 gives CENTER.
                val gravity = when (gravity) {
                    0 -> Gravity.CENTER
                    1 -> Gravity.BOTTOM
                    2 -> Gravity.TOP
                    else -> Gravity.CENTER
                }
                window.setGravity(gravity)
            }
        }
        startAutoDismiss()
    }

}
