/*
 * Wraps the store endpoints of ShopService for bubbles, cars, headwear, special ids and VIP, and
 * holds two pieces of screen state. Store and owned-item queries send an empty BaseParam.
 * Purchases send a code with a duration in days, or VIP-specific fields. Use calls send a code
 * with an on/off flag. Every request returns the LiveData from RetrofitLiveDataClient. The
 * agreement and status LiveData are public fields that also have getters and post-based setters,
 * and several methods near the end just alias the store and diamond calls.
 */
package com.lorbevia.mango.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.StoreCodeParam;
import com.lorbevia.mango.data.http.param.UseStoreParam;
import com.lorbevia.mango.data.http.param.VipBuyByAnchorParam;
import com.lorbevia.mango.data.http.param.VipBuyParam;
import com.lorbevia.mango.data.http.service.ShopService;
import com.lorbevia.mango.data.model.CouponMine;
import com.lorbevia.mango.data.model.StoreAgreement;
import com.lorbevia.mango.data.model.StoreItemData;
import com.lorbevia.mango.data.model.VipData;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;

public class ShopViewModel extends ViewModel {
    /**
     * Public and also returned by both getAgreementLiveData and getAgreement, so all three hand
     * out the same object.
     */
    public MutableLiveData<StoreAgreement> agreementLiveData = new MutableLiveData<>();
    /**
     * Filled only by callers through setStatus. This class gives the integer no meaning.
     */
    public MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();

    public LiveData<ApiResult<StoreItemData>> getBubbleStoreItems() {
        return RetrofitLiveDataClient.createService(ShopService.class).bubbleStore(new BaseParam<>());
    }

    public LiveData<ApiResult> purchaseBubble(int code, int days) {
        // The four item purchases share StoreCodeParam(code, days) and differ only in the
        // endpoint. The day count is passed through unchecked.
        StoreCodeParam param = new StoreCodeParam(code, days);
        return RetrofitLiveDataClient.createService(ShopService.class).buyBubble(new BaseParam<>(param));
    }

    public LiveData<ApiResult> purchaseCar(int code, int days) {
        StoreCodeParam param = new StoreCodeParam(code, days);
        return RetrofitLiveDataClient.createService(ShopService.class).buyCar(new BaseParam<>(param));
    }

    public LiveData<ApiResult> purchaseHeadwear(int code, int days) {
        StoreCodeParam param = new StoreCodeParam(code, days);
        return RetrofitLiveDataClient.createService(ShopService.class).buyHeadwear(new BaseParam<>(param));
    }

    public LiveData<ApiResult> purchaseSpecialId(int code, int days) {
        StoreCodeParam param = new StoreCodeParam(code, days);
        return RetrofitLiveDataClient.createService(ShopService.class).buySpecialId(new BaseParam<>(param));
    }

    public LiveData<ApiResult> purchaseVip(int interval, int code, String times) {
        // times is a String while interval and code are ints. All three go through as given.
        VipBuyParam param = new VipBuyParam(interval, code, times);
        return RetrofitLiveDataClient.createService(ShopService.class).buyVip(new BaseParam<>(param));
    }

    public LiveData<ApiResult> purchaseVipByAnchor(int interval, int code, long anchorId, String times) {
        // Same as purchaseVip plus the anchorId the purchase is tied to, sent to a separate
        // endpoint.
        VipBuyByAnchorParam param = new VipBuyByAnchorParam(interval, code, anchorId, times);
        return RetrofitLiveDataClient.createService(ShopService.class).buyVipByAnchor(new BaseParam<>(param));
    }

    public LiveData<ApiResult> purchaseVipOld(int code) {
        // Uses the one-argument StoreCodeParam, so no day count is sent, unlike the item
        // purchases.
        StoreCodeParam param = new StoreCodeParam(code);
        return RetrofitLiveDataClient.createService(ShopService.class).buyVipOld(new BaseParam<>(param));
    }

    public LiveData<ApiResult<StoreItemData>> getCarStoreItems() {
        return RetrofitLiveDataClient.createService(ShopService.class).carStore(new BaseParam<>());
    }

    public LiveData<ApiResult> receiveDiamond() {
        // The request sends no argument, so what is received depends only on the current session.
        return RetrofitLiveDataClient.createService(ShopService.class).diamondReceive(new BaseParam<>());
    }

    public LiveData<ApiResult<CouponMine>> getCoupons() {
        return RetrofitLiveDataClient.createService(ShopService.class).fetchCoupon(new BaseParam<>());
    }

    public MutableLiveData<Integer> getStatusLiveData() {
        return statusLiveData;
    }

    public MutableLiveData<StoreAgreement> getAgreementLiveData() {
        return agreementLiveData;
    }

    public LiveData<ApiResult<StoreItemData>> getHeadwearStoreItems() {
        return RetrofitLiveDataClient.createService(ShopService.class).headwearStore(new BaseParam<>());
    }

    public LiveData<ApiResult<StoreItemData>> getMyBubbles() {
        return RetrofitLiveDataClient.createService(ShopService.class).myBubble(new BaseParam<>());
    }

    public LiveData<ApiResult<StoreItemData>> getMyCars() {
        return RetrofitLiveDataClient.createService(ShopService.class).myCar(new BaseParam<>());
    }

    public LiveData<ApiResult<StoreItemData>> getMyHeadwears() {
        return RetrofitLiveDataClient.createService(ShopService.class).myHeadwear(new BaseParam<>());
    }

    public LiveData<ApiResult<StoreItemData>> getMySpecialIds() {
        return RetrofitLiveDataClient.createService(ShopService.class).mySpecialId(new BaseParam<>());
    }

    public void setStatus(int status) {
        // postValue, so callable from a background thread. A later post before the main thread
        // runs replaces an earlier one.
        statusLiveData.postValue(status);
    }

    public void setAgreement(StoreAgreement agreement) {
        // Same post semantics as setStatus. The value appears on agreementLiveData after a
        // main-thread pass, not right away.
        agreementLiveData.postValue(agreement);
    }

    public LiveData<ApiResult<StoreItemData>> getSpecialIdStoreItems() {
        return RetrofitLiveDataClient.createService(ShopService.class).specialIdStore(new BaseParam<>());
    }

    public LiveData<ApiResult> useBubble(int code, boolean using) {
        UseStoreParam param = new UseStoreParam(code, using);
        // UseStoreParam pairs the item code with the using flag, so this one method both equips
        // and takes off an item. The other use methods do the same for their item kinds.
        return RetrofitLiveDataClient.createService(ShopService.class).useBubble(new BaseParam<>(param));
    }

    public LiveData<ApiResult> useCar(int code, boolean using) {
        UseStoreParam param = new UseStoreParam(code, using);
        return RetrofitLiveDataClient.createService(ShopService.class).useCar(new BaseParam<>(param));
    }

    public LiveData<ApiResult> useHeadwear(int code, boolean using) {
        UseStoreParam param = new UseStoreParam(code, using);
        return RetrofitLiveDataClient.createService(ShopService.class).useHeadwear(new BaseParam<>(param));
    }

    public LiveData<ApiResult> useSpecialId(int code, boolean using) {
        UseStoreParam param = new UseStoreParam(code, using);
        return RetrofitLiveDataClient.createService(ShopService.class).useSpecialId(new BaseParam<>(param));
    }

    public LiveData<ApiResult<VipData>> getVipStoreItems() {
        return RetrofitLiveDataClient.createService(ShopService.class).vipStore(new BaseParam<>());
    }

    /**
     * The user's own VIP state.
     */
    public LiveData<ApiResult<VipData>> getVipData() {
        // Same VipData type as getVipStoreItems but a different endpoint.
        return RetrofitLiveDataClient.createService(ShopService.class).myVip(new BaseParam<>());
    }

    /**
     * A diamond VIP's daily diamonds.
     */
    public LiveData<ApiResult> renewVip() {
        // Alias for receiveDiamond, hitting the same endpoint with the same empty parameter.
        return receiveDiamond();
    }

    public MutableLiveData<StoreAgreement> getAgreement() {
        return agreementLiveData;
    }

    public LiveData<ApiResult<StoreItemData>> getCars() {
        // The four plain getters delegate to the store-listing calls, not the owned-item ones. For
        // example, getCars lists cars for sale, while getMyCars lists the user's cars.
        return getCarStoreItems();
    }

    public LiveData<ApiResult<StoreItemData>> getHeadwears() {
        return getHeadwearStoreItems();
    }

    public LiveData<ApiResult<StoreItemData>> getBubbles() {
        return getBubbleStoreItems();
    }

    public LiveData<ApiResult<StoreItemData>> getSpecialIds() {
        return getSpecialIdStoreItems();
    }
}
