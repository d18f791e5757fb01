package com.lorbevia.mango.data.http.service;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.GetBlindboxParam;
import com.lorbevia.mango.data.http.param.PageParam;
import com.lorbevia.mango.data.http.param.PropsDetailParam;
import com.lorbevia.mango.data.http.param.SendBlindboxParam;
import com.lorbevia.mango.data.http.param.StartBlindboxParam;
import com.lorbevia.mango.data.model.Blindbox;
import com.lorbevia.mango.data.model.BlindboxGift;
import com.lorbevia.mango.data.model.BlindboxRecord;
import com.lorbevia.mango.data.model.Props;
import com.lorbevia.mango.data.model.PropsData;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for props and blind boxes. WhichOnesHolder and LongHolder are not imported,
 * so they must be declared in this package. Moving them elsewhere needs an import here. fetchProps
 * and fetchBlindboxGifts send a raw BaseParam with no typed payload. startBlindbox, sendBlindbox,
 * voteBlindbox and openBlindbox are declared with a bare ApiResult, so they decode no typed data.
 */
public interface PropsService {

    /**
     * 查询道具
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/prop/list")
    LiveData<ApiResult<PropsData>> fetchProps(@Body BaseParam baseParam);

    /**
     * 获取道具详情
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/prop/getExtraInfo")
    LiveData<ApiResult<Props.Detail>> fetchPropsDetail(@Body BaseParam<PropsDetailParam> baseParam);

    /**
     * 查询盲盒信息
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/prop/blindbox/getInfo")
    LiveData<ApiResult<Blindbox>> fetchblindbox(@Body BaseParam<GetBlindboxParam> baseParam);

    /**
     * 盲盒投注记录
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/prop/blindbox/listRecord")
    LiveData<ApiResult<List<BlindboxRecord>>> fetchBlindboxRecords(@Body BaseParam<PageParam> baseParam);

    /**
     * 查询可以投注哪些盲盒礼物
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/prop/blindbox/listGifts")
    LiveData<ApiResult<List<BlindboxGift>>> fetchBlindboxGifts(@Body BaseParam baseParam);

    /**
     * 开启盲盒
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/prop/blindbox/start")
    LiveData<ApiResult> startBlindbox(@Body BaseParam<StartBlindboxParam> baseParam);

    /**
     * 使用盲盒
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/prop/blindbox/use")
    LiveData<ApiResult> sendBlindbox(@Body BaseParam<SendBlindboxParam> baseParam);

    /**
     * 给盲盒投注
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/prop/blindbox/vote")
    LiveData<ApiResult> voteBlindbox(@Body BaseParam<WhichOnesHolder> baseParam);

    /**
     * 开盲盒
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/prop/blindbox/open")
    LiveData<ApiResult> openBlindbox(@Body BaseParam<LongHolder> baseParam);
}
