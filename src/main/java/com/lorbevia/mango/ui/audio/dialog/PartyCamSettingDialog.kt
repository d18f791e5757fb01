/*
 * Shows a bottom sheet where the user picks a party room's camera seat layout from two entries,
 * nine-cam and four-cam, and passes the pick to a CamSettingListener. newInstance puts the current
 * setting, room id and anchor flag into the arguments. onCreate reads them and builds the adapter
 * before onCreateView inflates the binding and wires the views, so the lateinit adapter exists by
 * the time initView uses it. The pending pick is held in seatNum and camSetting, and the confirm
 * button compares seatNum with the opening value to decide which callback fires.
 */
package com.lorbevia.mango.ui.audio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lorbevia.mango.data.model.AudioConfig
import com.lorbevia.mango.data.model.PartySeatSetting
import com.lorbevia.mango.data.model.SeatModeEnum
import com.lorbevia.mango.databinding.DialogPartyCamSettingBinding
import com.lorbevia.mango.ui.audio.adapter.PartyCamSettingAdapter
import com.lorbevia.mango.ui.audio.adapter.PartySeatSettingAdapter
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.vm.AudioViewModel

class PartyCamSettingDialog : BaseDialog() {
    lateinit var binding: DialogPartyCamSettingBinding
    lateinit var adapter: PartyCamSettingAdapter
    private var isAnchor = false
    private var camSetting: PartySeatSetting? = null
    /**
     * Holds the seat count the dialog opened with and does not change after initData, so confirm
     * can tell a drop from a rise. It and seatNum stay at 8 when no cam_mode argument is given.
     */
    private var initialSeatNum = 8
    private var seatNum = 8

    private var listener: CamSettingListener? = null

    fun setListener(listener: CamSettingListener?) {
        this.listener = listener
    }

    /**
     * Makes new nine-cam and four-cam entries on each call and marks as selected the one whose
     * seatMode equals seatNum. If seatNum matches neither, both stay unselected, so seatNum is the
     * only source of the selection mark.
     */
    private fun buildSettings(): MutableList<PartySeatSetting> {
        val list = mutableListOf<PartySeatSetting>()
        val nineCam = SeatModeEnum.SEAT_CAM_NINE.getCamSeatSetting(AudioConfig.PartyRoomType.PARTY_CAM_NINE.ordinal)
        val fourCam = SeatModeEnum.SEAT_CAM_FOUR.getCamSeatSetting(AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal)
        when (seatNum) {
            SeatModeEnum.SEAT_CAM_NINE.seatMode -> {
                nineCam.selected = true
            }
            SeatModeEnum.SEAT_CAM_FOUR.seatMode -> {
                fourCam.selected = true
            }
        }
        list.add(nineCam)
        list.add(fourCam)
        return list
    }

    fun initData() {
        arguments?.let {
            val liveId = it.getLong("live_id", 0L)
            camSetting = it.getParcelable("cam_mode")
            // A missing or null cam_mode leaves seatNum at its default of 8.
            camSetting?.let { setting ->
                seatNum = setting.seatNum
            }
            isAnchor = it.getBoolean("seat_is_anchor", false)
        }
        // Set after the arguments are read, so it holds the opening count from cam_mode rather
        // than the field default.
        initialSeatNum = seatNum

        val viewModel = ViewModelProvider(this).get(AudioViewModel::class.java)

        val list = buildSettings()
        adapter = PartyCamSettingAdapter(list)
    }

    fun initView() {
        // Anchors see the layout; everyone else sees the text view instead.
        if (isAnchor) {
            binding.layout.visibility = View.VISIBLE
            binding.textView.visibility = View.GONE
        } else if(!isAnchor) {
            binding.layout.visibility = View.GONE
            binding.textView.visibility = View.VISIBLE
        }

        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        adapter.bindToRecyclerView(binding.recyclerView)

        adapter.setOnItemClickListener { adapter, _, position ->
            val setting = adapter.data[position] as PartySeatSetting

            // Tapping the entry that is already selected does nothing. Any other tap makes that
            // entry the pending setting and rebuilds the list so the selection mark moves to it.
            if (!setting.selected) {
                seatNum = setting.seatNum
                camSetting = setting

                adapter.setNewDiffData(
                    PartySeatSettingAdapter.DiffCallBack(buildSettings())
                )
            }
        }

        binding.imageView.setOnClickListener { dismissAllowingStateLoss() }
        binding.textView2.setOnClickListener {
            // Equal counts take the increase path. For example, opening at a setting whose seatNum
            // is 9 and switching to one of 4 gives 4 < 9, so onCamDecreased fires. With camSetting
            // null, no callback fires, but the dialog still closes.
            if (seatNum < initialSeatNum) {
                camSetting?.let { widgetCamSetting ->
                    listener?.onCamDecreased(widgetCamSetting)
                }
                dismissAllowingStateLoss()
            } else {
                camSetting?.let { widgetCamSetting ->
                    listener?.onCamIncreased(widgetCamSetting)
                }
                dismissAllowingStateLoss()
            }
        }
    }

    interface CamSettingListener {
        fun onCamIncreased(camSetting: PartySeatSetting)
        fun onCamDecreased(camSetting: PartySeatSetting)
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
        // Inflated without a parent. initView reads the binding, so it must run after this line.
        binding = DialogPartyCamSettingBinding.inflate(inflater, null, false)
        initView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog window exists only once the dialog has been created, so sizing happens here:
        // full width, 400 dp tall, pinned to the bottom.
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(400))
            it.setGravity(Gravity.BOTTOM)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(
            camMode: PartySeatSetting,
            liveId: Long,
            isAnchor:Boolean
        ) = PartyCamSettingDialog().apply {
            // These keys must match the ones initData reads.
            arguments = Bundle().apply {
                putParcelable("cam_mode", camMode)
                putLong("live_id", liveId)
                putBoolean("seat_is_anchor",isAnchor)
            }
        }
    }
}
