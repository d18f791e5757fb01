/*
 * Shows a user's random-box gifts for one category as a four-column grid, paging through the
 * activity-scoped GiftViewModel 30 items at a time. create puts the category and tid into the
 * arguments, which initView reads before subscribing to stateFlag. lazyLoad builds the adapter,
 * hooks item clicks to RandomGiftInfoActivity, adds the spacer and loads the first page. The
 * load-more callback advances pageIndex and offset, refresh resets both to zero, and a failed
 * later page rolls them back.
 */
package com.lorbevia.mango.ui.me.info.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.GiftRandom
import com.lorbevia.mango.data.model.GiftWallBase
import com.lorbevia.mango.data.model.GiftWallCategoryBase
import com.lorbevia.mango.databinding.FragmentGiftWallRandomBinding
import com.lorbevia.mango.ui.base.LazyFragment
import com.lorbevia.mango.ui.me.info.activity.RandomGiftInfoActivity
import com.lorbevia.mango.ui.me.info.adapter.GiftWallRandomAdapter
import com.lorbevia.mango.ui.widget.EmptyView
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.UserUtils
import com.lorbevia.mango.vm.GiftViewModel

class GiftWallRandomFragment : LazyFragment() {
    /**
     * Activity-scoped, so this fragment shares the instance and its stateFlag with other fragments
     * of the same activity.
     */
    lateinit var viewModel: GiftViewModel
    lateinit var binding: FragmentGiftWallRandomBinding
    private var category: GiftWallCategoryBase? = null
    /**
     * Owner of the wall; passed to the fetch, to the detail screen and to the self check.
     */
    private var tid = 0L
    /**
     * Zero-based page number; offset is recomputed as pageIndex * pageSize, so page 1 gives offset
     * 30.
     */
    private var pageIndex: Int = 0
    /**
     * Created only in lazyLoad, so loadData, refresh and addFooterPadding depend on lazyLoad
     * having run first.
     */
    lateinit var childAdapter: GiftWallRandomAdapter
    lateinit var emptyView: EmptyView
    private var offset = 0
    private var pageSize = 30

    override fun getLayoutId(): Int {
        return R.layout.fragment_gift_wall_random
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.apply {
            category = getParcelable(EXTRA_CATEGORY)
            tid = getLong(EXTRA_TID)
        }
        viewModel = ViewModelProvider(requireActivity())[GiftViewModel::class.java]
        viewModel.stateFlag.observe(this) {
            // Ignores false values and anything arriving before loaded; a true flag reloads from
            // the first page.
            if (it && loaded) {
                refresh()
            }
        }
    }

    override fun initViews(view: View) {
        binding = FragmentGiftWallRandomBinding.bind(view)
        emptyView = EmptyView(requireContext())
        emptyView.setRefreshVisible(false)
    }

    override fun lazyLoad() {
        childAdapter = GiftWallRandomAdapter()
        childAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data[position] as GiftRandom
            startActivity(RandomGiftInfoActivity.createIntent(requireContext(), data, tid))
        }
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        childAdapter.bindToRecyclerView(binding.recyclerView)
        // Each callback moves to the next page of 30 before fetching.
        childAdapter.setOnLoadMoreListener({
            pageIndex++
            offset = pageIndex * pageSize
            loadData()
        }, binding.recyclerView)
        addFooterPadding()
        loadData()
    }

    private fun loadData() {
        // With no category nothing is requested and only the empty view is set.
        category?.let {
            viewModel.fetchReceivedGifts(it.id, tid, pageSize, offset).observe(this) {
                if (it.isSuccess()) {
                    val base = it.data as GiftWallBase
                    // Reads boxGiftWallList from the response rather than its data list.
                    val data = base.boxGiftWallList
                    // The first page replaces the adapter data and later pages append. An empty
                    // first page shows emptyView, and an empty later page marks load-more as
                    // finished.
                    when (pageIndex) {
                        0 -> if (data.isNullOrEmpty()) {
                            childAdapter.setEmptyView(emptyView)
                        } else {
                            childAdapter.setNewData(data)
                            // Switches load-more off when the first page does not fill the visible
                            // grid.
                            childAdapter.disableLoadMoreIfNotFullPage()
                        }
                        else -> if (data.isNullOrEmpty()) {
                            childAdapter.loadMoreEnd()
                        } else {
                            childAdapter.addData(data)
                            childAdapter.loadMoreComplete()
                        }
                    }
                } else if (pageIndex > 0) {
                    // A failed later page is rolled back: failing on page 3 returns pageIndex to 2
                    // and offset to 60, so the next attempt asks for page 3 again. A failed first
                    // page changes nothing.
                    pageIndex--
                    offset = pageIndex * pageSize
                    childAdapter.loadMoreFail()
                }
            }
        } ?: childAdapter.setEmptyView(emptyView)
    }

    // Adds bottom spacing when the wall belongs to another user
    private fun addFooterPadding() {
        // The 40dp spacer is only for walls whose tid is not the current user.
        if (!UserUtils.isSelf(tid)) {
            val view = View(requireContext())
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(40)
            )
            childAdapter.addFooterView(view)
        }
    }

    fun refresh() {
        pageIndex = 0
        // Page 0 makes the next result replace the list instead of appending.
        offset = pageIndex * pageSize
        loadData()
    }

    companion object {
        private const val EXTRA_CATEGORY = "gift_wall_random"
        private const val EXTRA_TID = "gift_wall_base_tid"

        @JvmStatic
        fun create(data: GiftWallCategoryBase, tid: Long): GiftWallRandomFragment {
            val arguments = Bundle().apply {
                putParcelable(EXTRA_CATEGORY, data)
                putLong(EXTRA_TID, tid)
            }
            return GiftWallRandomFragment().apply {
                this.arguments = arguments
            }
        }
    }
}
