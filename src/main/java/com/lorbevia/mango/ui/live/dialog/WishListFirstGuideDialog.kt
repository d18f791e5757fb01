/*
 * A fixed-size guide dialog, 320 dp wide and centered, that the user cannot cancel by back press
 * or an outside touch. On view creation it starts a five-second countdown that writes the
 * remaining seconds into the title and dismisses the dialog when it ends. The close icon and the
 * timeout only dismiss. Tapping the description dismisses and also runs the action given to
 * setDismissAction, so that action runs only on this confirm path.
 */
package com.lorbevia.mango.ui.live.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorbevia.mango.R
import com.lorbevia.mango.databinding.DialogWishListFirstGuideBinding
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.util.DensityUtils

class WishListFirstGuideDialog : BaseDialog() {

    private var binding: DialogWishListFirstGuideBinding? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Runs only from onConfirmClick; closing or timing out skips it.
     */
    private var dismissAction: Runnable? = null

    fun setDismissAction(action: Runnable) {
        dismissAction = action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_MangoYoYo_FullScreen)
        // Combined with setCanceledOnTouchOutside(false) in onStart, the dialog can only close
        // through its two tap targets or the timer.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = DialogWishListFirstGuideBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.let { window ->
            val width = DensityUtils.dp2px(320)
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.iconImage?.setOnClickListener {
            onCloseClick(it)
        }

        binding?.descriptionText?.setOnClickListener {
            onConfirmClick(it)
        }

        startCountdown()
    }

    override fun onDestroyView() {
        // Stops the timer before the binding is cleared, so ticks or the finish call do not reach
        // a destroyed view.
        countDownTimer?.cancel()
        countDownTimer = null
        binding = null
        super.onDestroyView()
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dismissAllowingStateLoss()
        dismissAction?.run()
    }

    /** Shows a five-second countdown and dismisses the dialog when it ends. */
    private fun startCountdown() {
        // Cancels any earlier timer so that a re-created view never has two countdowns running.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(5000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Round up to whole seconds
                val seconds = (millisUntilFinished + 999L) / 1000L
                binding?.titleText?.text = getString(R.string.remaining_time, seconds)
            }

            override fun onFinish() {
                dismissAllowingStateLoss()
            }
        }.start()
    }

    companion object {
        @JvmStatic
        fun newInstance(): WishListFirstGuideDialog = WishListFirstGuideDialog()
    }
}
