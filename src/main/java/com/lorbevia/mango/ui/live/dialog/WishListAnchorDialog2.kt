/*
 * Shows a bottom-anchored dialog where a host manages wishes. It has three views: wish tiers as
 * tabs over a ViewPager2 of tier pages, a weekly ranking list with a countdown, and a gift-setting
 * panel inflated from a view stub, where a wish amount is confirmed and sent. Wish-list results
 * from WishListViewModel pass through onWishListLoaded into bindTiers, which rebuilds the pager
 * and tabs and picks which tier to show. Tabs and pager keep each other in step through
 * selectTier, and the suppressTabCallback flag stops changes made by the code from re-entering the
 * other listener. The page on screen is recorded only as the visibility of linearLayout4, read
 * back through isRankPanelVisible, which rank loading and the countdown check before they act.
 */
package com.lorbevia.mango.ui.live.dialog

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.live.LiveWish
import com.lorbevia.mango.data.model.Wish
import com.lorbevia.mango.data.model.WishConfig
import com.lorbevia.mango.data.model.WishConfigBean
import com.lorbevia.mango.data.model.WishList
import com.lorbevia.mango.data.model.WishTier
import com.lorbevia.mango.data.model.WishWeekRank
import com.lorbevia.mango.data.model.manager.BaseUrlManager
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.data.repository.WishTierSelectionRepo
import com.lorbevia.mango.databinding.DialogWishListAnchor2Binding
import com.lorbevia.mango.databinding.ViewstubWishGiftSettingBinding
import com.lorbevia.mango.event.WishEvent
import com.lorbevia.mango.loader.image.ImageLoader
import com.lorbevia.mango.net.result.ApiResult
import com.lorbevia.mango.ui.PageRouter
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.ui.live.adapter.RatingAdapter
import com.lorbevia.mango.ui.live.adapter.WishTierPagerAdapter
import com.lorbevia.mango.ui.live.adapter.WishWeekRankAdapter
import com.lorbevia.mango.ui.webview.WebViewDialog
import com.lorbevia.mango.util.ClickUtils
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.NumberFormatUtils
import com.lorbevia.mango.util.ToastUtils
import com.lorbevia.mango.vm.WishListViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

/**
 * Create it through newInstance, so that the anchor uid and live id are kept in the fragment
 * arguments bundle and are read back in onCreate.
 */
class WishListAnchorDialog2 : BaseDialog() {

    companion object {
        private const val ARG_ANCHOR_UID = "wish_anchor_uid"
        private const val ARG_LIVE_ID = "wish_live_id"
        /**
         * Rank type of the host weekly board. It is the starting rankType, and it is the only type
         * for which onRankLoaded fills the own-rank row and updateRankPanel shows it.
         */
        private const val RANK_HOST = "WEEK_HOST"

        @JvmStatic
        fun newInstance(anchorUid: Long, liveId: Long): WishListAnchorDialog2 {
            return WishListAnchorDialog2().apply {
                arguments = Bundle().apply {
                    putLong(ARG_ANCHOR_UID, anchorUid)
                    putLong(ARG_LIVE_ID, liveId)
                }
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Every view-touching method returns early
     * while it is null, so LiveData or EventBus callbacks that arrive after the view is gone
     * change nothing.
     */
    private var binding: DialogWishListAnchor2Binding? = null
    /**
     * Bound to the view inflated from the stub in setUpViews. bindGiftSetting, updateWishNumber
     * and switchPanelState do nothing with it while it is null.
     */
    private var giftSettingBinding: ViewstubWishGiftSettingBinding? = null
    private lateinit var wishViewModel: WishListViewModel
    private lateinit var tierPagerAdapter: WishTierPagerAdapter
    private lateinit var rankAdapter: WishWeekRankAdapter
    private lateinit var ratingAdapter: RatingAdapter

    private var anchorUid: Long = 0L
    private var liveId: Long = 0L
    /**
     * Second choice in bindTiers after the cached tier. selectTier sets it, and onWishListLoaded
     * clears it when the server sends no tiers.
     */
    private var selectedTierCode: String? = null
    /**
     * Config of the tier item whose setting panel was last opened. WishNumberDialog gets it to
     * offer the amount options.
     */
    private var wishConfig: WishConfig? = null
    /**
     * Amount option that confirmWish sends. bindGiftSetting sets it to the first option, and a
     * wish_event_number event replaces it.
     */
    private var selectedConfigBean: WishConfigBean? = null
    /**
     * Either WEEK_HOST or WEEK_USER. It is kept across page switches, so showRankPage reopens the
     * board that was last chosen.
     */
    private var rankType: String = RANK_HOST
    /**
     * Set while the code itself selects tabs or moves the pager. The tab and page listeners then
     * skip selectTier, so a programmatic change is neither saved as the user's tier nor bounced
     * back to the other widget.
     */
    private var suppressTabCallback = false
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Seconds left in the ranking week. Each rank result overwrites it, and tickCountdown lowers
     * it by one per tick without going below zero.
     */
    private var countdownSeconds: Long = 0L
    /**
     * Mirrors what the pager and tabs show, so tab index, page index and list index all refer to
     * the same tier.
     */
    private var tiers: List<WishTier> = emptyList()
    private var wishes: List<Wish> = emptyList()

    /**
     * Ticks run on the main thread through one runnable instance, so removeCallbacks can drop
     * every pending tick before a new chain starts.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val countdownRunnable = object : Runnable {
        override fun run() {
            tickCountdown()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_DialogNoAnimation)
        // getLong gives 0 for a missing key, and the elvis covers a missing arguments bundle, so
        // both ids fall back to 0.
        anchorUid = arguments?.getLong(ARG_ANCHOR_UID) ?: 0L
        liveId = arguments?.getLong(ARG_LIVE_ID) ?: 0L
        wishViewModel =
            ViewModelProvider(this).get(WishListViewModel::class.java)
        // A new wish id reloads the list only once a view exists. Before that, the first load
        // comes from onViewCreated.
        wishViewModel.wishId.observe(this) {
            if (binding != null) refreshData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogWishListAnchor2Binding.inflate(inflater, container, false)
        // Registered with the view and unregistered in onDestroyView, so events are delivered only
        // while views exist.
        EventBus.getDefault().register(this)
        return binding!!.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        // Drop pending countdown ticks before the binding is cleared, so no tick stays queued for
        // a view that is gone.
        cancelCountdown()
        binding?.let { currentBinding ->
            pageChangeCallback?.let { currentBinding.viewPager.unregisterOnPageChangeCallback(it) }
            if (::tierPagerAdapter.isInitialized) tierPagerAdapter.releaseHolders()
            currentBinding.viewPager.adapter = null
        }
        pageChangeCallback = null
        giftSettingBinding = null
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // No dimming behind the dialog. The window spans the full width, wraps its content
            // height and sits at the bottom.
            setDimAmount(0f)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        loadInitialData()
    }

    private fun setUpViews() {
        val currentBinding = binding ?: return
        // The stub is inflated at once and hidden. The setting panel appears only through
        // switchPanelState(1).
        giftSettingBinding = ViewstubWishGiftSettingBinding.bind(currentBinding.viewStub.inflate()).also {
            it.root.visibility = View.GONE
        }
        ratingAdapter = RatingAdapter()
        giftSettingBinding?.ratingRecycler?.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        giftSettingBinding?.ratingRecycler?.let(ratingAdapter::bindToRecyclerView)
        giftSettingBinding?.closeButton?.setOnClickListener {
            // Closing goes back to the main panel without sending anything.
            if (!ClickUtils.isFastClick(it)) switchPanelState(0)
        }
        giftSettingBinding?.confirmButton?.setOnClickListener {
            if (!ClickUtils.isFastClick(it)) confirmWish()
        }
        giftSettingBinding?.numberText?.setOnClickListener {
            if (!ClickUtils.isFastClick(it)) {
                // The number dialog opens only after showWishSetting has accepted a config. The
                // chosen option comes back here as a wish_event_number event.
                wishConfig?.let {
                    WishNumberDialog.newInstance(it)
                        .show(childFragmentManager, "wish_gift_number_dialog2")
                }
            }
        }
        // The first callback opens the gift-setting panel for the config a tier item passes. The
        // second opens a cancel dialog for the item the adapter passes.
        tierPagerAdapter = WishTierPagerAdapter(
            requireContext(),
            { showWishSetting(it) },
            {
                WishCancelDialog.newInstance(it)
                    .show(childFragmentManager, "wish_cancel_dialog2")
            }
        )
        currentBinding.viewPager.adapter = tierPagerAdapter
        // Keeps one neighbouring page built on each side, so a swipe to an adjacent tier shows a
        // ready page.
        currentBinding.viewPager.offscreenPageLimit = 1
        currentBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // A user tap selects the tier, saves it for this uid and animates the pager to the
            // matching page.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (!suppressTabCallback) selectTier(tab.position, true, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            // Tapping the current tab again runs the same path, which saves the tier again and
            // moves the pager back if it drifted.
            override fun onTabReselected(tab: TabLayout.Tab) {
                if (!suppressTabCallback) selectTier(tab.position, true, true)
            }
        })
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Ignores positions outside tiers and page changes made while bindTiers or
                // trySelectTabView hold the flag.
                if (position !in tiers.indices || suppressTabCallback) return
                if (currentBinding.tabLayout.selectedTabPosition != position) {
                    // The tab is synced to the swiped page under the flag, so onTabSelected does
                    // not run selectTier a second time. The single call below saves the tier
                    // without animating, since the pager is already there.
                    suppressTabCallback = true
                    currentBinding.tabLayout.getTabAt(position)?.select()
                    suppressTabCallback = false
                }
                selectTier(position, true, false)
            }
        }.also(currentBinding.viewPager::registerOnPageChangeCallback)
        rankAdapter = WishWeekRankAdapter()
        currentBinding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext()
        )
        // A 120 dp blank footer leaves room below the last rank row.
        rankAdapter.addFooterView(createSpacerView(120))
        rankAdapter.bindToRecyclerView(currentBinding.recyclerView)
        // textView10 and textView2 both open the tier page, textView11 and textView12 open the
        // rank page, and textView7 and textView8 pick the user or host board.
        currentBinding.textView10.setOnClickListener {
            if (!ClickUtils.isFastClick(it)) showTierPage()
        }
        currentBinding.textView11.setOnClickListener {
            if (!ClickUtils.isFastClick(it)) showRankPage()
        }
        currentBinding.textView2.setOnClickListener {
            if (!ClickUtils.isFastClick(it)) showTierPage()
        }
        currentBinding.textView7.setOnClickListener {
            if (!ClickUtils.isFastClick(it)) switchRankType("WEEK_USER", false)
        }
        currentBinding.textView8.setOnClickListener {
            if (!ClickUtils.isFastClick(it)) switchRankType("WEEK_HOST", false)
        }
        // Pull-to-refresh reloads only what is on screen: the rank board on the rank page,
        // otherwise the wish list.
        currentBinding.swipeRefreshLayout.setOnRefreshListener {
            if (isRankPanelVisible) loadRankData() else refreshData()
        }
        // Allows the refresh gesture only when the visible list is scrolled to its top. On the
        // tier page it asks the adapter for the current page's list, and it returns false,
        // allowing refresh, when that list does not exist yet.
        currentBinding.swipeRefreshLayout.setOnChildScrollUpCallback { _, _ ->
            if (isRankPanelVisible) currentBinding.recyclerView.canScrollVertically(-1)
            else tierPagerAdapter.getTierRecyclerView(currentBinding.viewPager.currentItem)
                ?.canScrollVertically(-1) ?: false
        }
        currentBinding.imageView3.setOnClickListener { view ->
            if (!ClickUtils.isFastClick(view)) {
                // The record dialog is opened for the logged-in user's uid, not for anchorUid.
                WishRecordDialog.newInstance(UserManager.getInstance().user.uid, true)
                    .show(childFragmentManager, "wish_record_dialog2")
            }
        }
        currentBinding.imageView.setOnClickListener { view ->
            if (!ClickUtils.isFastClick(view)) {
                showRuleDialog()
            }
        }
        currentBinding.imageView2.setOnClickListener { view ->
            if (!ClickUtils.isFastClick(view)) {
                showLotteryDialog()
            }
        }
        currentBinding.textView12.setOnClickListener { view ->
            if (!ClickUtils.isFastClick(view)) showRankPage()
        }
        // The dialog always opens on the tier page. Rank data is first requested when the rank
        // page is shown.
        showTierPage()
    }

    private fun loadInitialData() {
        observeWishList()
    }

    /**
     * Shows the spinner. Each result observer turns it off before handling its response.
     */
    private fun refreshData() {
        binding?.swipeRefreshLayout?.isRefreshing = true
        observeWishList()
        if (isRankPanelVisible) {
            loadRankData()
        }
    }

    /**
     * Each call observes the LiveData that fetchWishList returns, with this fragment as lifecycle
     * owner. The spinner is stopped whatever the outcome.
     */
    private fun observeWishList() {
        wishViewModel.fetchWishList().observe(this) { response ->
            binding?.swipeRefreshLayout?.isRefreshing = false
            onWishListLoaded(response)
        }
    }

    /**
     * On failure the message is toasted and the tiers and wishes already shown stay as they were.
     */
    private fun onWishListLoaded(response: ApiResult<WishList?>) {
        if (!response.isSuccess) {
            ToastUtils.showShort(requireContext(), response.message)
            return
        }
        // A successful response with null data leaves the views untouched.
        response.data?.let { data ->
            val currentWishes = data.wishings ?: emptyList()
            setWishes(currentWishes)
            pushWishesToViewModel(currentWishes)
            val currentTiers = data.tiers ?: emptyList()
            // With no tiers, the top-level wishConfs are wrapped in one tier with a blank code and
            // name, so the pager still has a page. Passing false keeps the tabs hidden and tells
            // the adapter to reset.
            if (currentTiers.isEmpty()) {
                selectedTierCode = null
                bindTiers(
                    listOf(WishTier().apply {
                        tier = ""
                        tierName = ""
                        wishConfs = data.wishConfs ?: emptyList()
                    }),
                    null,
                    false,
                    data.completeToday
                )
            } else {
                bindTiers(
                    currentTiers,
                    data.recommendedTier,
                    true,
                    data.completeToday
                )
            }
        }
    }

    private fun pushWishesToViewModel(items: List<Wish>) {
        // An empty list clears the view model's last wishes.
        if (items.isEmpty()) {
            wishViewModel.setWishEvent(emptyList())
            return
        }
        // Each Wish keeps its gid and its wish and complete counts. Its giftUrl becomes iconUrl.
        // For example, wishNumber 10 and completeNumber 3 carry over unchanged.
        val liveWishes = items.map {
            LiveWish().apply {
                gid = it.gid
                wishNumber = it.wishNumber
                completeNumber = it.completeNumber
                iconUrl = it.giftUrl
            }
        }
        wishViewModel.setWishEvent(liveWishes)
    }

    /**
     * preserveSelection also means tiered mode: it shows tabs and adds them, and its inverse is
     * passed to updateData. Callers always pass at least one tier, so first() below has an
     * element.
     */
    private fun bindTiers(
        newTiers: List<WishTier>,
        recommendedTier: String?,
        preserveSelection: Boolean,
        completeToday: Int
    ) {
        val currentBinding = binding ?: return
        tiers = newTiers
        // The flag is held for the whole rebuild, so removeAllTabs, addTab and setCurrentItem
        // neither reach selectTier nor save a tier.
        suppressTabCallback = true
        tierPagerAdapter.updateData(
            newTiers,
            wishes,
            !preserveSelection,
            completeToday
        )
        currentBinding.tabLayout.removeAllTabs()
        // Tabs are visible only in tiered mode and only while the tier page, not the rank page, is
        // on screen.
        currentBinding.tabLayout.visibility =
            if (preserveSelection && !isRankPanelVisible) View.VISIBLE else View.GONE
        // Tiers are matched ignoring case. For example, with tiers SPARKS, FLAMES, GALAXY: a
        // cached "flames" picks index 1. With no cache and no in-memory code, a recommended
        // "GALAXY" picks 2. If nothing matches, index 0 is used.
        val cachedTier = WishTierSelectionRepo.getSelectedTier(currentUid)
        var targetTier = newTiers.firstOrNull { isSameTier(it.tier, cachedTier) }
        if (targetTier == null) {
            targetTier = newTiers.firstOrNull { isSameTier(it.tier, selectedTierCode) }
        }
        if (targetTier == null) {
            targetTier = newTiers.firstOrNull { isSameTier(it.tier, recommendedTier) }
        }
        if (targetTier == null) {
            targetTier = newTiers.first()
        }
        val targetIndex = newTiers.indexOf(targetTier).coerceAtLeast(0)
        if (preserveSelection) {
            // Tabs are added unselected, with custom text views. With 3 tiers the tab counts after
            // each add are 1, 2 and 3, so the first two tab views get a 22 dp end margin and the
            // last gets 0. The tab views are found as children of the TabLayout's first child.
            newTiers.forEach { tier ->
                currentBinding.tabLayout.addTab(
                    currentBinding.tabLayout.newTab().setCustomView(createTierTab(getTierTitle(tier.tier))),
                    false
                )
                val tabView = (currentBinding.tabLayout.getChildAt(0) as? ViewGroup)?.getChildAt(currentBinding.tabLayout.tabCount - 1)
                val params = tabView?.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    params.marginEnd = if (currentBinding.tabLayout.tabCount < newTiers.size) DensityUtils.dpToPx(22) else 0
                    tabView?.layoutParams = params
                }
            }
        }
        // The pager jumps without animation and the tab is selected under the flag. selectTier
        // then runs with updateTier false, so a choice coming from server data or the cache is not
        // saved as the user's own.
        currentBinding.viewPager.setCurrentItem(targetIndex, false)
        if (preserveSelection) currentBinding.tabLayout.getTabAt(targetIndex)?.select()
        suppressTabCallback = false
        selectTier(targetIndex, updateTier = false, animatePager = false)
    }

    /**
     * updateTier is true only for tab taps and user page swipes. animatePager is true only for tab
     * taps, since a swipe has already moved the pager.
     */
    private fun selectTier(position: Int, updateTier: Boolean, animatePager: Boolean) {
        val currentBinding = binding ?: return
        val target = tiers.getOrNull(position) ?: return
        selectedTierCode = target.tier
        if (updateTier) WishTierSelectionRepo.saveSelectedTier(currentUid, target.tier)
        if (animatePager && currentBinding.viewPager.currentItem != position) {
            currentBinding.viewPager.setCurrentItem(position, true)
        }
        updateTierTabs(position)
    }

    /**
     * Restyles every tab, then waits for layout through a pre-draw listener. The listener stays
     * attached until trySelectTabView succeeds.
     */
    private fun updateTierTabs(selectedIndex: Int) {
        val currentBinding = binding ?: return
        repeat(tiers.size) { index ->
            val tab = currentBinding.tabLayout.getTabAt(index)
            val tabView = tab?.customView as? AppCompatTextView ?: return@repeat
            val selected = index == selectedIndex
            tabView.background = resources.getDrawable(
                if (selected) R.drawable.svg_wish_tab_089420 else R.drawable.svg_wish_cancel_bg,
                null
            )
            tabView.setTextColor(if (selected) Color.WHITE else Color.parseColor("#FFE878"))
        }
        if (currentBinding.tabLayout.visibility == View.VISIBLE) {
            currentBinding.tabLayout.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // If the binding was replaced or cleared, the listener belongs to an old
                    // layout. It removes itself and lets the frame draw.
                    if (binding?.tabLayout !== currentBinding.tabLayout) {
                        if (currentBinding.tabLayout.viewTreeObserver.isAlive) {
                            currentBinding.tabLayout.viewTreeObserver.removeOnPreDrawListener(this)
                        }
                        return true
                    }
                    if (trySelectTabView(currentBinding.tabLayout, selectedIndex) &&
                        currentBinding.tabLayout.viewTreeObserver.isAlive
                    ) {
                        currentBinding.tabLayout.viewTreeObserver.removeOnPreDrawListener(this)
                    }
                    // Always returns true, so the frame is drawn whether or not the selection has
                    // happened yet.
                    return true
                }
            })
        }
    }

    // Selects the tab only once the tab strip and the tab view have been laid out.
    private fun trySelectTabView(tabLayout: TabLayout, selectedIndex: Int): Boolean {
        // Returns false while the strip, the child or any width is missing or zero, so the
        // pre-draw listener retries on the next frame. It restores the earlier flag value rather
        // than forcing it to false.
        val tabStrip = tabLayout.getChildAt(0) as? ViewGroup ?: return false
        val childView = tabStrip.getChildAt(selectedIndex) ?: return false
        if (tabLayout.width <= 0 || tabStrip.width <= 0 || childView.width <= 0) return false
        tabLayout.getTabAt(selectedIndex)?.let {
            val previousSuppress = suppressTabCallback
            suppressTabCallback = true
            it.select()
            suppressTabCallback = previousSuppress
            return true
        }
        return false
    }

    /**
     * Closes the setting panel and hides linearLayout4, which makes isRankPanelVisible false. Tabs
     * reappear only if bindTiers added some, and the countdown is stopped.
     */
    private fun showTierPage() {
        val currentBinding = binding ?: return
        switchPanelState(0)
        currentBinding.textView9.setText(R.string.wish_start_deal)
        currentBinding.tabLayout.visibility =
            if (currentBinding.tabLayout.tabCount > 0) View.VISIBLE else View.GONE
        currentBinding.viewPager.visibility = View.VISIBLE
        currentBinding.linearLayout4.visibility = View.GONE
        currentBinding.linearLayout5.visibility = View.VISIBLE
        updateRankPanel(false)
        updateToggleStyles(true)
        cancelCountdown()
    }

    /**
     * linearLayout4 is shown before switchRankType runs, so its panel update and its reload see
     * the rank page as visible. reload is true, so the last-used board is always fetched again.
     */
    private fun showRankPage() {
        val currentBinding = binding ?: return
        switchPanelState(0)
        currentBinding.tabLayout.visibility = View.GONE
        currentBinding.viewPager.visibility = View.GONE
        currentBinding.linearLayout4.visibility = View.VISIBLE
        currentBinding.linearLayout5.visibility = View.GONE
        updateToggleStyles(false)
        switchRankType(rankType, true)
        scheduleCountdown()
    }

    /**
     * When the type changes, the old rows are cleared so they never show under the new title. A
     * load starts when reload is set or when the rank page is showing. ascending is set only for
     * the user board.
     */
    private fun switchRankType(type: String, reload: Boolean) {
        val currentBinding = binding ?: return
        val changed = type != rankType
        rankType = type
        if (changed) rankAdapter.setNewData(null)
        currentBinding.recyclerView.scrollToPosition(0)
        val userMode = type == "WEEK_USER"
        currentBinding.textView9.setText(
            if (userMode) R.string.wish_week_tred_goods else R.string.wish_week_tred_anchors
        )
        currentBinding.textView7.background = if (userMode) resources.getDrawable(R.drawable.svg_tab_checked, null) else null
        currentBinding.textView8.background = if (userMode) null else resources.getDrawable(R.drawable.svg_tab_checked, null)
        currentBinding.textView7.setTextColor(if (userMode) Color.WHITE else Color.parseColor("#FFE878"))
        currentBinding.textView8.setTextColor(if (userMode) Color.parseColor("#FFE878") else Color.WHITE)
        rankAdapter.ascending = userMode
        updateRankIcon(userMode)
        updateRankPanel(type == RANK_HOST)
        if (reload || isRankPanelVisible) {
            currentBinding.swipeRefreshLayout.isRefreshing = true
            loadRankData()
        }
    }

    private fun loadRankData() {
        // The type is captured at request time, so onRankLoaded can drop a response for a board
        // that is no longer selected.
        val requestType = rankType
        wishViewModel.fetchWeekRank(requestType, 1, 100).observe(this) { response ->
            binding?.swipeRefreshLayout?.isRefreshing = false
            onRankLoaded(requestType, response)
        }
    }

    private fun onRankLoaded(type: String, response: ApiResult<WishWeekRank?>) {
        // Drops stale results: the board was switched, or the tier page was opened, before the
        // response arrived.
        if (type != rankType || !isRankPanelVisible) return
        if (!response.isSuccess) {
            ToastUtils.showShort(requireContext(), response.message)
            return
        }
        val rank = response.data ?: return
        rankAdapter.setNewData(rank.list)
        if (type == RANK_HOST) {
            // For example, a rank of 57 shows as "57". A rank of 100 or more, or of 0 or below,
            // shows the wish_rank_more text.
            binding?.textView4?.text = when {
                rank.myRank >= 100 -> getString(R.string.wish_rank_more)
                rank.myRank > 0 -> rank.myRank.toString()
                else -> getString(R.string.wish_rank_more)
            }
            // Runs of whitespace in the user name collapse to one space, and the ends are trimmed.
            // For example, " Ann   Lee " becomes "Ann Lee".
            binding?.textView3?.text = UserManager.getInstance().user.name.orEmpty()
                .replace("\\s+".toRegex(), " ")
                .trim()
            binding?.textView5?.text = NumberFormatUtils.formatNumber(rank.myScore)
            val currentUser = UserManager.getInstance().user
            binding?.avatarView?.setAvatarWithBorder("", currentUser.avatar)
        }
        // The server's countdown replaces the local one on each result. scheduleCountdown drops
        // any pending tick before restarting.
        countdownSeconds = rank.weekCountdownSeconds
        scheduleCountdown()
    }

    /**
     * A config with no amount options is refused with a toast, and the setting panel stays closed.
     */
    private fun showWishSetting(config: WishConfig) {
        if (config.confs.isNullOrEmpty()) {
            ToastUtils.showShort(requireContext(), getString(R.string.wish_not_config_number))
            return
        }
        wishConfig = config
        bindGiftSetting(config)
        switchPanelState(1)
    }

    private fun bindGiftSetting(config: WishConfig) {
        val currentBinding = giftSettingBinding ?: return
        val imageLoaderBuilder = ImageLoader.Builder(requireContext())
        imageLoaderBuilder.placeholder(R.drawable.wish_default)
        imageLoaderBuilder.error(R.drawable.wish_default)
        imageLoaderBuilder.build()
            .load(config.giftUrl, currentBinding.giftImage)
        val rarity = config.rarity
        currentBinding.ratingRecycler.visibility = if (rarity > 0) View.VISIBLE else View.GONE
        // A rarity of n fills the rating row with n items, each holding n. For example, rarity 3
        // gives [3, 3, 3]. A rarity of 0 or less hides the row.
        if (rarity > 0) ratingAdapter.setNewData(List(rarity) { rarity })
        else ratingAdapter.setNewData(null)
        selectedConfigBean = (config.confs ?: emptyList()).firstOrNull()
        currentBinding.numberText.text = selectedConfigBean?.number?.toString().orEmpty()
        // Shows the first option's bonus with a plus sign, for example awardBeans 50 becomes
        // "+50". It shows "+0" when there is no option.
        currentBinding.awardText.text = String.format(
            Locale.ENGLISH,
            "+%d",
            selectedConfigBean?.awardBeans ?: 0L
        )
        // Confirm is enabled, at full alpha, only when an option exists. Otherwise it is disabled
        // at half alpha.
        currentBinding.confirmButton.isEnabled = selectedConfigBean != null
        currentBinding.confirmButton.alpha = if (selectedConfigBean != null) 1f else 0.5f
    }

    /**
     * State 0 shows the main panel and state 1 shows the gift-setting panel. Any other value
     * changes nothing, and nothing happens until both bindings exist.
     */
    private fun switchPanelState(state: Int) {
        val currentBinding = binding ?: return
        val currentGiftSettingBinding = giftSettingBinding ?: return
        val settingRoot = currentGiftSettingBinding.root
        settingRoot ?: return
        when (state) {
            0 -> {
                settingRoot.visibility = View.GONE
                currentBinding.headerView.visibility = View.VISIBLE
                currentBinding.textView9.visibility = View.VISIBLE
                currentBinding.imageView3.visibility = View.VISIBLE
                currentBinding.imageView.visibility = View.VISIBLE
                currentBinding.linearLayout.visibility = View.VISIBLE
                currentBinding.frameLayout.visibility = View.VISIBLE
                currentBinding.imageView2.visibility = View.VISIBLE
            }

            1 -> {
                settingRoot.visibility = View.VISIBLE
                currentBinding.headerView.visibility = View.GONE
                currentBinding.textView9.visibility = View.GONE
                currentBinding.imageView3.visibility = View.GONE
                currentBinding.imageView.visibility = View.GONE
                currentBinding.linearLayout.visibility = View.GONE
                currentBinding.frameLayout.visibility = View.GONE
                currentBinding.imageView2.visibility = View.GONE
            }
        }
    }

    /**
     * The own-rank rows show only when the rank page is visible and the host board is requested.
     * On the rank page, linearLayout5 shows exactly when those rows are hidden. On the tier page
     * it is left alone.
     */
    private fun updateRankPanel(showRank: Boolean) {
        val currentBinding = binding ?: return
        val visible = isRankPanelVisible && showRank
        currentBinding.linearLayout3.visibility = if (visible) View.VISIBLE else View.GONE
        currentBinding.linearLayout2.visibility = if (visible) View.VISIBLE else View.GONE
        if (isRankPanelVisible) currentBinding.linearLayout5.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Styles the two pairs of page toggles for the page shown. textView2 keeps white text in both
     * states.
     */
    private fun updateToggleStyles(tierPage: Boolean) {
        val currentBinding = binding ?: return
        currentBinding.textView10.background =
            if (tierPage) resources.getDrawable(R.drawable.svg_tab_sel_bg, null)
            else resources.getDrawable(R.drawable.svg_lightning_check, null)
        currentBinding.textView11.background =
            if (tierPage) resources.getDrawable(R.drawable.svg_lightning_check, null)
            else resources.getDrawable(R.drawable.svg_tab_sel_bg, null)
        currentBinding.textView2.background =
            if (tierPage) resources.getDrawable(R.drawable.svg_tab_sel_bg, null)
            else resources.getDrawable(R.drawable.svg_cancel_bg, null)
        currentBinding.textView12.background =
            if (!tierPage) resources.getDrawable(R.drawable.svg_tab_sel_bg, null)
            else null
        val normalColor = Color.parseColor("#26002C")
        currentBinding.textView10.setTextColor(if (tierPage) Color.WHITE else normalColor)
        currentBinding.textView2.setTextColor(Color.WHITE)
        currentBinding.textView11.setTextColor(if (tierPage) normalColor else Color.WHITE)
        currentBinding.textView12.setTextColor(if (tierPage) normalColor else Color.WHITE)
    }

    /**
     * Puts a trailing icon on the score text: a fire icon for the user board and a diamond icon
     * for the host board.
     */
    private fun updateRankIcon(userMode: Boolean) {
        val currentBinding = binding ?: return
        currentBinding.textView5.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (userMode) R.drawable.v_fire_icon else R.drawable.s_diamond_icon,
            0
        )
    }

    /**
     * For example, 90061 seconds splits into 1 day, 1 hour, 1 minute and 1 second and shows as
     * "01:01:01:01". The next tick is posted only while the rank page shows and time remained, so
     * the display stops at zero.
     */
    private fun tickCountdown() {
        val currentBinding = binding ?: return
        val remaining = countdownSeconds.coerceAtLeast(0L)
        val days = remaining / 86_400
        val hours = (remaining / 3_600) % 24
        val minutes = (remaining / 60) % 60
        val seconds = remaining % 60
        currentBinding.textView6.text = String.format(Locale.ENGLISH, "%02d:%02d:%02d:%02d", days, hours, minutes, seconds)
        countdownSeconds = (remaining - 1).coerceAtLeast(0)
        if (isRankPanelVisible && remaining > 0) handler.postDelayed(countdownRunnable, 1000)
    }

    /**
     * Removes any pending tick before running one at once, so only one one-second chain is ever
     * queued.
     */
    private fun scheduleCountdown() {
        handler.removeCallbacks(countdownRunnable)
        countdownRunnable.run()
    }

    private fun cancelCountdown() {
        handler.removeCallbacks(countdownRunnable)
    }

    /**
     * New tabs start in the unselected style. updateTierTabs restyles them after each selection.
     */
    private fun createTierTab(title: String?): AppCompatTextView {
        return AppCompatTextView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtils.dpToPx(32)
            )
            gravity = Gravity.CENTER
            includeFontPadding = false
            setPadding(DensityUtils.dpToPx(16), 0, DensityUtils.dpToPx(16), 0)
            text = title
            textSize = 14f
            setTextColor(Color.parseColor("#FFE878"))
            background = resources.getDrawable(R.drawable.svg_wish_cancel_bg, null)
        }
    }

    private fun createSpacerView(heightDp: Int): View {
        return View(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(heightDp)
            )
        }
    }

    /**
     * The stored wishes reach the pager adapter at the next bindTiers call.
     */
    private fun setWishes(items: List<Wish>) {
        wishes = items
    }

    /**
     * Sends the chosen option, closes the panel and reloads the list at once. The send result
     * triggers another reload when it succeeds.
     */
    private fun confirmWish() {
        val selected = selectedConfigBean ?: return
        submitWish(selected)
        switchPanelState(0)
        refreshData()
    }

    private fun submitWish(config: WishConfigBean) {
        // On success it posts a wish_event_wish_success event, which onWishEvent here does not
        // handle, and it reloads the list. On failure it toasts the server message.
        wishViewModel.sendWish(config.confId, config.gid.toLong()).observe(this) { response ->
            if (response.isSuccess) {
                EventBus.getDefault().post(WishEvent("wish_event_wish_success"))
                refreshData()
            } else {
                ToastUtils.showShort(requireContext(), response.message)
            }
        }
    }

    /**
     * Called for wish_event_number events. The option is stored even when the setting view no
     * longer exists, and it enables confirm.
     */
    private fun updateWishNumber(config: WishConfigBean) {
        selectedConfigBean = config
        val currentBinding = giftSettingBinding ?: return
        currentBinding.numberText.text = config.number.toString()
        currentBinding.awardText.text = String.format(Locale.ENGLISH, "+%d", config.awardBeans)
        currentBinding.confirmButton.isEnabled = true
        currentBinding.confirmButton.alpha = 1f
    }

    /**
     * Opens the lottery web page with the anchor uid and live id appended as room parameters.
     */
    private fun showLotteryDialog() {
        WebViewDialog.newInstance(
            PageRouter.appendRoomParams(
                "${BaseUrlManager.getH5BaseUrl()}/activity/pages/WishList/index.html?routeTo=turntable&routeType=half&width=375&height=520",
                anchorUid,
                liveId
            ),
            false
        ).show(childFragmentManager, "wish_list_host_lottery_dialog2")
    }

    /**
     * Opens the rule web page with the user's parameters appended, plus isHost=true.
     */
    private fun showRuleDialog() {
        WebViewDialog.newInstance(
            "${PageRouter.appendFullUserParams("${BaseUrlManager.getH5BaseUrl()}/activity/pages/WishList/index.html?routeTo=rule&routeType=half&width=375&height=520")}&isHost=true",
            false
        ).show(childFragmentManager, "wish_list_host_rule_dialog2")
    }

    /**
     * Known tier codes, matched ignoring case, map to localized names. Other codes are shown as
     * they are, and null shows as empty.
     */
    private fun getTierTitle(tierCode: String?): String {
        return when (tierCode?.uppercase(Locale.ENGLISH)) {
            "SPARKS" -> getString(R.string.wish_tier_sparks)
            "FLAMES" -> getString(R.string.wish_tier_flames)
            "GALAXY" -> getString(R.string.wish_tier_galaxy)
            "STARLIGHT" -> getString(R.string.wish_tier_starlight)
            else -> tierCode.orEmpty()
        }
    }

    /**
     * A null on either side never matches. For example, "Galaxy" and "GALAXY" match.
     */
    private fun isSameTier(first: String?, second: String?): Boolean {
        return first != null && first.equals(second, ignoreCase = true)
    }

    /**
     * The saved tier is keyed by the logged-in user's uid, so each account keeps its own choice.
     */
    private val currentUid: Long
        get() = UserManager.getInstance().user.uid

    /**
     * False when there is no binding, so loads and ticks that arrive after the view is destroyed
     * stop.
     */
    private val isRankPanelVisible: Boolean
        get() = binding?.linearLayout4?.visibility == View.VISIBLE

    /**
     * MAIN_ORDERED queues delivery on the main thread. Refresh and cancel events both reload, a
     * number event updates the setting panel, and any other name is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onWishEvent(event: WishEvent) {
        when (event.name) {
            "wish_event_refresh" -> refreshData()
            "wish_event_cancel" -> refreshData()
            "wish_event_number" -> event.config?.let(::updateWishNumber)
        }
    }
}
