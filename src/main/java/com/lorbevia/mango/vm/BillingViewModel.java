/*
 * Fetches Play Billing product details through the shared BillingPurchaseManager, publishes them
 * in productDetails, and starts the purchase flow. The Context is held weakly and used only to
 * show an error dialog when billing setup has not completed. BillingViewModelFactory supplies that
 * Context, because the constructor needs one.
 */
package com.lorbevia.mango.vm;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.ProductDetails;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.manager.BillingPurchaseManager;
import com.lorbevia.mango.util.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

public class BillingViewModel extends ViewModel {
    /**
     * Held weakly so this ViewModel does not keep a screen alive; get() may return null once that
     * Context is collected.
     */
    private WeakReference<Context> context;

    private MutableLiveData<List<ProductDetails>> productDetails;

    public BillingViewModel(Context context) {
        this.context = new WeakReference<>(context);
        productDetails = new MutableLiveData<>();
    }

    /**
     * Shows the dialog only while the Context still exists and, when it is an Activity, is neither
     * finishing nor destroyed; a Context that is not an Activity passes the check.
     */
    private void showSetupErrorDialog() {
        Context ctx = context.get();
        if (ctx == null || (ctx instanceof Activity
                && (((Activity) ctx).isFinishing() || ((Activity) ctx).isDestroyed()))) {
            return;
        }
        new AlertDialog.Builder(ctx).setTitle(R.string.sorry)
                .setMessage(R.string.billing_not_supported_message)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * If setup is not complete, this shows the dialog, logs and returns without posting anything.
     * On success the list is posted; on failure it is only logged, so productDetails keeps its
     * previous value and observers are not told.
     */
    public void queryProductDetails(List<String> skuList) {
        BillingPurchaseManager manager = BillingPurchaseManager.getInstance();
        if (!manager.setupCompleted()) {
            showSetupErrorDialog();
            Logger.logInfo("BillingViewModel", "can't query sku details because billing client doesn't setup");
            return;
        }
        manager.fetchSkuDetails(skuList, new BillingPurchaseManager.SkuDetailsCallback() {
            @Override
            public void onSucceed(List<ProductDetails> list) {
                productDetails.postValue(list);
            }

            @Override
            public void onFailed() {
                Logger.logError("BillingViewModel", "query skuDetails failed");
            }
        });
    }

    public MutableLiveData<List<ProductDetails>> getProductDetails() {
        return productDetails;
    }

    /**
     * Goes straight to the manager; unlike queryProductDetails, it does no setup check first.
     */
    public void startPurchase(Activity activity, String subscribeInfo, ProductDetails details) {
        BillingPurchaseManager.getInstance().launchBillingFlow(activity, subscribeInfo, details);
    }
}
