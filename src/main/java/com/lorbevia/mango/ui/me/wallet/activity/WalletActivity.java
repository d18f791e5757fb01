/*
 * Runs the wallet screen. It shows the jewel balance, promotional banners and the ways to buy
 * more, and it starts purchases. billingEnabled, taken from the channel, picks one of two flows.
 * On the Google Play channel, the first charge method's catalog codes are queried as Play
 * products, sorted by price and shown as a list; a tap creates a server order and then starts the
 * billing purchase with its transaction id. On other channels, charge methods are shown in an
 * expandable list, optionally filtered by country, and a catalog tap creates an order whose URL
 * opens in a web view. Completion arrives either as an activity result or as an EventBus
 * OwnershipEvent, and both reload the balance. On leaving the screen, a FlagEvent is posted.
 */
package com.lorbevia.mango.ui.me.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.ProductDetails;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Account;
import com.lorbevia.mango.data.model.ChargeList;
import com.lorbevia.mango.data.model.ChargeMethod;
import com.lorbevia.mango.data.model.ChargeOrderInfo;
import com.lorbevia.mango.data.model.ChargeSupportedCountry;
import com.lorbevia.mango.event.FlagEvent;
import com.lorbevia.mango.event.CountryEvent;
import com.lorbevia.mango.event.OwnershipEvent;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.ChannelUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ScreenUtils2;
import com.lorbevia.mango.loader.BannerLoader;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.js.JsResponse;
import com.lorbevia.mango.ui.me.wallet.adapter.SkuDetailsAdapter;
import com.lorbevia.mango.ui.me.wallet.adapter.ChargeMethodAdapter;
import com.lorbevia.mango.ui.me.wallet.dialog.ChargeSupportedCountryDialog;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.webview.WebViewActivity;
import com.lorbevia.mango.vm.BillingViewModel;
import com.lorbevia.mango.vm.BillingViewModelFactory;
import com.lorbevia.mango.vm.MiscViewModel;
import com.lorbevia.mango.vm.UserViewModel;
import com.lorbevia.mango.vm.WalletViewModel;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WalletActivity extends BaseActivity {
    /**
     * Hidden until onBannersLoaded receives a non-empty banner list.
     */
    @BindView(R.id.banner)
    Banner mBannerView;

    // sku recycler view
    @BindView(R.id.recycler_view)
    RecyclerView mBillingRv;

    // catalog expand list view
    @BindView(R.id.list_view)
    ExpandableListView mChargeMethodLv;

    @BindView(R.id.amount_tv)
    AppCompatTextView mWalletAmountTv;

    @BindView(R.id.channel_rl)
    RelativeLayout mChannelRl;

    @BindView(R.id.empty_tv)
    AppCompatTextView mEmptyTv;

    /**
     * Shows the chosen country name. onSupportedCountriesLoaded hides it when no countries are
     * available.
     */
    @BindView(R.id.tv_country)
    AppCompatTextView mCountryTv;

    /**
     * This view model is created with a factory that takes this activity, and its product details
     * LiveData feeds sortAndShowSkus.
     */
    private BillingViewModel billingViewModel;

    private MiscViewModel miscViewModel;

    private UserViewModel userViewModel;

    private WalletViewModel walletViewModel;

    private ChargeMethodAdapter chargeMethodAdapter;

    private SkuDetailsAdapter skuAdapter;

    /**
     * Set only when the server returns a non-empty country list, and passed to the country dialog.
     */
    private List<ChargeSupportedCountry> supportedCountries;

    /**
     * needTicket comes from the launching intent, and chargeClosed becomes true once a web charge
     * reports chargeClose(). Both are sent back in the FlagEvent. billingEnabled selects the Play
     * Billing flow rather than the charge method list.
     */
    private boolean needTicket, billingEnabled, chargeClosed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Registration here is paired with the unregister in onDestroy, so the subscriber methods
        // only receive events while the activity exists.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        if (intent != null) {
            needTicket = intent.getBooleanExtra("need_ticket", false);
        }

        // Fixed for the life of the activity. initListener and onChargeListLoaded use it to decide
        // which list is shown.
        billingEnabled = ChannelUtils.isGooglePlay();

        chargeMethodAdapter = new ChargeMethodAdapter(this);

        skuAdapter = new SkuDetailsAdapter();
        skuAdapter.setOnItemClickListener(createItemClickListener());

        walletViewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        BillingViewModelFactory billingViewModelFactory = new BillingViewModelFactory(this);
        billingViewModel = new ViewModelProvider(this, billingViewModelFactory).get(BillingViewModel.class);
        // Product details come back asynchronously after queryBillingProducts, and each emission
        // re-sorts and replaces the list.
        billingViewModel.getProductDetails().observe(this, this::sortAndShowSkus);
    }

    @Override
    protected void loadData() {
        // One loading indicator covers all four requests. onChargeListLoaded is the handler that
        // dismisses it, or shows the error in its place.
        showDefaultLoading();

        loadBanners();
        loadAccount(false);
        loadChargeMethods();
        loadSupportedCountries();
    }

    @Override
    protected void initListener() {
        ButterKnife.bind(this);

        // The channel row and the expandable method list apply only to the non-Play flow. The
        // recycler view below is the Play flow's list.
        if (billingEnabled) {
            mChannelRl.setVisibility(View.GONE);
            mChargeMethodLv.setVisibility(View.GONE);
        } else {
            mChannelRl.setVisibility(View.VISIBLE);
            mChargeMethodLv.setVisibility(View.VISIBLE);
        }

        // bind charge method adapter
        mChargeMethodLv.setAdapter(chargeMethodAdapter);

        // bind sku adapter
        mBillingRv.setVisibility(billingEnabled ? View.VISIBLE : View.GONE);
        mBillingRv.setLayoutManager(new LinearLayoutManager(this));
        mBillingRv.setAdapter(skuAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result is ignored. The requestCode is not checked, so every OK
        // result is read for a JsResponse.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        JsResponse response = data.getParcelableExtra("response");
        String command = response.getCommand();
        // Only the chargeClose() command from the web charge page counts as completion. It reloads
        // the balance behind a loading indicator, which onAccountLoaded dismisses because
        // dismissFirst is true.
        if ("chargeClose()".equals(command)) {
            // get user info again
            chargeClosed = true;
            ToastUtils.showShort(this, R.string.charge_complete);
            // show loading dialog
            showDefaultLoading();
            loadAccount(true);
        }
    }

    @Override
    public void onBackPressed() {
        // The event is posted before the activity finishes, so listeners learn the needTicket and
        // chargeClosed state. Any exception thrown by the default back handling is caught and
        // printed.
        postWalletEvent();
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_country, R.id.record_tv})
    public void onClick(View v) {
        // The back button posts the same FlagEvent as the system back press before finishing.
        switch (v.getId()) {
            case R.id.tv_country:
                showCountryDialog();
                break;
            case R.id.btn_back:
                postWalletEvent();
                finish();
                break;
            case R.id.record_tv:
                startActivity(new Intent(this, ChargeRecordActivity.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onConsumePurchaseEvent(OwnershipEvent event) {
        // Delivered on the main thread in post order. OWNED only shows a toast, while COMPETED
        // reloads the balance behind a loading indicator, the same way the web charge completion
        // does.
        OwnershipEvent.OwnershipState state = event.getState();
        if (state == OwnershipEvent.OwnershipState.OWNED) {
            ToastUtils.showShort(this, R.string.bill_owned);
        } else if (state == OwnershipEvent.OwnershipState.COMPETED) {
            ToastUtils.showShort(this, R.string.charge_complete);
            showDefaultLoading();
            loadAccount(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The balance is refreshed each time the screen returns to the foreground, without touching
     * the loading indicator.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // get user info by api
        loadAccount(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSelectChargeSupportedCountryEventEvent(CountryEvent countryEvent) {
        if (countryEvent != null) {
            ChargeSupportedCountry chargeSupportedCountry = countryEvent.getCountry();
            String countryName = chargeSupportedCountry.getCountryName();
            // Reloads charge methods only when the chosen country differs from the one shown, so
            // picking the same country again makes no request.
            if (!mCountryTv.getText().toString().equals(countryName)) {
                mCountryTv.setText(chargeSupportedCountry.getCountryName());
                loadChargeMethodsByCountry(chargeSupportedCountry.getCountryCode());
            }
        }
    }

    /**
     * dismissFirst tells onAccountLoaded whether a loading indicator was shown for this request
     * and must be dismissed.
     */
    private void loadAccount(boolean dismissFirst) {
        userViewModel.fetchUserAccount().observe(this, result -> onAccountLoaded(dismissFirst, result));
    }

    private void loadBanners() {
        miscViewModel.fetchChargeBanners().observe(this, this::onBannersLoaded);
    }

    private void loadChargeMethods() {
        walletViewModel.listChargeMethods2().observe(this, this::onChargeListLoaded);
    }

    /**
     * Shows its own loading indicator, which onChargeMethodsByCountryLoaded dismisses or replaces
     * with the error message.
     */
    private void loadChargeMethodsByCountry(String countryCode) {
        showDefaultLoading();
        walletViewModel.listChargeMethodsByCountry2(countryCode)
                .observe(this, this::onChargeMethodsByCountryLoaded);
    }

    private void loadSupportedCountries() {
        walletViewModel.listSupportedCountries().observe(this, this::onSupportedCountriesLoaded);
    }

    private BaseQuickAdapter.OnItemClickListener createItemClickListener() {
        return (adapter, view, position) -> onSkuItemClick(adapter, view, position);
    }

    private void queryBillingProducts(List<ChargeMethod> chargeMethods) {
        // Only the first charge method's catalogs are turned into Play product ids. Each catalog
        // code is used as a product id in the query.
        ChargeMethod method = chargeMethods.get(0);
        List<ChargeMethod.ChargeCatalog> catalogs = method.getCatalogs();
        if (catalogs == null || catalogs.isEmpty()) {
            return;
        }
        List<String> catalogIds = new ArrayList<>();
        for (ChargeMethod.ChargeCatalog catalog : catalogs) {
            catalogIds.add(catalog.getCatalogCode());
        }
        billingViewModel.queryProductDetails(catalogIds);
    }

    private void showChargeMethods(List<ChargeMethod> data) {
        chargeMethodAdapter.setMethods(data);
        // The child click listener is set again on every call, replacing the previous one.
        mChargeMethodLv.setOnChildClickListener((parent, view, groupPosition, childPosition, id) ->
                onCatalogChildClick(parent, view, groupPosition, childPosition, id));
    }

    private void fetchPurchaseToken(ProductDetails productDetails) {
        // Order creation waits for the advertising id, which is passed to the server with the
        // order request.
        MangoApplication.getInstance().requestAdvertisingId(adsId ->
                postGplayRequest(productDetails, adsId));
    }

    private void startCatalogPurchase(String catalogCode) {
        MangoApplication.getInstance().requestAdvertisingId(adsId ->
                postChargeRequest(catalogCode, adsId));
    }

    private void postGplayRequest(ProductDetails productDetails, String adsId) {
        // Drops the request if the activity was destroyed while the advertising id was being
        // fetched. Otherwise it posts to the main looper, so the dialog and LiveData observe run
        // on the main thread whatever thread delivers the id.
        if (isDestroyed()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> requestGplayOrder(productDetails, adsId));
    }

    private void requestGplayOrder(ProductDetails productDetails, String adsId) {
        showLoadingRes(R.string.waiting, false);
        // The server order is created for the Play product id, and productDetails is kept in the
        // observer so the purchase can start once the order exists.
        walletViewModel.createChargeOrder(productDetails.getProductId(), adsId).observe(this, result ->
                onGplayOrderResult(productDetails, result));
    }

    private void postChargeRequest(String catalogCode, String adsId) {
        if (isDestroyed()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> requestChargeOrder(catalogCode, adsId));
    }

    private void requestChargeOrder(String catalogCode, String adsId) {
        showLoadingRes(R.string.waiting, false);
        walletViewModel.createChargeOrder(catalogCode, adsId).observe(this, this::onChargeOrderResult);
    }

    private void onAccountLoaded(boolean dismissFirst, ApiResult result) {
        // The balance shown is the account's jewel count. A failure shows the server message and
        // leaves the old amount in place.
        if (dismissFirst) {
            dismissLoading();
        }
        if (result.isSuccess()) {
            Account account = (Account) result.getData();
            mWalletAmountTv.setText(String.valueOf(account.getJewel()));
        } else {
            ToastUtils.showShort(this, result.getMessage());
        }
    }

    private void onBannersLoaded(ApiResult result) {
        // A failed request or an empty list leaves the banner hidden.
        if (!result.isSuccess()) {
            return;
        }
        List<com.lorbevia.mango.data.model.Banner> data = (List<com.lorbevia.mango.data.model.Banner>) result.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        mBannerView.setVisibility(View.VISIBLE);
        showBanners(data);
    }

    private void onChargeListLoaded(ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
            ChargeList chargeList = (ChargeList) result.getData();
            List<ChargeMethod> chargeMethods = chargeList.getChargeMethodList();
            // When there are no methods, only the list used by the current channel is hidden, and
            // the empty text is shown in its place.
            if (chargeMethods == null || chargeMethods.isEmpty()) {
                mEmptyTv.setVisibility(View.VISIBLE);
                if (billingEnabled) {
                    mBillingRv.setVisibility(View.GONE);
                } else {
                    mChargeMethodLv.setVisibility(View.GONE);
                }
            } else {
                mEmptyTv.setVisibility(View.GONE);
                // Methods with no catalogs are removed first, so neither flow shows a method with
                // nothing to buy.
                removeEmptyCatalogs(chargeMethods);
                if (billingEnabled) {
                    mBillingRv.setVisibility(View.VISIBLE);
                    queryBillingProducts(chargeMethods);
                } else {
                    mChargeMethodLv.setVisibility(View.VISIBLE);
                    showChargeMethods(chargeMethods);
                }
            }
        } else {
            // On failure, the loading indicator from loadData is replaced by the server message.
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    private void onChargeMethodsByCountryLoaded(ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
            ChargeList chargeList = (ChargeList) result.getData();
            List<ChargeMethod> chargeMethods = chargeList.getChargeMethodList();
            // A country query affects only the expandable method list and the empty text, never
            // the Play product list.
            if (chargeMethods == null || chargeMethods.isEmpty()) {
                mEmptyTv.setVisibility(View.VISIBLE);
                mChargeMethodLv.setVisibility(View.GONE);
            } else {
                mEmptyTv.setVisibility(View.GONE);
                mChargeMethodLv.setVisibility(View.VISIBLE);
                removeEmptyCatalogs(chargeMethods);
                showChargeMethods(chargeMethods);
            }
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    private void onSupportedCountriesLoaded(ApiResult result) {
        if (!result.isSuccess()) {
            // The country selector is shown only when the server returns at least one supported
            // country.
            mCountryTv.setVisibility(View.GONE);
            return;
        }
        List<ChargeSupportedCountry> data = (List<ChargeSupportedCountry>) result.getData();
        if (data == null || data.isEmpty()) {
            mCountryTv.setVisibility(View.GONE);
        } else {
            mCountryTv.setVisibility(View.VISIBLE);
            supportedCountries = data;
        }
    }

    private void onChargeOrderResult(ApiResult<ChargeOrderInfo> result) {
        if (result.isSuccess()) {
            dismissLoading();
            ChargeOrderInfo orderInfo = result.getData();
            // The order URL opens in the web view with request code 1000. Its OK result is handled
            // in onActivityResult.
            startActivityForResult(WebViewActivity.createIntent(this, orderInfo.getUrl()), 1000);
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    private void onGplayOrderResult(ProductDetails productDetails, ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
            ChargeOrderInfo orderInfo = (ChargeOrderInfo) result.getData();
            // The server's transaction id is passed into the Play purchase so that the purchase
            // can be matched to this order.
            String orderId = orderInfo.getTransactionId();
            billingViewModel.startPurchase(this, orderId, productDetails);
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    private void onSkuItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked product starts the advertising-id and order flow, and the click is also
        // passed to logChargeEvent.
        ProductDetails item = skuAdapter.getItem(position);
        fetchPurchaseToken(item);
        logChargeEvent("gplay", item.getProductId());
    }

    private boolean onCatalogChildClick(ExpandableListView parent, View view, int groupPosition,
                                        int childPosition, long id) {
        // The group is the charge method and the child is its catalog, by the same index, in the
        // list that was filtered by removeEmptyCatalogs.
        ChargeMethod chargeMethod = chargeMethodAdapter.getGroup(groupPosition);
        ChargeMethod.ChargeCatalog chargeCatalog = chargeMethod.getCatalogs().get(childPosition);
        startCatalogPurchase(chargeCatalog.getCatalogCode());
        logChargeEvent(chargeMethod.getName(), new Gson().toJson(chargeCatalog));
        // Returning true marks the child click as handled.
        return true;
    }

    private void logChargeEvent(String channel, String sku) {
        // No-op.
    }

    private void sortAndShowSkus(List<ProductDetails> productDetailsList) {
        // Sorts the list in place into ascending order of one-time purchase price in micros. For
        // example, a product priced at 990000 micros comes before one at 4990000.
        Collections.sort(productDetailsList, (o1, o2) -> {
            if (o1.getOneTimePurchaseOfferDetails().getPriceAmountMicros() >
                    o2.getOneTimePurchaseOfferDetails().getPriceAmountMicros()) {
                return 1;
            } else {
                return -1;
            }
        });
        skuAdapter.setNewData(productDetailsList);
    }

    private void onBannerClick(List<com.lorbevia.mango.data.model.Banner> data, Object item, int position) {
        // Ignores banner positions beyond the loaded list before opening the banner's link through
        // PageRouter.
        if (position < data.size()) {
            com.lorbevia.mango.data.model.Banner banner = data.get(position);
            PageRouter.routeUrlFromActivity(this, banner.getMangoUrl());
        }
    }

    private void removeEmptyCatalogs(List<ChargeMethod> chargeMethods) {
        // Removes through the iterator so the list can change while it is walked. The caller's
        // list is changed in place.
        Iterator<ChargeMethod> it = chargeMethods.iterator();
        while (it.hasNext()) {
            ChargeMethod method = it.next();
            if (method.getCatalogs().isEmpty()) {
                it.remove();
            }
        }
    }

    private void showBanners(List<com.lorbevia.mango.data.model.Banner> banners) {
        // update view size
        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) mBannerView.getLayoutParams();
        // The cast requires the banner's parent to be a LinearLayoutCompat. The width leaves a
        // total of 30dp of horizontal margin, and the height is fixed at 64dp.
        params.width = ScreenUtils2.getScreenWidth(this) - DensityUtils.dp2px(30);
        params.height = DensityUtils.dp2px(64);
        mBannerView.setLayoutParams(params);

        mBannerView.setAdapter(new BannerLoader(this));
        // The click callback keeps the full banner list, so a position maps back to its banner's
        // link, while only the image URLs are given to the banner view.
        mBannerView.setOnBannerListener((data, position) -> onBannerClick(banners, data, position));
        List<String> urls = new ArrayList<>();
        for (com.lorbevia.mango.data.model.Banner banner : banners) {
            urls.add(banner.getImgUrl());
        }
        mBannerView.setDatas(urls);
        mBannerView.start();
    }

    private void postWalletEvent() {
        // Carries the intent's needTicket flag and whether a web charge completed during this
        // visit.
        EventBus.getDefault().post(new FlagEvent(needTicket, chargeClosed));
    }

    private void showCountryDialog() {
        // The cast requires the stored list to be an ArrayList. The fixed tag identifies the
        // dialog in the fragment manager.
        ChargeSupportedCountryDialog
                .newInstance((ArrayList<ChargeSupportedCountry>) supportedCountries)
                .show(getSupportFragmentManager(), "chargeSupportedCountryDialog");
    }
}
