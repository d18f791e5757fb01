/*
 * Shows beauty items in a two-column grid as a full-width dialog at the bottom of the screen. Its
 * data comes from an activity-scoped BeautyViewModel. onCreate builds the view model and adapter
 * before onCreateView wires the grid. The list is filled in onViewCreated and again each time the
 * data-loaded signal fires. Holding the first icon shows the panel until release, the title swaps
 * this dialog for BeautyDialog, and the second icon asks before reloading the values.
 */
package com.lorbevia.mango.beauty

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lorbevia.mango.R
import com.lorbevia.mango.databinding.DialogBeautyMoreBinding
import com.lorbevia.mango.event.MutedEvent
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.ui.widget.ConfirmDialog
import com.lorbevia.mango.ui.widget.GridItemDecoration
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.vm.BeautyViewModel
import org.greenrobot.eventbus.EventBus

class BeautyMoreDialog : BaseDialog(), View.OnClickListener {

    companion object Factory {
        fun newInstance(): BeautyMoreDialog {
            return BeautyMoreDialog().apply {
                arguments = Bundle()
            }
        }
    }

    lateinit var beautyViewModel: BeautyViewModel
    lateinit var binding: DialogBeautyMoreBinding
    /**
     * Told after the base cancel handling in onCancel; when null, nobody is told.
     */
    private var cancelListener: DialogInterface.OnCancelListener? = null
    lateinit var beautyAdapter: BeautyAdapter

    fun setCancelListener(listener: DialogInterface.OnCancelListener?) {
        cancelListener = listener
    }

    private fun refreshList() {
        beautyAdapter.setNewData(beautyViewModel.getBeautyItems())
    }

    /**
     * Every press, move, release and cancel returns true so the icon keeps receiving the gesture.
     * showPanel runs on each press or move, and hidePanel runs on lift or cancel.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindTouchListener() {
        binding.firstIcon.setOnTouchListener { view, event ->
            view?.performClick()
            when (event?.action) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE -> {
                    beautyViewModel.showPanel()
                    true
                }

                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> {
                    beautyViewModel.hidePanel()
                    true
                }

                else -> false
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val listener = cancelListener
        listener?.onCancel(dialog)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.second_icon -> {
                showResetConfirm()
            }

            // Closes this dialog, then opens BeautyDialog through the parent manager.
            R.id.title_text -> {
                dismissAllowingStateLoss()
                showBeautyDialog()
            }
        }
    }

    /**
     * The view model and adapter must exist here, because initRecyclerView, run from onCreateView,
     * reads the lateinit adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.BaseMangoDialog
        )
        initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBeautyMoreBinding.inflate(inflater)
        initRecyclerView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Full width, content height, pinned to the bottom edge.
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
        }
        refreshList()
    }

    private fun showBeautyDialog() {
        BeautyDialog.create().apply {
            // Cancelling the new dialog posts MutedEvent(false) on the default EventBus.
            cancelListener = DialogInterface.OnCancelListener { EventBus.getDefault().post(MutedEvent(false)) }
            show(this@BeautyMoreDialog.parentFragmentManager, "BeautyDialog")
        }
    }

    /**
     * The confirm dialog lives in the child manager. Cancel only closes it, while OK closes it and
     * reloads the values.
     */
    private fun showResetConfirm() {
        val confirmDialog = ConfirmDialog()
        confirmDialog.setMessage(getString(R.string.beauty_value_reset))
        confirmDialog.setCancelListener(DismissClickListener(confirmDialog))
        confirmDialog.setOkListener(ResetClickListener(confirmDialog, this))
        confirmDialog.show(this.childFragmentManager, "resetConfirmDialog")
    }

    /**
     * Nothing here refreshes the list directly; only the data-loaded observer from initViewModel
     * calls refreshList.
     */
    private fun resetBeauty() {
        beautyViewModel.loadData()
    }

    fun initViewModel() {
        // Activity scope means every fragment of that activity asking for BeautyViewModel gets
        // this same instance.
        ViewModelProvider(requireActivity()).get(BeautyViewModel::class.java).let {
            beautyViewModel = it
            it.getDataLoaded().observe(this, Observer { refreshList() })
            beautyAdapter = BeautyAdapter(requireActivity())
        }
    }

    fun initRecyclerView() {
        // The decoration is given the same column count, 2, with 10 dp spacing.
        binding.itemList.layoutManager = GridLayoutManager(
            requireContext(), 2
        )
        binding.itemList.addItemDecoration(
            GridItemDecoration(
                DensityUtils.dpToPx(10),
                2
            )
        )
        binding.itemList.adapter = beautyAdapter
        binding.secondIcon.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        bindTouchListener()
    }

    private class DismissClickListener(private val confirmDialog: ConfirmDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            confirmDialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Holds the dialog explicitly because it is a nested class without an outer reference.
     */
    private class ResetClickListener(private val confirmDialog: ConfirmDialog, private val moreDialog: BeautyMoreDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            confirmDialog.dismissAllowingStateLoss()
            moreDialog.resetBeauty()
        }
    }
}
