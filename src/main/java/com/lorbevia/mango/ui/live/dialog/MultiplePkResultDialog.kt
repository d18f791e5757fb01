/*
 * Shows a full-screen settlement dialog for a PkMvp passed to create as a Parcelable, then counts
 * down its countdownSeconds and closes itself. onCreate reads the PkMvp back from the arguments,
 * onViewCreated fills the views from it and starts the timer, and each tick writes the remaining
 * seconds into tvTime. Tapping tvTime closes the dialog early, and onDestroyView cancels the
 * timer.
 */
package com.lorbevia.mango.ui.live.dialog

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.lorbevia.mango.MangoUtils
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.pk.PkMvp
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.databinding.DialogMultiplePkResultBinding
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.vm.PkViewModel

/**
 * 多人PK: 结算弹窗
 */
class MultiplePkResultDialog : BaseDialog() {

    companion object Factory {
        @JvmStatic
        fun create(pkMvp: PkMvp): MultiplePkResultDialog {
            val bundle = Bundle()
            bundle.putParcelable("pk_mvp", pkMvp)
            val dialog = MultiplePkResultDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    lateinit var binding: DialogMultiplePkResultBinding
    lateinit var viewModel: PkViewModel

    /**
     * Stays null when the arguments lack "pk_mvp"; bindData then fills nothing and no timer
     * starts, so nothing closes the dialog automatically.
     */
    private var mvp: PkMvp? = null

    /**
     * Read lazily the first time bindData compares it with mvp.uuid.
     */
    private val uidLazy = lazy { UserManager.getInstance().user.uid }

    private val uid get() = uidLazy.value

    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_FullScreenNoAnimDialogFragment)
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogMultiplePkResultBinding.inflate(inflater, null, false)
        initListeners()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        bindData()
    }

    private fun initData() {
        viewModel = ViewModelProvider(requireActivity()).get(PkViewModel::class.java)
        arguments?.let {
            // TIRAMISU is API 33, where the class-typed getParcelable is used; lower versions use
            // the untyped overload.
            mvp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("pk_mvp", PkMvp::class.java)
            } else {
                it.getParcelable("pk_mvp")
            }
        }
    }

    private fun initListeners() {
        binding.tvTime.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun bindData() {
        mvp?.let {
            binding.leftName.text = it.dailyRank.toString()
            binding.rightName.text = it.weeklyRank.toString()
            binding.rightScore.text = it.score.toString()
            binding.leftScore.text = it.mvpTimes.toString()
            binding.tvVs.text = it.winTimes.toString()
            // rightAvatar is shown only when the PkMvp's uuid equals the current user's uid.
            binding.rightAvatar.visibility = if (it.uuid == uid) View.VISIBLE else View.GONE
            // This inner it is pkUser, shadowing the PkMvp; without a pkUser, resultImage and the
            // title keep their layout values.
            it.pkUser?.let {
                MangoUtils.loadCover(binding.resultImage, requireContext(), it.avatar)
                binding.tvMultiplePkTitle.text = it.username
            }
            // The timer starts after the views are filled, and its first tick overwrites the
            // tvTime text.
            startCountdown(it.countdownSeconds)
        }
    }

    private fun startCountdown(time: Int) {
        // Seconds become milliseconds as a Long: 10 gives 10,000 ms, and each tick shows the whole
        // seconds left, truncated by integer division; zero or a negative value ends the countdown
        // and dismisses at once.
        timer = object : CountDownTimer(time * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvTime.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                dismissAllowingStateLoss()
            }
        }.also {
            it.start()
        }
    }

}
