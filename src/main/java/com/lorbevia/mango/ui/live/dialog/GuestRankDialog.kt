/*
 * Shows a bottom-anchored, full-width list of GuestRank entries for one guest slot of a live room.
 * The factory stores the live id, slot position and anchor uid as arguments. onCreate reads them
 * back and gets an activity-scoped GuestLiveViewModel, so the dialog shares that view model with
 * its host activity. onViewCreated sizes the window and runs the first load, and pull-to-refresh
 * runs it again. Each load observes the view model's result, and handleRankResult ends the
 * refresh, then fills the adapter or shows the error message.
 */
package com.lorbevia.mango.ui.live.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.GuestRank
import com.lorbevia.mango.databinding.DialogGuestRankBinding
import com.lorbevia.mango.net.result.ApiResult
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.ui.live.adapter.GuestRankAdapter
import com.lorbevia.mango.vm.GuestLiveViewModel

class GuestRankDialog : BaseDialog() {

    lateinit var viewModel: GuestLiveViewModel
    lateinit var binding: DialogGuestRankBinding
    lateinit var adapter: GuestRankAdapter

    private var liveId: Long = 0L
    private var anchorUid: Long = 0L
    /**
     * -1 marks that no slot was given, and loadData makes no request while it keeps this value.
     */
    private var guestPosition: Int = -1

    companion object Factory {
        @JvmStatic
        fun newInstance(liveId: Long, position: Int, anchorUid: Long): GuestRankDialog {
            val bundle = Bundle()
            bundle.putLong("live_id", liveId)
            bundle.putInt("guest_position", position)
            bundle.putLong("anchor_uid", anchorUid)
            val dialog = GuestRankDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.NoBackgroundDialogStyle)
        initData()
    }

    private fun initData() {
        // Scoped to the activity, so any fragment of that activity gets the same instance.
        // requireActivity needs the dialog to be attached, which holds by onCreate.
        viewModel = ViewModelProvider(requireActivity())[GuestLiveViewModel::class.java]
        arguments?.apply {
            liveId = getLong("live_id", 0)
            guestPosition = getInt("guest_position", -1)
            anchorUid = getLong("anchor_uid", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogGuestRankBinding.inflate(inflater, null, false)
        setupRecyclerView()
        return binding.root
    }

    private fun setupRecyclerView() {
        adapter = GuestRankAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.bindToRecyclerView(binding.recyclerView)

        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
        }
        refreshData()
    }

    private fun refreshData() {
        loadData()
    }

    private fun loadData() {
        // Missing arguments leave the defaults -1 and 0, so nothing is fetched. liveId is not
        // checked and may stay 0.
        if (guestPosition == -1 || anchorUid == 0L) {
            return
        }
        // Each call observes whatever LiveData fetchGuestRank returns, with the dialog itself as
        // lifecycle owner. The observer is therefore removed when the dialog is destroyed.
        viewModel.fetchGuestRank(liveId, guestPosition, anchorUid).observe(this) { result ->
            handleRankResult(result)
        }
    }

    private fun handleRankResult(result: ApiResult<List<GuestRank>>) {
        // Cleared before the branch, so the spinner stops on both success and failure.
        binding.refreshLayout.isRefreshing = false
        if (result.isSuccess) {
            adapter.setNewData(result.data)
        } else {
            showToast(result.message)
        }
    }
}
