/*
 * Shows a two-step full-screen guide for joining a call. guideStep tracks the page. The first tap
 * on the button moves to step 1, and the second tap records through NewFunctionRepo that the guide
 * was seen, then closes it. showStep only swaps the title and button text.
 */
package com.lorbevia.mango.ui.live.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorbevia.mango.R
import com.lorbevia.mango.data.repository.NewFunctionRepo
import com.lorbevia.mango.databinding.DialogCallActionGuideBinding
import com.lorbevia.mango.ui.base.BaseDialog

/**
 * 上麦引导
 */
class CallGuideDialog : BaseDialog() {

	companion object {
		@JvmStatic
		fun newInstance(card: Boolean): CallGuideDialog {
			val bundle = Bundle()
			bundle.putBoolean("call_card", card)
			val fragment = CallGuideDialog()
			fragment.arguments = bundle
			return fragment
		}
	}

	/**
	 * 0 is the first page and 1 is the second; no other value is set.
	 */
	private var guideStep = 0 // 新客户引导

	lateinit var binding: DialogCallActionGuideBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NO_TITLE, R.style.MangoDialog_Fullscreen)
		// Cancelling skips onNextClick, so the guide is not marked as seen.
		isCancelable = true
		readArguments()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = DialogCallActionGuideBinding.inflate(inflater, container, false)
		bindListeners()
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		dialog?.window?.run {
			setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		}
	}

	fun bindListeners() {
		binding.secondText.setOnClickListener(this::onNextClick)
	}

	private fun onNextClick(view: View) {
		// Text changes before the field is updated, so the next tap lands in the else branch.
		if (guideStep == 0) {
			showStep(1)
			guideStep = 1
		} else {
			// The flag is saved only when the user finishes the second step.
			NewFunctionRepo().setGuestCallGuideNew(false)
			dismissAllowingStateLoss()
		}
	}

	private fun showStep(step: Int) {
		// Any step other than 0 or 1 falls back to the first page's text.
		binding.firstText.text = when (step) {
			0 -> getString(R.string.new_guest_1_title)
			1 -> getString(R.string.new_guest_2_title)
			else -> getString(R.string.new_guest_1_title)
		}
		binding.secondText.text = when (step) {
			0 -> getString(R.string.new_guest_1_next)
			1 -> getString(R.string.new_guest_2_next)
			else -> getString(R.string.new_guest_1_next)
		}
	}

	fun readArguments() {
		arguments?.run {
			getBoolean("call_card", false)
		}
	}
}
