package com.lorbevia.mango.data.http.service;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.BillingPurchaseAckParam;
import com.lorbevia.mango.data.http.param.CountryCodeParam;
import com.lorbevia.mango.data.http.param.CreateChargeOrderParam;
import com.lorbevia.mango.data.http.param.PageParam;
import com.lorbevia.mango.data.model.ChargeList;
import com.lorbevia.mango.data.model.ChargeOrderInfo;
import com.lorbevia.mango.data.model.ChargeRecord;
import com.lorbevia.mango.data.model.ChargeSupportedCountry;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 充值 / 钱包 API 接口
 */
public interface WalletService {

    /**
     * 确认Google支付回执
     */
    @POST("/user/charge/gplay/ack")
    Call<ApiResult> ackBillingPurchase(@Body BaseParam<BillingPurchaseAckParam> param);


    /**
     * 创建充值订单
     */
    @POST("/user/charge")
    LiveData<ApiResult<ChargeOrderInfo>> createCharge(@Body BaseParam<CreateChargeOrderParam> param);


    /**
     * 获取充值记录
     */
    @POST("/user/charge/record")
    LiveData<ApiResult<List<ChargeRecord>>> listChargeRecords(@Body BaseParam<PageParam> param);


    /**
     * 获取支持的国家或者地区
     */
    @POST("/user/charge/list/area")
    LiveData<ApiResult<List<ChargeSupportedCountry>>> listSupportedCountry(@Body BaseParam header);

    /**
     * 获取支持该地区的充值方式
     */
    @POST("/user/charge/listByArea")
    LiveData<ApiResult<ChargeList>> listChargeMethodsByCountry(@Body BaseParam<CountryCodeParam> param);

    /**
     * 获取支持充值列表
     */
    @POST("/user/charge/list")
    LiveData<ApiResult<ChargeList>> listChargeMethods(@Body BaseParam header);

    /**
     * 获取充值列表（list/two）
     */
    @POST("/user/charge/list/two")
    LiveData<ApiResult<ChargeList>> listChargeMethodsTwo(@Body BaseParam header);

}
