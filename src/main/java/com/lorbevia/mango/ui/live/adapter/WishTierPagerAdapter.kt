/*
 * Pages through wish tiers; each page holds a vertical list of the tier's wish configurations
 * under a header that shows the active wishes. updateData stores the active wishes, the show-all
 * flag and the total, then calls setNewData. That order matters because convert reads these fields
 * rather than its arguments. Each PageViewHolder builds its two inner adapters and its header
 * once. The outer adapter tracks bound holders in pageHolders, so onViewRecycled and
 * releaseHolders can call clearHandlers on their progress adapters. Send-button taps on a
 * configuration reach onWishClick, and cancel-icon taps on an active wish reach onCancelClick.
 */
package com.lorbevia.mango.ui.live.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.Wish
import com.lorbevia.mango.data.model.WishConfig
import com.lorbevia.mango.data.model.WishTier
import com.lorbevia.mango.util.DensityUtils

class WishTierPagerAdapter(
    private val context: Context,
    private val onWishClick: (WishConfig) -> Unit,
    private val onCancelClick: (Wish) -> Unit
) : BaseQuickAdapter<WishTier, WishTierPagerAdapter.PageViewHolder>(
    R.layout.wish_list_tierlist
) {

    /**
     * Shared by all pages: the full active-wish list, which convert filters per page unless
     * showAll is set.
     */
    private var wishings: List<Wish> = emptyList()
    private var showAll: Boolean = false
    /**
     * Shown unchanged on every page's count label; it is not the size of the page's filtered list.
     */
    private var totalWishes: Int = 0
    private var recyclerView: RecyclerView? = null
    /**
     * A set, so binding the same holder again does not add it twice.
     */
    private val pageHolders = mutableSetOf<PageViewHolder>()

    override fun convert(helper: PageViewHolder, item: WishTier) {
        if (!helper.isInitialized) {
            helper.initialize(context, onWishClick, onCancelClick)
        }
        pageHolders.add(helper)

        // With showAll false, a wish of tier "gold" appears on a page of tier "GOLD", and a null
        // tier on either side matches nothing.
        val wishings: List<Wish> = if (showAll) {
            this.wishings
        } else {
            val list = ArrayList<Wish>()
            for (wish in this.wishings) {
                if (matchesTier(wish.tier, item.tier)) {
                    list.add(wish)
                }
            }
            list
        }
        val headerView = helper.header
        val wishingEmpty = headerView.requireViewById<View>(R.id.wishingEmpty)
        val wishList = headerView.requireViewById<ViewGroup>(R.id.wishList)
        val wishingCountText = headerView.requireViewById<TextView>(R.id.wishingCountText)
        // Exactly one of the empty placeholder and the list is visible.
        wishingEmpty.visibility = if (wishings.isEmpty()) View.VISIBLE else View.GONE
        wishList.visibility = if (wishings.isNotEmpty()) View.VISIBLE else View.GONE
        wishingCountText.text = totalWishes.toString()

        // The header view belongs to this holder, and the flag keeps it from being added to the
        // wish adapter again on later binds.
        if (!helper.isHeaderAttached) {
            helper.wishAdapter.addHeaderView(headerView)
            helper.setHeaderAttached(true)
        }

        // toMutableList makes a new list, so the shared wishings list itself is not handed to the
        // inner adapter.
        helper.progressAdapter.setNewData(wishings.toMutableList())
        helper.wishAdapter.setNewData(item.wishConfs ?: emptyList())
    }

    /**
     * Returns null when the pager is not attached or no page at that position is currently laid
     * out.
     */
    fun getTierRecyclerView(position: Int): RecyclerView? {
        return recyclerView?.findViewHolderForAdapterPosition(position)
            ?.let { it as? PageViewHolder }
            ?.tierList
    }

    /**
     * Runs before the holder is reused for another tier. The initialized check avoids touching
     * lateinit adapters that were never set.
     */
    override fun onViewRecycled(holder: PageViewHolder) {
        if (holder.isInitialized) {
            holder.progressAdapter.clearHandlers()
        }
        pageHolders.remove(holder)
        super.onViewRecycled(holder)
    }

    /**
     * Clears the handlers on every tracked page and drops the pager reference, so
     * getTierRecyclerView returns null until the adapter is attached again.
     */
    fun releaseHolders() {
        for (holder in pageHolders) {
            if (holder.isInitialized) {
                holder.progressAdapter.clearHandlers()
            }
        }
        pageHolders.clear()
        recyclerView = null
    }

    fun updateData(
        tiers: List<WishTier>,
        wishings: List<Wish>,
        showAll: Boolean,
        totalWishes: Int
    ) {
        this.wishings = wishings
        this.showAll = showAll
        this.totalWishes = totalWishes
        setNewData(tiers)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // The reference is cleared only when it is the pager being detached, so detaching from
        // another RecyclerView leaves the current one in place.
        if (this.recyclerView === recyclerView) {
            this.recyclerView = null
        }
        super.onDetachedFromRecyclerView(recyclerView)
    }

    private fun matchesTier(tier: String?, targetTier: String?): Boolean {
        if (tier == null || targetTier == null) return false
        return tier.equals(targetTier, ignoreCase = true)
    }

    class PageViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * Looked up at construction. The adapters and header stay unset until initialize runs, and
         * reading them before that throws.
         */
        val tierList: RecyclerView = view.requireViewById(R.id.tier_list_rv)
        lateinit var progressAdapter: ProgressAdapter2
        lateinit var wishAdapter: WishListAnchorAdapter2
        lateinit var header: View
        private var initialized = false
        private var headerAttached = false

        val isHeaderAttached: Boolean
            get() = headerAttached

        val isInitialized: Boolean
            get() = initialized

        fun setHeaderAttached(attached: Boolean) {
            headerAttached = attached
        }

        fun initialize(
            context: Context,
            onWishClick: (WishConfig) -> Unit,
            onCancelClick: (Wish) -> Unit
        ) {
            // Repeated calls do nothing, so convert may call this on every bind.
            if (initialized) return

            initialized = true
            progressAdapter = ProgressAdapter2()
            wishAdapter = WishListAnchorAdapter2()
            tierList.layoutManager = LinearLayoutManager(context)
            tierList.clipToPadding = false
            tierList.isNestedScrollingEnabled = true
            tierList.overScrollMode = View.OVER_SCROLL_NEVER
            tierList.setPadding(0, 0, 0, DensityUtils.dp(8))

            val inflater = LayoutInflater.from(context)
            // Inflated with tierList as parent only for its layout params. It is not attached
            // here; convert later adds it as the wish adapter's header.
            header = inflater.inflate(R.layout.wish_list_tierlist2, tierList, false)

            val headerView = header
            val wishList = headerView.requireViewById<RecyclerView>(R.id.wishList)
            wishList.layoutManager = LinearLayoutManager(context)
            progressAdapter.bindToRecyclerView(wishList)
            // Looks up the wish by position in the progress adapter and ignores taps that resolve
            // to no item.
            progressAdapter.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.cancel_iv) {
                    val item = progressAdapter.getItem(position)
                    if (item != null) {
                        onCancelClick(item)
                    }
                }
            }

            // Empty footer so the last wish is not covered by overlaying controls
            wishAdapter.addFooterView(View(context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp(56)
                )
            })
            // The send-button tap registered in WishListAnchorAdapter2.convert arrives at this
            // listener, which looks the configuration up in the wish adapter.
            wishAdapter.bindToRecyclerView(tierList)
            wishAdapter.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.sendBtn) {
                    val item = wishAdapter.getItem(position)
                    if (item != null) {
                        onWishClick(item)
                    }
                }
            }
        }
    }
}
