package com.lorbevia.mango.ui.live.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.LIveGuidePosition
import com.lorbevia.mango.data.repository.NewFunctionRepo
import com.lorbevia.mango.databinding.DialogLiveGuideBinding
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.util.DensityUtils

/**
 * A tap-through guide. Each click hides the current stage and shows the next one. The footer row
 * or hint text closes it.
 */
class LiveGuideDialog : BaseDialog(), View.OnClickListener {

    lateinit var binding: DialogLiveGuideBinding
    private var firstPosition: LIveGuidePosition? = null
    private var secondPosition: LIveGuidePosition? = null
    private var thirdPosition: LIveGuidePosition? = null

    companion object Factory {
        @JvmStatic
        fun newInstance(): LiveGuideDialog {
            val bundle = Bundle()
            val dialog = LiveGuideDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle)
        setCancelable(true)
        readArguments()
    }

    fun readArguments() {
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLiveGuideBinding.inflate(inflater, container, false)
        setupViews()
        return binding.root
    }

    fun setupViews() {
        binding.apply {

            closeImage.setOnClickListener(this@LiveGuideDialog)
            messageText.setOnClickListener(this@LiveGuideDialog)
            iconImage.setOnClickListener(this@LiveGuideDialog)
            subtitleText.setOnClickListener(this@LiveGuideDialog)
            firstImage.setOnClickListener(this@LiveGuideDialog)
            titleText.setOnClickListener(this@LiveGuideDialog)
            footerRow.setOnClickListener(this@LiveGuideDialog)
            hintText.setOnClickListener(this@LiveGuideDialog)
            // 视图初始化
            firstPosition?.let {
                // Posted so the position is read after layout, when the screen location and width
                // are real.
                closeImage.post {
                    val location = IntArray(2)
                    closeImage.getLocationOnScreen(location)
                    // This centres closeImage on the target. For example, with a target x of 300
                    // and width 100, and closeImage at x 20 with width 40: 280 + 30 = 310.
                    val offsetX = (it.point[0] - location[0]).toFloat() + (it.width - closeImage.width) / 2
                    val offsetY = (it.point[1] - location[1]).toFloat() + (it.height - closeImage.height) / 2
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(bottomLayout)
                    constraintSet.setMargin(closeImage.id, ConstraintSet.TOP, offsetY.toInt())
                    constraintSet.setMargin(closeImage.id, ConstraintSet.LEFT, offsetX.toInt())
                    constraintSet.applyTo(bottomLayout)
                }
            }

            secondPosition?.let {
                iconImage.post {
                    val location = IntArray(2)
                    iconImage.getLocationOnScreen(location)
                    // This aligns iconImage with the target point, shifted back by 16 dp
                    // horizontally and 8 dp vertically.
                    val offsetX =
                        it.point[0] - location[0] - DensityUtils.dp2px(16)
                    val offsetY =
                        it.point[1] - location[1] - DensityUtils.dp2px(8)
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(root)
                    constraintSet.setMargin(iconImage.id, ConstraintSet.TOP, offsetY)
                    constraintSet.setMargin(iconImage.id, ConstraintSet.LEFT, offsetX)
                    constraintSet.applyTo(root)
                }
            }


            thirdPosition?.let {
                contentLayout.post {
                    val location = IntArray(2)
                    contentLayout.getLocationOnScreen(location)
                    // For example, with a target x of 300 and width 200, and contentLayout at x 0
                    // with width 100: 300 - 50 = 250. The resulting margins move firstImage inside
                    // contentLayout.
                    val offsetX = it.point[0] - location[0] - (it.width - contentLayout.width) / 2
                    val offsetY = it.point[1] - location[1] - (it.height - contentLayout.height) / 2
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(contentLayout)
                    constraintSet.setMargin(firstImage.id, ConstraintSet.TOP, offsetY)
                    constraintSet.setMargin(firstImage.id, ConstraintSet.LEFT, offsetX)
                    constraintSet.applyTo(contentLayout)
                }
            }


        }
    }


    /**
     * Must be called before the view is created, because setupViews reads these once. The
     * positions are not kept in the arguments, so after recreation they are null and no
     * repositioning happens.
     */
    fun setFirstPosition(position: LIveGuidePosition) {
        this.firstPosition = position
    }

    fun setSecondPosition(position: LIveGuidePosition) {
        this.secondPosition = position
    }

    fun setThirdPosition(position: LIveGuidePosition) {
        this.thirdPosition = position
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.first_image,
            R.id.title_text,
                -> {
                binding.contentLayout.visibility = View.GONE
                binding.buttonRow.visibility = View.GONE
                binding.footerRow.visibility = View.VISIBLE
            }

            R.id.close_image,
            R.id.message_text -> {
                binding.bottomLayout.visibility = View.GONE
                binding.actionRow.visibility = View.GONE
                binding.iconImage.visibility = View.VISIBLE
                binding.bottomRow.visibility = View.VISIBLE
            }

            R.id.icon_image,
            R.id.subtitle_text,
                -> {
                binding.iconImage.visibility = View.GONE
                binding.bottomRow.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
                binding.buttonRow.visibility = View.VISIBLE
            }

            R.id.footer_row,
            R.id.hint_text -> {
                // In this handler, only this branch ends the guide. It stores the flag as false
                // before dismissing.
                NewFunctionRepo().setLiveGuideNew( false)
                dismissAllowingStateLoss()
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            // Full screen, so the screen coordinates used for the offsets line up with the
            // dialog's own layout.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

}
