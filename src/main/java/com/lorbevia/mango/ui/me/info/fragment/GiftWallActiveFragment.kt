/*
 * Shows the gifts that user tid received in one gift-wall category as a four-column grid, fetched
 * 30 at a time. lazyLoad builds the adapter and makes the first request. Scrolling to the end
 * calls loadNextPage, and a true stateFlag from the activity-scoped GiftViewModel calls refresh.
 * Both change the shared page and offset fields before calling loadData. handleGiftData then reads
 * the result against the current page to replace, extend or end the list.
 */
package com.lorbevia.mango.ui.me.info.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.GiftWallBase
import com.lorbevia.mango.data.model.GiftWallCategoryBase
import com.lorbevia.mango.databinding.FragmentGiftWallActiveBinding
import com.lorbevia.mango.net.result.ApiResult
import com.lorbevia.mango.ui.base.LazyFragment
import com.lorbevia.mango.ui.me.info.adapter.GiftWallPopularAdapter
import com.lorbevia.mango.ui.widget.EmptyView
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.UserUtils
import com.lorbevia.mango.vm.GiftViewModel

class GiftWallActiveFragment : LazyFragment() {

    lateinit var binding: FragmentGiftWallActiveBinding
    /**
     * Read from the arguments in initView. When it is null, loadData sends no request and only
     * shows the empty view.
     */
    private var category: GiftWallCategoryBase? = null
    private var tid: Long = 0

    lateinit var viewModel: GiftViewModel
    private var page: Int = 0
    private var offset = 0
    /**
     * offset is always page * pageSize, so page 2 gives offset 60.
     */
    private var pageSize = 30

    private lateinit var childAdapter: GiftWallPopularAdapter
    /** 列表为空时展示的占位图 */
    lateinit var emptyView: EmptyView

    private fun loadData() {
        category?.let {
            // Each call observes the LiveData returned for these arguments, with this fragment as
            // lifecycle owner.
            viewModel.fetchReceivedGifts(it.id, tid, pageSize, offset).observe(this) { result ->
                handleGiftData(result)
            }
        } ?: run {
            childAdapter.setEmptyView(emptyView)
        }
    }

    private fun handleGiftData(result: ApiResult<out Any?>) {
        // A failed later page steps the page back and marks load-more failed; a failed first page
        // leaves the list as it is.
        if (result.isSuccess()) {
            val data = result.getData() as GiftWallBase
            val list = data.data
            // Page 0 replaces the whole list, and an empty first page shows the placeholder
            // instead.
            if (page == 0) {
                if (list.isNullOrEmpty()) {
                    childAdapter.setEmptyView(emptyView)
                } else {
                    childAdapter.setNewData(list)
                    childAdapter.disableLoadMoreIfNotFullPage()
                }
            } else {
                if (list.isNullOrEmpty()) {
                    childAdapter.loadMoreEnd()
                } else {
                    childAdapter.addData(list)
                    childAdapter.loadMoreComplete()
                }
            }
        } else if (page > 0) {
            // Stepping back makes the next load-more retry the same page. If page 2 fails, page
            // becomes 1 and offset 30, and the next request asks for offset 60 again.
            page--
            offset = page * pageSize
            childAdapter.loadMoreFail()
        }
    }

    private fun handleRefresh(refresh: Boolean) {
        // Acts only when the flag is true and the inherited loaded flag is set.
        if (refresh && loaded) {
            refresh()
        }
    }

    // 非本人时在列表底部加一段留白
    private fun addFooter() {
        if (!UserUtils.isSelf(tid)) {
            val footer = View(requireContext())
            footer.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(40))
            childAdapter.addFooterView(footer)
        }
    }

    private fun onLoadMoreRequested() {
        loadNextPage()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_gift_wall_active
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // These keys must match the ones newInstance writes.
            category = it.getParcelable("gift_wall_active_data")
            tid = it.getLong("gift_wall_tid", 0L)
        }

        // Scoped to the activity, so this GiftViewModel and its stateFlag are shared with anything
        // else in that activity that gets it the same way.
        viewModel = ViewModelProvider(requireActivity()).get(GiftViewModel::class.java)
        viewModel.stateFlag.observe(this) {
            handleRefresh(it)
        }
    }

    override fun initViews(view: View) {
        binding = FragmentGiftWallActiveBinding.bind(view)
        emptyView = EmptyView(requireContext())
        emptyView.setRefreshVisible(false)
        emptyView.setGravity(Gravity.CENTER)
    }

    override fun lazyLoad() {
        // childAdapter is only created here. loadData, refresh and loadNextPage all use this
        // lateinit adapter, so they must not run before lazyLoad.
        childAdapter = GiftWallPopularAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        childAdapter.bindToRecyclerView(binding.recyclerView)
        childAdapter.setOnLoadMoreListener({
            onLoadMoreRequested()
        }, binding.recyclerView)
        loadData()
        // Adds the footer only when tid is another user's id. Its height is 40 converted by
        // DensityUtils.dp.
        addFooter()
    }

    fun loadNextPage() {
        page++
        offset = page * pageSize
        loadData()
    }

    fun refresh() {
        page = 0
        offset = 0
        loadData()
    }

    companion object {
        @JvmStatic
        fun newInstance(data: GiftWallCategoryBase, tid: Long): GiftWallActiveFragment {
            val bundle = Bundle()
            bundle.putParcelable("gift_wall_active_data", data)
            bundle.putLong("gift_wall_tid", tid)
            val fragment = GiftWallActiveFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
