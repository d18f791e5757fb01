/*
 * Shows a full-screen, cancellable guide overlay that walks through several steps. The caller
 * passes up to three LIveGuidePosition targets through the setters, which must run before the view
 * is created because setupViews reads them once. They are plain fields, not arguments, so a dialog
 * recreated by the system has none. For each target present, a posted block measures a view's
 * screen position and rewrites margins with a ConstraintSet to place a highlight over the target.
 * Clicks swap which layouts and rows are visible, and the last step calls setLiveGuideNew(false)
 * and dismisses.
 */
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
        // Back presses and outside taps close the guide without reaching onClick's final branch,
        // so setLiveGuideNew is not called then.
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

            fifthImage.setOnClickListener(this@LiveGuideDialog)
            secondText.setOnClickListener(this@LiveGuideDialog)
            sixthImage.setOnClickListener(this@LiveGuideDialog)
            fourthText.setOnClickListener(this@LiveGuideDialog)
            secondImage.setOnClickListener(this@LiveGuideDialog)
            firstText.setOnClickListener(this@LiveGuideDialog)
            thirdRow.setOnClickListener(this@LiveGuideDialog)
            thirdText.setOnClickListener(this@LiveGuideDialog)
            // 视图初始化
            firstPosition?.let {
                // Posting defers the work until after layout, so getLocationOnScreen, width and
                // height return measured values rather than zeros.
                fifthImage.post {
                    val location = IntArray(2)
                    fifthImage.getLocationOnScreen(location)
                    // This centres fifthImage on the target. For example, with a target x of 300
                    // and width 100, and fifthImage at x 20 with width 40: 280 + 30 = 310.
                    val offsetX = (it.point[0] - location[0]).toFloat() + (it.width - fifthImage.width) / 2
                    // Same centring vertically. With a target y of 500 and height 80, and
                    // fifthImage at y 100 with height 40: 400 + 20 = 420.
                    val offsetY = (it.point[1] - location[1]).toFloat() + (it.height - fifthImage.height) / 2
                    val constraintSet = ConstraintSet()
                    // fifthImage must be a direct child of secondLayout for the cloned constraints
                    // to affect it.
                    constraintSet.clone(secondLayout)
                    // The margin is set to the offset rather than added to the current one. The
                    // image therefore lands on the target only when it starts with zero top and
                    // left margins against its anchors, and the same holds in all three blocks.
                    constraintSet.setMargin(fifthImage.id, ConstraintSet.TOP, offsetY.toInt())
                    constraintSet.setMargin(fifthImage.id, ConstraintSet.LEFT, offsetX.toInt())
                    constraintSet.applyTo(secondLayout)
                }
            }

            secondPosition?.let {
                sixthImage.post {
                    val location = IntArray(2)
                    sixthImage.getLocationOnScreen(location)
                    // This aligns sixthImage with the target point, shifted back by 16 dp
                    // horizontally and 8 dp vertically.
                    val offsetX =
                        it.point[0] - location[0] - DensityUtils.dp2px(16)
                    // For example, with a target y of 400, sixthImage at y 100 and dp2px(8) giving
                    // 16: 300 - 16 = 284.
                    val offsetY =
                        it.point[1] - location[1] - DensityUtils.dp2px(8)
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(root)
                    constraintSet.setMargin(sixthImage.id, ConstraintSet.TOP, offsetY)
                    constraintSet.setMargin(sixthImage.id, ConstraintSet.LEFT, offsetX)
                    constraintSet.applyTo(root)
                }
            }


            thirdPosition?.let {
                firstLayout.post {
                    val location = IntArray(2)
                    firstLayout.getLocationOnScreen(location)
                    // For example, with a target x of 300 and width 200, and firstLayout at x 0
                    // with width 100: 300 - 50 = 250. The resulting margins move secondImage inside
                    // firstLayout.
                    val offsetX = it.point[0] - location[0] - (it.width - firstLayout.width) / 2
                    // Here the half difference is subtracted, while the fifthImage block adds it.
                    // With a target y of 600 and height 120, and firstLayout at y 0 with height
                    // 60: 600 - 30 = 570.
                    val offsetY = it.point[1] - location[1] - (it.height - firstLayout.height) / 2
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(firstLayout)
                    constraintSet.setMargin(secondImage.id, ConstraintSet.TOP, offsetY)
                    constraintSet.setMargin(secondImage.id, ConstraintSet.LEFT, offsetX)
                    constraintSet.applyTo(firstLayout)
                }
            }


        }
    }


    /**
     * Like the other two setters, this only has an effect when called before onCreateView, since
     * setupViews reads the field once.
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
        // The branches chain the steps. The cover step swaps the second group for sixthImage and
        // fourthRow, the title step swaps those for firstLayout and firstRow, the beauty step
        // swaps those for thirdRow, and the start step ends the guide.
        when (v.id) {
            R.id.live_guide_beauty_border_iv,
            R.id.live_guide_beauty_next_tv,
                -> {
                binding.firstLayout.visibility = View.GONE
                binding.firstRow.visibility = View.GONE
                binding.thirdRow.visibility = View.VISIBLE
            }

            R.id.live_guide_cover_iv,
            R.id.live_guide_cover_next_tv -> {
                binding.secondLayout.visibility = View.GONE
                binding.secondRow.visibility = View.GONE
                binding.sixthImage.visibility = View.VISIBLE
                binding.fourthRow.visibility = View.VISIBLE
            }

            R.id.live_guide_title_iv,
            R.id.live_guide_title_next_tv,
                -> {
                binding.sixthImage.visibility = View.GONE
                binding.fourthRow.visibility = View.GONE
                binding.firstLayout.visibility = View.VISIBLE
                binding.firstRow.visibility = View.VISIBLE
            }

            R.id.live_guide_start_ll,
            R.id.live_guide_start_next_tv -> {
                // Runs before the dismiss, so finishing through this branch is the only path in
                // this class that calls setLiveGuideNew(false).
                NewFunctionRepo().setLiveGuideNew( false)
                dismissAllowingStateLoss()
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            // Fills the whole screen, matching the full-screen style set in onCreate.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

}
