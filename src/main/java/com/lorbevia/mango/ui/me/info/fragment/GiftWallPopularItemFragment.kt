/*
 * Shows one gift-wall category's received gifts for a user as a four-column grid, fetched 30 at a
 * time through the activity-scoped GiftViewModel. create writes the category and tid into the
 * arguments Bundle, and initView reads them back. lazyLoad builds the adapter, wires load-more to
 * loadNextPage and fetches the first page. pageIndex and offset move together: loadNextPage
 * advances them, refresh resets them to zero, and a failed later page rolls them back.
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
import com.lorbevia.mango.data.model.GiftWallCategory
import com.lorbevia.mango.databinding.FragmentGiftWallPopularItemBinding
import com.lorbevia.mango.ui.base.LazyFragment
import com.lorbevia.mango.ui.me.info.adapter.GiftWallPopularAdapter
import com.lorbevia.mango.ui.widget.EmptyView
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.UserUtils
import com.lorbevia.mango.vm.GiftViewModel

class GiftWallPopularItemFragment : LazyFragment() {
    /**
     * Taken from the activity scope, so fragments of the same activity share this instance and its
     * stateFlag.
     */
    lateinit var viewModel: GiftViewModel
    lateinit var binding: FragmentGiftWallPopularItemBinding
    private var category: GiftWallCategory? = null
    /**
     * User whose wall is shown; sent with every fetch and compared with the current user in
     * addFooterPadding.
     */
    private var tid = 0L
    /**
     * Zero-based page number; offset is recomputed as pageIndex * pageSize, so page 2 gives offset
     * 60.
     */
    private var pageIndex: Int = 0
    /**
     * First assigned in lazyLoad, so loadData, refresh and addFooterPadding must not run before
     * it.
     */
    lateinit var childAdapter: GiftWallPopularAdapter
    lateinit var emptyView: EmptyView
    private var offset = 0
    private var pageSize = 30

    override fun getLayoutId(): Int {
        return R.layout.fragment_gift_wall_popular_item
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.apply {
            category = getParcelable(EXTRA_CATEGORY)
            tid = getLong(EXTRA_TID)
        }
        viewModel = ViewModelProvider(requireActivity())[GiftViewModel::class.java]
        viewModel.stateFlag.observe(this) {
            // Acts only on a true flag once loaded is set; refresh then reloads the list from its
            // first page.
            if (it && loaded) {
                refresh()
            }
        }
    }

    override fun initViews(view: View) {
        binding = FragmentGiftWallPopularItemBinding.bind(view)
        emptyView = EmptyView(requireContext())
        emptyView.setRefreshVisible(false)
        emptyView.setGravity(Gravity.CENTER)
    }

    override fun lazyLoad() {
        childAdapter = GiftWallPopularAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        childAdapter.bindToRecyclerView(binding.recyclerView)
        // Each load-more callback asks for the next 30 items.
        childAdapter.setOnLoadMoreListener({ loadNextPage() }, binding.recyclerView)
        loadData()
        addFooterPadding()
    }

    private fun loadData() {
        // Without a category nothing is fetched and the empty view is shown instead.
        category?.let {
            viewModel.fetchReceivedGifts(it.id, tid, pageSize, offset).observe(this) {
                if (it.isSuccess()) {
                    val base = it.data as GiftWallBase
                    val data = base.data
                    // Page 0 replaces the adapter data and later pages append; an empty first page
                    // shows emptyView, while an empty later page ends load-more.
                    when (pageIndex) {
                        0 -> if (data.isNullOrEmpty()) {
                            childAdapter.setEmptyView(emptyView)
                        } else {
                            childAdapter.setNewData(data)
                            // Stops load-more from firing when the first page does not fill the
                            // visible grid.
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
                    // Only a later page is undone on failure: page 2 failing sets pageIndex back
                    // to 1 and offset to 30, so the next load-more asks for page 2 again. A failed
                    // first page leaves the list unchanged.
                    pageIndex--
                    offset = pageIndex * pageSize
                    childAdapter.loadMoreFail()
                }
            }
        } ?: childAdapter.setEmptyView(emptyView)
    }

    // Adds bottom spacing when the wall belongs to another user
    private fun addFooterPadding() {
        // The 40dp spacer is added only when tid is not the current user.
        if (!UserUtils.isSelf(tid)) {
            val view = View(requireContext())
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(40)
            )
            childAdapter.addFooterView(view)
        }
    }

    fun loadNextPage() {
        pageIndex++
        offset = pageIndex * pageSize
        loadData()
    }

    fun refresh() {
        // Returning to page 0 makes the result replace the list rather than append to it.
        pageIndex = 0
        offset = pageIndex * pageSize
        loadData()
    }

    companion object {
        private const val EXTRA_CATEGORY = "gift_wall_popular_item_data"
        private const val EXTRA_TID = "gift_wall_tid"

        /**
         * Stores the category and tid under the keys that initView reads back.
         */
        fun create(data: GiftWallCategory, tid: Long): GiftWallPopularItemFragment {
            val arguments = Bundle().apply {
                putParcelable(EXTRA_CATEGORY, data)
                putLong(EXTRA_TID, tid)
            }
            return GiftWallPopularItemFragment().apply {
                this.arguments = arguments
            }
        }
    }
}
