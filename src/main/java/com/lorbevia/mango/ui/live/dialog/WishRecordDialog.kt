/*
 * Shows a bottom-anchored dialog listing wish records for one wish id, a page at a time, with
 * pull-to-refresh and load-more. The host flag read from the arguments chooses one of two adapters
 * in initViews, and every adapter helper below branches on that same flag, so only the adapter
 * that was created is touched. A request starts in onViewCreated, refresh, retry or load-more,
 * goes through loadWishes to the view model, and the observed result lands in handleResponse. That
 * method replaces, appends, shows the empty or error view, or ends paging. pageIndex is shared by
 * the load-more listeners and handleResponse: it is raised before a request and lowered again when
 * that page fails or comes back empty.
 */
package com.lorbevia.mango.ui.live.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorbevia.mango.data.model.Wish
import com.lorbevia.mango.databinding.DialogWishRecordBinding
import com.lorbevia.mango.net.result.ApiResult
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.ui.live.adapter.WishRecordAdapter
import com.lorbevia.mango.ui.live.adapter.WishRecordFanAdapter
import com.lorbevia.mango.ui.widget.EmptyView
import com.lorbevia.mango.ui.widget.NetErrorView
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.vm.WishListViewModel

class WishRecordDialog : BaseDialog() {

    companion object {
        /**
         * The keys written here are the ones onCreate reads back, so a change to one must be made
         * to both.
         */
        fun newInstance(wishTid: Long, isHost: Boolean): WishRecordDialog {
            val dialog = WishRecordDialog()
            val args = Bundle()
            args.putLong("wish_tid", wishTid)
            args.putBoolean("wish_is_host", isHost)
            dialog.arguments = args
            return dialog
        }
    }

    private var binding: DialogWishRecordBinding? = null
    private lateinit var wishViewModel: WishListViewModel
    private var wishTid: Long = 0L
    private lateinit var emptyView: EmptyView
    private lateinit var errorView: NetErrorView
    private var listAdapter: WishRecordAdapter? = null
    private var fanListAdapter: WishRecordFanAdapter? = null
    /**
     * Zero-based number of the last page asked for by load-more; a successful refresh resets it to
     * 0.
     */
    private var pageIndex = 0
    private val pageSize = 30
    private var isHost = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 2131820776)
        // Missing arguments fall back to wish id 0 and the non-host (fan) list.
        wishTid = arguments?.getLong("wish_tid", 0L) ?: 0L
        isHost = arguments?.getBoolean("wish_is_host", false) ?: false
        wishViewModel = ViewModelProvider(this)[WishListViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogWishRecordBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * After this the binding and adapters are null, so any result that arrives later goes through
     * null-safe calls and changes nothing.
     */
    override fun onDestroyView() {
        binding = null
        listAdapter = null
        fanListAdapter = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only once the dialog has started, so it is styled here: no
        // dimming, full width, 480dp tall, pinned to the bottom.
        dialog?.window?.let { window ->
            window.setDimAmount(0f)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(480))
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        loadWishes(true)
    }

    private fun initViews() {
        // Returns without wiring anything if the view binding is already gone.
        val b = binding ?: return

        b.closeImage.setOnClickListener { dismissAllowingStateLoss() }
        b.refreshLayout.setOnRefreshListener { loadWishes(true) }

        b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        if (isHost) {
            listAdapter = WishRecordAdapter()
            listAdapter!!.bindToRecyclerView(b.recyclerView)
            // The page number is raised before the request because loadWishes computes the offset
            // from it; handleResponse lowers it again if the page fails or is empty.
            listAdapter!!.setOnLoadMoreListener({
                pageIndex++
                loadWishes(false)
            }, b.recyclerView)
        } else {
            fanListAdapter = WishRecordFanAdapter()
            fanListAdapter!!.bindToRecyclerView(b.recyclerView)
            fanListAdapter!!.setOnLoadMoreListener({
                pageIndex++
                loadWishes(false)
            }, b.recyclerView)
        }

        // The empty and error views are only built here and are attached later through
        // setEmptyView; tapping retry on either reloads from the first page.
        emptyView = EmptyView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
            setOnRefreshListener { loadWishes(true) }
        }
        errorView = NetErrorView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
            setOnRefreshListener { loadWishes(true) }
        }
    }

    private fun loadWishes(refresh: Boolean) {
        // With a page size of 30 and pageIndex 2, the offset is 60; a refresh always asks from
        // offset 0.
        val offset = if (refresh) 0 else pageIndex * pageSize
        // Each call observes a new LiveData with the dialog as owner, and the refresh flag of this
        // call is captured for handleResponse.
        wishViewModel.fetchWishRecord(pageSize, offset, wishTid).observe(this, Observer { result ->
            handleResponse(result, refresh)
        })
    }

    private fun hasListData(): Boolean {
        // Counts the rows in whichever adapter is active; a null adapter or null data counts as 0.
        val len = if (isHost) listAdapter?.data?.size ?: 0 else fanListAdapter?.data?.size ?: 0
        return len > 0
    }

    private fun handleResponse(result: ApiResult<List<Wish>>, refresh: Boolean) {
        // The refresh spinner is stopped for every outcome, success or failure.
        binding?.refreshLayout?.isRefreshing = false
        if (!result.isSuccess()) {
            if (refresh) {
                // A failed refresh keeps rows that are already shown and only swaps in the error
                // view when the list is empty.
                if (!hasListData()) {
                    setEmptyView(errorView)
                }
            } else {
                // roll back the page that failed to load
                pageIndex--
                showLoadMoreFail()
            }
            return
        }
        // A successful result with null data is handled like an empty page.
        val list = result.data ?: emptyList()
        if (refresh) {
            pageIndex = 0
            if (list.isEmpty()) {
                // The list is cleared before the empty view is attached, so stale rows from a
                // previous load do not remain.
                setAdapterData(null)
                setEmptyView(emptyView)
            } else {
                setAdapterData(list)
                disableLoadMoreIfNotFull()
            }
        } else {
            if (list.isEmpty()) {
                // An empty page means there is nothing more, so the index goes back to the last
                // page that held data.
                pageIndex--
                showLoadMoreEnd()
            } else {
                appendItems(list)
                finishLoadMore()
            }
        }
    }

    private fun setAdapterData(list: List<Wish>?) {
        if (isHost) listAdapter?.setNewData(list) else fanListAdapter?.setNewData(list)
    }

    private fun appendItems(list: List<Wish>) {
        if (isHost) listAdapter?.addData(list) else fanListAdapter?.addData(list)
    }

    private fun finishLoadMore() {
        if (isHost) listAdapter?.loadMoreComplete() else fanListAdapter?.loadMoreComplete()
    }

    private fun showLoadMoreEnd() {
        if (isHost) listAdapter?.loadMoreEnd() else fanListAdapter?.loadMoreEnd()
    }

    private fun showLoadMoreFail() {
        if (isHost) listAdapter?.loadMoreFail() else fanListAdapter?.loadMoreFail()
    }

    private fun setEmptyView(view: View) {
        if (isHost) listAdapter?.setEmptyView(view) else fanListAdapter?.setEmptyView(view)
    }

    private fun disableLoadMoreIfNotFull() {
        if (isHost) listAdapter?.disableLoadMoreIfNotFullPage() else fanListAdapter?.disableLoadMoreIfNotFullPage()
    }
}
