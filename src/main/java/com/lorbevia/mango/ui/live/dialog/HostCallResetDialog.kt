/*
 * Shows a 180 dp bottom dialog that the user cannot cancel and that counts down, then reports the
 * end through the activity-scoped GuestCallViewModel. The factory stores an optional
 * LiveCallDisconnect parcelable. readArguments restores it and takes the countdown length from its
 * restTime when that is positive. onViewCreated starts a one-second CountDownTimer that redraws
 * resetText. On finish the dialog dismisses itself, posts the disconnect payload if there is one
 * and posts true to muteState, while onDestroyView cancels the timer.
 */
package com.lorbevia.mango.ui.live.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.live.LiveCallDisconnect
import com.lorbevia.mango.databinding.DialogHostCallResetBinding
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.SpanTextFormatter
import com.lorbevia.mango.vm.GuestCallViewModel

class HostCallResetDialog : BaseDialog() {

    lateinit var binding: DialogHostCallResetBinding
    private var disconnectData: LiveCallDisconnect? = null
    private lateinit var guestCallViewModel: GuestCallViewModel
    private var countdownTimer: CountDownTimer? = null
    private var countdownMillis: Long = 60000L // 默认 60 秒

    companion object Factory {
        @JvmStatic
        fun newInstance(disconnect: LiveCallDisconnect?): HostCallResetDialog {
            val bundle = Bundle()
            // With no payload the bundle stays empty, readArguments reads null and countdownMillis
            // keeps its initial value.
            disconnect?.let {
                bundle.putParcelable("call_disconnect_data", it)
            }
            val dialog = HostCallResetDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.NoBackgroundDialogStyle)
        readArguments()
    }

    private fun readArguments() {
        arguments?.let {
            // API 33 and later use the typed getParcelable, and older versions fall back to the
            // untyped deprecated call.
            disconnectData = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("call_disconnect_data", LiveCallDisconnect::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("call_disconnect_data")
            }
        }
        guestCallViewModel = ViewModelProvider(requireActivity())[GuestCallViewModel::class.java]
        disconnectData?.let { data ->
            if (data.restTime > 0) {
                // restTime is in seconds, so 45 becomes 45000 ms. Zero or negative values leave
                // the countdown unchanged.
                countdownMillis = data.restTime * 1000
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogHostCallResetBinding.inflate(inflater, container, false)
        setupViews()
        return binding.root
    }

    private fun setupViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(180))
            setGravity(Gravity.BOTTOM)
            // Called inside the window block but resolves to the dialog fragment's setCancelable.
            // Back presses and outside taps therefore do not close it, and the timer's end is
            // where this class dismisses it.
            setCancelable(false)
        }
        setupListeners()
        startCountdown()
    }

    private fun setupListeners() {
    }

    private fun startCountdown() {
        countdownTimer = object : CountDownTimer(countdownMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the remainder, so 59,990 ms shows as 59.
                val totalSeconds = millisUntilFinished / 1000
                binding.resetText.text = SpanTextFormatter.buildResetCountdown(requireContext(), totalSeconds)
            }

            override fun onFinish() {
                dismissAllowingStateLoss()
                // The view model is scoped to the activity, so these posts still reach its
                // observers after this dialog has been dismissed.
                disconnectData?.let { data ->
                    guestCallViewModel.disconnectLiveData.postValue(data)
                }
                // Posted whether or not a disconnect payload exists.
                guestCallViewModel.muteState.postValue(true)
            }
        }
        countdownTimer?.start()
    }

    private fun cancelTimer() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops further ticks, which would call requireContext and use binding after the view is
        // gone.
        cancelTimer()
    }
}
