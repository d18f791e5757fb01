/*
 * Wraps the anchor certification endpoints: checking a code, reading the current certification
 * result and submitting the certification details. Each method builds its parameter object, wraps
 * it in BaseParam and returns the service call's LiveData. The view model keeps no state, and
 * results reach the caller only through the LiveData it observes.
 */
package com.lorbevia.mango.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.CertParam;
import com.lorbevia.mango.data.http.service.AnchorCertService;
import com.lorbevia.mango.data.model.CertCodeCheck;
import com.lorbevia.mango.data.model.CertResult;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;

public class AnchorCertViewModel extends ViewModel {
    public LiveData<ApiResult<CertCodeCheck>> verifyCode(String code) {
        CertParam param = new CertParam(code);
        return RetrofitLiveDataClient.createService(AnchorCertService.class).checkCode(new BaseParam<>(param));
    }

    public LiveData<ApiResult<CertResult>> fetchCertResult() {
        return RetrofitLiveDataClient.createService(AnchorCertService.class).fetchResult(new BaseParam<>());
    }

    public LiveData<ApiResult> submitCert(String name, String id, String pic, int valid) {
        CertParam param = new CertParam(name, id, pic, valid);
        return RetrofitLiveDataClient.createService(AnchorCertService.class).request(new BaseParam<>(param));
    }

    /**
     * Sends the same request as fetchCertResult under a second name.
     */
    public LiveData<ApiResult<CertResult>> getCertResult() {
        return fetchCertResult();
    }
}
