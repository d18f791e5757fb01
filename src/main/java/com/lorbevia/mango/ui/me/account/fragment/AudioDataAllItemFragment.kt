/*
 * Shows a live income and time report in one of two layouts, chosen by the page type in the
 * arguments and by the selected daily or weekly tab. initView must run before initViews, because
 * initViews uses the adapter that initView creates, and lazyLoad makes the first request. Every
 * request goes through loadData. Its observer hands the result to handleIncomeResponse, which
 * fills the hall summary list for tab 0 with page type 1 and the general list in the other three
 * cases. tabIndex and pageType are the shared state that every step reads to pick the request
 * period and the visible views.
 */
package com.lorbevia.mango.ui.me.account.fragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.IncomeAndTimeItem
import com.lorbevia.mango.data.model.LiveIncomeAndTime
import com.lorbevia.mango.data.repository.NewFunctionRepo
import com.lorbevia.mango.databinding.FragmentAudioDataAllItemBinding
import com.lorbevia.mango.databinding.ViewstubHallDataCheckGuideBinding
import com.lorbevia.mango.net.result.ApiResult
import com.lorbevia.mango.ui.base.LazyFragment
import com.lorbevia.mango.ui.me.account.adapter.AudioDataAllAdapter
import com.lorbevia.mango.ui.me.account.adapter.AudioMineDailyDataAdapter
import com.lorbevia.mango.ui.me.account.adapter.TimeTagTabAdapter
import com.lorbevia.mango.ui.me.account.dialog.HallDataCheckDialog
import com.lorbevia.mango.ui.widget.EmptyView
import com.lorbevia.mango.ui.widget.NetErrorView
import com.lorbevia.mango.util.ToastUtils
import com.lorbevia.mango.vm.UserViewModel

class AudioDataAllItemFragment() : LazyFragment() {

    /**
     * Kept in the arguments and read back in initView, so a page the fragment manager re-creates
     * after rotation or a process restore keeps it.
     */
    private var pageType = 0

    /**
     * Callers use this constructor to store the page type. The empty primary constructor stays for
     * the fragment manager, which re-creates the fragment without arguments and restores the
     * Bundle.
     */
    constructor(pageType: Int) : this() {
        arguments = Bundle().apply { putInt("page_type", pageType) }
    }

    /**
     * Captured once in initView and used for layout managers, the state views built in code, and
     * toasts.
     */
    private var context: Context? = null
    lateinit var binding: FragmentAudioDataAllItemBinding
    lateinit var adapter: AudioDataAllAdapter
    lateinit var mineDailyAdapter: AudioMineDailyDataAdapter
    lateinit var userViewModel: UserViewModel
    private var netErrorView: NetErrorView? = null
    private var emptyView: EmptyView? = null
    /**
     * 0 is the daily tab and 1 is weekly, starting at 0 to match the pager's first page. Only the
     * tab listener sets it.
     */
    private var tabIndex = 0
    /**
     * Non-null once the guide stub has been inflated. The check on it stops a second inflate,
     * which a ViewStub does not allow.
     */
    private var guideBinding: ViewstubHallDataCheckGuideBinding? = null

    override fun getLayoutId(): Int = R.layout.fragment_audio_data_all_item

    override fun initView(savedInstanceState: Bundle?) {
        // requireArguments throws when no Bundle was set, so the fragment must come from the
        // pageType constructor. getInt gives 0 if the key alone is absent.
        pageType = requireArguments().getInt("page_type")
        context = getContext()
        adapter = AudioDataAllAdapter()
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
    }

    override fun initViews(rootView: View) {
        binding = FragmentAudioDataAllItemBinding.bind(rootView)

        // Runs after binding is assigned because updateTabVisibility, called inside, writes to
        // binding views and to the adapter flags.
        setupTabs()
        // setup recyclerview for income data
        binding.listView.layoutManager = LinearLayoutManager(context)
        adapter.bindToRecyclerView(binding.listView)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.itemLayout) {
                // position indexes adapter.data, so rows in this list must be IncomeAndTimeItem
                // for the cast to hold.
                val item = adapter.data[position] as IncomeAndTimeItem
                HallDataCheckDialog.newInstance(item).show(childFragmentManager, "RevenueCheckDialog")
            }
        }
        binding.refreshLayout.setOnRefreshListener { reloadData() }
        // These two state views are built in code and centred to fill the list. bindIncomeData or
        // showErrorOrEmpty later hands one to the adapter as its empty view, and each retries the
        // current tab.
        netErrorView = NetErrorView(context).apply {
            centerStateView(this)
            setOnRefreshListener { reloadData() }
        }
        emptyView = EmptyView(context).apply {
            centerStateView(this)
            setOnRefreshListener { reloadData() }
        }

        // setup hall data view
        binding.hallRefreshView.setOnRefreshListener { reloadData() }
        mineDailyAdapter = AudioMineDailyDataAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        mineDailyAdapter.bindToRecyclerView(binding.recyclerView)
        // Inflated with no parent, so the header's layout params come from the adapter and not
        // from its root's XML attributes.
        mineDailyAdapter.addHeaderView(LayoutInflater.from(context).inflate(R.layout.header_audio_mine_daily_data, null))
        binding.emptyView.setOnRefreshListener { reloadData() }
        binding.netErrorView.setOnRefreshListener { reloadData() }

    }

    override fun lazyLoad() {
        reloadData()
    }

    private fun setupTabs() {
        updateTabVisibility()
        val titles = arrayOf(
            getString(R.string.tab_daily),
            getString(R.string.tab_weekly)
        )
        // Two empty placeholder fragments only give the tab layout pages to follow; none of the
        // shown data comes from them.
        val fragments = mutableListOf<Fragment>(Fragment(), Fragment())
        val tabAdapter = TimeTagTabAdapter(childFragmentManager, fragments, titles)
        binding.pager.adapter = tabAdapter
        binding.tabLayout.setViewPager(binding.pager)
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Both branches clear both adapters before loading, so rows from the other period
                // don't show while the request runs. An empty list also makes showErrorOrEmpty
                // show the error view instead of a toast if this request fails.
                when(position) {
                    0 -> {
                        tabIndex = 0
                        updateTabVisibility()
                        mineDailyAdapter.setNewData(null)
                        adapter.setNewData(null)
                        loadData(true)
                    }

                    1 -> {
                        tabIndex = 1
                        updateTabVisibility()
                        mineDailyAdapter.setNewData(null)
                        adapter.setNewData(null)

                        loadData(false)
                    }
                }
            }

            // Reselecting the current tab does nothing, so only pull to refresh or a state view's
            // retry reloads it.
            override fun onTabReselect(position: Int) {
            }

        })
    }

    private fun showHallDataGuide() {
        // The guide shows only while this flag is true. Clicking the guide text sets it false, so
        // later tab switches skip it.
        if (NewFunctionRepo().hallDataCheckNew) {
            if (guideBinding == null) {
                guideBinding = binding.stubView.inflate().let(ViewstubHallDataCheckGuideBinding::bind)
            }
            val guide = guideBinding ?: return
            guide.guideText.setOnClickListener {
                NewFunctionRepo().hallDataCheckNew = false
                // After inflation, ViewStub passes its visibility to the layout it inflated, so
                // this hides the guide.
                binding.stubView.visibility = View.GONE
            }
        }
    }

    /**
     * Picks the layout from two flags. With pageType 1 on tab 0 it uses hallRefreshView and shows
     * timeText and infoText, and with pageType 1 on tab 1 it uses refreshLayout and hides all
     * three texts. Any other page type uses refreshLayout with nameText shown on both tabs.
     */
    fun updateTabVisibility() {
        val hallTab = tabIndex == 0
        val showDetails = pageType == 1
        adapter.showHall = hallTab
        adapter.showDetail = showDetails
        // Same condition as the first branch below, so the guide appears only with the hall layout
        // that has details.
        if (pageType == 1 && hallTab) {
            showHallDataGuide()
        }
        if (hallTab && showDetails) {
            binding.refreshLayout.visibility = View.GONE
            binding.hallRefreshView.visibility = View.VISIBLE
            binding.timeText.visibility = View.VISIBLE
            binding.infoText.visibility = View.VISIBLE
            binding.nameText.visibility = View.GONE
        } else if (hallTab && !showDetails) {
            binding.refreshLayout.visibility = View.VISIBLE
            binding.hallRefreshView.visibility = View.GONE
            binding.timeText.visibility = View.GONE
            binding.infoText.visibility = View.GONE
            binding.nameText.visibility = View.VISIBLE
        } else if (!hallTab && showDetails) {
            binding.refreshLayout.visibility = View.VISIBLE
            binding.hallRefreshView.visibility = View.GONE
            binding.timeText.visibility = View.GONE
            binding.infoText.visibility = View.GONE
            binding.nameText.visibility = View.GONE
        } else {
            binding.refreshLayout.visibility = View.VISIBLE
            binding.hallRefreshView.visibility = View.GONE
            binding.timeText.visibility = View.GONE
            binding.infoText.visibility = View.GONE
            binding.nameText.visibility = View.VISIBLE
        }
    }

    private fun reloadData() {
        // Tab 0 is daily, so a refresh repeats the period of the tab now selected.
        loadData(tabIndex == 0)
    }

    /**
     * show loading, request audio data, then show result or error / empty view
     */
    private fun loadData(isDaily: Boolean) {
        // Starts the spinner on whichever refresh view updateTabVisibility made visible for the
        // same tab and page type.
        if (tabIndex == 0 && pageType == 1) {
            binding.hallRefreshView.isRefreshing = true
        } else {
            binding.refreshLayout.isRefreshing = true
        }
        // The period goes as the string daily or weekly together with the page type. A new
        // observer bound to this fragment's lifecycle is attached on every call.
        userViewModel.fetchLiveIncomeAndTimeRecord(
            if (isDaily) "daily" else "weekly",
            pageType
        )
            .observe(this) {
                handleIncomeResponse(it)
            }
    }

    private fun handleIncomeResponse(result: ApiResult<LiveIncomeAndTime>) {
        // Both spinners are stopped because either one may be the one loadData started.
        binding.hallRefreshView.isRefreshing = false
        binding.refreshLayout.isRefreshing = false

        val hallTab = tabIndex == 0
        val showDetails = pageType == 1
        // The hall summary handles its own success, empty and failure states, so nothing below
        // runs for it.
        if (hallTab && showDetails) {
            binding.linearLayout.visibility = View.GONE
            binding.frameLayout.visibility = View.VISIBLE
            showIncomeSummary(result)
            return
        }

        // linearLayout holds the general list and frameLayout the hall list, and only one of them
        // is visible after each response.
        binding.linearLayout.visibility = View.VISIBLE
        binding.frameLayout.visibility = View.GONE
        if (result.isSuccess) {
            bindIncomeData(result.data)
            return
        }
        showErrorOrEmpty(result.msg)
    }

    private fun bindIncomeData(data: LiveIncomeAndTime?) {
        // A success with no data shows the empty view, as showIncomeSummary does for the hall.
        if (data == null) {
            adapter.setEmptyView(emptyView)
            adapter.setNewData(null)
            return
        }
        val items = data.liveTimeAndIncomes
        binding.countText.text = data.familyName
        // Each value is placed in futura_format; income and time are turned into strings first,
        // and timeUnit is used as it is.
        binding.titleBoldText.text = String.format(getString(R.string.futura_format), data.income.toString())
        binding.boldTextTwo.text = String.format(getString(R.string.futura_format), data.time.toString())
        binding.boldTextThree.text = String.format(getString(R.string.futura_format), data.timeUnit)

        // bind adapter list items
        if (items == null || items.isEmpty()) {
            // The empty view is set before the rows are cleared, so the adapter shows it in place
            // of the list.
            adapter.setEmptyView(emptyView)
            adapter.setNewData(null)
        } else {
            adapter.setNewData(items)
        }
    }

    private fun showIncomeSummary(result: ApiResult<LiveIncomeAndTime>) {
        // In the hall layout a failure always shows the error view and clears the rows, with no
        // toast, unlike the general list.
        if (!result.isSuccess) {
            binding.emptyView.visibility = View.GONE
            binding.netErrorView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            mineDailyAdapter.setNewData(null)
            return
        }

        val data = result.data
        if (data == null) {
            binding.emptyView.visibility = View.VISIBLE
            binding.netErrorView.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            mineDailyAdapter.setNewData(null)
            return
        }

        binding.countText.text = data.familyName
        binding.titleBoldText.text = String.format(getString(R.string.futura_format), data.income.toString())
        binding.boldTextTwo.text = String.format(getString(R.string.futura_format), data.time.toString())
        binding.boldTextThree.text = String.format(getString(R.string.futura_format), data.timeUnit)

        val items = data.liveTimeAndIncomes
        if (items == null || items.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.netErrorView.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            mineDailyAdapter.setNewData(null)
        } else {
            binding.emptyView.visibility = View.GONE
            binding.netErrorView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            mineDailyAdapter.setNewData(items)
        }
    }

    private fun showErrorOrEmpty(msg: String) {
        // A failure replaces the list only when it has no rows, as after a tab switch. Otherwise
        // the earlier rows stay and the message is toasted.
        if (adapter.data.isEmpty()) {
            adapter.setEmptyView(netErrorView)
            adapter.setNewData(null)
        } else {
            ToastUtils.showShort(context, msg)
        }
    }

    /**
     * Fills the parent and centres the view's children, so the state message sits in the middle of
     * the list area.
     */
    private fun centerStateView(view: LinearLayoutCompat) {
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        view.gravity = Gravity.CENTER
    }

}
