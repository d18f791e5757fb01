/*
 * A bottom-anchored beauty panel: a dialog fragment that hosts four child fragments in tabs and
 * shares one set of seek bars and panels among them. The child fragments and this dialog use the
 * same activity-scoped BeautyViewModel2. Its LiveData selections are stored in beautyItem,
 * styleItem and makeupItem, and the matching control refresh runs only when currentTab is that
 * item's tab. When the user drags a seek bar, progress is divided by 100 and written back into the
 * item held for the current tab, and the item is then sent to the view model. Views and listeners
 * are wired in onCreateView, but beautyViewModel is assigned only later, in onViewCreated.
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
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.lorbevia.beauty.entity.BeautyConfig
import com.lorbevia.beauty.entity.EffectNode
import com.lorbevia.mango.R
import com.lorbevia.mango.databinding.DialogBeauty2Binding
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.ui.widget.ConfirmDialog
import com.lorbevia.mango.vm.BeautyViewModel2
import kotlin.math.roundToInt

class BeautyDialog2 : BaseDialog(), View.OnClickListener {
    lateinit var binding: DialogBeauty2Binding
    var cancelListener: DialogInterface.OnCancelListener? = null
    lateinit var beautyViewModel: BeautyViewModel2
    /**
     * Index of the selected pager page, from 0 to 3, set in onPageSelected. It decides which item
     * firstSeekBar edits and which apply method may touch the shared controls.
     */
    var currentTab: Int = 0
    /**
     * beautyItem, makeupItem and styleItem hold the latest LiveData emissions and are null until
     * the first one arrives. Their setters are private, so only the observers and onClick change
     * them.
     */
    var beautyItem: EffectNode? = null
        private set
    var makeupItem: BeautyConfig? = null
        private set
    var styleItem: EffectNode? = null
        private set

    /**
     * The order of the titles must match the order of the fragments list and the tab indices used
     * in the when blocks below.
     */
    lateinit var tabTitles: MutableList<String>

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs after the base cancel handling; if no listener is set, cancelling only does the
        // base work.
        cancelListener?.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Dialog_Beauty)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before initViews, because every listener it installs reads views
        // from binding.
        binding = DialogBeauty2Binding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is null when the fragment is not shown as a dialog, so the full-width,
        // bottom-aligned layout is then skipped.
        val dialogWindow = dialog?.window
        dialogWindow?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        // Assigns the lateinit beautyViewModel. Any listener set up in initViews that fires before
        // this line would throw UninitializedPropertyAccessException.
        observeViewModel()
        onDialogReady()
    }

    private fun onDialogReady() {}

    private fun initViews() {
        initTabs()
        setupSeekBars()
        setupTouch()
        binding.titleText.setOnClickListener(this)
        binding.secondIcon.setOnClickListener(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouch() {
        // Holding firstIcon shows loading and releasing or cancelling hides it. Returning true for
        // ACTION_DOWN keeps the later MOVE and UP events coming to this listener, while all other
        // actions return false.
        binding.firstIcon.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                v?.performClick()
                when (event?.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        beautyViewModel.showLoading()
                        return true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        beautyViewModel.hideLoading()
                        return true
                    }
                }
                return false
            }
        })
    }

    private fun setupSeekBars() {
        // The seek bar maps progress to a fraction, for example 75 to 0.75f. The fromUser check
        // keeps the programmatic progress assignments in the apply methods from sending values
        // back to the view model.
        binding.firstSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    val value = progress / 100f
                    binding.secondLabel.text = progress.toString()
                    // The target item depends on the tab. On tab 3, or while the item for the tab
                    // is still null, dragging only updates the label text.
                    when (currentTab) {
                        0 -> beautyItem?.let {
                            it.setIntensity(value)
                            beautyViewModel.applyBeauty(it)
                        }
                        1 -> styleItem?.let {
                            it.setIntensity(value)
                            beautyViewModel.removeBeauty(it)
                        }
                        2 -> makeupItem?.let {
                            it.getPreset().setValue(value)
                            beautyViewModel.updateStyleMakeup(it)
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // This bar always edits makeupItem's option value, whatever tab is shown, and only if a
        // makeup item has been received.
        binding.secondSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    val value = progress / 100f
                    binding.thirdLabel.text = progress.toString()
                    makeupItem?.let {
                        it.getOption().setValue(value)
                        beautyViewModel.updateStyleMakeup(it)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun observeViewModel() {
        val args = arguments
        // The view model is scoped to the activity, so it is shared with the tab fragments. The
        // observers below use the view lifecycle as owner, so their lifetime follows this dialog's
        // view rather than the activity.
        beautyViewModel = ViewModelProvider(requireActivity()).get(BeautyViewModel2::class.java)
        beautyViewModel.clearFinished.observe(this) { }
        // Each emission is stored even when another tab is visible, so applyTabState can restore
        // the controls from it when that tab is selected later.
        beautyViewModel.selectedBeauty.observe(viewLifecycleOwner) {
            beautyItem = it
            applyBeautyUi(it)
        }
        beautyViewModel.selectedMakeup.observe(viewLifecycleOwner) {
            makeupItem = it
            applyMakeupUi(it)
        }
        beautyViewModel.beautyLevelLiveData.observe(viewLifecycleOwner) {
            styleItem = it
            applyStyleUi(it)
        }
    }

    private fun initTabs() {
        tabTitles = arrayListOf()
        tabTitles.add(getString(R.string.beauty))
        tabTitles.add(getString(R.string.makeup_title))
        tabTitles.add(getString(R.string.beauty_style_makeup_title))
        tabTitles.add(getString(R.string.effects))

        // The pager creates the fragments lazily through childFragmentManager. Their positions 0
        // to 3 are the currentTab values checked everywhere else.
        val fragments = arrayListOf<Fragment>(
            BeautyBaseFragment.newInstance(),
            MakeupSingleFragment.newInstance(),
            StyleMakeupFragment.newInstance(),
            EffectFragment.create()
        )

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // currentTab must be updated before applyTabState, because the apply helpers it
                // calls check currentTab.
                currentTab = position
                applyTabState(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.viewPager.setAdapter(
            BeautyTabAadpter(
                childFragmentManager,
                tabTitles.toTypedArray(),
                fragments
            )
        )
        binding.viewPager.setScrollable(false)
        binding.tabLayout.setViewPager(binding.viewPager)
    }

    /**
     * Shows the stored intensity on firstSeekBar, for example 0.3f becomes 30. roundToInt absorbs
     * float error such as 0.3f * 100 giving 30.000002.
     */
    private fun applyBeautyUi(beauty: EffectNode?) {
        beauty?.let {
            if (currentTab == 0) {
                binding.firstLabel.visibility = View.INVISIBLE
                val progress = (it.getIntensity() * 100).roundToInt()
                binding.firstSeekBar.progress = progress
                binding.secondLabel.text = progress.toString()
            }
        }
    }

    /**
     * Switches to the detail panel for a style item. For "type_makeup_hair" it hides secondPanel
     * and leaves the seek bar unchanged. For any other item it hides secondPanel while the item is
     * locked and shows the item's intensity.
     */
    private fun applyStyleUi(style: EffectNode?) {
        style?.let {
            if (currentTab == 1) {
                binding.firstPanel.visibility = View.GONE
                binding.fifthPanel.visibility = View.VISIBLE
                binding.valueText.setText(it.getSortOrder())
                binding.thirdPanel.visibility = View.INVISIBLE
                if (it.getIconPath().equals("type_makeup_hair")) {
                    binding.secondPanel.visibility = View.GONE
                } else {
                    binding.secondPanel.let { panel ->
                        panel.visibility = if (it.isLocked()) View.INVISIBLE else View.VISIBLE
                    }
                    binding.firstLabel.visibility = View.INVISIBLE
                    val progress = (it.getIntensity() * 100).roundToInt()
                    binding.firstSeekBar.progress = progress
                    binding.secondLabel.text = progress.toString()
                }
            }
        }
    }

    private fun applyMakeupUi(makeup: BeautyConfig?) {
        makeup?.let {
            if (currentTab == 2) {
                // Either of these two names hides both value panels and clears fourthPanel's
                // background. The seek bars are still set from the item's values.
                val isClose = it.getName() == "type_close"
                val shouldHide = isClose || it.getName() == "style_makeup_nature"
                binding.thirdPanel.visibility = if (shouldHide) View.INVISIBLE else View.VISIBLE
                binding.secondPanel.visibility = if (shouldHide) View.INVISIBLE else View.VISIBLE
                binding.fourthPanel.setBackgroundResource(
                    if (shouldHide) 0 else R.drawable.value_bg_2
                )
                // The option value feeds secondSeekBar and thirdLabel, and the preset value feeds
                // firstSeekBar and secondLabel. This is the same pairing the two seek bar
                // listeners write back through.
                val secondValue = (it.getOption().getValue() * 100).roundToInt()
                binding.secondSeekBar.progress = secondValue
                binding.thirdLabel.text = secondValue.toString()
                val firstValue = (it.getPreset().getValue() * 100).roundToInt()
                binding.firstSeekBar.progress = firstValue
                binding.secondLabel.text = firstValue.toString()
            }
        }
    }

    /**
     * Resets the visibility and backgrounds of the shared panels for the newly selected tab, then
     * restores the seek bar from that tab's stored item if there is one.
     */
    private fun applyTabState(tab: Int) {
        when (tab) {
            0 -> {
                binding.thirdPanel.visibility = View.INVISIBLE
                binding.fourthPanel.setBackgroundResource(0)
                binding.secondPanel.setBackgroundResource(R.drawable.value_bg_2)
                binding.secondPanel.visibility = View.VISIBLE
                binding.firstPanel.visibility = View.VISIBLE
                binding.fifthPanel.visibility = View.GONE
                beautyItem?.let {
                    val progress = (it.getIntensity() * 100).roundToInt()
                    binding.firstSeekBar.progress = progress
                    binding.secondLabel.text = progress.toString()
                    applyBeautyUi(it)
                }
            }
            1 -> {
                binding.thirdPanel.visibility = View.INVISIBLE
                binding.fourthPanel.setBackgroundResource(0)
                binding.secondPanel.setBackgroundResource(R.drawable.value_bg_2)
                binding.secondPanel.visibility = View.INVISIBLE
                binding.firstLabel.visibility = View.INVISIBLE
                val style = styleItem
                // With no style item yet, the list panel stays visible and the tab keeps only the
                // hidden secondPanel and firstLabel set above.
                if (style == null) {
                    return
                }
                binding.firstPanel.visibility = View.GONE
                binding.fifthPanel.visibility = View.VISIBLE
                val progress = (style.getIntensity() * 100).roundToInt()
                binding.firstSeekBar.progress = progress
                binding.secondLabel.text = progress.toString()
            }
            2 -> {
                binding.thirdPanel.visibility = View.VISIBLE
                binding.secondPanel.setBackgroundResource(0)
                binding.secondPanel.visibility = View.VISIBLE
                binding.firstPanel.visibility = View.VISIBLE
                binding.fifthPanel.visibility = View.GONE
                binding.firstLabel.visibility = View.VISIBLE
                // This delegation works because onPageSelected has already set currentTab to 2,
                // which passes applyMakeupUi's check.
                makeupItem?.let { applyMakeupUi(it) }
            }
            // The effects tab restores no item, so firstSeekBar keeps whatever progress the
            // previous tab left on it.
            3 -> {
                binding.thirdPanel.visibility = View.INVISIBLE
                binding.fourthPanel.setBackgroundResource(0)
                binding.secondPanel.setBackgroundResource(R.drawable.value_bg_2)
                binding.secondPanel.visibility = View.INVISIBLE
                binding.firstPanel.visibility = View.VISIBLE
                binding.fifthPanel.visibility = View.GONE
            }
        }
    }

    private fun showResetDialog() {
        val dialog = ConfirmDialog()
        dialog.setMessage(getString(R.string.beauty_reset_confirm))
        // Both buttons dismiss with state loss allowed, so a tap that arrives after state saving
        // does not throw.
        dialog.setCancelListener(View.OnClickListener {
            dialog.dismissAllowingStateLoss()
        })
        dialog.setOkListener(View.OnClickListener {
            dialog.dismissAllowingStateLoss()
            // The reset runs only after confirmation, and the dialog is dismissed before clearAll
            // is called.
            resetAll()
        })
        dialog.show(childFragmentManager, "resetConfirmDialog")
    }

    private fun resetAll() {
        // Only the view model is cleared here. The stored items and controls change only if the
        // observed LiveData emits new values afterwards.
        beautyViewModel.clearAll()
    }

    override fun onClick(v: View) {
        // Clicks are dispatched by view id, and views with other ids are ignored.
        when (v.id) {
            R.id.beauty_all_reset_tv -> showResetDialog()
            R.id.makeup_single_back_iv -> {
                binding.firstPanel.visibility = View.VISIBLE
                binding.fifthPanel.visibility = View.GONE
                binding.secondPanel.visibility = View.INVISIBLE
                // Clearing styleItem makes firstSeekBar drags on tab 1 do nothing until a new
                // style is emitted. postValue delivers true to loadedState observers
                // asynchronously on the main thread.
                styleItem = null
                beautyViewModel.loadedState.postValue(true)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): BeautyDialog2 = BeautyDialog2().apply {
            // Attaches an empty Bundle so that arguments is not null after construction.
            arguments = Bundle()
        }
    }
}
