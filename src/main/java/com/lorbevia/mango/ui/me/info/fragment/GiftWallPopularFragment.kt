/*
 * Shows one page for each child category of a gift-wall category passed in the arguments, with a
 * row of tabs titled by the child names. newInstance packs the category and a tid into the
 * arguments. initView reads them back, and initViews builds the ViewPager2 pages and the tabs from
 * the same children list, passing tid on to every page. A missing or empty child list shows the
 * empty view and no pages.
 */
package com.lorbevia.mango.ui.me.info.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.GiftWallCategoryBase
import com.lorbevia.mango.databinding.FragmentGiftWallPopularBinding
import com.lorbevia.mango.ui.base.LazyFragment

/**
 * A gift-wall tab whose category has child categories: one popular page per child, under a row of
 * tabs named after them.
 */
class GiftWallPopularFragment : LazyFragment() {
    private lateinit var binding: FragmentGiftWallPopularBinding
    private var category: GiftWallCategoryBase? = null
    /**
     * Stays 0 when the arguments carry no tid.
     */
    private var tid = 0L

    override fun getLayoutId(): Int = R.layout.fragment_gift_wall_popular

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.apply {
            category = getParcelable(EXTRA_DATA)
            tid = getLong(EXTRA_TID)
        }
    }

    override fun initViews(view: View) {
        binding = FragmentGiftWallPopularBinding.bind(view)
        // category is read in initView, so initViews needs initView to run first; a null category
        // gives an empty list here.
        val children = category?.children.orEmpty()
        binding.emptyView.visibility = if (children.isEmpty()) View.VISIBLE else View.GONE
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = children.size

            override fun createFragment(position: Int): Fragment =
                GiftWallPopularItemFragment.create(children[position], tid)
        }
        // Attached after the adapter is set, since TabLayoutMediator.attach throws when the
        // ViewPager2 has no adapter; each tab position indexes the same children list as the
        // pages.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = children[position].name
        }.attach()
    }

    companion object {
        private const val EXTRA_DATA = "gift_wall_popular_data"
        private const val EXTRA_TID = "gift_wall_tid"

        @JvmStatic
        fun newInstance(data: GiftWallCategoryBase, tid: Long): GiftWallPopularFragment {
            val fragment = GiftWallPopularFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(EXTRA_DATA, data)
                putLong(EXTRA_TID, tid)
            }
            return fragment
        }
    }
}
