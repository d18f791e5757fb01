/*
 * Hosts a three-tab fan club ranking screen for last week, this week and all time, each tab a
 * FansRankFragment for the same clubId. initView inflates the binding and builds the tab adapter,
 * and initListener then attaches it to the pager, links the tab strip and opens on the middle tab.
 * Because binding is lateinit and tabAdapter is created in initView, initListener must run after
 * initView. The back button finishes the activity, and the share icon opens the rules page in a
 * WebViewActivity.
 */
package com.lorbevia.mango.ui.fansclub.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.manager.BaseUrlManager
import com.lorbevia.mango.databinding.ActivityFansClubRankBinding
import com.lorbevia.mango.ui.base.BaseActivity
import com.lorbevia.mango.ui.fansclub.adapter.FansRankTabAdapter
import com.lorbevia.mango.ui.fansclub.fragment.FansRankFragment
import com.lorbevia.mango.ui.webview.WebViewActivity

class FansClubRankActivity : BaseActivity() {

    lateinit var binding: ActivityFansClubRankBinding
    private var tabAdapter: FansRankTabAdapter? = null
    /**
     * Nothing in this class reassigns clubId, so every fragment is created with 0.
     */
    private var clubId: Long = 0L

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, FansClubRankActivity::class.java)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityFansClubRankBinding.inflate(LayoutInflater.from(this), null, false)
        setContentView(binding.root)

        // Titles are in the same order as the fragments passed to the adapter, so tab index 1 is
        // "this_week".
        val titles = arrayOf(getString(R.string.last_week), getString(R.string.this_week), getString(R.string.str_all))
        val fragment1 = FansRankFragment.newInstance(clubId, "last_week")
        val fragment2 = FansRankFragment.newInstance(clubId, "this_week")
        val fragment3 = FansRankFragment.newInstance(clubId, "all")
        tabAdapter = FansRankTabAdapter(supportFragmentManager, listOf(fragment1, fragment2, fragment3), titles)
    }

    override fun loadData() {
    }

    override fun initListener() {
        binding.viewPager.adapter = tabAdapter
        // With only three pages, a limit of 3 keeps every page retained once it has been created.
        binding.viewPager.offscreenPageLimit = 3
        binding.tabLayout.setViewPager(binding.viewPager)
        // Opens on index 1, the current week's ranking.
        binding.tabLayout.currentTab = 1
        binding.backImage.setOnClickListener { onCloseClick(it) }
        binding.shareImage.setOnClickListener(View.OnClickListener { onRulesClick(it) })
    }

    /**
     * The content view comes from the binding set in initView, not from this id.
     */
    override fun getLayoutId(): Int = 0

    private fun onRulesClick(v: View) {
        // The rules page URL is the H5 base URL followed by a fixed path.
        startActivity(WebViewActivity.createIntent(this, BaseUrlManager.getH5BaseUrl() + "/modules/fan/fansClubDescription.html"))
    }

    private fun onCloseClick(v: View) {
        finish()
    }
}
