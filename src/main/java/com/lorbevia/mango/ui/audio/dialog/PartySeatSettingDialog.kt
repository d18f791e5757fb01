/*
 * Shows a bottom sheet where the user picks a party room's seat count from five layouts and passes
 * it as a plain number to a SeatSettingListener. newInstance stores the current count and room id.
 * onCreate reads them and builds the adapter, and initView binds it to a two-column grid after
 * onCreateView has inflated the view. seatNum tracks the pending pick and initialSeatNum the
 * opening value; the confirm button compares the two.
 */
package com.lorbevia.mango.ui.audio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lorbevia.mango.data.model.PartySeatSetting
import com.lorbevia.mango.data.model.SeatModeEnum
import com.lorbevia.mango.databinding.DialogPartySeatSettingBinding
import com.lorbevia.mango.ui.audio.adapter.PartySeatSettingAdapter
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.vm.AudioViewModel

class PartySeatSettingDialog : BaseDialog() {
    lateinit var binding: DialogPartySeatSettingBinding
    lateinit var adapter: PartySeatSettingAdapter

    /**
     * Does not change after initData. It is used only to choose between the decrease and increase
     * callbacks.
     */
    private var initialSeatNum = 8

    private var seatNum = 8

    private var listener: SeatSettingListener? = null

    fun setListener(listener: SeatSettingListener?) {
        this.listener = listener
    }

    /**
     * Builds the entries afresh in the order two, nine, twelve, fifteen, thirty, and marks as
     * selected the one whose seatMode equals seatNum. A seatNum that matches no mode leaves all
     * five unselected.
     */
    private fun buildSettings(): MutableList<PartySeatSetting> {
        val list = mutableListOf<PartySeatSetting>()
        val twoSeat = SeatModeEnum.SEAT_TWO.getSeatSetting()
        val nineSeat = SeatModeEnum.SEAT_NINE.getSeatSetting()
        val twelveSeat = SeatModeEnum.SEAT_TWELVE.getSeatSetting()
        val fifteenSeat = SeatModeEnum.SEAT_FIFTEEN.getSeatSetting()
        val thirtySeat = SeatModeEnum.SEAT_CAM_THIRTY.getSeatSetting()
        when (seatNum) {
            SeatModeEnum.SEAT_TWO.seatMode -> {
                twoSeat.selected = true
            }
            SeatModeEnum.SEAT_NINE.seatMode -> {
                nineSeat.selected = true
            }
            SeatModeEnum.SEAT_TWELVE.seatMode -> {
                twelveSeat.selected = true
            }
            SeatModeEnum.SEAT_FIFTEEN.seatMode -> {
                fifteenSeat.selected = true
            }
            SeatModeEnum.SEAT_CAM_THIRTY.seatMode -> {
                thirtySeat.selected = true
            }
        }
        list.add(twoSeat)
        list.add(nineSeat)
        list.add(twelveSeat)
        list.add(fifteenSeat)
        list.add(thirtySeat)
        return list
    }

    fun initData() {
        arguments?.let {
            val liveId = it.getLong("live_id", 0L)
            // Falls back to 8 when seat_num is absent. When there are no arguments at all, seatNum
            // keeps its field default of 8.
            seatNum = it.getInt("seat_num", 8)
        }
        initialSeatNum = seatNum

        val viewModel = ViewModelProvider(this).get(AudioViewModel::class.java)

        val list = buildSettings()
        adapter = PartySeatSettingAdapter(list)
    }

    fun initView() {
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        adapter.bindToRecyclerView(binding.recyclerView)
        adapter.setOnItemClickListener { adapter, _, position ->
            val setting = adapter.data[position] as PartySeatSetting

            // Tapping the entry that is already selected is ignored. A new pick updates seatNum
            // and rebuilds the list so the mark follows it.
            if (!setting.selected) {
                seatNum = setting.seatNum

                adapter.setNewDiffData(
                    PartySeatSettingAdapter.DiffCallBack(buildSettings())
                )
            }
        }

        binding.imageView.setOnClickListener { dismissAllowingStateLoss() }
        binding.textView.setOnClickListener {
            // Equal counts go to onSeatIncreased. For example, opening at 12 and picking 9 gives 9
            // < 12, so onSeatDecreased(9) fires and the dialog closes.
            if (seatNum < initialSeatNum) {
                listener?.onSeatDecreased(seatNum)
                dismissAllowingStateLoss()
            } else {
               listener?.onSeatIncreased(seatNum)
            }
        }
    }

    interface SeatSettingListener {
        fun onSeatIncreased(seatNum: Int)
        fun onSeatDecreased(seatNum: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 2131820777)

        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initView reads this binding and the adapter made in onCreate, so it must run after this
        // inflate.
        binding = DialogPartySeatSettingBinding.inflate(inflater, null, false)
        initView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the window to full width with a height that wraps the content, pinned to the bottom
        // of the screen.
        dialog?.window?.let {
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.setGravity(Gravity.BOTTOM)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            seatNum: Int,
            liveId: Long
        ) = PartySeatSettingDialog().apply {
            // These keys match the ones initData reads.
            arguments = Bundle().apply {
                putInt("seat_num", seatNum)
                putLong("live_id", liveId)
            }
        }
    }
}
