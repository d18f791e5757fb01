package com.lorbevia.mango.data.http.service;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.BeautyParam;
import com.lorbevia.mango.data.http.param.ChargeFeedbackParam;
import com.lorbevia.mango.data.http.param.FeedbackParam;
import com.lorbevia.mango.data.http.param.LiveAreaParam;
import com.lorbevia.mango.data.http.param.LiveTypeParam;
import com.lorbevia.mango.data.http.param.LogParam;
import com.lorbevia.mango.data.http.param.PageParam;
import com.lorbevia.mango.data.http.param.ReportParam;
import com.lorbevia.mango.data.http.param.ReportParam2;
import com.lorbevia.mango.data.http.param.TextParam;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.Banner;
import com.lorbevia.mango.data.model.Bulletin;
import com.lorbevia.mango.data.model.CouponAccount;
import com.lorbevia.mango.data.model.FeedbackRecord;
import com.lorbevia.mango.data.model.FirstChargeReward;
import com.lorbevia.mango.data.model.Game;
import com.lorbevia.mango.data.model.Guidance;
import com.lorbevia.mango.data.model.IpToCountry;
import com.lorbevia.mango.data.model.LiveArea;
import com.lorbevia.mango.data.model.PublicIp;
import com.lorbevia.mango.data.model.Report;
import com.lorbevia.mango.data.model.RickForbid;
import com.lorbevia.mango.data.model.VersionInfo;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MiscService {

    /**
     * 添加反馈
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/feedback")
    LiveData<ApiResult> addFeedback(@Body BaseParam<FeedbackParam> baseParam);

    /**
     * 反馈充值
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/chargefeedback")
    LiveData<ApiResult> chargefeedback(@Body BaseParam<ChargeFeedbackParam> baseParam);

    /**
     * 获取app 各种配置
     *
     * @param baseParam param
     * @return call
     */
    @POST("/splash/get/conf")
    Call<ApiResult<AppConfs>> fetchAppConfs(@Body BaseParam baseParam);

    /**
     * 按地区获取app 各种配置
     *
     * @param baseParam param
     * @return call
     */
    @POST("/splash/get/conf2")
    Call<ApiResult<AppConfs>> fetchAppConfsByArea(@Body BaseParam baseParam);

    /**
     * 获取应用更新信息
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/version")
    LiveData<ApiResult<VersionInfo>> fetchVersionInfo(@Body BaseParam baseParam);

    /**
     * 获取应用更新信息
     *
     * @param baseParam param
     * @return call
     */
    @POST("/version")
    Call<ApiResult<VersionInfo>> fetchVersionInfoSilently(@Body BaseParam baseParam);

    /**
     * 获取公网IP
     *
     * @param baseParam param
     * @return call
     */
    @POST("/country/ip")
    Call<ApiResult<PublicIp>> fetchPublicIpSilently(@Body BaseParam baseParam);

    /**
     * 获取通告信息
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/announcement")
    LiveData<ApiResult<List<Bulletin>>> fetchBulletins(@Body BaseParam baseParam);

    /**
     * 启动banner
     *
     * @param baseParam param
     * @return call
     */
    @POST("/res/launch/banner")
    Call<ApiResult<List<Banner>>> fetchSplashBanners(@Body BaseParam baseParam);

    /**
     * 新tab banner
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/res/new/banner")
    LiveData<ApiResult<List<Banner>>> fetchNewTabBanners(@Body BaseParam baseParam);

    /**
     * 主播banner
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/res/broadcast/banner")
    LiveData<ApiResult<List<Banner>>> fetchHostBanners(@Body BaseParam baseParam);

    /**
     * 礼物面板 banner
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/res/gift/board/banner")
    LiveData<ApiResult<List<Banner>>> fetchGiftHeaderBanners(@Body BaseParam<LiveTypeParam> baseParam);

    /**
     * 查询mp4资源
     *
     * @param baseParam param
     * @return call
     */
    @POST("/res/mp4")
    Call<ApiResult<List<String>>> fetchMp4(@Body BaseParam baseParam);

    /**
     * 获取游戏列表
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/games/list")
    LiveData<ApiResult<List<Game>>> fetchGames(@Body BaseParam<PageParam> baseParam);

    /**
     * 获取举报理由
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/get/report")
    LiveData<ApiResult<List<Report>>> fetchReport(@Body BaseParam baseParam);

    /**
     * 查询直播引导
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/res/broadcast/guidance")
    LiveData<ApiResult<List<Guidance>>> fetchLiveGuide(@Body BaseParam baseParam);

    /**
     * 举报
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/report")
    LiveData<ApiResult> report(@Body BaseParam<ReportParam> baseParam);

    /**
     * 查询禁言时间
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/getForbidTime")
    LiveData<ApiResult<RickForbid>> fetchBanTime(@Body BaseParam baseParam);

    /**
     * 禁言
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/forbid/speck")
    LiveData<ApiResult<RickForbid>> forbid(@Body BaseParam<TextParam> baseParam);

    /**
     * 根据IP获取国家信息
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/country")
    LiveData<ApiResult<IpToCountry>> ipToCountry(@Body BaseParam baseParam);

    /**
     * 举报
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/live/report/content")
    LiveData<ApiResult> reportChat(@Body BaseParam<ReportParam> baseParam);

    /**
     * 举报
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/report/chat")
    LiveData<ApiResult> reportChat2(@Body BaseParam<ReportParam2> baseParam);

    /**
     * 获取优惠券账户
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/shop/coupon/account")
    LiveData<ApiResult<CouponAccount>> fetchCouponAccount(@Body BaseParam baseParam);

    /**
     * 查询反馈列表
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/feedback/list")
    LiveData<ApiResult<List<FeedbackRecord>>> fetchFeedbackRecords(@Body BaseParam<PageParam> baseParam);

    /**
     * 充值banner
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/res/charge/banner")
    LiveData<ApiResult<List<Banner>>> fetchChargeBanners(@Body BaseParam baseParam);

    /**
     * 礼物banner
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/res/package/banner")
    LiveData<ApiResult<List<Banner>>> fetchGiftBanners(@Body BaseParam baseParam);

    /**
     * 上传日志埋点
     *
     * @param baseParam param
     * @return call
     */
    @POST("/dosomething/log")
    Call<ApiResult> uploadLog(@Body BaseParam<LogParam> baseParam);

    /**
     * 上传vpn日志埋点
     *
     * @param baseParam param
     * @return call
     */
    @POST("/dosomething/vpnLog")
    Call<ApiResult> uploadVpnLog(@Body BaseParam<LogParam> baseParam);

    /**
     * 上传美颜日志埋点
     *
     * @param baseParam param
     * @return call
     */
    @POST("/dosomething/beautyLog")
    Call<ApiResult> uploadBeauty(@Body BaseParam<BeautyParam> baseParam);

    /**
     * 查询首充奖励信息
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/fcharge/diamond/reward/notice")
    LiveData<ApiResult<FirstChargeReward>> fetchFirstChargeReward(@Body BaseParam baseParam);

    /**
     * 查询svga资源
     *
     * @param baseParam param
     * @return call
     */
    @POST("/res/svga")
    Call<ApiResult<List<String>>> fetchSvgaRes(@Body BaseParam baseParam);

    /**
     * 查询webp资源
     *
     * @param baseParam param
     * @return call
     */
    @POST("/res/webp")
    Call<ApiResult<List<String>>> fetchWebpRes(@Body BaseParam baseParam);

    /**
     * fetch area
     *
     * @param param LiveAreaParam
     * @return call
     */
    @POST("/main/search/criteria")
    Call<ApiResult<LiveArea>> fetchArea(@Body BaseParam<LiveAreaParam> param);
}
