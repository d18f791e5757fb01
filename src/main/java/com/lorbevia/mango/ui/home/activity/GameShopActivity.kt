/*
 * Shows a two-column list of shop items priced in score, filtered by price-range tabs, where the
 * user can preview an item or exchange score for it. initView creates the binding, view model and
 * adapter that the listener setup and every fetch use, so it has to run before them. Every list
 * load goes through fetchShopList, which stamps the request so that onListResponse can drop stale
 * replies before showShopData updates the balance texts and the list. A successful exchange starts
 * a non-forced refetch, so if that refetch fails the user sees a toast and the current list stays
 * on screen.
 */
package com.lorbevia.mango.ui.home.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.GameShopItem
import com.lorbevia.mango.data.model.GameShopListData
import com.lorbevia.mango.data.model.manager.BaseUrlManager
import com.lorbevia.mango.databinding.ActivityGameShopBinding
import com.lorbevia.mango.net.result.ApiResult
import com.lorbevia.mango.ui.PageRouter
import com.lorbevia.mango.ui.base.BaseActivity
import com.lorbevia.mango.ui.home.adapter.GameShopAdapter
import com.lorbevia.mango.ui.home.dialog.GameShopExchangeConfirmDialog
import com.lorbevia.mango.ui.home.dialog.GameShopPreviewDialog
import com.lorbevia.mango.ui.webview.WebViewActivity
import com.lorbevia.mango.ui.widget.EmptyView
import com.lorbevia.mango.ui.widget.GameShopToastDialog
import com.lorbevia.mango.ui.widget.NetErrorView
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.StatusBarUtils
import com.lorbevia.mango.util.ToastUtils
import com.lorbevia.mango.vm.GameViewModel
import java.util.Locale

class GameShopActivity : BaseActivity() {

    companion object IntentFactory {
        fun createIntent(context: Context): Intent {
            return Intent(context, GameShopActivity::class.java)
        }
    }

    private lateinit var binding: ActivityGameShopBinding
    private lateinit var viewModel: GameViewModel
    private lateinit var adapter: GameShopAdapter
    private lateinit var emptyView: EmptyView
    private lateinit var netErrorView: NetErrorView

    /**
     * The selected filter, sent with every fetch and compared with each tab's tag in
     * updateFilterTabs.
     */
    private var filter: GameShopListData.Filter = GameShopListData.Filter.ALL
    /**
     * Goes up by one per fetch, and only the reply carrying the latest value is applied. For
     * example, if tab A is tapped (stamp 3) and then tab B (stamp 4), a late reply for 3 is
     * ignored because 3 != 4.
     */
    private var requestCount = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_game_shop
    }

    override fun setStatusBar() {
        StatusBarUtils.setTransparentStatusBar(this)
        StatusBarUtils.setLightStatusBar(this, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Binds to the view already inflated from getLayoutId, and the `!!` throws if that layout
        // has no game_shop_root.
        binding = ActivityGameShopBinding.bind(findViewById<View>(R.id.game_shop_root)!!)
        viewModel = ViewModelProvider(this).get(GameViewModel::class.java)
        adapter = GameShopAdapter()
    }

    override fun loadData() {
        fetchShopList(isForce = true)
    }

    override fun initListener() {
        binding.icon.setOnClickListener(::onBackClick)
        binding.labelText1.setOnClickListener(::onRulesClick)
        // The font is read from the app's assets folder at this path.
        binding.labelText2.typeface = Typeface.createFromAsset(assets, "fonts/Impact.ttf")

        binding.swipeRefresh.setOnRefreshListener(::onSwipeRefresh)

        // Both views are built once here and later swapped in by showShopData as the adapter's
        // empty view. centerLayout makes them fill the list area.
        emptyView = EmptyView(this).apply { centerLayout(this) }
        emptyView.setOnRefreshListener(::onEmptyRetry)
        netErrorView = NetErrorView(this).apply { centerLayout(this) }
        netErrorView.setOnRefreshListener(::onNetErrorRetry)

        // Two vertical columns, and the staggered layout lets cells of different heights pack
        // under each other.
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        adapter.bindToRecyclerView(binding.recyclerView)
        adapter.setOnItemChildClickListener(::onItemChildClick)

        initFilterTabs()
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onRulesClick(v: View) {
        openRankRules()
    }

    private fun onSwipeRefresh() {
        fetchShopList(isForce = true)
    }

    private fun onEmptyRetry(v: View) {
        // The retry buttons are not a swipe gesture, so the spinner is turned on by hand here.
        // showShopData turns it off.
        binding.swipeRefresh.isRefreshing = true
        fetchShopList(isForce = true)
    }

    private fun onNetErrorRetry(v: View) {
        binding.swipeRefresh.isRefreshing = true
        fetchShopList(isForce = true)
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, v: View, pos: Int) {
        // getItem gives null for a position outside the data, and such a click is dropped.
        val item = this.adapter.getItem(pos) ?: return
        when (v.id) {
            R.id.layout_panel -> showPreviewDialog(item)
            R.id.buy_button -> showExchangeDialog(item)
        }
    }

    private fun initFilterTabs() {
        // Adds one tab per enum constant, in declaration order. The tab's tag holds its filter so
        // updateFilterTabs can match it.
        GameShopListData.Filter.values().forEach { f ->
            binding.linearContainer.addView(createFilterTab(f))
        }
        updateFilterTabs()
    }

    private fun fetchShopList(isForce: Boolean) {
        val reqCnt = ++requestCount
        // The observer follows this activity's lifecycle. reqCnt is captured so that a reply can
        // be checked against the newest request.
        viewModel.fetchGameShopList(filter).observe(this) { resp ->
            onListResponse(reqCnt, isForce, resp)
        }
    }

    private fun onListResponse(reqCnt: Int, isForce: Boolean, resp: ApiResult<GameShopListData?>) {
        // Ignore responses of requests that were superseded by a newer one
        if (reqCnt != requestCount) return
        showShopData(isForce, resp)
    }

    private fun showShopData(isForce: Boolean, resp: ApiResult<GameShopListData?>) {
        binding.swipeRefresh.isRefreshing = false
        if (!resp.isSuccess) {
            // A failed load only replaces the list with the error view when nothing is shown and
            // the fetch was forced. Otherwise the current items stay and the message is toasted.
            // setNewData(null) clears the data so the empty view appears.
            if (adapter.data.isEmpty() && isForce) {
                adapter.setEmptyView(netErrorView)
                adapter.setNewData(null)
            } else {
                ToastUtils.showShort(this, resp.message)
            }
            return
        }

        val data = resp.data
        // Missing data shows a balance of 0.
        binding.boldTitleText.text = (data?.scoreBalance ?: 0).toString()
        // Locale.ENGLISH keeps the digits the same on any device locale. The format resource must
        // take one numeric argument.
        binding.titleText.text = String.format(Locale.ENGLISH, getString(R.string.game_shop_expiring_score_format), data?.expiringScore ?: 0)
        val list = data?.items
        // A null list and an empty list both show the plain empty view, not the error view.
        if (list.isNullOrEmpty()) {
            adapter.setEmptyView(emptyView)
            adapter.setNewData(null)
        } else {
            adapter.setNewData(list)
        }
    }

    private fun showExchangeDialog(item: GameShopItem) {
        // Tapping buy on an item with no stock does nothing.
        if (item.stock <= 0) return
        val dlg = GameShopExchangeConfirmDialog.create(item)
        dlg.setOnConfirmListener(::exchangeFromDialog)
        dlg.show(supportFragmentManager, "GameShopExchangeDialog")
    }

    private fun exchangeFromDialog(itemId: Long) {
        exchange(itemId)
    }

    private fun exchange(itemId: Long) {
        // The loading view can't be cancelled, so the user waits for the result. onExchangeResult
        // dismisses it.
        showDefaultLoadingCancelable(false)
        viewModel.exchangeGameShopItem(itemId).observe(this) { result ->
            onExchangeResult(result)
        }
    }

    private fun onExchangeResult(result: ApiResult<*>) {
        dismissLoading()
        // Both outcomes show the server's message, but only a success reloads the list. The reload
        // uses isForce false, so a failed reload toasts instead of swapping the list for the error
        // view.
        if (result.isSuccess) {
            showToastDialog(result.message)
            fetchShopList(isForce = false)
        } else {
            showToastDialog(result.message)
        }
    }

    private fun showPreviewDialog(item: GameShopItem) {
        val dlg = GameShopPreviewDialog.newInstance(item)
        dlg.show(supportFragmentManager, "GameShopPreviewDialog")
    }

    private fun showToastDialog(message: String?) {
        // A null message becomes an empty string.
        val dialog = GameShopToastDialog.newInstance(message ?: "")
        dialog.show(supportFragmentManager, "GameShopToastDialog")
    }

    private fun createFilterTab(f: GameShopListData.Filter): TextView {
        return TextView(this).apply {
            text = getFilterLabel(f)
            gravity = Gravity.CENTER
            textDirection = View.TEXT_DIRECTION_LTR
            textSize = 10f
            // 14dp of horizontal padding, a fixed 22dp height, and 4dp margins on every side.
            setPadding(DensityUtils.dp2px(14), 0, DensityUtils.dp2px(14), 0)
            layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                DensityUtils.dp2px(22)
            ).apply {
                val m = DensityUtils.dp2px(4)
                setMargins(m, m, m, m)
            }
            // Each tab's listener captures its own filter.
            setOnClickListener { onFilterTabClick(f, it) }
            tag = f
        }
    }

    private fun onFilterTabClick(f: GameShopListData.Filter, v: View) {
        // The tab is scrolled to even when it is already selected, but the list is only refetched
        // when the filter changes.
        scrollFilterTo(v)
        if (filter != f) {
            filter = f
            updateFilterTabs()
            fetchShopList(isForce = true)
        }
    }

    private fun centerLayout(view: LinearLayoutCompat) {
        // MATCH_PARENT in both directions, so the view fills the list area and its content
        // sits in the middle.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.gravity = Gravity.CENTER
    }

    private fun getFilterLabel(f: GameShopListData.Filter): String {
        return when (f) {
            GameShopListData.Filter.ALL -> getString(R.string.all)
            GameShopListData.Filter.BELOW_5000 -> getString(R.string.game_shop_filter_below_5000)
            GameShopListData.Filter.BETWEEN_5000_100000 -> getString(R.string.game_shop_filter_5000_100000)
            GameShopListData.Filter.BETWEEN_100000_500000 -> getString(R.string.game_shop_filter_100000_500000)
            GameShopListData.Filter.BETWEEN_500000_1000000 -> getString(R.string.game_shop_filter_500000_1000000)
            GameShopListData.Filter.ABOVE_1000000 -> getString(R.string.game_shop_filter_above_1000000)
        }
    }

    private fun updateFilterTabs() {
        val childCount = binding.linearContainer.childCount
        for (i in 0 until childCount) {
            val tab = binding.linearContainer.getChildAt(i)
            // Enum tags are compared with the current filter, so exactly one tab matches.
            val isSelected = tab.tag == filter
            tab as TextView
            // The selected tab gets blue text on the selected background, and the others get white
            // text.
            val textColor = if (isSelected) 0xff2366D6.toInt() else 0xffffffff.toInt()
            tab.setBackgroundResource(if (isSelected) R.drawable.shape_game_shop_rank_selected_bg else R.drawable.shape_game_shop_rank_selector)
            tab.setTextColor(textColor)
        }
    }

    private fun scrollFilterTo(v: View) {
        binding.gameShopFilterScroll.also {
            // Centres the tapped tab in the visible scroll area. For example, with the container
            // at left 0, a tab at left 300 and width 100, the centre is 350. With a 400-wide
            // unpadded scroll view, p is 200, so it scrolls to 150. smoothScrollTo keeps the
            // target within the scroll range.
            val l = binding.linearContainer.left + v.left + v.width / 2
            val p = it.paddingLeft + (it.width - it.paddingLeft - it.paddingRight) / 2
            it.smoothScrollTo(l - p, 0)
        }
    }

    private fun openRankRules() {
        // The rules page sits under the H5 base URL, and PageRouter adds the user's parameters
        // before it opens in the web view.
        val rulesUrl = BaseUrlManager.getH5BaseUrl() + "/activity/pages/GameRank/index.html?routeTo=rule"
        val intent = WebViewActivity.createIntent(this, PageRouter.appendFullUserParams(rulesUrl))
        startActivity(intent)
    }
}
