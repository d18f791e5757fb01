/*
 * Shows a bottom-sheet recharge dialog that lets the user buy currency in one of two modes. In
 * Google Play billing mode it offers a grid of store products, and otherwise it offers tabs of
 * payment channels. In onCreate the dialog reads its arguments, binds the shared view models and
 * picks the mode, so the mode is known before the views are built. The dialog then loads the
 * charge list, the coupons or banners, and the account balance. Tapping pay first creates a server
 * order. It then opens either the store purchase flow or a payment page, and purchase events
 * received through EventBus close the dialog.
 */
package com.lorbevia.mango.ui.live.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.lorbevia.mango.MangoApplication
import com.lorbevia.mango.data.model.Banner
import com.lorbevia.mango.data.model.BillingRecharge
import com.lorbevia.mango.data.model.ChargeMethod
import com.lorbevia.mango.data.model.DiamondBackCoupon
import com.lorbevia.mango.data.model.manager.BaseUrlManager
import com.lorbevia.mango.databinding.DialogRechargeBinding
import com.lorbevia.mango.databinding.ViewstubLoadingBinding
import com.lorbevia.mango.event.FlagEvent
import com.lorbevia.mango.event.OwnershipEvent
import com.lorbevia.mango.ui.PageRouter
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.ui.js.JsResponse
import com.lorbevia.mango.ui.me.wallet.activity.WalletActivity2
import com.lorbevia.mango.ui.me.wallet.adapter.BillingRechargeAdapter
import com.lorbevia.mango.ui.me.wallet.adapter.DiamondBackCouponAdapter
import com.lorbevia.mango.ui.me.wallet.adapter.RechargeBanner
import com.lorbevia.mango.ui.me.wallet.adapter.RechargeTabAdapter
import com.lorbevia.mango.ui.me.wallet.fragment.ChannelFragment
import com.lorbevia.mango.ui.webview.WebViewActivity
import com.lorbevia.mango.util.ChannelUtils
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

class RechargeDialog : BaseDialog() {

    /**
     * Each creator stores its options in the arguments bundle, and initViewModels reads them back.
     * A key that was not set falls back to 0 or false, so createDefault gives anchorUid = 0,
     * liveId = 0 and no dim.
     */
    companion object Factory {
        fun createDefault() = RechargeDialog().apply { arguments = Bundle() }
        fun createWithAlpha(dialogAlpha: Boolean) = RechargeDialog().apply {
            arguments = Bundle().apply { putBoolean("dialog_alpha", dialogAlpha) }
        }

        fun createWithIds(anchorUid: Long, liveId: Long) = RechargeDialog().apply {
            arguments = Bundle().apply {
                putLong("anchor_uid", anchorUid)
                putLong("live_id", liveId)
            }
        }
    }

    private lateinit var miscViewModel: MiscViewModel
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var userViewModel: UserViewModel
    lateinit var binding: DialogRechargeBinding
    lateinit var billingAdapter: BillingRechargeAdapter

    /**
     * Set from ChannelUtils.isGooglePlay() in initViewModels. It decides which selection field is
     * used and which views are shown.
     */
    private var billingMode = false
    private var selectedMethod: ChargeMethod? = null
    private var selectedRecharge: BillingRecharge? = null

    private lateinit var billingViewModel: BillingViewModel
    /**
     * Set only when the payment web page reports chargeClose().
     */
    private var chargeClosed = false
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Catalogs of the first billing method, kept so the productDetails observer can attach each
     * catalog's coupon to the matching product.
     */
    private var chargeCatalogs: List<ChargeMethod.ChargeCatalog>? = null

    private var anchorUid = 0L
    private var liveId = 0L
    private var dimAlpha = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRechargeBinding.inflate(inflater, null, false)
        // The subscription made here is removed in onDestroyView, so events only reach the dialog
        // while its view exists.
        EventBus.getDefault().register(this)
        initViews()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // walletViewModel is scoped to the activity and outlives this dialog, so the selected
        // method is cleared to keep the next dialog from starting with a stale choice.
        walletViewModel.setChargeMethod(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            // dimAlpha comes from the "dialog_alpha" argument. When it is false the screen behind
            // the dialog stays undimmed.
            attributes.dimAmount = if (dimAlpha) 0.5f else 0f
            setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        // The loading view is shown first. observeChargeList hides it again when the charge list
        // arrives.
        setupLoadingView()
        observeChargeList()
        observeAccount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRechargeEvent(event: FlagEvent) {
        // Only events whose isEnabled flag is set close the dialog, and dismissAllowingStateLoss
        // lets this happen even after state was saved.
        if (event.isEnabled) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * The pay button is enabled only while the current mode has a selection: a product in billing
     * mode, or a channel method otherwise.
     */
    private fun updateConfirmButton() {
        if (billingMode) {
            if (selectedRecharge != null) {
                binding.payItem.isEnabled = true
            } else {
                binding.payItem.isEnabled = false
            }
        } else {
            if (selectedMethod != null) {
                binding.payItem.isEnabled = true
            } else {
                binding.payItem.isEnabled = false
            }
        }
    }

    private fun startBillingPurchase(recharge: BillingRecharge) {
        val app = MangoApplication.getInstance()
        // The advertising id arrives in a callback, so control is moved back to the main thread
        // before observe, which LiveData requires.
        app.requestAdvertisingId { id ->
            ThreadManager.getInstance().runOnMainThread {
                walletViewModel.createChargeOrder(recharge.sku.productId, id)
                    .observe(this) { response
                        ->
                        if (response.isSuccess) {
                            response.data?.let { charge ->
                                val transactionId = charge.transactionId
                                // The server's transactionId is passed into the store purchase so
                                // the two can be matched. The result comes back later as an
                                // OwnershipEvent.
                                billingViewModel.startPurchase(
                                    requireActivity(),
                                    transactionId,
                                    recharge.sku
                                )
                            }
                        } else {
                            ToastUtils.showLong(
                                context,
                                response.message
                            )
                        }
                    }
            }
        }
    }

    private fun openFeedback() {
        val url = PageRouter.appendLocaleParams(BaseUrlManager.getH5BaseUrl() + "/feedback/feedback.html?type=googleCharge")
        startActivity(WebViewActivity.createIntent(requireContext(), url))
    }

    /**
     * The order is created with the catalog code. An external method opens the returned URL
     * through ACTION_VIEW, and any other method loads it in WebViewActivity through
     * resultLauncher, whose result handler watches for the close signal.
     */
    fun startChannelPay(channelCode: String, isExt: Boolean) {
        val app = MangoApplication.getInstance()
        app.requestAdvertisingId { id ->
            ThreadManager.getInstance().runOnMainThread {
                walletViewModel.createChargeOrder(channelCode, id)
                    .observe(this) { response ->
                        if (response.isSuccess) {
                            response.data?.let { charge ->
                                val rechargeUrl = charge.url
                                if (isExt) {
                                    startActivity(
                                        Intent(
                                            "android.intent.action.VIEW",
                                            Uri.parse(rechargeUrl)
                                        )
                                    )
                                } else {
                                    resultLauncher?.launch(
                                        WebViewActivity.createIntent(
                                            context,
                                            rechargeUrl
                                        )
                                    )
                                }
                            }
                        } else {
                            ToastUtils.showLong(
                                context,
                                response.message
                            )
                        }
                    }
            }
        }
    }

    /**
     * Matching methods are gathered first and removed afterwards, because removing inside forEach
     * would throw ConcurrentModificationException. For example, [A(2 catalogs), B(null), C(empty)]
     * becomes [A].
     */
    fun removeEmptyMethods(methods: MutableList<ChargeMethod>) {
        val empty = mutableListOf<ChargeMethod>()
        methods.forEach { method ->
            val catalogs = method.catalogs
            if (catalogs == null || catalogs.isEmpty()) {
                empty.add(method)
            }
        }
        empty.forEach { method ->
            methods.remove(method)
        }
    }

    fun setLoadingBinding(binding: ViewstubLoadingBinding) {

    }

    private fun observeBanners() {
        // When the request fails, billing mode still calls showBanners with an empty list, so the
        // feedback banner is added and shown anyway.
        miscViewModel.fetchChargeBanners()
            .observe(this) { response
                ->
                if (response.isSuccess) {
                    showBanners(response.data ?: mutableListOf())
                } else if (billingMode) {
                    showBanners(mutableListOf())
                }
            }
    }

    private fun observeChargeList() {
        walletViewModel.listChargeMethods2()
            .observe(this) { response
                ->
                if (response.isSuccess) {
                    // Once the list arrives, hiding the stub hides the inflated loading view, and
                    // the scroll content is shown until the list is checked.
                    binding.viewStub.visibility = View.GONE
                    binding.scrollBannerContent.visibility = View.VISIBLE
                    val rechargeList = response.data
                    var isEmpty: Boolean
                    val rechargeMethodList =
                        rechargeList?.chargeMethodList
                    if (rechargeMethodList != null) {
                        binding.viewStub.visibility = View.GONE
                        // isEmpty is decided before removeEmptyMethods runs.
                        isEmpty = rechargeMethodList.isEmpty()
                        if (!isEmpty) {
                            removeEmptyMethods(rechargeMethodList)
                            // Billing mode turns the methods into store products shown in the
                            // grid. The other mode turns them into channel tabs.
                            if (billingMode) {
                                bindGoogleCatalogs(rechargeMethodList)
                                binding.goodsRv.visibility = View.VISIBLE
                            } else {
                                showChannelTabs(rechargeMethodList)
                                binding.mangoIdMineLayout.visibility = View.VISIBLE
                            }
                        } else {
                            isEmpty = true
                        }
                        // scrollBannerContent stays visible only when there are no methods, or
                        // when the method list is null.
                        val visibility = if (isEmpty) View.VISIBLE else View.GONE
                        binding.scrollBannerContent.visibility = visibility
                    } else {
                        binding.scrollBannerContent.visibility = View.VISIBLE
                    }
                    var couponList =
                        rechargeList?.couponList
                    // An empty coupon list counts as missing. Coupons and banners are therefore
                    // never both requested: when no coupons come back, banners are fetched
                    // instead.
                    if (couponList != null && couponList.isEmpty()) {
                        couponList = null
                    }
                    if (couponList != null) {
                        showCoupons(couponList)
                    } else {
                        observeBanners()
                    }
                }
            }
    }

    private fun observeAccount() {
        userViewModel.fetchUserAccount()
            .observe(this) { response
                ->
                if (response.isSuccess) {
                    val account = response.data
                    if (account != null) {
                        // Shows the account's jewel balance.
                        binding.mangoIdMine.text = account.jewel.toString()
                    }
                }
            }
    }

    private fun showBanners(banners: List<Banner>) {
        val datas = banners.toMutableList()
        // Billing mode puts a banner built from a local resource URI at index 0. Server banners
        // then move up by one, and the click handler reads datas by the same position.
        if (billingMode) {
            val resId = 2131165693
            val mUri = Uri.parse("android.resource://" + requireContext().packageName + "/" + resId)
            val feedbackBnr = Banner(mUri.toString(), "/feedback/feedback.html?type=googleCharge")
            datas.add(0, feedbackBnr)
        }
        if (!datas.isEmpty()) {
            binding.scrollBanner.visibility = View.VISIBLE
            binding.mBanner.apply {
                setAdapter(RechargeBanner(requireContext()))
                setOnBannerListener({ data, position ->
                    val item = datas[position]
                    // The feedback banner is recognised by its path and opens the feedback page.
                    // Every other banner is routed with the anchor and live ids.
                    if (item.mangoUrl == "/feedback/feedback.html?type=googleCharge") {
                        openFeedback()
                    } else {
                        PageRouter.openAgreementUrlWithIds(this@RechargeDialog, item.mangoUrl, anchorUid, liveId)
                    }
                })
                setDatas(datas)
                start()
            }
        } else {
            binding.scrollBanner.visibility = View.GONE
        }
    }

    /**
     * Only the first method is used. Its catalog codes become the product ids sent to the store
     * query, and the answers arrive through billingViewModel.productDetails.
     */
    private fun bindGoogleCatalogs(methods: MutableList<ChargeMethod>) {
        val mProductIdList = mutableListOf<String>()
        val method = methods[0]
        val catalogs = method.catalogs
        if (catalogs != null) {
            chargeCatalogs = catalogs
            catalogs.forEach { catalog ->
                mProductIdList.add(catalog.catalogCode)
            }
        }
        billingViewModel.queryProductDetails(mProductIdList)
    }

    private fun showChannelTabs(methods: MutableList<ChargeMethod>) {
        val mTitles = mutableListOf<String>()
        val mChannels = mutableListOf<ChannelFragment>()
        // Only indexes 0 and 1 become tabs. With 3 methods, the first two are tabs and
        // mangoIdMineHint becomes visible so the user can open the wallet for the rest.
        methods.forEachIndexed { index, method ->
            if (index == 0 || index == 1) {
                mTitles.add(method.name)
                val fragment = ChannelFragment.newInstance(method)
                mChannels.add(fragment)
            }
        }
        binding.mangoIdMineHint.visibility = if (methods.size > 2) View.VISIBLE else View.GONE
        val adapter = RechargeTabAdapter(childFragmentManager, mChannels, mTitles.toTypedArray())
        binding.mViewPage.adapter = adapter
        binding.mTabLayout.setViewPager(binding.mViewPage)
    }

    private fun showCoupons(coupons: MutableList<DiamondBackCoupon>) {
        if (!coupons.isEmpty()) {
            binding.mangoBanner.visibility = View.VISIBLE
            binding.mangoBanner.apply {
                setAdapter(DiamondBackCouponAdapter(requireContext()))
                setOnBannerListener { data, position -> }
                setDatas(coupons)
                start()
            }
        } else {
            binding.mangoBanner.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConsumePurchaseEvent(event: OwnershipEvent) {
        // A null state is ignored.
        val state = event.state
        if (state == null) {
            return
        }
        when (state) {
            // OWNED only shows a toast. COMPETED posts a FlagEvent, shows a toast and closes the
            // dialog, and every other state is ignored.
            OwnershipEvent.OwnershipState.OWNED -> {
                ToastUtils.showShort(context, 2131755597)
            }
            OwnershipEvent.OwnershipState.COMPETED -> {
                EventBus.getDefault()
                    .post(FlagEvent(false, true))
                ToastUtils.showShort(context, 2131756147)
                dismissAllowingStateLoss()
            }
            else -> {
            }
        }
    }

    private fun registerResultLauncher() {
        // It is registered from onCreate, because AndroidX requires result launchers to be
        // registered before the fragment is started.
        resultLauncher = registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    val response = data.getParcelableExtra<JsResponse>("response")
                    // The dialog closes only on RESULT_OK when the "response" extra carries the
                    // method "chargeClose()". Any other result leaves it open.
                    if (response != null && response.method == "chargeClose()") {
                        chargeClosed = true
                        EventBus.getDefault()
                            .post(FlagEvent(false, true))
                        ToastUtils.showShort(context, 2131756147)
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // Products are laid out in three columns.
        binding.goodsRv.layoutManager = GridLayoutManager(context, 3)
        billingAdapter = BillingRechargeAdapter()
        billingAdapter.bindToRecyclerView(binding.goodsRv)
        // At most one product is selected at a time, and tapping the selected one clears it. With
        // B selected, tapping C gives B off, C on and selectedRecharge = C. Tapping C again clears
        // it, and selectedRecharge becomes null.
        billingAdapter.setOnItemClickListener { adapter, view, position ->
            adapter.data.forEachIndexed { index, item ->
                val recharge = item as BillingRecharge
                if (index == position) {
                    if (recharge.isSelect) {
                        recharge.isSelect = false
                        selectedRecharge = null
                    } else {
                        recharge.isSelect = true
                        selectedRecharge = recharge
                    }
                } else {
                    recharge.isSelect = false
                }
                adapter.notifyItemChanged(index)
                updateConfirmButton()
            }
        }
    }

    private fun setupLoadingView() {
        // A ViewStub can be inflated only once, and this runs once per view. Later visibility
        // changes on the stub are applied to the inflated loading view.
        binding.viewStub.inflate().run {
            val loadingBinding = ViewstubLoadingBinding.bind(this)
            setLoadingBinding(loadingBinding)
            binding.viewStub.visibility = View.VISIBLE
        }
    }

    fun initViewModels() {
        // Arguments are read here, in onCreate, so dimAlpha is ready before onViewCreated sets the
        // window.
        val args = arguments
        if (args != null) {
            anchorUid = args.getLong("anchor_uid", 0)
            liveId = args.getLong("live_id", 0)
            dimAlpha = args.getBoolean("dialog_alpha", false)
        }
        // The wallet, user and billing view models are scoped to the activity and shared with
        // other screens there. miscViewModel is scoped to this dialog.
        walletViewModel = ViewModelProvider(requireActivity())
            .get(WalletViewModel::class.java)
        // Each change of the shared chargeMethod replaces the channel selection and refreshes the
        // pay button.
        walletViewModel.chargeMethod.observe(
            this
        ) { method ->
            selectedMethod = method
            updateConfirmButton()
        }
        userViewModel = ViewModelProvider(requireActivity())
            .get(UserViewModel::class.java)
        val factory = BillingViewModelFactory(requireActivity())
        billingViewModel = ViewModelProvider(requireActivity(), factory).get(BillingViewModel::class.java)
        // Each store product is wrapped as a BillingRecharge. It takes the chargeCoupon of the
        // catalog whose catalogCode equals its productId, and products with no match get no
        // coupon.
        billingViewModel.productDetails.observe(this) { details ->
            val list = mutableListOf<BillingRecharge>()
            details.forEach { detail ->
                val recharge = BillingRecharge(detail)
                val catalogs = chargeCatalogs
                if (catalogs != null) {
                    catalogs.firstOrNull { it.catalogCode == recharge.sku.productId }
                        ?.let { recharge.chargeCoupon = it.chargeCoupon }
                }
                list.add(recharge)
            }
            billingAdapter.setNewData(list)
        }
        miscViewModel = ViewModelProvider(this).get(MiscViewModel::class.java)
        // billingMode is set before onCreateView runs, and initViews and observeChargeList both
        // depend on it.
        billingMode = ChannelUtils.isGooglePlay()
    }

    fun initViews() {
        if (billingMode) {
            binding.floatingLayout.visibility = View.VISIBLE
        } else {
            binding.mangoIdMineLayout.visibility = View.VISIBLE
        }
        binding.hintLayout.visibility = if (billingMode) View.VISIBLE else View.GONE
        binding.hintLayout.setOnClickListener {
            openFeedback()
        }
        binding.closeBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Billing mode buys the selected product. Otherwise each selected catalog of the chosen
        // method starts its own channel payment with that method's isExt flag.
        binding.payItem.setOnClickListener {
            if (billingMode) {
                selectedRecharge?.let { recharge ->
                    startBillingPurchase(recharge)
                }
            } else {
                selectedMethod?.let { method ->
                    val isExt = method.isExt
                    method.catalogs?.forEach { catalog ->
                        if (catalog.isSelect) {
                            startChannelPay(catalog.catalogCode, isExt)
                        }
                    }
                }
            }
        }
        binding.mangoIdMineHint.setOnClickListener {
            // The selection is cleared before moving to the wallet screen, and the dialog closes.
            walletViewModel.setChargeMethod(null)
            startActivity(WalletActivity2.newIntent(requireContext(), false))
            dismissAllowingStateLoss()
        }
        binding.mViewPage.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Switching tabs clears the shared selection, so a method chosen on the previous
                // tab cannot be paid from the new one.
                walletViewModel.setChargeMethod(null)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        setupRecyclerView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view models and the result launcher are set up before the view is created, because
        // initViews and the pay flow use both.
        setStyle(1, 2131820777)
        initViewModels()
        registerResultLauncher()
    }
}
