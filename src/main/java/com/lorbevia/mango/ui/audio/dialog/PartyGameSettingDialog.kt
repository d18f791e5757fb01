/*
 * Shows a bottom sheet that lists games for a live room and lets the user start or stop one. The
 * LiveViewModel comes from the activity scope, and each action returns LiveData that is observed
 * with this dialog as lifecycle owner. The list loads once the view is created and reloads after
 * each successful use or cancel, so the in-use flags come from the latest list.
 */
package com.lorbevia.mango.ui.audio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorbevia.mango.data.model.RoomGame
import com.lorbevia.mango.databinding.DialogPartyGameSettingBinding
import com.lorbevia.mango.ui.audio.adapter.RoomGameAdapter
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.vm.LiveViewModel

class PartyGameSettingDialog : BaseDialog() {
    lateinit var binding: DialogPartyGameSettingBinding
    lateinit var viewModel: LiveViewModel
    lateinit var adapter: RoomGameAdapter

    private var liveId = 0L

    /**
     * Each call adds a new observer on the LiveData returned by gameRoomList. On failure the
     * adapter keeps its current rows.
     */
    private fun loadGameRooms() {
        viewModel.gameRoomList().observe(this) { result ->
            if (result.isSuccess) {
                adapter.setNewData(result.data)
            }
        }
    }

    /**
     * Only the room id is sent; the tapped game's id is not passed here.
     */
    private fun cancelGame(liveId: Long) {
        viewModel.cancelGameRoom(liveId).observe(this) { result ->
            if (result.isSuccess) {
                loadGameRooms()
            }
        }
    }

    private fun useGame(gameId: Long, liveId: Long) {
        viewModel.useGameRoom(gameId, liveId).observe(this) { result ->
            if (result.isSuccess) {
                loadGameRooms()
            }
        }
    }

    private fun initData() {
        // The ViewModel is scoped to the activity, so this instance outlives the dialog.
        viewModel = ViewModelProvider(requireActivity()).get(LiveViewModel::class.java)

        arguments?.let {
            // Bundle.getLong returns 0 when the key is absent.
            liveId = it.getLong("live_id")
        }
    }

    private fun initView() {
        adapter = RoomGameAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter.bindToRecyclerView(binding.recyclerView)

        // Fires for clicks on a row's child views, not the row itself. The row's isUse flag
        // decides between cancel and use.
        adapter.setOnItemChildClickListener { adapter, _, position ->
            val game = adapter.data[position] as RoomGame

            if (game.isUse) {
                cancelGame(liveId)
            } else {
                useGame(game.gameId, liveId)
            }
        }

        binding.imageView.setOnClickListener { dismissAllowingStateLoss() }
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
        binding = DialogPartyGameSettingBinding.inflate(inflater, null, false)
        initView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(480))
            it.setGravity(Gravity.BOTTOM)
        }

        // Loaded here because the adapter is only created and bound in initView, which runs during
        // onCreateView.
        loadGameRooms()
    }

    companion object {
        @JvmStatic
        fun newInstance(liveId: Long) = PartyGameSettingDialog().apply {
            arguments = Bundle().apply {
                putLong("live_id", liveId)
            }
        }
    }
}
