/*
 * Shows the VIP and SVIP1–SVIP4 offers as five tabbed fragment pages and chooses which tab opens
 * first. The Launcher builds intents that may carry ready VipData, an anchor uid or a requested
 * level, and initView reads them back under the same keys. When VipData comes with the intent,
 * initListener builds the tabs at once. Otherwise observeVipData waits for
 * ShopViewModel.vipStoreItems and builds them from a successful non-null result. setupTabs needs
 * the titles from initView and a set vipData, and its fragment order must match the titles order.
 */
package com.lorbevia.mango.ui.me.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.lorbevia.mango.data.model.Vip
import com.lorbevia.mango.data.model.VipData
import com.lorbevia.mango.data.model.VipType
import com.lorbevia.mango.data.model.manager.BaseUrlManager
import com.lorbevia.mango.databinding.ActivityVipBinding
import com.lorbevia.mango.event.VipCompletedEvent
import com.lorbevia.mango.ui.PageRouter
import com.lorbevia.mango.ui.base.BaseActivity
import com.lorbevia.mango.ui.webview.WebViewActivity
import com.lorbevia.mango.util.StatusBarUtils2
import com.lorbevia.mango.vm.ShopViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipActivity : BaseActivity() {
    /**
     * Each factory writes one extra whose key initView reads. An extra that was not passed falls
     * back to the default read there: 0 for the uid, null for the others.
     */
    companion object Launcher {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, VipActivity::class.java)
        }

        @JvmStatic
        fun createIntentForAnchor(context: Context, anchorUid: Long): Intent {
            val intent = Intent(context, VipActivity::class.java)
            intent.putExtra("anchor_uid", anchorUid)
            return intent
        }

        @JvmStatic
        fun createIntentForLevel(context: Context, currentVip: Vip.Level): Intent {
            val intent = Intent(context, VipActivity::class.java)
            intent.putExtra("current_vip", currentVip)
            return intent
        }

        @JvmStatic
        fun createIntentForData(context: Context, vipData: VipData): Intent {
            val intent = Intent(context, VipActivity::class.java)
            intent.putExtra("vip_data", vipData)
            return intent
        }
    }

    lateinit var binding: ActivityVipBinding
    lateinit var viewModel: ShopViewModel
    private var tabAdapter: VipTabAdapter? = null
    /**
     * Stays 0 when no anchor was passed, and is handed unchanged to every tab fragment.
     */
    private var anchorUid: Long = 0L
    private var currentVip: Vip.Level? = null
    private var vipData: VipData? = null

    lateinit var titles: MutableList<String>
    private var vipFragment: VipFragment? = null
    private var svip1Fragment: VipFragment? = null
    private var svip2Fragment: VipFragment? = null
    private var svip3Fragment: VipFragment? = null
    private var svip4Fragment: VipFragment? = null

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityVipBinding.inflate(LayoutInflater.from(this), null, false)
        setContentView(binding.root)
        // This registration is paired with the unregister in onDestroy, so onVipCompleted receives
        // events only while the activity exists.
        EventBus.getDefault().register(this)
        
        viewModel = ViewModelProvider(this)[ShopViewModel::class.java]
        
        intent?.let {
            vipData = it.getParcelableExtra("vip_data")
            anchorUid = it.getLongExtra("anchor_uid", 0L)
            currentVip = it.getSerializableExtra("current_vip") as Vip.Level?
        }

        // Tab captions in page order. Index i must match the fragment that setupTabs builds for
        // VipType ordinal i.
        titles = ArrayList()
        titles.add("VIP")
        titles.add("SVIP1")
        titles.add("SVIP2")
        titles.add("SVIP3")
        titles.add("SVIP4")
    }

    override fun loadData() {
        // Listens for store items only when no data came with the intent, so tabs built from
        // intent data are never rebuilt by the observer.
        if (vipData == null) {
            observeVipData()
        }
    }

    override fun initListener() {
        vipData?.let {
            setupTabs()
        }
        binding.backImage.setOnClickListener {
            finish()
        }
        binding.shareImage.setOnClickListener { 
            val baseUrl = BaseUrlManager.getH5BaseUrl()
            val heipUrl = "$baseUrl/modules/svip/rules.html"
            val url = PageRouter.appendLocaleParams(heipUrl)
            val intent = WebViewActivity.createIntent(this, url)
            startActivity(intent)
        }
    }

    private fun observeVipData() {
        viewModel.vipStoreItems.observe(this) { result ->
            if (result.isSuccess) {
                val data = result.data
                if (data != null) {
                    vipData = data
                    setupTabs()
                }
            }
        }
    }

    private fun setupTabs() {
        vipData?.let { data ->
            val vips = data.vips
            // Matching is done by ordinal, so it holds only while vipLevel's enum lists the levels
            // in the same order as VipType.
            val vip1 = vips.find { vip -> vip.vipLevel.ordinal == VipType.VIP.ordinal }
            val svip1 = vips.find { vip -> vip.vipLevel.ordinal == VipType.SVIP1.ordinal }
            val svip2 = vips.find { vip -> vip.vipLevel.ordinal == VipType.SVIP2.ordinal }
            val svip3 = vips.find { vip -> vip.vipLevel.ordinal == VipType.SVIP3.ordinal }
            val svip4 = vips.find { vip -> vip.vipLevel.ordinal == VipType.SVIP4.ordinal }
            // The selected Vip entry. Its level's ordinal becomes the tab position.
            val selectedVip = vips.find { it.selected() }

            val fragments = mutableListOf<Fragment>()
            // All five levels must be present in data.vips. If one is missing, its !! throws
            // before any tab is shown.
            vipFragment = VipFragment.newInstance(VipType.VIP.ordinal, vip1!!, anchorUid)
            fragments.add(vipFragment!!)

            svip1Fragment = VipFragment.newInstance(VipType.SVIP1.ordinal, svip1!!, anchorUid)
            fragments.add(svip1Fragment!!)

            svip2Fragment = VipFragment.newInstance(VipType.SVIP2.ordinal, svip2!!, anchorUid)
            fragments.add(svip2Fragment!!)

            svip3Fragment = VipFragment.newInstance(VipType.SVIP3.ordinal, svip3!!, anchorUid)
            fragments.add(svip3Fragment!!)

            svip4Fragment = VipFragment.newInstance(VipType.SVIP4.ordinal, svip4!!, anchorUid)
            fragments.add(svip4Fragment!!)

            tabAdapter = VipTabAdapter(supportFragmentManager, titles.toTypedArray(), fragments)
            binding.viewPager.adapter = tabAdapter
            // With five pages, a limit of 5 keeps every other page attached, so no VipFragment is
            // destroyed while swiping.
            binding.viewPager.offscreenPageLimit = 5
            binding.tabLayout.setViewPager(binding.viewPager)

            // Requested level first, then the level the server marks as selected
            binding.tabLayout.currentTab = currentVip?.ordinal ?: selectedVip?.vipLevel?.ordinal ?: 0
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onVipCompleted(event: VipCompletedEvent) {
        event.isAvailable()
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtils2.applyStatusBar(window)
    }

    @JvmField var mTabSl: SlidingTabLayout? = null
    @JvmField var mPagerVpr: ViewPager? = null

    fun onBackClick(view: View) {
        finish()
    }
}
