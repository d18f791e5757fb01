/*
 * Starts wallet top-up requests through WalletService: it creates charge orders and lists charge
 * methods, records and supported countries. It also holds the currently chosen charge method so
 * observers of this view model see one selection. Every request method wraps its arguments in
 * BaseParam and returns the LiveData the service yields.
 */
package com.lorbevia.mango.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.CountryCodeParam;
import com.lorbevia.mango.data.http.param.CreateChargeOrderParam;
import com.lorbevia.mango.data.http.param.PageParam;
import com.lorbevia.mango.data.http.service.WalletService;
import com.lorbevia.mango.data.model.ChargeList;
import com.lorbevia.mango.data.model.ChargeMethod;
import com.lorbevia.mango.data.model.ChargeOrderInfo;
import com.lorbevia.mango.data.model.ChargeRecord;
import com.lorbevia.mango.data.model.ChargeSupportedCountry;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

public class WalletViewModel extends ViewModel {

    // 选中的充值方式
    public MutableLiveData<ChargeMethod> chargeMethod = new MutableLiveData<>();

    /**
     * 创建充值订单
     */
    public LiveData<ApiResult<ChargeOrderInfo>> createChargeOrder(String methodName, String amount) {
        // Delegates with a null qpCho, so both entry points build the same CreateChargeOrderParam
        // and hit one endpoint.
        return createChargeOrderWithCode(methodName, null, amount);
    }

    /**
     * The amount stays a String and is sent as given, with no parsing or range check in this
     * method.
     */
    public LiveData<ApiResult<ChargeOrderInfo>> createChargeOrderWithCode(String methodName, String qpCho, String amount) {
        CreateChargeOrderParam createOrderParam = new CreateChargeOrderParam(methodName, qpCho, amount);

        return RetrofitLiveDataClient.createService(WalletService.class).createCharge(new BaseParam<>(createOrderParam));
    }

    /**
     * Returns the field itself, not a read-only view, so callers can also set it directly.
     */
    public MutableLiveData<ChargeMethod> getChargeMethod() {
        return chargeMethod;
    }

    /**
     * 查询充值方式列表
     */
    public LiveData<ApiResult<ChargeList>> listChargeMethods2() {
        return RetrofitLiveDataClient.createService(WalletService.class).listChargeMethods(new BaseParam<>());
    }

    public LiveData<ApiResult<ChargeList>> listChargeMethodsByCountry2(String countryCode) {
        CountryCodeParam param = new CountryCodeParam(countryCode);
        return RetrofitLiveDataClient.createService(WalletService.class).listChargeMethodsByCountry(new BaseParam<>(param));
    }

    /**
     * Page and page size go into PageParam unchecked, so zero or negative values reach the server
     * as is.
     */
    public LiveData<ApiResult<List<ChargeRecord>>> listChargeRecords2(int page, int pageSize) {
        PageParam pageParam = new PageParam(page, pageSize);
        return RetrofitLiveDataClient.createService(WalletService.class).listChargeRecords(new BaseParam<>(pageParam));
    }

    public LiveData<ApiResult<List<ChargeSupportedCountry>>> listSupportedCountries() {
        return RetrofitLiveDataClient.createService(WalletService.class).listSupportedCountry(new BaseParam<>());
    }

    /**
     * postValue lets this be called from any thread; observers get the value later on the main
     * thread, so getValue right after may still return the previous method, and rapid calls before
     * dispatch keep only the last one.
     */
    public void setChargeMethod(ChargeMethod method) {
        chargeMethod.postValue(method);
    }
}
