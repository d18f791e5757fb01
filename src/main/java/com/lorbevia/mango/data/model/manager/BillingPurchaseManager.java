package com.lorbevia.mango.data.model.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.stat.AnalyticsManager;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.BillingPurchaseAckParam;
import com.lorbevia.mango.data.http.service.WalletService;
import com.lorbevia.mango.data.model.BillingPurchase;
import com.lorbevia.mango.data.model.BillingPurchase.Status;
import com.lorbevia.mango.data.repository.BillingPurchaseRepo;
import com.lorbevia.mango.http.ApiCallback;
import com.lorbevia.mango.http.RetrofitClient;
import com.lorbevia.mango.event.OwnershipEvent;
import com.lorbevia.mango.event.OwnershipEvent.OwnershipState;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.ChannelUtils;
import com.lorbevia.mango.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide singleton that is both the connection listener and the purchase-update listener for
 * its own BillingClient; call init once a user is known, and call release to tear it down.
 */
public class BillingPurchaseManager
        implements BillingClientStateListener, PurchasesUpdatedListener {

    private static final String TAG = "BillingPurchaseManager";
    /**
     * Base delay in milliseconds; the n-th retry waits 2^n times this, so 1000, 2000, 4000 ms and
     * so on.
     */
    private static final int RETRY_INTERVAL = 1000;
    /**
     * Retries allowed for both ack and consume; with indexes 0 to 6 the waits add up to 1+2+...+64
     * = 127 seconds before giving up.
     */
    private static final int RETRY_COUNT = 7;

    private volatile long mUid;

    private static volatile BillingPurchaseManager sInstance;

    private BillingClient mBillingClient;

    /**
     * Set when a post-setup recovery query has been started for the current connection, and
     * cleared on disconnect or failure so the next setup can query again.
     */
    private AtomicBoolean mPurchaseRecoveryStarted = new AtomicBoolean(false);
    /**
     * Keeps at most one queryPurchasesAsync request in flight; it is cleared once results are
     * handled or the request fails.
     */
    private AtomicBoolean mPurchaseQueryInProgress = new AtomicBoolean(false);
    /**
     * Ack retries already spent per purchase token; an absent key counts as zero.
     */
    private ConcurrentHashMap<String, Integer> mAckRetryCount = new ConcurrentHashMap<>();
    /**
     * Purchase tokens currently in the ack or consume phase. The value is Boolean.TRUE while
     * acking and is replaced by the consume AtomicInteger once consuming starts, which stops any
     * pending ack retry.
     */
    private ConcurrentHashMap<String, Object> mAckInProgress = new ConcurrentHashMap<>();
    /**
     * Purchase tokens being consumed. Each value is a per-attempt AtomicInteger that serves as an
     * identity token for stale-task checks and also as the retry counter.
     */
    private ConcurrentHashMap<String, AtomicInteger> mConsumeInProgress = new ConcurrentHashMap<>();

    /**
     * Two threads run consume calls and sleeping retry loops, so at most two backoff sleeps run at
     * once and further retries wait in the queue.
     */
    private ExecutorService mExecutorService;
    /**
     * Single thread that serializes every repository read and write, so the CREATEED row saved at
     * launch is written before any later purchase callback reads it.
     */
    private ExecutorService mPurchaseRepoExecutor;
    private BillingPurchaseRepo mPurchaseRepo;
    /**
     * Once true, every entry point and queued task returns early; a released instance is never
     * reused.
     */
    private volatile boolean mReleased;
    private volatile boolean mInited;
    private volatile boolean mSetupCompleted;

    /**
     * Executors are created here and shut down in release, which is why getInstance builds a new
     * instance after a release.
     */
    private BillingPurchaseManager(){
        mExecutorService = Executors.newFixedThreadPool(2);
        mPurchaseRepoExecutor = Executors.newSingleThreadExecutor();
        mPurchaseRepo = new BillingPurchaseRepo();
    }

    /**
     * Labels why a purchase query ran; it only appears in log lines.
     */
    private enum PurchaseQuerySource {
        BILLING_SETUP,
        AUTO_RECONNECT,
        ITEM_ALREADY_OWNED,
    }

    /**
     * Double-checked locking on the class: the volatile field is read once without the lock, and a
     * missing or released instance is replaced under the lock.
     */
    public static BillingPurchaseManager getInstance() {
        BillingPurchaseManager instance = sInstance;

        if (instance == null || instance.mReleased) {
            synchronized (BillingPurchaseManager.class) {
                instance = sInstance;
                if (instance == null || instance.mReleased) {
                    instance = new BillingPurchaseManager();
                    sInstance = instance;
                }
            }
        }

        return instance;
    }

    /**
     * Idempotent until release. On a non-Google-Play channel it marks the manager as inited but
     * creates no client, so every billing call later returns early on the null client.
     */
    public void init() {
        if (mReleased) {
            return;
        }

        if (mInited) {
            return;
        }

        mUid = UserManager.getInstance().getUser().getUid();
        mInited = true;
        if (!ChannelUtils.isGooglePlay()) {
            return;
        }

        initBillingClient();
        startConnection();
    }

    /**
     * Shutting down both executors interrupts running tasks; a sleeping retry catches the
     * interrupt, logs it, and then stops on its mReleased check. Queued work is dropped.
     */
    public void release() {
        mReleased = true;
        mInited = false;
        mExecutorService.shutdownNow();
        mPurchaseRepoExecutor.shutdownNow();
        // Clears the singleton only if it still points at this object, so an instance created
        // after this one is not dropped.
        synchronized (BillingPurchaseManager.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }

        if (!ChannelUtils.isGooglePlay()) {
            return;
        }

        Logger.logInfo(TAG, "billing client end connection");
        mAckRetryCount.clear();
        mAckInProgress.clear();
        mConsumeInProgress.clear();
        mPurchaseRecoveryStarted.set(false);
        mPurchaseQueryInProgress.set(false);
        mSetupCompleted = false;
        // The field is nulled before endConnection so that callbacks racing with release see no
        // client.
        BillingClient client = mBillingClient;
        mBillingClient = null;
        if (client != null) {
            client.endConnection();
        }
    }

    /**
     * True after the first successful setup and stays true across reconnects until release.
     */
    public boolean setupCompleted() {
        return mSetupCompleted;
    }

    /**
     * Queries every id as an INAPP product. If the manager is released or has no client, it
     * returns without calling either listener method.
     */
    public void fetchSkuDetails(List<String> skus, SkuDetailsCallback listener) {
        BillingClient client = mBillingClient;
        if (mReleased || client == null) {
            return;
        }

        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String productId : skus) {
            products.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
            );
        }

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(products)
                        .build();

        // The listener is invoked from the billing library's callback, not from either executor.
        client.queryProductDetailsAsync(queryProductDetailsParams, ((billingResult, skuDetailsResult) -> {
            handleSkuDetailsResult(listener, billingResult, skuDetailsResult);
        }));
    }

    /**
     * Records the purchase locally and then opens the Play purchase screen. The result arrives
     * later in onPurchasesUpdated.
     */
    public void launchBillingFlow(Activity activity, String transactionId, ProductDetails productDetails){
        BillingClient client = mBillingClient;
        if (mReleased || client == null) {
            return;
        }

        // This is queued on the repository thread before the flow opens; because
        // processPurchaseCallback runs on the same single thread, the CREATEED row is always
        // written before the callback looks it up.
        savePurchase(transactionId, productDetails);

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                        ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build()
                )).setObfuscatedAccountId(getObfuscatedAccountId())
                .setObfuscatedProfileId(transactionId)
                .build();

        client.launchBillingFlow(activity, billingFlowParams);
    }

    /**
     * Base64 of the decimal uid text without line wrapping; for uid 42 it encodes the two ASCII
     * bytes of "42". canProcessPurchase compares incoming purchases against this value.
     */
    private String getObfuscatedAccountId() {
        return Base64.encodeToString(String.valueOf(mUid).getBytes(), Base64.NO_WRAP);
    }

    /**
     * Runs the save on the repository thread so the database is only touched there.
     */
    private void savePurchase(String transactionId, ProductDetails productDetails) {
        executePurchaseRepo(() -> {
            saveNewPurchase(productDetails, transactionId);
        });
    }

    /**
     * Builds the CREATEED row that the callback and recovery paths later move to PAYED, then
     * ACKED, and finally delete.
     */
    private void saveNewPurchase(ProductDetails skuDetails, String transactionId) {
        ProductDetails.OneTimePurchaseOfferDetails purchaseOfferDetails = skuDetails.getOneTimePurchaseOfferDetails();
        // Without a one-time offer nothing is saved. The callback path then finds no CREATEED row,
        // and the purchase can only be picked up by recovery as one with no local record.
        if (purchaseOfferDetails == null){
            Logger.logInfo(TAG, "getOneTimePurchaseOfferDetails is null, productId = " + skuDetails.getProductId());
            return;
        }

        BillingPurchase purchase = new BillingPurchase();
        purchase.setUid(this.mUid);
        purchase.setSku(skuDetails.getProductId());
        purchase.setPrice(purchaseOfferDetails.getFormattedPrice());
        purchase.setPriceMicros(purchaseOfferDetails.getPriceAmountMicros());
        purchase.setCurrency(purchaseOfferDetails.getPriceCurrencyCode());
        purchase.setTransactionId(transactionId);
        purchase.setStatus(Status.CREATEED);
        purchase.setTime(System.currentTimeMillis());

        mPurchaseRepo.save(purchase);
    }

    /**
     * Passes the product list only on an OK code with a non-null result; every other outcome calls
     * onFailed once.
     */
    private void handleSkuDetailsResult(
            SkuDetailsCallback listener,
            BillingResult billingResult,
            QueryProductDetailsResult skuDetailsResult) {
        if (mReleased) {
            return;
        }

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                skuDetailsResult != null) {
            Logger.logInfo(TAG, "query skuDetails successful");
            listener.onSucceed(skuDetailsResult.getProductDetailsList());
        } else {
            Logger.logError(
                    TAG,
                    String.format(
                            Locale.ENGLISH,
                            "query skuDetails failed:code=%d;message=%s",
                            billingResult.getResponseCode(),
                            billingResult.getDebugMessage()
                    )
            );
            listener.onFailed();
        }
    }

    /**
     * Runs on each successful connection, including automatic reconnects, and starts at most one
     * recovery query per connection.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (mReleased) {
            return;
        }

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Read before mSetupCompleted is set: the first success is labelled BILLING_SETUP, and
            // any later one is AUTO_RECONNECT.
            PurchaseQuerySource source = mSetupCompleted
                    ? PurchaseQuerySource.AUTO_RECONNECT
                    : PurchaseQuerySource.BILLING_SETUP;
            mSetupCompleted = true;
            Logger.logInfo(TAG, "billing client setup successful");
            // The compare-and-set stops a second setup callback from starting another recovery
            // while one is already under way.
            if (mPurchaseRecoveryStarted.compareAndSet(false, true)) {
                queryPurchasesAsync(source);
            } else {
                Logger.logInfo(TAG, "purchase recovery already started");
            }
        } else {
            // Lets the next successful setup run recovery again.
            mPurchaseRecoveryStarted.set(false);
            Logger.logError(
                    TAG,
                    String.format(
                            "billing client setup failed:%s",
                            billingResult.getDebugMessage()
                    )
            );
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        if (mReleased) {
            return;
        }

        Logger.logError(
                TAG,
                "onBillingServiceDisconnected"
        );
        // Both flags are reset so the next onBillingSetupFinished can run a fresh recovery query,
        // even if an earlier one never reported back.
        mPurchaseRecoveryStarted.set(false);
        mPurchaseQueryInProgress.set(false);
    }

    /**
     * Called by the Billing Library when new purchases are detected.
     *
     * @param billingResult  Result of the purchase.
     * @param purchases Purchase list.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (mReleased) {
            return;
        }

        // Only OK and ITEM_ALREADY_OWNED lead to further work; every other code is just logged.
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                Logger.logInfo(TAG, "onPurchasesUpdated:OK");
                // Handles only the purchases delivered with this update, and only those that match
                // a CREATEED local row.
                queryPurchases(purchases);
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Logger.logError(TAG, "onPurchasesUpdated:USER_CANCELED");
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                Logger.logError(TAG, "onPurchasesUpdated:ITEM_ALREADY_OWNED");
                // The item is still unconsumed, so a full owned-purchases query is run to ack and
                // consume it. That query is skipped if another one is already in flight.
                EventBus.getDefault().post(new OwnershipEvent(OwnershipState.OWNED));
                queryPurchasesAsync(PurchaseQuerySource.ITEM_ALREADY_OWNED);
                break;
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                Logger.logError(TAG, "onPurchasesUpdated:ITEM_NOT_OWNED");
                break;
            case BillingClient.BillingResponseCode.ERROR:
                Logger.logError(TAG, "onPurchasesUpdated:ERROR");
                break;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                Logger.logError(TAG, "onPurchasesUpdated:SERVICE_DISCONNECTED");
                break;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                Logger.logError(TAG, "onPurchasesUpdated:SERVICE_UNAVAILABLE");
                break;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                Logger.logError(TAG, "onPurchasesUpdated:BILLING_UNAVAILABLE");
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                Logger.logError(TAG, "onPurchasesUpdated:DEVELOPER_ERROR");
                break;
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                Logger.logError(TAG, "onPurchasesUpdated:FEATURE_NOT_SUPPORTED");
                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                Logger.logError(TAG, "onPurchasesUpdated:ITEM_UNAVAILABLE");
                break;
            default:
                break;
        }
    }

    private void queryPurchases(List<Purchase> purchases){
        if (mReleased) {
            return;
        }

        // A null or empty list is possible with an OK code and is treated as nothing to do.
        if (purchases == null || purchases.isEmpty()){
            Logger.logInfo(TAG, "queryPurchases purchase empty");
            return;
        }

        executePurchaseRepo(() -> {
            processPurchaseCallback(purchases);
        });
    }

    /**
     * Runs on the repository thread. Purchases with no CREATEED row are not touched here; they are
     * left for the recovery query, which also accepts PAYED and ACKED rows.
     */
    private void processPurchaseCallback(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (mReleased) {
                return;
            }

            if (!canProcessPurchase(purchase)) {
                continue;
            }

            AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
            if (accountIdentifiers == null) {
                continue;
            }

            String obfuscatedProfileId = accountIdentifiers.getObfuscatedProfileId();
            if (TextUtils.isEmpty(obfuscatedProfileId)) {
                continue;
            }

            BillingPurchase localPurchase = mPurchaseRepo.loadPurchase(
                    mUid,
                    obfuscatedProfileId,
                    Status.CREATEED
            );
            if (localPurchase != null) {
                processLocalPurchase(localPurchase, purchase, "purchase-callback");
            }
        }
    }

    /**
     * Fetches all owned INAPP purchases and hands them to consumeOwnedPurchases on the repository
     * thread. Every failure path clears the in-flight flag, and a successful run clears it once
     * handling is done.
     */
    private void queryPurchasesAsync(PurchaseQuerySource source) {
        if (mReleased) {
            return;
        }

        // A second caller returns at once; its source label only shows up in the log.
        if (!mPurchaseQueryInProgress.compareAndSet(false, true)) {
            Logger.logInfo(TAG, "queryPurchasesAsync already in progress, source:" + source);
            return;
        }

        BillingClient client = mBillingClient;
        // Recovery is also reset here so that a later setup can try again.
        if (client == null) {
            mPurchaseQueryInProgress.set(false);
            mPurchaseRecoveryStarted.set(false);
            Logger.logError(TAG, "queryPurchasesAsync billing client is released, source:" + source);
            return;
        }

        try {
            QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP) // 设置查询的产品类型
                    .build();

            client.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                    if (mReleased) {
                        return;
                    }

                    // Resets both flags on failure so that a reconnect can start recovery afresh.
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        mPurchaseQueryInProgress.set(false);
                        mPurchaseRecoveryStarted.set(false);
                        Logger.logError(TAG, "queryPurchasesAsync failed, source:" + source
                                + ";message:" + billingResult.getDebugMessage());
                        return;
                    }

                    // The list is processed on the repository thread because it reads and writes
                    // local rows.
                    executePurchaseRepo(() -> handleQueriedPurchases(source, list));
                }

                // The finally block guarantees the in-flight flag is cleared even if processing
                // throws, so later queries are not blocked.
                private void handleQueriedPurchases(PurchaseQuerySource source, List<Purchase> list) {
                    try {
                        Logger.logInfo(TAG, "queryPurchasesAsync successful, source:" + source);
                        consumeOwnedPurchases(list);
                        for (Purchase purchase : list) {
                            Logger.logWarn(TAG, String.format("queryPurchasesAsync:%s", purchase.toString()));
                        }
                    } finally {
                        mPurchaseQueryInProgress.set(false);
                    }
                }
            });
        } catch (Exception e) {
            // Covers failures thrown while building or sending the request, not those in the
            // asynchronous response.
            mPurchaseQueryInProgress.set(false);
            mPurchaseRecoveryStarted.set(false);
            Logger.logError(TAG, "queryPurchasesAsync exception, source:" + source);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Recovery pass over owned purchases: a purchase with a local row goes through the local path,
     * and one without goes through the remote-only path.
     */
    private void consumeOwnedPurchases(List<Purchase> purchases) {
        if (mReleased) {
            return;
        }

        if (purchases == null || purchases.isEmpty()) {
            Logger.logInfo(TAG, "no billing purchase need to consume");
            return;
        }

        for (Purchase purchase : purchases) {
            if (mReleased) {
                return;
            }

            if (!canProcessPurchase(purchase)) {
                continue;
            }

            String purchaseToken = purchase.getPurchaseToken();
            // Any token present in this map is already being acked or consumed by this instance,
            // so it is skipped to avoid running it twice.
            if (mAckInProgress.containsKey(purchaseToken)) {
                Logger.logInfo(TAG, "skip Google recovery purchase already handled locally:" + purchaseToken);
                continue;
            }

            AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
            if (accountIdentifiers == null) {
                continue;
            }

            String obfuscatedProfileId = accountIdentifiers.getObfuscatedProfileId();
            if (TextUtils.isEmpty(obfuscatedProfileId)) {
                continue;
            }

            // Accepts any live status, so a purchase whose ack or consume was interrupted earlier
            // is resumed from wherever it stopped.
            BillingPurchase localPurchase = mPurchaseRepo.loadPurchase(
                    mUid,
                    obfuscatedProfileId,
                    Status.CREATEED,
                    Status.PAYED,
                    Status.ACKED
            );
            // A purchase from another install, or from an earlier local row that is now gone, has
            // no row and is acked without any database writes.
            if (localPurchase == null) {
                processRecoveredPurchase(purchase);
            } else {
                processLocalPurchase(localPurchase, purchase, "remote-recovery");
            }
        }
    }

    /**
     * Copies the Play identifiers onto the local row, saves it, and then either acks it or, if it
     * was already acked, goes straight to consume.
     */
    private void processLocalPurchase(
            BillingPurchase localPurchase,
            Purchase purchase,
            String source
    ) {
        if (mReleased) {
            return;
        }

        if (!canProcessPurchase(purchase)) {
            return;
        }

        // Captured before the status is changed. For example, a CREATEED row is saved as PAYED and
        // then acked, and a PAYED row left by a failed ack is acked again.
        Status status = localPurchase.getStatus();
        localPurchase.setOrderId(purchase.getOrderId());
        localPurchase.setPurchaseToken(purchase.getPurchaseToken());
        localPurchase.setDeveloperPayload(purchase.getDeveloperPayload());
        if (status == Status.CREATEED) {
            localPurchase.setStatus(Status.PAYED);
        }

        // This write is direct rather than queued because both callers already run on the
        // repository thread.
        updatePurchaseDirect(localPurchase);
        // The server has already acknowledged an ACKED row, so it only needs to be consumed.
        if (status == Status.ACKED) {
            consumePurchase(localPurchase);
        } else {
            ackPurchase(localPurchase);
        }

        Logger.logWarn(
                TAG,
                String.format(
                        Locale.ENGLISH,
                        "process-local-purchase source=%s;status=%s;id=%s;token=%s",
                        source,
                        status,
                        purchase.getOrderId(),
                        purchase.getPurchaseToken()
                )
        );
    }

    /**
     * Accepts only completed purchases made by the current user that carry a transaction id, a
     * token and at least one product. Pending purchases, which initBillingClient allows, are
     * rejected until they become PURCHASED.
     */
    private boolean canProcessPurchase(Purchase purchase) {
        if (purchase == null || purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            Logger.logError(TAG, "skip purchase that is not PURCHASED");
            return false;
        }

        AccountIdentifiers identifiers = purchase.getAccountIdentifiers();
        // A purchase whose account id was encoded from a different uid belongs to another user on
        // this device and is skipped.
        if (identifiers == null ||
                TextUtils.isEmpty(identifiers.getObfuscatedProfileId()) ||
                !TextUtils.equals(getObfuscatedAccountId(), identifiers.getObfuscatedAccountId())) {
            Logger.logError(TAG, "skip purchase with invalid account identifiers");
            return false;
        }

        if (TextUtils.isEmpty(purchase.getPurchaseToken()) ||
                purchase.getProducts() == null ||
                purchase.getProducts().isEmpty()) {
            Logger.logError(TAG, "skip purchase without token or product");
            return false;
        }

        return true;
    }

    /**
     * Builds a row in memory only; no row is saved, and the ack and consume steps run with
     * hasLocalRecord false so they skip all database updates.
     */
    private void processRecoveredPurchase(Purchase purchase) {
        if (mReleased) {
            return;
        }

        if (!canProcessPurchase(purchase)) {
            return;
        }

        String obfuscatedProfileId = purchase.getAccountIdentifiers().getObfuscatedProfileId();
        BillingPurchase billingPurchase = new BillingPurchase();
        billingPurchase.setUid(this.mUid);
        // Only the first product is used, as the purchase is treated as a single-product one-time
        // buy.
        billingPurchase.setSku(purchase.getProducts().get(0));
        billingPurchase.setTransactionId(obfuscatedProfileId);
        billingPurchase.setPurchaseToken(purchase.getPurchaseToken());
        billingPurchase.setDeveloperPayload(purchase.getDeveloperPayload());
        billingPurchase.setTime(purchase.getPurchaseTime());
        billingPurchase.setOrderId(purchase.getOrderId());

        // Marked PAYED because Play reports the purchase as complete, although the server ack is
        // still pending.
        billingPurchase.setStatus(Status.PAYED);
        ackPurchase(billingPurchase, false);
        Logger.logWarn(TAG, String.format(Locale.ENGLISH, "ackPurchase-by-remote purchase:id=%s;token=%s",
                purchase.getOrderId(), purchase.getPurchaseToken()));
    }

    /**
     * Use this overload for purchases backed by a local row, so that status updates and deletion
     * reach the database.
     */
    private void ackPurchase(BillingPurchase purchase) {
        ackPurchase(purchase, true);
    }

    /**
     * Starts a server ack unless one is already running for the same token.
     */
    private void ackPurchase(BillingPurchase purchase, boolean hasLocalRecord) {
        if (mReleased) {
            return;
        }

        // The transaction id and token are the server's keys for the ack, so a row missing either
        // one is never sent.
        if (TextUtils.isEmpty(purchase.getTransactionId()) ||
                TextUtils.isEmpty(purchase.getPurchaseToken())) {
            Logger.logError(TAG, "skip ack purchase without transactionId or purchaseToken");
            return;
        }

        String ackKey = getAckKey(purchase);
        // putIfAbsent makes the check and the claim a single atomic step. A second caller with the
        // same token gets the existing value and returns, whether that value is the Boolean ack
        // marker or a consume token.
        if (mAckInProgress.putIfAbsent(ackKey, true) != null) {
            Logger.logInfo(TAG, String.format("skip duplicate purchaseToken ack:%s", purchase.getTransactionId()));
            return;
        }

        requestAckPurchase(purchase, ackKey, hasLocalRecord);
    }

    /**
     * Sends the ack to the wallet server. Success moves on to consume; either kind of failure goes
     * back through the backoff retry, which reuses the same key.
     */
    private void requestAckPurchase(BillingPurchase purchase, String ackKey, boolean hasLocalRecord) {
        if (mReleased) {
            return;
        }

        String transactionId = purchase.getTransactionId();
        BillingPurchaseAckParam ackParam = new BillingPurchaseAckParam();
        ackParam.setSku(purchase.getSku());
        ackParam.setPurchaseToken(purchase.getPurchaseToken());
        ackParam.setTransactionId(transactionId);
        ackParam.setCurrency(purchase.getCurrency());
        ackParam.setPrice(purchase.getPrice());
        ackParam.setPriceMicros(purchase.getPriceMicros());

        // The request is enqueued asynchronously, and both outcomes come back through the callback
        // below.
        RetrofitClient.createService(WalletService.class).ackBillingPurchase(new BaseParam<>(ackParam)).enqueue(new ApiCallback<ApiResult>() {
            @Override
            public void onFailed(String message) {
                if (mReleased) {
                    return;
                }

                Logger.logError(TAG, String.format("ack purchase failed:%s", purchase.toString()));
                retryAckPurchase(purchase, ackKey, hasLocalRecord);
            }

            @Override
            public void onSucceed(ApiResult result) {
                if (mReleased) {
                    return;
                }

                // An HTTP success with a non-success body is treated the same as a transport
                // failure.
                if (result.isSuccess()){
                    Logger.logInfo(TAG, String.format("ack purchase successful:%s", purchase.toString()));
                    mAckRetryCount.remove(ackKey);
                    // Only purchases backed by a local row are marked ACKED in the database; this
                    // update is queued on the repository thread while consume goes ahead
                    // separately.
                    if (hasLocalRecord) {
                        updatePurchaseStatus(purchase, Status.ACKED);
                    }
                    // Consume replaces the ack marker in mAckInProgress with its own token, so the
                    // purchase stays claimed without a gap between the two phases.
                    consumePurchase(purchase, hasLocalRecord);
                }else{
                    Logger.logError(TAG,String.format("ack purchase failed:%s", purchase.toString()));
                    retryAckPurchase(purchase, ackKey, hasLocalRecord);
                }
            }
        });
    }

    /**
     * Use this overload for purchases backed by a local row.
     */
    private void consumePurchase(BillingPurchase purchase) {
        consumePurchase(purchase, true);
    }

    /**
     * Claims the token for consuming and hands the work to the billing executor; a duplicate claim
     * returns at once.
     */
    private void consumePurchase(BillingPurchase purchase, boolean hasLocalRecord) {
        if (mReleased) {
            return;
        }

        String purchaseToken = purchase.getPurchaseToken();
        if (TextUtils.isEmpty(purchaseToken)) {
            Logger.logError(TAG, "skip consume purchase without purchaseToken");
            return;
        }

        // A fresh object is used for each attempt, so tasks queued for an older attempt notice the
        // identity mismatch and stop.
        AtomicInteger token = new AtomicInteger(0);
        if (mConsumeInProgress.putIfAbsent(purchaseToken, token) != null) {
            Logger.logInfo(TAG, String.format("skip duplicate purchaseToken consume:%s", purchaseToken));
            return;
        }
        // Overwriting the Boolean marker means any pending ack retry fails its identity check and
        // stops, and recovery keeps skipping this token.
        mAckInProgress.put(getAckKey(purchase), token);
        requestConsumePurchase(purchase, hasLocalRecord, token);
    }

    /**
     * Each consume attempt runs on the billing pool, whether it is the first try or a retry.
     */
    private void requestConsumePurchase(BillingPurchase purchase, boolean hasLocalRecord, AtomicInteger token) {
        String purchaseToken = purchase.getPurchaseToken();
        executeBilling(() -> doConsumePurchase(purchaseToken, token, purchase, hasLocalRecord));
    }

    /**
     * Sends one consume call if this attempt still owns the token.
     */
    private void doConsumePurchase(
            String purchaseToken,
            AtomicInteger token,
            BillingPurchase purchase,
            boolean hasLocalRecord
    ) {
        // Comparing by identity detects an attempt that was dropped or replaced after this task
        // was queued.
        if (mReleased || mConsumeInProgress.get(purchaseToken) != token) {
            return;
        }

        BillingClient client = mBillingClient;
        // Both claims are released so a later recovery can take the purchase again.
        if (client == null) {
            Logger.logError(TAG, "skip consume, billing client released:" + purchaseToken);
            mConsumeInProgress.remove(purchaseToken, token);
            mAckInProgress.remove(getAckKey(purchase), token);
            return;
        }

        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();

        client.consumeAsync(consumeParams, (Res, PurchaseToken) -> {
            handleConsumeResult(purchaseToken, token, purchase, hasLocalRecord, Res, PurchaseToken);
        });
    }

    /**
     * Applies the outcome of a consume call. Only OK, ITEM_NOT_OWNED and USER_CANCELED end the
     * attempt; every other code is retried.
     */
    private void handleConsumeResult(
            String purchaseToken,
            AtomicInteger token,
            BillingPurchase purchase,
            boolean hasLocalRecord,
            BillingResult Res,
            String PurchaseToken
    ) {
        // The callback can arrive after release or after this attempt lost its claim; in that case
        // it is dropped.
        if (mReleased || mConsumeInProgress.get(purchaseToken) != token) {
            Logger.logInfo(TAG, "ignore stale consume callback:" + purchaseToken);
            return;
        }

        switch (Res.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                Logger.logInfo(TAG, String.format("consumePurchase purchase successful:%s", purchase.toString()));
                // Deletion is keyed by token. The claims stay in both maps, so this instance never
                // acks or consumes the token again.
                if (hasLocalRecord) {
                    deletePurchase(purchase);
                }
                // Notifies listeners that the purchase is complete, and then records it for
                // analytics.
                EventBus.getDefault().post(new OwnershipEvent(OwnershipState.COMPETED));
                AnalyticsManager.getInstance().trackPurchase(purchase);
                break;
            // Play no longer holds the item, so the local row is cleared. The claims are kept, so
            // recovery in this instance will not pick it up again.
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                Logger.logError(TAG, String.format("consumePurchase item not owned, clear local purchase:%s", purchase.toString()));
                mAckRetryCount.remove(getAckKey(purchase));
                if (hasLocalRecord) {
                    deletePurchase(purchase);
                }
                break;
            // Releasing both claims lets the next recovery query start a fresh ack and consume for
            // this purchase.
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Logger.logError(TAG, String.format("consumePurchase user canceled, wait for next recovery:%s", purchase.toString()));
                mConsumeInProgress.remove(purchaseToken, token);
                mAckInProgress.remove(getAckKey(purchase), token);
                break;
            default:
                Logger.logError(TAG, String.format("consumePurchase purchase failed:%s", purchase.toString()));
                retryConsumePurchase(purchase, hasLocalRecord, token);
                break;
        }
    }

    /**
     * The backoff sleep runs on the billing pool, which ties up one of its two threads for the
     * whole wait.
     */
    private void retryConsumePurchase(BillingPurchase purchase, boolean hasLocalRecord, AtomicInteger token) {
        Logger.logInfo(TAG, String.format("retry consume purchase:%s", purchase.toString()));
        executeBilling(() -> doRetryConsumePurchase(purchase, token, hasLocalRecord));
    }

    /**
     * Sleeps with exponential backoff and then retries consume, as long as this attempt still owns
     * the token.
     */
    private void doRetryConsumePurchase(BillingPurchase purchase, AtomicInteger token, boolean hasLocalRecord) {
        String purchaseToken = purchase.getPurchaseToken();
        if (mReleased || mConsumeInProgress.get(purchaseToken) != token) {
            return;
        }

        // The counter lives on the token itself. Index 0 waits 1000 ms and index 6 waits 64000 ms;
        // index 7 gives up.
        int index = token.getAndIncrement();
        // When giving up, both claims are released; the ack claim uses the token directly, which
        // is the same value getAckKey returns.
        if (index >= RETRY_COUNT) {
            Logger.logError(TAG, String.format("consume purchase max retry reached, giving up:%s", purchaseToken));
            mConsumeInProgress.remove(purchaseToken, token);
            mAckInProgress.remove(purchaseToken, token);
            return;
        }

        try {
            long interval = (long) (Math.pow(2, index)) * RETRY_INTERVAL;
            Logger.logInfo(TAG, String.format("waiting %dms and retry consume purchase:%s", interval, purchase.toString()));
            Thread.sleep(interval);
        } catch (InterruptedException e) {
            Logger.logError(TAG, String.format("waiting error:%s, purchase:%s", e.getMessage(), purchase.toString()));
        }

        // Checked again after the sleep, because release or another attempt may have taken over
        // during the wait.
        if (mReleased || mConsumeInProgress.get(purchaseToken) != token) {
            return;
        }
        requestConsumePurchase(purchase, hasLocalRecord, token);
    }

    /**
     * Queued on the repository thread to keep every database access on that thread.
     */
    private void deletePurchase(BillingPurchase purchase) {
        executePurchaseRepo(() -> deleteLocalPurchase(purchase));
    }

    /**
     * Local rows are removed by purchase token.
     */
    private void deleteLocalPurchase(BillingPurchase purchase) {
        mPurchaseRepo.delete(purchase.getPurchaseToken());
    }

    /**
     * Queues the sleeping retry on the billing pool so the network callback thread is never
     * blocked.
     */
    private void retryAckPurchase(BillingPurchase purchase, String ackKey, boolean hasLocalRecord) {
        Logger.logInfo(TAG, String.format("retry ack purchase:%s", purchase.toString()));
        executeBilling(() -> {
            doRetryAckPurchase(ackKey, purchase, hasLocalRecord);
        });
    }

    /**
     * Sleeps with exponential backoff and then resends the ack, as long as the ack marker is still
     * in place.
     */
    private void doRetryAckPurchase(String ackKey, BillingPurchase purchase, boolean hasLocalRecord) {
        // Boolean.TRUE is the same object that autoboxing stored in ackPurchase, so the identity
        // check passes only while the ack phase owns the key.
        Boolean marker = Boolean.TRUE;
        if (mReleased || mAckInProgress.get(ackKey) != marker) {
            return;
        }

        // A missing entry counts as zero; the count is removed when the ack succeeds or when
        // retries run out.
        Integer retry = mAckRetryCount.get(ackKey);
        if (retry == null) {
            retry = 0;
        }
        // After the seventh retry the claim is dropped, so a later recovery query can start the
        // ack again from zero.
        if (retry >= RETRY_COUNT) {
            Logger.logError(TAG, String.format("ack purchase max retry reached, giving up:%s", purchase.getTransactionId()));
            mAckRetryCount.remove(ackKey);
            mAckInProgress.remove(ackKey, marker);
            return;
        }
        // The counter is bumped before sleeping, so the waits for retries 0 to 6 run from 1000 ms
        // to 64000 ms.
        mAckRetryCount.put(ackKey, retry+1);

        try {
            // 如果未进行订单处理，则每2^count * RETRY_INTERVAL后再次重新查询检查
            long interval = (long) (Math.pow(2, retry)) * RETRY_INTERVAL;
            Logger.logInfo(TAG, String.format("waiting %dms and retry ack purchase:%s", interval, purchase.toString()));
            Thread.sleep(interval);
        } catch (InterruptedException e) {
            Logger.logError(TAG, String.format("waiting error:%s, purchase:%s", e.getMessage(), purchase.toString()));
        }

        // Checked again after the sleep: if consume or release took over the key, this retry
        // stops.
        if (mReleased || mAckInProgress.get(ackKey) != marker) {
            return;
        }
        requestAckPurchase(purchase, ackKey, hasLocalRecord);
    }

    /**
     * The ack key and the consume key are both the purchase token, so one token is claimed by only
     * one of the two phases at a time.
     */
    private String getAckKey(BillingPurchase purchase) {
        return purchase.getPurchaseToken();
    }

    /**
     * Queued on the repository thread; the row is found by uid and transaction id.
     */
    private void updatePurchaseStatus(BillingPurchase purchase, Status status) {
        executePurchaseRepo(() -> updatePurchaseStatusInRepo(purchase, status));
    }

    /**
     * Writes the Play identifiers and status directly; the caller has to be on the repository
     * thread already.
     */
    private void updatePurchaseDirect(BillingPurchase purchase) {
        mPurchaseRepo.update(
                purchase.getUid(),
                purchase.getOrderId(),
                purchase.getTransactionId(),
                purchase.getPurchaseToken(),
                purchase.getDeveloperPayload(),
                purchase.getStatus()
        );
    }

    /**
     * Only the status changes, which is used to mark a row ACKED after a successful server ack.
     */
    private void updatePurchaseStatusInRepo(BillingPurchase purchase, Status status) {
        mPurchaseRepo.updateState(
                purchase.getUid(),
                purchase.getTransactionId(),
                status
        );
    }

    /**
     * The client is built on the application context with this manager as its listener, so
     * onPurchasesUpdated receives every purchase result.
     */
    private void initBillingClient() {
        Logger.logInfo(TAG, "init billing client");
        // Pending one-time purchases are allowed, but canProcessPurchase holds them back until
        // they are PURCHASED. Automatic reconnection brings setup back through
        // onBillingSetupFinished, where it is labelled AUTO_RECONNECT.
        mBillingClient = BillingClient.newBuilder(MangoApplication.getInstance())
                .enablePendingPurchases(
                        PendingPurchasesParams.newBuilder()
                                .enableOneTimeProducts()
                                .build()
                )
                .enableAutoServiceReconnection()
                .setListener(this)
                .build();
    }

    /**
     * The connection result arrives asynchronously in onBillingSetupFinished.
     */
    private void startConnection() {
        BillingClient client = mBillingClient;
        if (mReleased || client == null) {
            return;
        }

        Logger.logInfo(TAG, "billing client start connection");
        // A failure to start is reported to Crashlytics rather than thrown, which leaves the
        // manager with a client that is not connected.
        try {
            client.startConnection(this);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Tasks refused by a shut-down executor are dropped quietly, which is expected after release.
     */
    private void executePurchaseRepo(Runnable runnable) {
        if (mReleased) {
            return;
        }

        try {
            // The wrapper checks mReleased again when the task actually runs, not only when it is
            // queued.
            mPurchaseRepoExecutor.execute(() -> runIfActive(runnable));
        } catch (RejectedExecutionException ignored) {
        }
    }

    /**
     * There is no runIfActive wrapper here, because every billing task checks mReleased and its
     * token itself.
     */
    private void executeBilling(Runnable runnable) {
        if (mReleased) {
            return;
        }

        try {
            mExecutorService.submit(runnable);
        } catch (RejectedExecutionException ignored) {
        }
    }

    /**
     * Guards queued repository work against running after release.
     */
    private void runIfActive(Runnable runnable) {
        if (!mReleased) {
            runnable.run();
        }
    }

    /**
     * Receives the result of fetchSkuDetails: the product list on success, or onFailed otherwise.
     */
    public interface SkuDetailsCallback {
        void onFailed();
        void onSucceed(List<ProductDetails> skuDetails);
    }

}
