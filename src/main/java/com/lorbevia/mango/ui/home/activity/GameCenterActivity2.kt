/*
 * Shows a three-column grid of games fetched page by page from MiscViewModel, with
 * pull-to-refresh, load-more and empty or network-error placeholders, plus a header with the score
 * balance and optional shop and rank buttons from GameViewModel. Paging state lives in page and
 * offset: loadFirstPage resets both and fetchGames(true) replaces the adapter data, while
 * loadNextPage advances them and fetchGames(false) appends. The header is refetched on every
 * resume, on error-view retry and whenever a WebViewDialog fragment detaches. initListener and
 * loadData use the binding, adapter and view models that initView creates, so initView must run
 * first.
 */
package com.lorbevia.mango.ui.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.manager.BaseUrlManager
import com.lorbevia.mango.databinding.ActivityGameCenter2Binding
import com.lorbevia.mango.ui.PageRouter
import com.lorbevia.mango.ui.base.BaseActivity
import com.lorbevia.mango.ui.live.adapter.GameCenterAdapter
import com.lorbevia.mango.ui.webview.WebViewActivity
import com.lorbevia.mango.ui.webview.WebViewDialog
import com.lorbevia.mango.ui.widget.EmptyView
import com.lorbevia.mango.ui.widget.NetErrorView
import com.lorbevia.mango.util.StatusBarUtils
import com.lorbevia.mango.util.ToastUtils
import com.lorbevia.mango.vm.GameViewModel
import com.lorbevia.mango.vm.MiscViewModel

class GameCenterActivity2 : BaseActivity() {

    /**
     * Games requested per request and the step between offsets, so page 2 starts at offset 60.
     */
    private val pageSize = 30

    /**
     * Zero-based page index; it is rolled back after a failed load-more so the retry asks for the
     * same offset.
     */
    private var page = 0
    private var offset = 0
    private lateinit var binding: ActivityGameCenter2Binding
    private lateinit var adapter: GameCenterAdapter
    private lateinit var miscViewModel: MiscViewModel
    private lateinit var gameViewModel: GameViewModel
    private lateinit var emptyView: EmptyView
    private lateinit var netErrorView: NetErrorView
    
    // Reload the index data once a web dialog has been closed.
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentDetached(fm: FragmentManager, fragment: Fragment) {
            // Only WebViewDialog detachments reload the header, and none once the activity is
            // finishing or destroyed.
            if (fragment is WebViewDialog && !isFinishing && !isDestroyed) {
                observeGameIndex()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_game_center2
    
    override fun setStatusBar() {
        StatusBarUtils.setStatusBarColor(this)
        StatusBarUtils.setStatusBarDark(this, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Binds the already inflated root found by id rather than inflating a new one; the !!
        // throws if the layout lacks that id.
        binding = ActivityGameCenter2Binding.bind(findViewById<View>(R.id.game_center2_root)!!)
        adapter = GameCenterAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val game = getItem(position)
                // getItem can return null, in which case a null url is handed to the router.
                PageRouter.routeUrlFromActivity(this@GameCenterActivity2, game?.mangoUrl)
            }
        }
        miscViewModel = ViewModelProvider(this)[MiscViewModel::class.java]
        gameViewModel = ViewModelProvider(this)[GameViewModel::class.java]
        // False limits the callbacks to fragments of this manager, not nested child fragments;
        // they are unregistered in onDestroy.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, false)
    }

    override fun loadData() {
        // The spinner is set by hand because a programmatic load does not fire the refresh
        // listener; fetchGames clears it on the first result.
        binding.swipeRefresh.isRefreshing = true
        loadFirstPage()
    }

    override fun initListener() {
        binding.backIcon.setOnClickListener { finish() }
        binding.shopIcon.setOnClickListener {
            startActivity(GameShopActivity.createIntent(this@GameCenterActivity2))
        }
        binding.rankIcon.setOnClickListener {
            // The rank page URL is the H5 base URL plus a fixed path, with user parameters
            // appended by PageRouter.
            val url = BaseUrlManager.getH5BaseUrl() + "/activity/pages/GameRank/index.html"
            startActivity(
                WebViewActivity.createIntent(
                    this@GameCenterActivity2,
                    PageRouter.appendFullUserParams(url)
                )
            )
        }
        binding.swipeRefresh.setOnRefreshListener { loadFirstPage() }

        emptyView = EmptyView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            gravity = Gravity.CENTER
            setOnRefreshListener {
                binding.swipeRefresh.isRefreshing = true
                loadFirstPage()
            }
        }
        netErrorView = NetErrorView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            gravity = Gravity.CENTER
            setOnRefreshListener {
                binding.swipeRefresh.isRefreshing = true
                // Retry from the error view reloads both the header and the first page.
                observeGameIndex()
                loadFirstPage()
            }
        }

        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        adapter.bindToRecyclerView(binding.recyclerView)
        adapter.setOnLoadMoreListener({
            // Fires when the list is scrolled to its end and moves to the next page.
            loadNextPage()
        }, binding.recyclerView)
    }

    override fun onResume() {
        super.onResume()
        observeGameIndex()
    }
    
    override fun onDestroy() {
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        super.onDestroy()
    }

    private fun observeGameIndex() {
        // Both buttons stay hidden unless the index request succeeds with non-null data.
        binding.shopIcon.visibility = View.GONE
        binding.rankIcon.visibility = View.GONE
        gameViewModel.fetchGameCenterIndex().observe(this) { result ->
            if (result.isSuccess) {
                val gameIndex = result.data ?: return@observe
                binding.titleText.text = gameIndex.scoreBalance.toString()
                binding.shopIcon.visibility = if (gameIndex.isShowShop) View.VISIBLE else View.GONE
                binding.rankIcon.visibility = if (gameIndex.isShowRank) View.VISIBLE else View.GONE
            }
        }
    }

    private fun loadFirstPage() {
        page = 0
        offset = 0
        fetchGames(true)
    }

    private fun loadNextPage() {
        page += 1
        // Example: from page 0 a load-more sets page 1 and offset 30, the next sets page 2 and
        // offset 60.
        offset = page * pageSize
        fetchGames(false)
    }

    private fun fetchGames(refresh: Boolean) {
        miscViewModel.fetchGames(offset, pageSize).observe(this) { result ->
            binding.swipeRefresh.isRefreshing = false
            if (result.isSuccess) {
                val items = result.data
                if (refresh) {
                    if (items.isNullOrEmpty()) {
                        // An empty first page clears the data so the adapter shows the empty
                        // placeholder.
                        adapter.emptyView = emptyView
                        adapter.setNewData(null)
                    } else {
                        adapter.setNewData(items)
                        // Turns off load-more when the first page does not fill the list, so a
                        // short result does not trigger a second request.
                        adapter.disableLoadMoreIfNotFullPage()
                    }
                } else {
                    if (items.isNullOrEmpty()) {
                        // An empty later page marks the end of data and stops further load-more
                        // calls.
                        adapter.loadMoreEnd()
                    } else {
                        adapter.addData(items)
                        adapter.loadMoreComplete()
                    }
                }
            } else {
                if (refresh) {
                    // A failed refresh shows the error placeholder only when nothing is listed
                    // yet; otherwise the current list stays and the message is toasted.
                    if (adapter.data.isEmpty()) {
                        adapter.emptyView = netErrorView
                        adapter.setNewData(null)
                    } else {
                        ToastUtils.showShort(this, result.message)
                    }
                } else {
                    // Undoes the increment from loadNextPage so the retry offered by loadMoreFail
                    // requests the same offset.
                    page -= 1
                    adapter.loadMoreFail()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context): Intent = Intent(context, GameCenterActivity2::class.java)
    }
}
