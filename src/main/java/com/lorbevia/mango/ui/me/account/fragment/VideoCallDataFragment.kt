/*
 * Shows video call totals and a per-entry list for the page type passed in the arguments.
 * initViews uses the adapter that initView creates, and lazyLoad starts the first request. Every
 * request goes through loadData, and its observer stops the spinner and then either fills the
 * header texts and list or falls back to the error view or a toast.
 */
package com.lorbevia.mango.ui.me.account.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.GuestCallBase
import com.lorbevia.mango.databinding.FragmentVideCallDataBinding
import com.lorbevia.mango.net.result.ApiResult
import com.lorbevia.mango.ui.base.LazyFragment
import com.lorbevia.mango.ui.me.account.adapter.VideoCallDataAdapter
import com.lorbevia.mango.util.SpanTextFormatter
import com.lorbevia.mango.util.ToastUtils
import com.lorbevia.mango.vm.UserViewModel

class VideoCallDataFragment() : LazyFragment() {

    /**
     * Kept in the arguments and read back in initView, so a page the fragment manager re-creates
     * after rotation or a process restore keeps it.
     */
    private var pageType = 0

    constructor(pageType: Int) : this() {
        arguments = Bundle().apply { putInt("page_type", pageType) }
    }

    /**
     * Captured once in initView and used for the layout manager and for toasts.
     */
    private var context: Context? = null
    lateinit var binding: FragmentVideCallDataBinding
    lateinit var adapter: VideoCallDataAdapter
    lateinit var userViewModel: UserViewModel

    override fun getLayoutId(): Int = R.layout.fragment_vide_call_data

    override fun initView(savedInstanceState: Bundle?) {
        pageType = requireArguments().getInt("page_type")
        context = getContext()
        adapter = VideoCallDataAdapter()
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)

    }

    override fun initViews(rootView: View) {
        binding = FragmentVideCallDataBinding.bind(rootView)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter.bindToRecyclerView(binding.recyclerView)
        binding.refreshView.setOnRefreshListener { reload() }
        binding.netErrorView.setOnRefreshListener { reload() }
        binding.emptyView.setOnRefreshListener { reload() }
    }

    override fun lazyLoad() {
        reload()
    }

    /**
     * The refresh view, both state views and lazyLoad all come through here, so each retry repeats
     * the same request.
     */
    private fun reload() {
        loadData()
    }

    private fun loadData() {
        binding.refreshView.isRefreshing = true
        // The first argument is always true here. The page type from the arguments goes with it,
        // and a new lifecycle-bound observer is attached on every call.
        userViewModel.fetchGuestCallTimeAndIncome(
            true,
            pageType
        )
            .observe(this) {
                handleGuestCallResponse(it)
            }
    }

    private fun handleGuestCallResponse(result: ApiResult<GuestCallBase>) {
        binding.refreshView.isRefreshing = false
        if (result.isSuccess) {
            bindGuestCallData(result.data)
            return
        }
        showErrorOrEmpty(result.msg)
    }

    /**
     * Free and paid call totals go through SpanTextFormatter with true and false respectively, and
     * totalBean fills futura_format as a string.
     */
    private fun bindGuestCallData(data: GuestCallBase) {
        val items = data.liveTimeAndIncomeDetails
        binding.labelText.text = data.familyName
        binding.primaryText.text = SpanTextFormatter.buildCallText(
            requireContext(),
            true,
            data.totalFreeCall
        )
        binding.secondaryText.text = SpanTextFormatter.buildCallText(
            requireContext(),
            false,
            data.totalPaidCall
        )
        binding.titleText.text = String.format(getString(R.string.futura_format), data.totalBean.toString())

        // An empty list shows the layout's empty view and clears the rows, while the list view
        // itself stays visible.
        if (items.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.netErrorView.visibility = View.GONE
            adapter.setNewData(null)
        } else {
            binding.emptyView.visibility = View.GONE
            binding.netErrorView.visibility = View.GONE
            adapter.setNewData(items)
        }
    }

    private fun showErrorOrEmpty(msg: String) {
        // Only an empty list switches to the error view. When rows from an earlier load are shown,
        // they stay and the message is toasted.
        if (adapter.data.isEmpty()) {
            binding.emptyView.visibility = View.GONE
            binding.netErrorView.visibility = View.VISIBLE
            adapter.setNewData(null)
        } else {
            ToastUtils.showShort(context, msg)
        }
    }

}
