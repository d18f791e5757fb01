/*
 * Shows a bottom sheet listing the contribution ranking for one anchor, fetched through the
 * activity-scoped PkViewModel. onCreate reads the anchor uid. onCreateView builds the list and its
 * listeners, and onViewCreated sizes the window and makes the first request. Pull-to-refresh
 * repeats the same request. Tapping a child view in a row opens that row's user profile.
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
import com.lorbevia.mango.data.model.PkContribution
import com.lorbevia.mango.databinding.DialogMultiplePkContributionBinding
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.ui.live.adapter.MultiplePkContributionAdapter
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity
import com.lorbevia.mango.vm.PkViewModel

class MultiplePkContributionDialog : BaseDialog() {

    companion object {
        @JvmStatic
        fun newInstance(anchorUid: Long): MultiplePkContributionDialog {
            val bundle = Bundle()
            bundle.putLong("anchor_uid", anchorUid)
            val dialog = MultiplePkContributionDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    lateinit var binding: DialogMultiplePkContributionBinding
    lateinit var viewModel: PkViewModel
    lateinit var adapter: MultiplePkContributionAdapter

    private var anchorUid = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
        readArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogMultiplePkContributionBinding.inflate(inflater, null, false)
        // setupViews runs here, before onViewCreated loads data, so the lateinit adapter is bound
        // by the time the first result arrives.
        setupViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        }
        loadContributions()
    }

    private fun readArguments() {
        viewModel = ViewModelProvider(requireActivity()).get(PkViewModel::class.java)
        arguments?.let {
            it.getLong("live_id", 0L)
            it.getInt("guest_position", -1)
            anchorUid = it.getLong("anchor_uid", 0L)
        }
    }

    private fun setupViews() {
        adapter = MultiplePkContributionAdapter()
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.bindToRecyclerView(binding.recyclerView)

        adapter.setOnItemChildClickListener { quickAdapter, _, position ->
            (quickAdapter.data[position] as? PkContribution)?.user?.let {
                startActivity(UserInfoActivity.createIntent(requireContext(), it.uid))
            }
        }

        binding.refreshLayout.setOnRefreshListener {
            loadContributions()
        }
    }

    private fun loadContributions() {
        observeContributions()
    }

    private fun observeContributions() {
        // Each load, including every refresh, calls the view model again and observes the returned
        // data with this fragment as the lifecycle owner.
        viewModel.getMultipleRankForAnchor(anchorUid).observe(this) { result ->
            binding.refreshLayout.isRefreshing = false
            if (result.isSuccess) {
                adapter.setNewData(result.data)
            } else {
                showToast(result.message)
            }
        }
    }
}
