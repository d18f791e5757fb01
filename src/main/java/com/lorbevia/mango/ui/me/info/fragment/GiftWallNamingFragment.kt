/*
 * Shows the naming gifts that user tid has in one gift category as a vertical list, with a banner
 * that shows counts from namingInfo and a countdown to its endTime. lazyLoad requests page 0,
 * load-more moves forward, and a true stateFlag from the activity-scoped GiftViewModel resets to
 * page 0. Paging keeps offset equal to page * pageSize. Each successful result with namingInfo
 * updates the banner and restarts NamingCountdownTimer. The timer fills four text views once a
 * second until the next such result or onDestroyView cancels it. Tapping an entry opens a web page
 * for that gift's gid.
 */
package com.lorbevia.mango.ui.me.info.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.GiftName
import com.lorbevia.mango.data.model.GiftWallBase
import com.lorbevia.mango.data.model.GiftWallCategory
import com.lorbevia.mango.data.model.manager.BaseUrlManager
import com.lorbevia.mango.databinding.FragmentGiftWallNamingBinding
import com.lorbevia.mango.net.result.ApiResult
import com.lorbevia.mango.ui.PageRouter
import com.lorbevia.mango.ui.base.LazyFragment
import com.lorbevia.mango.ui.me.info.adapter.GiftWallNamingAdapter
import com.lorbevia.mango.ui.webview.WebViewActivity
import com.lorbevia.mango.ui.widget.EmptyView
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.UserUtils
import com.lorbevia.mango.vm.GiftViewModel

class GiftWallNamingFragment : LazyFragment() {

    lateinit var binding: FragmentGiftWallNamingBinding
    /**
     * Read from the arguments in initView. When it is null, no request is made and only the empty
     * view appears.
     */
    private var category: GiftWallCategory? = null
    private var tid: Long = 0

    lateinit var viewModel: GiftViewModel
    private var page: Int = 0
    private var offset = 0
    /**
     * offset is always page * pageSize, so page 2 gives offset 60.
     */
    private var pageSize = 30

    lateinit var childAdapter: GiftWallNamingAdapter
    /** 列表为空时展示的占位图 */
    lateinit var emptyView: EmptyView

    /**
     * Holds at most one running countdown, which startCountdown and onDestroyView cancel.
     */
    private var timer: CountDownTimer? = null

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
        if (result.isSuccess()) {
            val data = result.getData() as GiftWallBase
            val namingInfo = data.namingInfo
            val giftList = namingInfo?.giftList
            // The banner is shown only when namingInfo exists. Nothing here hides it again if a
            // later result has none.
            if (namingInfo != null) {
                binding.layout.visibility = View.VISIBLE
                giftList?.let {
                    // The count text changes only for a non-empty giftList. Otherwise the earlier
                    // text stays.
                    if (giftList.isNotEmpty()) {
                        val content = String.format(
                            getString(R.string.naming_top_count_format),
                            namingInfo.lightingQuantity,
                            giftList.size
                        )
                        binding.textView5.text = content
                    }
                }
                // 计算剩余时间
                val countdownWithOffset = namingInfo.endTime - namingInfo.nowTime
                // The difference is used as milliseconds, measured from the response's nowTime
                // rather than the device clock. If it is zero or negative, CountDownTimer goes
                // straight to onFinish and shows zeros.
                startCountdown(countdownWithOffset)
            }

            // The list comes from the same namingInfo.giftList as the banner, so a result without
            // namingInfo counts as an empty page.
            if (page == 0) {
                if (giftList.isNullOrEmpty()) {
                    childAdapter.setEmptyView(emptyView)
                } else {
                    childAdapter.setNewData(giftList)
                    childAdapter.disableLoadMoreIfNotFullPage()
                }
            } else {
                if (giftList.isNullOrEmpty()) {
                    childAdapter.loadMoreEnd()
                } else {
                    childAdapter.addData(giftList)
                    childAdapter.loadMoreComplete()
                }
            }
        } else if (page > 0) {
            // Stepping back makes the next load-more retry the same page. If page 2 fails, page
            // becomes 1 and offset 30, and the retry asks for offset 60 again.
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

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Cast to a nullable GiftName, so a null entry does nothing.
        val item = adapter.data[position] as GiftName?
        item?.let {
            val url = BaseUrlManager.getH5BaseUrl() + "/modules/pages/namingGift/index.html"
            // The gift's gid is added as giftCode after the parameters from appendLiveTokenParams.
            val h5Url = PageRouter.appendLiveTokenParams(url, tid) + "&giftCode=" + item.gid
            startActivity(WebViewActivity.createIntent(requireContext(), h5Url))
        }
    }

    private fun onLoadMoreRequested() {
        loadNextPage()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_gift_wall_naming
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // This key must match the one newInstance writes.
            category = it.getParcelable("gift_wall_popular_item_data")
            tid = it.getLong("gift_wall_tid", 0L)
        }

        viewModel = ViewModelProvider(requireActivity()).get(GiftViewModel::class.java)
        viewModel.stateFlag.observe(this) {
            handleRefresh(it)
        }
    }

    override fun initViews(view: View) {
        binding = FragmentGiftWallNamingBinding.bind(view)
        emptyView = EmptyView(requireContext())
        emptyView.setRefreshVisible(false)
        emptyView.setGravity(Gravity.CENTER)
    }

    override fun lazyLoad() {
        // childAdapter is only created here, and loadData, refresh and loadNextPage all depend on
        // it.
        childAdapter = GiftWallNamingAdapter()
        childAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }

        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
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

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops the timer from writing to binding after the view is destroyed.
        timer?.cancel()
    }

    /**
     * 开始命名的倒计时
     */
    private fun startCountdown(time: Long) {
        // Cancelling first keeps a single timer running. Each new result restarts the count
        // instead of adding a second timer writing to the same views.
        timer?.cancel()
        timer = NamingCountdownTimer(time)
        timer?.start()
    }

    private inner class NamingCountdownTimer(millisInFuture: Long) :
        CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // For example, 90061000 ms gives 90061 s, which shows as 1 day, 1 hour (3661 / 3600),
            // 1 minute (61 / 60) and 1 second.
            val seconds = millisUntilFinished / 1000
            val days = seconds / (3600 * 24)
            val hours = seconds % (3600 * 24) / 3600
            val minutes = seconds % 3600 / 60
            val sec = seconds % 60

            binding.textView1.text = "$days"
            // Days are not padded, while hours, minutes and seconds are padded to two digits, so 5
            // becomes 05.
            binding.textView2.text = "$hours".padStart(2, '0')
            binding.textView3.text = "$minutes".padStart(2, '0')
            binding.textView4.text = "$sec".padStart(2, '0')
        }

        override fun onFinish() {
            // Shows zeros directly because the last tick happens before the full time has passed
            // and so does not reach 0.
            binding.textView1.text = "0"
            binding.textView2.text = "00"
            binding.textView3.text = "00"
            binding.textView4.text = "00"
        }

    }

    companion object {
        fun newInstance(data: GiftWallCategory, tid: Long): GiftWallNamingFragment {
            val bundle = Bundle()
            bundle.putParcelable("gift_wall_popular_item_data", data)
            bundle.putLong("gift_wall_tid", tid)
            val fragment = GiftWallNamingFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
