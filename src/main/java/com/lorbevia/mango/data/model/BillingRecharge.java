/*
 * In-memory pairing of a Play Billing ProductDetails with an optional DiamondBackCoupon and a
 * selection flag, forming one recharge option.
 */
package com.lorbevia.mango.data.model;

import com.android.billingclient.api.ProductDetails;

public class BillingRecharge {

    private ProductDetails sku;

    private DiamondBackCoupon chargeCoupon;

    private boolean isSelect;

    /**
     * The coupon stays null and isSelect stays false until their setters are called.
     */
    public BillingRecharge(ProductDetails sku) {
        this.sku = sku;
    }

    public DiamondBackCoupon getChargeCoupon() {
        return chargeCoupon;
    }

    public ProductDetails getSku() {
        return sku;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setChargeCoupon(DiamondBackCoupon chargeCoupon) {
        this.chargeCoupon = chargeCoupon;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSku(ProductDetails sku) {
        this.sku = sku;
    }
}
