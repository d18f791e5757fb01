/*
 * Shows a bottom-sheet dialog where a viewer browses an anchor's wish gifts and switches in place
 * to weekly user and host wish rankings. Data comes from WishListViewModel as LiveData observed
 * with the fragment as lifecycle owner; wish list results fill the wish adapter and are also
 * republished as LiveWish items through the shared WishListViewModel.wishEvent. Whether listLayout
 * is visible decides which list the swipe refresh, scroll checks, empty views and countdown act
 * on, and rankType keeps the chosen rank tab between switches. Refreshes come from a swipe, a
 * "wish_event_refresh" WishEvent on EventBus, or the view model's wishId; tapping a wish goes
 * through a confirm dialog to a GiftPreviewEvent.
 */
package com.lorbevia.mango.ui.live.dialog

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.live.LiveWish
import com.lorbevia.mango.data.model.Anchor
import com.lorbevia.mango.data.model.Gift
import com.lorbevia.mango.data.model.Wish
import com.lorbevia.mango.data.model.WishActivityIndex
import com.lorbevia.mango.data.model.WishWeekRank
import com.lorbevia.mango.data.model.manager.BaseUrlManager
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.databinding.DialogWishListFan2Binding
import com.lorbevia.mango.event.GiftPreviewEvent
import com.lorbevia.mango.event.WishEvent
import com.lorbevia.mango.net.result.ApiResult
import com.lorbevia.mango.ui.PageRouter
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.ui.live.adapter.WishListFanAdapter2
import com.lorbevia.mango.ui.live.adapter.WishWeekRankAdapter
import com.lorbevia.mango.ui.webview.WebViewDialog
import com.lorbevia.mango.ui.widget.ConfirmDialog
import com.lorbevia.mango.util.ClickUtils
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.NumberFormatUtils
import com.lorbevia.mango.util.ToastUtils
import com.lorbevia.mango.vm.WishListViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class WishListFanDialog2 : BaseDialog() {

    companion object {
        @JvmStatic
        fun newInstance(anchor: Anchor, liveId: Long): WishListFanDialog2 {
            return WishListFanDialog2().apply {
                arguments = Bundle().apply {
                    putParcelable("wish_anchor", anchor)
                    putLong("wish_live_id", liveId)
                }
            }
        }
    }

    private var binding: DialogWishListFan2Binding? = null
    private var anchor: Anchor? = null
    private lateinit var wishViewModel: WishListViewModel
    /**
     * Stays 0 when the anchor or its userBase is missing, and that 0 is still passed to fetchWish,
     * the record dialog and the lottery URL.
     */
    private var anchorUid: Long = 0L
    private var liveId: Long = 0L

    /**
     * Holds either "WEEK_USER" or "WEEK_HOST". It survives switches back to the wish list, so the
     * rank view reopens on the last chosen tab.
     */
    private var rankType: String = "WEEK_USER"
    /**
     * Set from each rank response and lowered by one on every tick, never going below 0.
     */
    private var countdownSeconds: Long = 0L
    private lateinit var wishAdapter: WishListFanAdapter2
    private lateinit var rankAdapter: WishWeekRankAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        anchor = arguments?.getParcelable("wish_anchor")
        anchorUid = anchor?.userBase?.uid ?: 0L
        liveId = arguments?.getLong("wish_live_id") ?: 0L
        wishViewModel = ViewModelProvider(this).get(WishListViewModel::class.java)
        // The observer is tied to the fragment rather than the view, so it can fire while there is
        // no view; onRefreshSignal returns early in that case. The emitted value is ignored, so
        // any emission triggers a refresh.
        wishViewModel.wishId.observe(this) { onRefreshSignal(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogWishListFan2Binding.inflate(inflater, container, false)
        // Registration happens here and is undone in onDestroyView, so WishEvent is only handled
        // while a view and binding exist.
        EventBus.getDefault().register(this)
        return binding!!.root
    }

    override fun onDestroyView() {
        // The adapter is lateinit and only created in setupViews, so it is checked before clearing
        // its countdowns.
        if (::wishAdapter.isInitialized) {
            wishAdapter.clearCountdowns()
        }
        // Removes any pending tick before the binding is cleared. tickCountdown also returns when
        // the binding is null.
        stopCountdown()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Leaves the screen behind undimmed and pins the dialog full-width to the bottom edge.
            setDimAmount(0f)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Only the wish list and activity index are loaded at first; rank data waits until the
        // rank view is shown.
        refreshAll()
    }

    private fun setupViews() {
        val binding = binding ?: return

        wishAdapter = WishListFanAdapter2()
        binding.itemListView.layoutManager = LinearLayoutManager(requireContext())
        // Adds 120dp of blank space after the last row. The rank list below gets the same footer.
        wishAdapter.addFooterView(createFooterView(120))
        wishAdapter.bindToRecyclerView(binding.itemListView)
        wishAdapter.setOnItemChildClickListener { _, view, position ->
            if (ClickUtils.isFastClick(view)) return@setOnItemChildClickListener
            val wish = wishAdapter.data.getOrNull(position) ?: return@setOnItemChildClickListener
            // Wishes with origin 2 go straight to the diamond confirm. Any other origin is first
            // checked with sendWishGiftBefore.
            if (wish.origin == 2) {
                showDiamondSendConfirm(wish)
            } else {
                onWishSendClick(wish)
            }
        }

        rankAdapter = WishWeekRankAdapter()
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        rankAdapter.addFooterView(createFooterView(120))
        rankAdapter.bindToRecyclerView(binding.listView)

        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        // Both lists share one refresh layout, so this reports whether the currently visible list
        // can still scroll up. A pull only starts a refresh when that list is at its top.
        binding.refreshLayout.setOnChildScrollUpCallback { _, _ ->
            if (isRankVisible()) binding.listView.canScrollVertically(-1) else binding.itemListView.canScrollVertically(-1)
        }

        // Clicks are bound by view: statusText and subtitleText both show the wish list, tipText
        // and footerText both show the rank view, and titleText and hintText pick the rank tab.
        binding.closeImage.setOnClickListener { onRecordClick(it) }
        binding.svgaView.setOnClickListener { onRuleClick(it) }
        binding.lotteryImage.setOnClickListener { onLotteryClick(it) }
        binding.statusText.setOnClickListener { onWishListTabClick(it) }
        binding.tipText.setOnClickListener { onHostSwitchClick(it) }
        binding.subtitleText.setOnClickListener { onFanSwitchClick(it) }
        binding.footerText.setOnClickListener { onGiftSwitchClick(it) }
        binding.titleText.setOnClickListener { onWeekUserTabClick(it) }
        binding.hintText.setOnClickListener { onWeekHostTabClick(it) }

        // The dialog always opens on the wish list view.
        showWishListView()
    }

    private fun createFooterView(heightDp: Int): View {
        return View(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(heightDp)
            )
        }
    }

    private fun refreshAll() {
        loadWishList()
        observeActivityIndex()
    }

    private fun onRefreshSignal(value: Long?) {
        if (binding == null) return
        refreshList()
    }

    private fun observeActivityIndex() {
        // Each call starts a new request and observes its result with the fragment as owner.
        wishViewModel.fetchWishActivityIndex().observe(this) { result ->
            onActivityIndexResponse(result)
        }
    }

    private fun onActivityIndexResponse(result: ApiResult<WishActivityIndex>) {
        if (!result.isSuccess()) {
            ToastUtils.showShort(requireContext(), result.message)
            return
        }
        val data = result.data ?: return
        // User points go through NumberFormatUtils. The chance count is passed raw to the format
        // string.
        binding?.priceText?.text = getString(R.string.wish_board_user_points, NumberFormatUtils.format(data.userPoints))
        binding?.chanceText?.text = getString(R.string.wish_chance_format, data.totalChances)
    }

    private fun loadWishList() {
        wishViewModel.fetchWish(anchorUid).observe(this) { result ->
            onWishListResponse(result)
        }
    }

    private fun onWishListResponse(result: ApiResult<List<Wish>>) {
        // The spinner is stopped before the success check, so a failed load also ends the refresh.
        binding?.refreshLayout?.isRefreshing = false
        if (!result.isSuccess()) {
            ToastUtils.showShort(requireContext(), result.message)
            return
        }
        // Null data counts as an empty list, which clears the adapter.
        val data = result.data ?: emptyList()
        wishAdapter.setNewData(data.toMutableList())
        // Only gid, target number, completed number and icon are copied into each LiveWish. The
        // list is posted on the shared companion LiveData, so its observers see the same progress
        // the dialog shows.
        val liveWishes = ArrayList<LiveWish>(data.size)
        for (wish in data) {
            val item = LiveWish()
            item.gid = wish.gid
            item.wishNumber = wish.wishNumber
            item.completeNumber = wish.completeNumber
            item.iconUrl = wish.giftUrl
            liveWishes.add(item)
        }
        WishListViewModel.wishEvent.postValue(liveWishes)
    }

    private fun isRankVisible(): Boolean {
        // The rank view counts as shown exactly when listLayout is visible. Refresh, scroll,
        // empty-view and countdown decisions all depend on this check.
        return binding?.listLayout?.visibility == View.VISIBLE
    }

    private fun onRefresh() {
        // A swipe reloads only the data of the view that is showing.
        if (isRankVisible()) {
            loadRankData()
        } else {
            loadWishList()
            observeActivityIndex()
        }
    }

    /**
     * force is true from showRankView, so data loads even if listLayout were hidden. From the tab
     * buttons it is false, and data loads only when the rank view is visible.
     */
    private fun switchRankType(type: String, force: Boolean) {
        val binding = binding ?: return
        val changed = type != rankType
        rankType = type
        // Old rows are cleared only on a real tab change, so rows of the other tab never show
        // under the new one. Reselecting the same tab keeps them until the reload arrives.
        if (changed) {
            rankAdapter.setNewData(null)
        }
        binding.listView.scrollToPosition(0)
        val isWeekUser = type == "WEEK_USER"
        binding.countText.setText(if (isWeekUser) R.string.wish_rank_user_title else R.string.wish_rank_host_title)
        binding.titleText.background = if (isWeekUser) resources.getDrawable(R.drawable.wish_rank_tab_selected_bg, null) else null
        binding.hintText.background = if (isWeekUser) null else resources.getDrawable(R.drawable.wish_rank_tab_selected_bg, null)
        binding.titleText.setTextColor(if (isWeekUser) Color.WHITE else Color.parseColor("#FFE878"))
        binding.hintText.setTextColor(if (isWeekUser) Color.parseColor("#FFE878") else Color.WHITE)
        // WEEK_USER sets ascending to true and the up arrow; WEEK_HOST sets false and the down
        // arrow.
        rankAdapter.ascending = isWeekUser
        updateRankTitleIcon(isWeekUser)
        // Only the WEEK_USER tab shows the personal rank section, and updateEmptyViews shows it
        // only while the rank view is visible.
        updateEmptyViews(type == "WEEK_USER")
        if (force || isRankVisible()) {
            binding.refreshLayout.isRefreshing = true
            loadRankData()
        }
    }

    private fun loadRankData() {
        // The type is captured when the request starts, so onRankDataResponse can compare it with
        // rankType when the reply comes back.
        val type = rankType
        wishViewModel.fetchWeekRank(type, 1, 100).observe(this) { result ->
            binding?.refreshLayout?.isRefreshing = false
            onRankDataResponse(type, result)
        }
    }

    private fun onRankDataResponse(requestType: String, result: ApiResult<WishWeekRank>) {
        // Ignore responses for a rank type that is no longer shown
        if (requestType != rankType || !isRankVisible()) return
        if (!result.isSuccess()) {
            ToastUtils.showShort(requireContext(), result.message)
            return
        }
        val data = result.data ?: return
        rankAdapter.setNewData(data.list)
        if (requestType == "WEEK_USER") {
            // A rank of 1 to 99 is shown as the number; 100 or more, 0 and negatives all show the
            // over-100 text. For example 37 shows "37", while 0 and 150 both show the over-100
            // text.
            binding?.labelText?.text = if (data.myRank >= 100) {
                getString(R.string.wish_rank_over_100)
            } else if (data.myRank > 0) {
                data.myRank.toString()
            } else {
                getString(R.string.wish_rank_over_100)
            }
            val user = UserManager.getInstance().user
            // A null name becomes empty; runs of whitespace collapse to one space and the ends are
            // trimmed, so "  a \n b " becomes "a b".
            binding?.nameText?.text = (user.name ?: "").replace("\\s+".toRegex(), " ").trim()
            binding?.valueText?.text = NumberFormatUtils.format(data.myScore)
            binding?.avatarView?.setAvatarWithBorder("", user.avatar)
        }
        // The countdown restarts from the server value on every accepted response, for both tabs.
        countdownSeconds = data.weekCountdownSeconds
        startCountdown()
    }

    private fun onWishSendClick(wish: Wish) {
        wishViewModel.sendWishGiftBefore(wish.gid).observe(this) { result ->
            onWishResponse(wish, result)
        }
    }

    /**
     * On success the gift can be sent from the bag. On failure the result is treated as carrying a
     * message and a string map that may hold "jumpUrl".
     */
    private fun onWishResponse(wish: Wish, result: ApiResult<*>) {
        if (result.isSuccess()) {
            showBagSendConfirm(wish)
        } else {
            @Suppress("UNCHECKED_CAST")
            showSendPrepareDialog(result as ApiResult<Map<String, String>>)
        }
    }

    private fun showBagSendConfirm(wish: Wish) {
        ConfirmDialog().apply {
            // getString is qualified with the outer dialog because the apply block's receiver is
            // the ConfirmDialog.
            setMessage(this@WishListFanDialog2.getString(R.string.wish_send_bag_tip, wish.giftName))
            setCancelListener { _ -> dismissAllowingStateLoss() }
            setOkListener { _ ->
                val gift = Gift().apply {
                    gid = wish.gid
                    iconUrl = wish.giftUrl
                    count = 1
                    isBag = true
                }
                EventBus.getDefault().post(GiftPreviewEvent(gift))
                dismissAllowingStateLoss()
            }
            show(this@WishListFanDialog2.childFragmentManager, "wish_send_gift_from_bag_confirm_dialog2")
        }
    }

    private fun showSendPrepareDialog(result: ApiResult<Map<String, String>>) {
        ConfirmDialog.newInstance(true).apply {
            setMessage(result.message)
            setCancelListener { _ -> dismissAllowingStateLoss() }
            setOkListener { _ ->
                val map = result.data
                val jumpUrl = map?.get("jumpUrl")
                // With no jumpUrl the OK button does nothing and the confirm dialog stays open.
                if (!TextUtils.isEmpty(jumpUrl)) {
                    PageRouter.openAgreementUrl(this@WishListFanDialog2, jumpUrl)
                    dismissAllowingStateLoss()
                }
            }
            show(this@WishListFanDialog2.childFragmentManager, "send_prepare_dialog2")
        }
    }

    private fun showDiamondSendConfirm(wish: Wish) {
        ConfirmDialog.newInstance(true).apply {
            // The message is formatted with the gift price before the gift name.
            setMessage(this@WishListFanDialog2.getString(R.string.wish_send_diamond_tip, wish.giftPrice, wish.giftName))
            setOkListener { _ ->
                val gift = Gift().apply {
                    gid = wish.gid
                    iconUrl = wish.giftUrl
                    count = 1
                    isBag = false
                }
                EventBus.getDefault().post(GiftPreviewEvent(gift))
                dismissAllowingStateLoss()
            }
            setCancelListener { _ -> dismissAllowingStateLoss() }
            show(this@WishListFanDialog2.childFragmentManager, "wish_send_gift_by_diamond_confirm_dialog2")
        }
    }

    private fun onHostSwitchClick(view: View) {
        if (ClickUtils.isFastClick(view)) return
        showRankView()
    }

    private fun onFanSwitchClick(view: View) {
        if (ClickUtils.isFastClick(view)) return
        showWishListView()
    }

    private fun onGiftSwitchClick(view: View) {
        if (ClickUtils.isFastClick(view)) return
        showRankView()
    }

    private fun onWeekUserTabClick(view: View) {
        if (ClickUtils.isFastClick(view)) return
        switchRankType("WEEK_USER", false)
    }

    private fun onWeekHostTabClick(view: View) {
        if (ClickUtils.isFastClick(view)) return
        switchRankType("WEEK_HOST", false)
    }

    private fun onWishListTabClick(view: View) {
        if (ClickUtils.isFastClick(view)) return
        showWishListView()
    }

    private fun onRecordClick(view: View) {
        if (ClickUtils.isFastClick(view)) return
        // Opens the record dialog for this anchor, passing false as its second argument.
        val dialog = WishRecordDialog.newInstance(anchorUid, false)
        dialog.show(childFragmentManager, "wish_record_dialog2")
    }

    private fun onRuleClick(view: View) {
        if (ClickUtils.isFastClick(view)) return
        showRuleDialog()
    }

    private fun showRuleDialog() {
        // The rule page URL is the H5 base URL plus a fixed path and query. Because it already has
        // a "?", "&isHost=false" is appended after the user parameters.
        val ruleUrl = "${BaseUrlManager.getH5BaseUrl()}" +
                "/activity/pages/WishList/index.html?routeTo=rule&routeType=half&width=375&height=520"
        val url = PageRouter.appendFullUserParams(ruleUrl) + "&isHost=false"
        WebViewDialog.newInstance(url, false)
            .show(childFragmentManager, "wish_list_user_rule_dialog2")
    }

    private fun onLotteryClick(view: View) {
        if (ClickUtils.isFastClick(view)) return
        showLotteryDialog()
    }

    private fun showLotteryDialog() {
        val lotteryUrl = "${BaseUrlManager.getH5BaseUrl()}" +
                "/activity/pages/WishList/index.html?routeTo=turntable&routeType=half&width=375&height=520"
        // The lottery page gets room parameters (anchor uid and live id) instead of the user
        // parameters used by the rule page.
        val url = PageRouter.appendRoomParams(lotteryUrl, anchorUid, liveId)
        WebViewDialog.newInstance(url, false)
            .show(childFragmentManager, "wish_list_user_lottery_dialog2")
    }

    /**
     * Leaving the rank view also stops the countdown, since ticks only matter while listLayout is
     * visible.
     */
    private fun showWishListView() {
        val binding = binding ?: return
        binding.countText.setText(R.string.wish_list)
        binding.detailLayout.visibility = View.VISIBLE
        binding.itemListView.visibility = View.VISIBLE
        binding.listLayout.visibility = View.GONE
        binding.footerLayout.visibility = View.VISIBLE
        // listLayout is already gone here, so this hides both rank sections and leaves
        // footerLayout as set above.
        updateEmptyViews(false)
        updateTabStyle(true)
        stopCountdown()
    }

    private fun showRankView() {
        val binding = binding ?: return
        binding.detailLayout.visibility = View.GONE
        binding.itemListView.visibility = View.GONE
        // listLayout must become visible before switchRankType runs, because updateEmptyViews and
        // the stale-response check both read that visibility.
        binding.listLayout.visibility = View.VISIBLE
        // The footer is hidden here, but updateEmptyViews then shows it again for WEEK_HOST and
        // keeps it hidden for WEEK_USER.
        binding.footerLayout.visibility = View.GONE
        updateTabStyle(false)
        switchRankType(rankType, true)
    }

    private fun updateTabStyle(wishMode: Boolean) {
        val binding = binding ?: return
        // wishMode selects statusText and subtitleText as the active tabs; otherwise tipText and
        // footerText get the selected background.
        binding.statusText.background = resources.getDrawable(
            if (wishMode) R.drawable.wish_group_tab_selected_bg else R.drawable.wish_tab_bg,
            null
        )
        binding.tipText.background = resources.getDrawable(
            if (wishMode) R.drawable.wish_tab_bg else R.drawable.wish_group_tab_selected_bg,
            null
        )
        binding.subtitleText.background = resources.getDrawable(
            if (wishMode) R.drawable.wish_group_tab_selected_bg else R.drawable.wish_group_tab_mask_bg,
            null
        )
        binding.footerText.background = if (wishMode) null else resources.getDrawable(R.drawable.wish_group_tab_selected_bg, null)
        val normalTextColor = Color.parseColor("#26002C")
        binding.statusText.setTextColor(if (wishMode) Color.WHITE else normalTextColor)
        binding.subtitleText.setTextColor(Color.WHITE)
        binding.tipText.setTextColor(if (wishMode) normalTextColor else Color.WHITE)
        binding.footerText.setTextColor(if (wishMode) normalTextColor else Color.WHITE)
    }

    private fun updateEmptyViews(show: Boolean) {
        val binding = binding ?: return
        val rankVisible = isRankVisible()
        // Example: in the rank view, WEEK_USER shows both sections and hides the footer, while
        // WEEK_HOST hides both sections and shows the footer. In the wish view both sections are
        // hidden and the footer is left alone.
        val showEmpty = rankVisible && show
        binding.sectionLayout.visibility = if (showEmpty) View.VISIBLE else View.GONE
        binding.rankInfoLayout.visibility = if (showEmpty) View.VISIBLE else View.GONE
        if (rankVisible) {
            binding.footerLayout.visibility = if (showEmpty) View.GONE else View.VISIBLE
        }
    }

    private fun startCountdown() {
        // Removing the pending callback first keeps a single chain of ticks. Running it at once
        // draws the current value without a one-second delay.
        handler.removeCallbacks(countdownRunnable)
        countdownRunnable.run()
    }

    private fun stopCountdown() {
        handler.removeCallbacks(countdownRunnable)
    }

    // Shows the remaining time as days:hours:minutes:seconds and ticks once per second while the rank is shown
    private fun tickCountdown() {
        val binding = binding ?: return
        // Negative server values are clamped, so they display as 00:00:00:00.
        val seconds = if (countdownSeconds > 0) countdownSeconds else 0L
        // Example: 90061 seconds gives day 1, hour 25 % 24 = 1, minute 1501 % 60 = 1 and second 1,
        // displayed as "01:01:01:01". Days above 99 widen past two digits.
        val day = seconds / 86400
        val hour = seconds / 3600 % 24
        val minute = seconds / 60 % 60
        val second = seconds % 60
        binding.emptyText.text = String.format(Locale.ENGLISH, "%02d:%02d:%02d:%02d", day, hour, minute, second)
        countdownSeconds = (seconds - 1L).coerceAtLeast(0L)
        // Stops rescheduling once zero has been shown or when the rank view is hidden. Showing the
        // rank again restarts the countdown through a new response.
        if (isRankVisible() && seconds > 0L) {
            handler.postDelayed(countdownRunnable, 1000L)
        }
    }

    /**
     * Posts ticks on the main thread so they can update views directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val countdownRunnable = Runnable { tickCountdown() }

    private fun updateRankTitleIcon(ascending: Boolean) {
        val binding = binding ?: return
        // Puts the arrow at the end of valueText, matching the ascending flag given to the rank
        // adapter.
        binding.valueText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (ascending) R.drawable.wish_up else R.drawable.wish_down,
            0
        )
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so handling happens after the posting code
     * returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onWishEvent(event: WishEvent) {
        if (event.name == "wish_event_refresh") {
            refreshList()
        }
    }

    /**
     * The wish list and activity index are always reloaded, even while the rank view is shown. The
     * rank list reloads only when it is visible.
     */
    private fun refreshList() {
        binding?.refreshLayout?.isRefreshing = true
        loadWishList()
        observeActivityIndex()
        if (isRankVisible()) {
            loadRankData()
        }
    }
}
