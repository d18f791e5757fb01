/*
 * Renders Play Billing product details as rows holding the product's description and its formatted
 * price.
 */
package com.lorbevia.mango.ui.me.wallet.adapter;

import androidx.annotation.NonNull;

import com.android.billingclient.api.ProductDetails;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;

public class SkuDetailsAdapter extends BaseQuickAdapter<ProductDetails, BaseViewHolder> {

    public SkuDetailsAdapter() {
        super(R.layout.item_sku_details);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProductDetails item) {
        helper.setText(R.id.tv_sku_desc, item.getDescription());
        // Reads the one-time purchase offer, so items given to this adapter are expected to be
        // one-time products; for other product types that offer is null.
        helper.setText(R.id.tv_sku_price, item.getOneTimePurchaseOfferDetails().getFormattedPrice());
    }
}
