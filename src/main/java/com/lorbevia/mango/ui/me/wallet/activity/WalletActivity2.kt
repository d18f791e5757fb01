/*
 * Runs the wallet recharge screen. It shows the jewel balance, loads charge methods from
 * WalletViewModel and lets the user pay either through Google Play billing or through third-party
 * channels, and googleChannel picks one of the two once. Charge lists pass through
 * handleChargeList, which drops methods without catalogs. It then feeds setupGoogleCatalogs, whose
 * product query returns in onProductDetailsResult, or setupChannelTabs. Paying first gets an
 * advertising id, then creates a server order on the main thread and completes it in the billing
 * flow, an external app or a web view whose result reloads the screen. EventBus events for
 * country, first-charge button and purchase state update shared fields, and closing the screen
 * posts whether a ticket was granted.
 */
package com.lorbevia.mango.ui.me.wallet.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.ProductDetails
import com.lorbevia.mango.MangoApplication
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.Account
import com.lorbevia.mango.data.model.Banner
import com.lorbevia.mango.data.model.BillingRecharge
import com.lorbevia.mango.data.model.Button
import com.lorbevia.mango.data.model.ChargeList
import com.lorbevia.mango.data.model.ChargeMethod
import com.lorbevia.mango.data.model.ChargeOrderInfo
import com.lorbevia.mango.data.model.ChargeSupportedCountry
import com.lorbevia.mango.data.model.DiamondBackCoupon
import com.lorbevia.mango.data.model.manager.BaseUrlManager
import com.lorbevia.mango.data.repository.FirstChargeRepo
import com.lorbevia.mango.databinding.ActivityWallet2Binding
import com.lorbevia.mango.databinding.ViewstubButtonFirstChargeBinding
import com.lorbevia.mango.event.ButtonEvent
import com.lorbevia.mango.event.CountryEvent
import com.lorbevia.mango.event.FlagEvent
import com.lorbevia.mango.event.OwnershipEvent
import com.lorbevia.mango.net.result.ApiResult
import com.lorbevia.mango.ui.PageRouter
import com.lorbevia.mango.ui.base.BaseActivity
import com.lorbevia.mango.ui.js.JsResponse
import com.lorbevia.mango.ui.me.wallet.adapter.BillingRechargeAdapter
import com.lorbevia.mango.ui.me.wallet.adapter.DiamondBackCouponAdapter
import com.lorbevia.mango.ui.me.wallet.adapter.RechargeBanner
import com.lorbevia.mango.ui.me.wallet.adapter.RechargeTabAdapter
import com.lorbevia.mango.ui.me.wallet.dialog.ChargeSupportedCountryDialog
import com.lorbevia.mango.ui.me.wallet.fragment.ChannelFragment
import com.lorbevia.mango.ui.webview.WebViewActivity
import com.lorbevia.mango.util.ChannelUtils
import com.lorbevia.mango.util.ClickUtils
import com.lorbevia.mango.util.ThreadManager
import com.lorbevia.mango.util.ToastUtils
import com.lorbevia.mango.vm.BillingViewModel
import com.lorbevia.mango.vm.BillingViewModelFactory
import com.lorbevia.mango.vm.MiscViewModel
import com.lorbevia.mango.vm.UserViewModel
import com.lorbevia.mango.vm.WalletViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WalletActivity2 : BaseActivity() {

    private lateinit var binding: ActivityWallet2Binding

    private lateinit var walletViewModel: WalletViewModel
    private lateinit var userViewModel: UserViewModel
    private lateinit var billingViewModel: BillingViewModel
    private lateinit var miscViewModel: MiscViewModel

    /**
     * Read from the need_ticket extra written by newIntent and passed back unchanged in every
     * FlagEvent this screen posts.
     */
    private var needTicket: Boolean = false
    /**
     * Turns true once a payment finishes, either through a COMPETED OwnershipEvent or a web view
     * closing with chargeClose(). It is never reset, and it gates the country reload in onResume.
     */
    private var ticketGranted: Boolean = false
    /**
     * Chooses the whole layout and pay path. True shows the Google Play grid and pays with
     * selectedRecharge. False shows channel tabs and pays with selectedChargeMethod.
     */
    private var googleChannel: Boolean = false

    /**
     * Written only by the chargeMethod LiveData observer. The LiveData is cleared on every page
     * change and when channel tabs are rebuilt, and this field is also nulled whenever a charge
     * list is applied.
     */
    private var selectedChargeMethod: ChargeMethod? = null
    /**
     * The single selected grid item on the Google Play path; while it is null the pay button stays
     * disabled there.
     */
    private var selectedRecharge: BillingRecharge? = null
    private lateinit var billingAdapter: BillingRechargeAdapter

    /**
     * Last list given to the top banner, including the prepended feedback entry on Google Play.
     */
    private var banners: List<Banner>? = null
    private var supportedCountries: List<ChargeSupportedCountry>? = null

    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Country chosen through CountryEvent. When it is non-null, reloads after a payment use the
     * country-specific list instead of the default one.
     */
    private var selectedCountry: ChargeSupportedCountry? = null

    /**
     * Catalogs of the first charge method on Google Play, kept so product details can be matched
     * back by catalogCode to pick up their coupon.
     */
    private var catalogs: List<ChargeMethod.ChargeCatalog>? = null
    /**
     * Null until the first-charge ViewStub is inflated; afterwards it is reused.
     */
    private var firstChargeBinding: ViewstubButtonFirstChargeBinding? = null

    /**
     * The content view is inflated from view binding in initListener rather than taken from a
     * layout id.
     */
    override fun getLayoutId(): Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        intent?.let {
            needTicket = it.getBooleanExtra("need_ticket", false)
        }
        // Registration comes first so events posted during setup can be delivered. The result
        // launcher is registered here because registerForActivityResult must be called before the
        // activity is started, not at the moment an order is paid.
        EventBus.getDefault().register(this)
        registerResultLauncher()

        walletViewModel = ViewModelProvider(this).get(WalletViewModel::class.java)
        // The activity does not talk to channel fragments directly. The selected method arrives
        // through this LiveData and drives the pay button.
        walletViewModel.chargeMethod.observe(this, ::onChannelChanged)

        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)

        val factory = BillingViewModelFactory(this)
        billingViewModel = ViewModelProvider(this, factory).get(BillingViewModel::class.java)
        billingViewModel.productDetails.observe(this, ::onProductDetailsResult)

        miscViewModel = ViewModelProvider(this).get(MiscViewModel::class.java)

        // Read by initListener and by every handler to decide between the two payment UIs.
        googleChannel = ChannelUtils.isGooglePlay()
    }

    override fun loadData() {
        // Refreshes without a spinner; onResume refreshes the balance the same way each time the
        // screen returns.
        refreshAccount(showLoading = false)
        loadChargeList()
        // The country list only decides whether the country selector is visible and what the
        // dialog offers.
        observeCountries()
    }

    override fun initListener() {
        val inflater = LayoutInflater.from(this)
        binding = ActivityWallet2Binding.inflate(inflater, null, false)
        setContentView(binding.root)

        // The visibilities follow googleChannel: Google Play shows tabsLayout and listLayout and
        // hides leftLayout, while other channels do the opposite.
        binding.tabsLayout.visibility = if (googleChannel) View.VISIBLE else View.GONE
        binding.leftLayout.visibility = if (googleChannel) View.GONE else View.VISIBLE
        binding.listLayout.visibility = if (googleChannel) View.VISIBLE else View.GONE
        binding.listLayout.setOnClickListener(::onFeedbackClick)
        binding.backImage.setOnClickListener(::onBackClick)
        binding.detailText.setOnClickListener(::onRecordClick)
        binding.bannerTitleText.setOnClickListener(::onCountryClick)
        // balanceText acts as the pay button, and its enabled state is kept by updatePayButton.
        binding.balanceText.setOnClickListener(::onPayClick)

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Switching to another channel tab clears the selected method, so pay stays
                // disabled until a catalog is chosen on the new page.
                walletViewModel.setChargeMethod(null)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        setupRechargeList()

        // Restores a cached first-charge button so it can show before any new ButtonEvent arrives.
        if (FirstChargeRepo.isFetchButtonStatus()) {
            FirstChargeRepo.getButton()?.let { updateFirstChargeView(it) }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Posts the ticket state after the default back handling so the caller learns whether a
        // ticket was granted.
        notifyRechargeClosed()
    }

    /**
     * MAIN_ORDERED delivers on the main thread and queues the call even when the event is posted
     * from the main thread. Only OWNED and COMPETED are handled, and other states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConsumePurchaseEvent(event: OwnershipEvent) {
        when (event.state) {
            OwnershipEvent.OwnershipState.OWNED -> {
                ToastUtils.showShort(this, R.string.ownershipEvent)
            }
            OwnershipEvent.OwnershipState.COMPETED -> {
                // The flag is set before posting so a later close also reports true. The balance
                // reloads with a spinner, and the default charge list is fetched again, not the
                // country list.
                ticketGranted = true
                EventBus.getDefault().post(FlagEvent(needTicket, true))
                ToastUtils.showShort(this, R.string.has_got_ticket2)
                refreshAccount(true)
                loadChargeList()
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        refreshAccount(showLoading = false)

        // The reload runs only after a grant and only with a selected country; otherwise just the
        // balance refreshes.
        if (ticketGranted) {
            if (selectedCountry != null) {
                loadCountryCharge(selectedCountry!!.countryCode)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSelectChargeSupportedCountryEventEvent(event: CountryEvent) {
        // Comparing the shown name with the new one skips a refetch when the same country is
        // picked again, though selectedCountry is replaced in both cases.
        val country = event.country
        val newName = country.countryName
        val oldName = binding.bannerTitleText.text.toString()
        selectedCountry = country
        if (oldName != newName) {
            binding.bannerTitleText.text = country.countryName
            loadCountryCharge(country.countryCode)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onTaskButtonChange(event: ButtonEvent) {
        val button = event.button
        // Only the FIRST_CHARGE_TURNTABLE button concerns this screen. It is saved so
        // openAgreement and later launches read the same data.
        if (button != null && button.key == Button.ButtonKey.FIRST_CHARGE_TURNTABLE.name) {
            updateFirstChargeView(button)
            FirstChargeRepo.save(button)
        }
    }

    /**
     * A shown button inflates the stub on demand and restarts the animation from svgaUrl. Hiding
     * only acts if the stub was already inflated; otherwise nothing happens.
     */
    private fun updateFirstChargeView(button: Button) {
        if (button.isShow) {
            initFirstChargeStub()
            firstChargeBinding?.root?.visibility = View.VISIBLE
            firstChargeBinding?.chargeButton?.reset()
            firstChargeBinding?.chargeButton?.play(button.svgaUrl)
        } else {
            firstChargeBinding?.run {
                root?.visibility = View.GONE
                chargeButton?.reset()
            }
        }
    }

    /**
     * A ViewStub can be inflated only once, so the binding is cached and reused. The click
     * listener is set again on every call, which just replaces it.
     */
    private fun initFirstChargeStub() {
        if (firstChargeBinding == null) {
            val infLayout = binding.emptyStub.inflate()
            firstChargeBinding = ViewstubButtonFirstChargeBinding.bind(infLayout)
        }
        firstChargeBinding!!.chargeButton.setOnClickListener(::onFirstChargeClick)
    }

    private fun onFirstChargeClick(v: View?) {
        openAgreement()
    }

    private fun openAgreement() {
        val button = FirstChargeRepo.getButton()
        if (button != null && !TextUtils.isEmpty(button.agreementUrl)) {
            // The suffix starts with &, so it joins as an extra query parameter only when
            // agreementUrl already carries a query. A null button or an empty URL opens nothing.
            PageRouter.routeUrlFromActivity(this, button.agreementUrl + "&InletType=recharge")
        }
    }

    private fun observeCountries() {
        walletViewModel.listSupportedCountries().observe(this, ::onCountriesResult)
    }

    private fun onCountriesResult(apiResult: ApiResult<List<ChargeSupportedCountry>>) {
        // Failure, null and empty all hide the selector. supportedCountries is replaced only on a
        // non-empty success, so an earlier list survives later failures.
        if (apiResult.isSuccess()) {
            val countries = apiResult.data
            if (countries.isNullOrEmpty()) {
                binding.bannerTitleText.visibility = View.GONE
            } else {
                binding.bannerTitleText.visibility = View.VISIBLE
                supportedCountries = countries
            }
        } else {
            binding.bannerTitleText.visibility = View.GONE
        }
    }

    private fun onCountryClick(v: View?) {
        showCountryDialog()
    }

    private fun showCountryDialog() {
        ChargeSupportedCountryDialog
            .newInstance(supportedCountries as ArrayList<ChargeSupportedCountry>)
            .show(supportFragmentManager, "chargeSupportedCountryDialog")
    }

    private fun loadCountryCharge(countryCode: String) {
        // Each call observes a fresh LiveData from the view model. The spinner is dismissed or
        // turned into a message in onCountryChargeResult.
        showDefaultLoading()
        walletViewModel
            .listChargeMethodsByCountry2(countryCode)
            .observe(this, ::onCountryChargeResult)
    }

    private fun onCountryChargeResult(apiResult: ApiResult<ChargeList>) {
        if (apiResult.isSuccess()) {
            dismissLoading()
        } else {
            showLoadingThenDismissMessage(apiResult.message, false)
        }
        // handleChargeList acts only on success, so after a failure the message is shown and the
        // previous list stays on screen.
        handleChargeList(apiResult)
    }

    private fun observeMiscConfig() {
        miscViewModel
            .fetchChargeBanners()
            .observe(this, ::onChargeBannersResult)
    }

    private fun onChargeBannersResult(apiResult: ApiResult<MutableList<Banner>>) {
        if (apiResult.isSuccess()) {
            showBanners(apiResult.data ?: mutableListOf())
        } else if (googleChannel) {
            showBanners(mutableListOf())
        }
    }

    private fun loadChargeList() {
        walletViewModel.listChargeMethods2()
            .observe(this, ::onChargeMethodsResult)
    }

    private fun onChargeMethodsResult(apiResult: ApiResult<ChargeList>) {
        handleChargeList(apiResult)
    }

    private fun refreshAccount(showLoading: Boolean) {
        if (showLoading) {
            showDefaultLoading()
        }
        // Every call adds an observer on a new LiveData. The spinner started here is dismissed in
        // either branch of onAccountResult only when showLoading is true.
        userViewModel.fetchUserAccount()
            .observe(this) { onAccountResult(showLoading, this, it) }
    }

    private fun onAccountResult(
        showLoading: Boolean,
        activity: WalletActivity2,
        apiResult: ApiResult<Account>,
    ) {
        if (apiResult.isSuccess()) {
            if (showLoading) {
                activity.dismissLoading()
            }
            val account = apiResult.data
            if (account != null) {
                // The balance label shows the account's jewel count as plain text, and a null
                // account leaves it unchanged.
                activity.binding.titleText.text = account.jewel.toString()
            }
        } else {
            if (showLoading) {
                activity.dismissLoading()
            }
            ToastUtils.showShort(activity, apiResult.message)
        }
    }

    private fun setupRechargeList() {
        // Three-column grid with single selection. For example, with item 0 selected, tapping item
        // 2 sets 0 false and 2 true and stores item 2 in selectedRecharge. Tapping 2 again clears
        // it, leaves nothing selected and disables pay.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        billingAdapter = BillingRechargeAdapter()
        billingAdapter.bindToRecyclerView(binding.recyclerView)
        billingAdapter.setOnItemClickListener { adapter, _, position ->
            @Suppress("UNCHECKED_CAST")
            val dataList = adapter.data as MutableList<BillingRecharge>
            for ((index, billingRecharge) in dataList.withIndex()) {
                if (index == position) {
                    if (billingRecharge.isSelect) {
                        billingRecharge.isSelect = false
                        selectedRecharge = null
                    } else {
                        billingRecharge.isSelect = true
                        selectedRecharge = billingRecharge
                    }
                } else {
                    billingRecharge.isSelect = false
                }
                // Every index is redrawn so the previously selected item loses its highlight too.
                adapter.notifyItemChanged(index)
                updatePayButton()
            }
        }
    }

    /**
     * 第三方支付渠道
     */
    private fun setupChannelTabs(chargeList: MutableList<ChargeMethod>) {
        // Each remaining method becomes one tab title and one ChannelFragment in the same order.
        // Catalog selections are cleared first so no catalog starts out chosen, and the shared
        // selected method is reset.
        binding.rightLayout.visibility = View.VISIBLE
        val titles: MutableList<String> = mutableListOf()
        val fragmentList = mutableListOf<Fragment>()
        for (chargeMethod in chargeList) {
            chargeMethod.catalogs?.forEach {
                it.isSelect = false
            }
            titles.add(chargeMethod.name)
            fragmentList.add(ChannelFragment.newInstanceInWallet(chargeMethod, true))
        }
        val pagerAdapter = RechargeTabAdapter(supportFragmentManager, fragmentList, titles.toTypedArray())
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setViewPager(binding.viewPager)
        walletViewModel.setChargeMethod(null)
    }

    /**
     * Google Play
     */
    private fun setupGoogleCatalogs(chargeList: MutableList<ChargeMethod>) {
        // Only the first charge method's catalogs become Play product ids; other methods in the
        // list are not used on this path.
        if (chargeList.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            return
        }
        binding.recyclerView.visibility = View.VISIBLE
        val productList: MutableList<String> = mutableListOf()
        val catalogs1 = chargeList[0].catalogs
        catalogs1?.let {
            catalogs = it
            for (catalog in it) {
                productList.add(catalog.catalogCode)
            }
        }
        // The answer arrives through the productDetails LiveData observed in initView and is
        // handled by onProductDetailsResult, which uses the catalogs stored just above.
        billingViewModel.queryProductDetails(productList)
    }

    private fun handleChargeList(apiResult: ApiResult<ChargeList>?) {
        // A null or failed result changes nothing. On success the list area is filled or hidden,
        // coupons or banners are chosen, and both selections are cleared.
        if (apiResult != null && apiResult.isSuccess()) {
            val chargeList = apiResult.data
            val chargeMethods = chargeList?.chargeMethodList
            if (chargeMethods != null) {
                // An empty list and a null list both show moreText and hide the list area of the
                // active payment path.
                if (chargeMethods.isEmpty()) {
                    if (googleChannel) {
                        binding.recyclerView.visibility = View.GONE
                    } else {
                        binding.rightLayout.visibility = View.GONE
                    }
                    binding.moreText.visibility = View.VISIBLE
                } else {
                    // Drop charge methods that have no catalogs
                    val removeList: MutableList<ChargeMethod> = mutableListOf()
                    for (chargeMethod in chargeMethods) {
                        val catalogs = chargeMethod.catalogs
                        if (catalogs.isNullOrEmpty()) {
                            removeList.add(chargeMethod)
                        }
                    }
                    // Removal happens in a second pass because removing from the list while
                    // iterating it would throw ConcurrentModificationException. This edits the
                    // result's own list in place.
                    for (chargeMethod in removeList) {
                        chargeMethods.remove(chargeMethod)
                    }

                    if (googleChannel) {
                        setupGoogleCatalogs(chargeMethods)
                    } else {
                        setupChannelTabs(chargeMethods)
                    }
                    binding.moreText.visibility = View.GONE
                }
            } else {
                binding.moreText.visibility = View.VISIBLE
                if (googleChannel) {
                    binding.recyclerView.visibility = View.GONE
                } else {
                    binding.rightLayout.visibility = View.GONE
                }
            }

            val couponList = chargeList?.couponList
            // Coupons and banners are alternatives. With coupons the top banner hides and the
            // bottom banner shows them. Without coupons the bottom banner hides and the top banner
            // is fetched.
            if (!couponList.isNullOrEmpty()) {
                binding.topBanner.visibility = View.GONE
                showCoupons(couponList)
            } else {
                binding.bottomBanner.visibility = View.GONE
                observeMiscConfig()
            }

            // Any reload forgets the previous choice, so pay stays disabled until the user picks
            // again.
            selectedChargeMethod = null
            selectedRecharge = null
            updatePayButton()
        }
    }

    private fun showBanners(banners: MutableList<Banner>) {
        // Works on a copy so the feedback entry is not inserted into the caller's list.
        val newBanners = banners.toMutableList()

        if (googleChannel) {
            // The feedback banner's image is an app drawable, and its mangoUrl is the marker the
            // click handler checks to open feedback instead of routing.
            newBanners.add(0, Banner("android.resource://$packageName/${R.drawable.bg_recharge_feedback}", "/feedback/feedback.html?type=googleCharge"))
        }
        this.banners = newBanners
        val hasBanner = newBanners.isNotEmpty()
        if (hasBanner) {
            binding.topBanner.visibility = View.VISIBLE
            binding.topBanner.setAdapter(RechargeBanner(this))
            binding.topBanner.setOnBannerListener { _, position ->
                val banner = newBanners[position]
                if (banner.mangoUrl == "/feedback/feedback.html?type=googleCharge") {
                    openFeedback()
                } else {
                    PageRouter.routeUrlFromActivity(this, banner.mangoUrl)
                }
            }
            binding.topBanner.setDatas(newBanners)
            binding.topBanner.start()
        } else {
            binding.topBanner.visibility = View.GONE
        }
    }

    private fun openFeedback() {
        // Builds the feedback page from the H5 base URL and adds locale parameters before opening
        // it in the web view.
        val uri = "${BaseUrlManager.getH5BaseUrl()}/feedback/feedback.html?type=googleCharge"
        val url = PageRouter.appendLocaleParams(uri)
        val intent = WebViewActivity.createIntent(this, url)
        startActivity(intent)
    }

    private fun showCoupons(coupons: MutableList<DiamondBackCoupon>) {
        val hasCoupon = coupons.isNotEmpty()
        if (hasCoupon) {
            binding.bottomBanner.visibility = View.VISIBLE
            binding.bottomBanner.setAdapter(DiamondBackCouponAdapter(this))
            binding.bottomBanner.setOnBannerListener { _, _ ->
            }
            binding.bottomBanner.setDatas(coupons)
            binding.bottomBanner.start()
        } else {
            binding.bottomBanner.visibility = View.GONE
        }
    }

    private fun onChannelChanged(chargeMethod: ChargeMethod?) {
        selectedChargeMethod = chargeMethod
        updatePayButton()
    }

    /**
     * Enabling follows the active path only. On Google Play a selected channel method has no
     * effect, and on other channels a selected grid item has none.
     */
    private fun updatePayButton() {
        if (googleChannel) {
            binding.balanceText.isEnabled = selectedRecharge != null
        } else {
            binding.balanceText.isEnabled = selectedChargeMethod != null
        }
    }

    /**
     * Builds one BillingRecharge per returned product, in the order the billing result lists them,
     * and attaches the coupon of the catalog whose catalogCode equals the productId. Products
     * without a matching catalog get no coupon, and setNewData replaces the grid contents.
     */
    private fun onProductDetailsResult(productDetails: List<ProductDetails>) {
        val list = mutableListOf<BillingRecharge>()
        productDetails.forEach { d ->
            val billingRecharge = BillingRecharge(d)
            catalogs?.let { list2 ->
                var theCatalog: ChargeMethod.ChargeCatalog? = null
                for (catalog in list2) {
                    if (billingRecharge.sku.productId == catalog.catalogCode) {
                        theCatalog = catalog
                        break
                    }
                }
                theCatalog?.let {
                    billingRecharge.chargeCoupon = it.chargeCoupon
                }
            }
            list.add(billingRecharge)
        }
        billingAdapter.setNewData(list)
    }

    private fun onFeedbackClick(v: View?) {
        openFeedback()
    }

    private fun onBackClick(v: View?) {
        // Posts the ticket state before finishing, the same as the system back path in
        // onBackPressed.
        notifyRechargeClosed()
        finish()
    }

    private fun notifyRechargeClosed() {
        EventBus.getDefault().post(FlagEvent(needTicket, ticketGranted))
    }

    private fun onRecordClick(v: View?) {
        startActivity(Intent(this, ChargeRecordActivity::class.java))
    }

    /**
     * ClickUtils drops rapid repeat taps. On Google Play the selected recharge is bought;
     * otherwise one order is requested for each selected catalog of the chosen method, using its
     * isExt flag.
     */
    private fun onPayClick(v: View) {
        if (ClickUtils.isFastClick(v)) {
            return
        }
        if (googleChannel) {
            selectedRecharge?.let {
                launchBillingPurchase(it)
            }
        } else {
            selectedChargeMethod?.let { chargeMethod ->
                val catalogExt = chargeMethod.isExt
                chargeMethod.catalogs?.forEach {
                    if (it.isSelect) {
                        requestChannelOrder(it.catalogCode, catalogExt)
                    }
                }
            }
        }
    }

    private fun launchBillingPurchase(recharge: BillingRecharge) {
        // The advertising id is fetched first and handed to the order request. dispatchPurchase
        // then moves the work to the main thread because it shows a dialog and observes LiveData.
        MangoApplication.getInstance().requestAdvertisingId {
            dispatchPurchase(this, recharge, it)
        }
    }

    private fun dispatchPurchase(activity: WalletActivity2, billingRecharge: BillingRecharge, gaid: String) {
        ThreadManager.getInstance().runOnMainThread {
            requestGooglePayOrder(activity, billingRecharge, gaid)
        }
    }

    private fun requestGooglePayOrder(activity: WalletActivity2, billingRecharge: BillingRecharge, gaid: String) {
        activity.showLoadingRes(R.string.please_wait, false)
        // The server order is created with the Play product id, and its transactionId is handed to
        // the billing flow together with the same product details. A null order body on success
        // starts nothing.
        walletViewModel.createChargeOrder(billingRecharge.sku.productId, gaid).observe(activity) {
            onGooglePayOrderResult(activity, billingRecharge, it)
        }
    }

    private fun onGooglePayOrderResult(activity: WalletActivity2, billingRecharge: BillingRecharge, it: ApiResult<ChargeOrderInfo>) {
        if (it.isSuccess()) {
            activity.dismissLoading()
            val chargeOrderInfo = it.data
            if (chargeOrderInfo != null) {
                val payOrderId = chargeOrderInfo.transactionId
                billingViewModel.startPurchase(activity, payOrderId, billingRecharge.sku)
            }
        } else {
            activity.showLoadingThenDismissMessage(it.message, false)
        }
    }

    private fun requestChannelOrder(productId: String, isExt: Boolean) {
        // Follows the same advertising-id then main-thread path as the Google Play purchase,
        // carrying the catalog code and isExt through.
        MangoApplication.getInstance().requestAdvertisingId {
            dispatchChannelOrder(this, productId, isExt, it)
        }
    }

    private fun dispatchChannelOrder(activity: WalletActivity2, catalogCode: String, isExt: Boolean, gaid: String) {
        ThreadManager.getInstance().runOnMainThread {
            createChannelOrder(activity, catalogCode, gaid, isExt)
        }
    }

    private fun createChannelOrder(activity: WalletActivity2, catalogCode: String, gaid: String, isExt: Boolean) {
        activity.showLoadingRes(R.string.please_wait, false)
        walletViewModel.createChargeOrder(catalogCode, gaid).observe(activity) {
            onChannelOrderResult(activity, isExt, it)
        }
    }

    private fun onChannelOrderResult(
        activity: WalletActivity2,
        isExt: Boolean,
        it: ApiResult<ChargeOrderInfo>,
    ) {
        if (it.isSuccess()) {
            activity.dismissLoading()
            val orderInfo = it.data
            if (orderInfo != null) {
                val url = orderInfo.url
                // With isExt the order URL opens in an outside app through ACTION_VIEW, and
                // onResume refreshes the balance on return. Otherwise the in-app web view is
                // launched for a result.
                if (isExt) {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } else {
                    resultLauncher?.launch(WebViewActivity.createIntent(activity, url))
                }
            }
        } else {
            activity.showLoadingThenDismissMessage(it.message, false)
        }
    }

    private fun registerResultLauncher() {
        // Only an OK result whose JsResponse op equals chargeClose() counts as a finished payment.
        // It grants the ticket, refreshes the balance with a spinner, and reloads the country list
        // when a country is chosen or the default list otherwise.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.let { intent ->
                    val response = intent.getParcelableExtra<JsResponse>("response")
                    if (response?.op == "chargeClose()") {
                        ticketGranted = true
                        EventBus.getDefault().post(FlagEvent(needTicket, true))
                        ToastUtils.showShort(this, R.string.has_got_ticket2)
                        refreshAccount(true)
                        if (selectedCountry != null) {
                            loadCountryCharge(selectedCountry!!.countryCode)
                        } else {
                            loadChargeList()
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, needTicket: Boolean): Intent {
            val intent = Intent(context, WalletActivity2::class.java)
            intent.putExtra("need_ticket", needTicket)
            return intent
        }
    }
}
