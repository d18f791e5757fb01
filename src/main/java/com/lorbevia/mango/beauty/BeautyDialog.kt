/*
 * Shows a full-width, bottom-anchored panel of beauty settings: a two-column grid of quick items
 * and a horizontal strip of makeup presets, whose two values are edited with two seek bars. Both
 * lists read from an activity-scoped BeautyViewModel. The dialog gets it in onCreate, before any
 * view exists, and re-reads both lists whenever dataLoaded fires. Picking a preset moves the
 * isSelected flag, copies its values onto the bars and passes the preset to the view model, and
 * releasing either bar passes the edited preset again. Holding the first icon shows the view
 * model's panel until release.
 */
package com.lorbevia.mango.beauty

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorbevia.beauty.entity.BeautyConfig
import com.lorbevia.mango.R
import com.lorbevia.mango.databinding.DialogBeautyBinding
import com.lorbevia.mango.event.MutedEvent
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.ui.widget.ConfirmDialog
import com.lorbevia.mango.ui.widget.GridItemDecoration
import com.lorbevia.mango.ui.widget.LinearItemDecoration
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.vm.BeautyViewModel
import org.greenrobot.eventbus.EventBus

/**
 * Also serves as the click listener for the footer text and the second icon, dispatched by view id
 * in onClick.
 */
class BeautyDialog : BaseDialog(), View.OnClickListener {

    private var beautyAdapter: BeautyAdapter? = null
    /**
     * Readable from outside but assigned only in setupViews, so it is null until the view has been
     * created.
     */
    var makeupAdapter: MakeupAdapter? = null
        private set
    /**
     * Assigned in initViewModel during onCreate, and shared with the activity and any other
     * fragment that asks the same provider.
     */
    lateinit var beautyViewModel: BeautyViewModel

    /**
     * Assigned in onCreateView, and every method that touches views relies on it being set.
     */
    lateinit var binding: DialogBeautyBinding

    /**
     * Forwarded from onCancel, so it runs only when the dialog is cancelled, not on a plain
     * dismiss.
     */
    var cancelListener: DialogInterface.OnCancelListener? = null

    companion object {
        /**
         * The arguments bundle is empty and nothing here reads it.
         */
        fun create(): BeautyDialog {
            val args = Bundle()
            val fragment = BeautyDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the framework builds the dialog window.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetFullscreenDialog)
        initViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogBeautyBinding.inflate(inflater)
        setupViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window exists only once the view is created, so width is forced to match the parent,
        // height wraps the content, and the dialog sits at the bottom.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(android.view.Gravity.BOTTOM)
        }
        // Fills the adapters created in setupViews with whatever the view model already holds;
        // later loads arrive through the dataLoaded observer.
        refreshBeautyList()
        refreshMakeupList()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.onCancel(dialog)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.footer_text -> showResetConfirm()
            R.id.second_icon -> {
                // Mutes by posting MutedEvent(true) and opens the follow-up dialog; its cancel
                // listener posts MutedEvent(false) to undo this.
                dismissAllowingStateLoss()
                EventBus.getDefault().post(MutedEvent(true))
                showMoreDialog()
            }
        }
    }

    fun setupViews() {
        // Create adapters
        beautyAdapter = BeautyAdapter(requireActivity())
        
        // Setup first list (beauty items)
        binding.firstList.layoutManager = GridLayoutManager(requireContext(), 2)
        // A 10dp spacing, with a span of 2 to match the grid's two columns.
        binding.firstList.addItemDecoration(GridItemDecoration(DensityUtils.dpToPx(10), 2))
        binding.firstList.adapter = beautyAdapter

        // Setup second list (makeup presets)
        makeupAdapter = MakeupAdapter()
        makeupAdapter?.setOnItemClickListener { adapter, _, position ->
            val items = (adapter as MakeupAdapter).data
            // With nothing selected, indexOf returns -1, which never equals a clicked position, so
            // the click goes on.
            val selectedItem = items.firstOrNull { it.isSelected }
            val selectedPosition = items.indexOf(selectedItem)
            // Tapping the preset that is already selected changes nothing and sends nothing to the
            // view model.
            if (selectedPosition == position) {
                return@setOnItemClickListener
            }

            // Update selection
            selectedItem?.isSelected = false
            adapter.notifyItemChanged(selectedPosition)
            
            val item = items[position]
            // The new item is flagged selected before bindMakeupValues, because setting seekbar
            // progress fires onProgressChanged, which labels whatever makeupAdapter.selectedItem
            // returns.
            item.isSelected = true
            adapter.notifyItemChanged(position)
            bindMakeupValues(item)
            // The view model gets the preset object first, then its adapter position.
            beautyViewModel.selectPreset(item)
            beautyViewModel.applyIntensity(position)
        }
        binding.secondList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Keeps up to six off-screen preset views bound, so short scrolls do not rebind them.
        binding.secondList.setItemViewCacheSize(6)
        binding.secondList.addItemDecoration(createItemDecoration())
        binding.secondList.adapter = makeupAdapter

        // Setup seekbars
        binding.firstSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only progress changed by the user is stored; progress set from code is truncated by
            // toInt() when binding, so it only refreshes the label.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val selectedPreset = makeupAdapter?.getSelectedItem()
                if (selectedPreset != null) {
                    // Maps the bar to a fraction, e.g. progress 45 becomes 0.45.
                    val floatProgress = progress * 1.0f / 100
                    if (fromUser) selectedPreset.preset.value = floatProgress
                    // Shows the stored value, not the progress, so a code-set progress keeps the
                    // full float in the label.
                    binding.titleText.text = "${selectedPreset.preset.value}"
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val selectedPreset = makeupAdapter?.getSelectedItem()
                if (selectedPreset != null) {
                    // The preset goes to the view model only when the drag ends, not at every
                    // step.
                    beautyViewModel.selectPreset(selectedPreset)
                }
            }
        })

        binding.secondSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val selectedPreset = makeupAdapter?.getSelectedItem()
                if (selectedPreset != null) {
                    val floatProgress = progress * 1.0f / 100
                    if (fromUser) selectedPreset.option.value = floatProgress
                    // This second bar writes option.value and labels it in firstLabel, while the
                    // first bar uses titleText.
                    binding.firstLabel.text = "${selectedPreset.option.value}"
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val selectedPreset = makeupAdapter?.getSelectedItem()
                if (selectedPreset != null) {
                    beautyViewModel.selectPreset(selectedPreset)
                }
            }
        })

        // Setup icon click listeners
        binding.secondIcon.setOnClickListener(this)
        binding.footerText.setOnClickListener(this)
        
        // Setup press-and-hold listener
        setupTouchListener()
    }

    private fun bindMakeupValues(item: BeautyConfig) {
        // These two names have no adjustable values, so the footer is hidden and the bars and
        // labels are left as they were.
        val isTypeClose = item.name == "type_close" || item.name == "style_makeup_nature"
        binding.footerLayout.visibility = if (isTypeClose) View.GONE else View.VISIBLE
        if (isTypeClose) {
            return
        }

        binding.titleText.text = "${item.preset.value}"
        // Truncates toward zero, e.g. 0.456 gives 45.6 and then 45.
        binding.firstSeekBar.progress = (item.preset.value * 100).toInt()
        binding.firstLabel.text = "${item.option.value}"
        binding.secondSeekBar.progress = (item.option.value * 100).toInt()
    }

    fun initViewModel() {
        beautyViewModel = ViewModelProvider(requireActivity()).get(BeautyViewModel::class.java)

        // Tied to this dialog's lifecycle, and rebuilds both lists on every load, including the
        // one that follows a reset.
        beautyViewModel.dataLoaded.observe(this) {
            refreshBeautyList()
            refreshMakeupList()
        }
    }

    private fun refreshBeautyList() {
        val list = beautyViewModel.quickItems
        beautyAdapter?.setNewData(list)
    }

    private fun refreshMakeupList() {
        val list = beautyViewModel.presets
        makeupAdapter?.setNewData(list)
        // Unlike bindMakeupValues, this sets no labels directly; when the progress changes, the
        // bars' listeners refresh them.
        val selectedPreset = list.firstOrNull { it.isSelected }
        if (selectedPreset != null) {
            val isTypeClose = selectedPreset.name == "type_close" || selectedPreset.name == "style_makeup_nature"
            binding.footerLayout.visibility = if (isTypeClose) View.GONE else View.VISIBLE
            if (isTypeClose) {
                return
            }

            binding.firstSeekBar.progress = (selectedPreset.preset.value * 100).toInt()
            binding.secondSeekBar.progress = (selectedPreset.option.value * 100).toInt()
        }
    }

    private fun createItemDecoration(): LinearItemDecoration {
        // 20dp between presets, drawn in the color_f2f2f2 resource.
        val margin = DensityUtils.dpToPx(20)
        return LinearItemDecoration(
            requireActivity(),
            RecyclerView.HORIZONTAL,
            margin,
            resources.getColor(R.color.color_f2f2f2)
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        binding.firstIcon.setOnTouchListener { v, event ->
            v?.performClick()
            when (event?.action) {
                // Down and move keep the panel shown, while up or cancel hides it; returning true
                // keeps the rest of the gesture coming to this listener.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    beautyViewModel.showPanel()
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    beautyViewModel.hidePanel()
                    true
                }

                else -> false
            }
        }
    }

    private fun showMoreDialog() {
        val dialog = BeautyMoreDialog.newInstance()
        dialog.setCancelListener {
            EventBus.getDefault().post(MutedEvent(false))
        }
        // Shown on the parent manager because this dialog was just dismissed, and child fragments
        // would go with it.
        dialog.show(parentFragmentManager, "BeautyMoreDialog")
    }

    private fun showResetConfirm() {
        val dialog = ConfirmDialog().apply {
            setMessage(this@BeautyDialog.getString(R.string.restore_default_beauty_tips))
            setCancelListener {
                dismissAllowingStateLoss()
            }
            setOkListener {
                dismissAllowingStateLoss()
                reset()
            }
        }
        // The confirm dialog is a child of this one; OK closes it and then reloads the defaults.
        dialog.show(childFragmentManager, "resetConfirmDialog")
    }

    /**
     * Nothing is refreshed here; the lists update when the dataLoaded observer fires.
     */
    private fun reset() {
        // Reset to default values
        beautyViewModel.loadData()
    }
}
