/*
 * Exposes miscellaneous server calls to the UI. Each method wraps its arguments in a param object
 * inside BaseParam, or sends an empty BaseParam, and returns the LiveData from a MiscService built
 * by RetrofitLiveDataClient. Nothing is cached or shared between calls: every call creates a fresh
 * service and request, and the caller observes the returned LiveData for the reply. A few methods
 * only delegate to others with fixed arguments.
 */
package com.lorbevia.mango.vm;

import com.lorbevia.mango.data.http.param.ChargeFeedbackParam;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.FeedbackParam;
import com.lorbevia.mango.data.http.param.LiveTypeParam;
import com.lorbevia.mango.data.http.param.PageParam;
import com.lorbevia.mango.data.http.param.ReportParam;
import com.lorbevia.mango.data.http.param.ReportParam2;
import com.lorbevia.mango.data.http.param.TextParam;
import com.lorbevia.mango.data.http.service.MiscService;
import com.lorbevia.mango.data.model.Banner;
import com.lorbevia.mango.data.model.Bulletin;
import com.lorbevia.mango.data.model.CouponAccount;
import com.lorbevia.mango.data.model.FeedbackRecord;
import com.lorbevia.mango.data.model.FirstChargeReward;
import com.lorbevia.mango.data.model.Game;
import com.lorbevia.mango.data.model.Guidance;
import com.lorbevia.mango.data.model.IpToCountry;
import com.lorbevia.mango.data.model.Report;
import com.lorbevia.mango.data.model.ReportType;
import com.lorbevia.mango.data.model.RickForbid;
import com.lorbevia.mango.data.model.VersionInfo;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

/**
 * Holds no fields, so its methods can be called in any order and repeatedly.
 */
public class MiscViewModel extends ViewModel {

    /**
     * The title and content go together in one FeedbackParam, and the reply carries no typed data.
     */
    public LiveData<ApiResult> addFeedback(String title, String content){

        FeedbackParam feedbackParam = new FeedbackParam(title, content);
        return RetrofitLiveDataClient.createService(MiscService.class)
                .addFeedback(new BaseParam<>(feedbackParam));
    }

    /**
     * zegoFlag is wrapped as a LiveTypeParam. fetchGiftHeaderBannersByType and fetchGiftBanners
     * reach the same service call.
     */
    public LiveData<ApiResult<List<Banner>>> fetchGiftHeaderBanners(boolean zegoFlag){

        LiveTypeParam liveTypeParam = new LiveTypeParam(zegoFlag);
        return RetrofitLiveDataClient.createService(MiscService.class)
                .fetchGiftHeaderBanners(new BaseParam<>(liveTypeParam));
    }

    /**
     * Sends an empty BaseParam. forbidUser returns the same RickForbid type.
     */
    public LiveData<ApiResult<RickForbid>> fetchBanTime(){

        return RetrofitLiveDataClient.createService(MiscService.class)
                .fetchBanTime(new BaseParam<>());
    }
    public LiveData<ApiResult<List<Bulletin>>> fetchBulletins(){

        return RetrofitLiveDataClient.createService(MiscService.class)
                .fetchBulletins(new BaseParam<>());
    }

    public LiveData<ApiResult<List<Banner>>> fetchChargeBanners(){

        return RetrofitLiveDataClient.createService(MiscService.class)
                .fetchChargeBanners(new BaseParam<>());

    }
    public LiveData<ApiResult<CouponAccount>> fetchCouponAccount(){

        return RetrofitLiveDataClient.createService(MiscService.class)
                .fetchCouponAccount(new BaseParam<>());
    }

    /**
     * Paged by offset and count, both passed through unchanged in one PageParam.
     */
    public LiveData<ApiResult<List<FeedbackRecord>>> fetchFeedbackRecords(int offset, int count){

        PageParam pageParam = new PageParam(offset, count);
        return RetrofitLiveDataClient.createService(MiscService.class)
                .fetchFeedbackRecords(new BaseParam<>(pageParam));
    }

    public LiveData<ApiResult<FirstChargeReward>> fetchFirstChargeReward(){

        return RetrofitLiveDataClient.createService(MiscService.class)
                .fetchFirstChargeReward(new BaseParam<>());
    }

    /**
     * Uses the same offset/count paging as fetchFeedbackRecords.
     */
    public LiveData<ApiResult<List<Game>>> fetchGames(int offset, int count){

        PageParam pageParam = new PageParam(offset, count);
        return RetrofitLiveDataClient.createService(MiscService.class)
                .fetchGames(new BaseParam<>(pageParam));
    }

    /**
     * Sends the same service call with the same parameter as fetchGiftHeaderBanners, so both issue
     * an identical request for the same flag.
     */
    public LiveData<ApiResult<List<Banner>>> fetchGiftHeaderBannersByType(boolean zegoFlag){

        LiveTypeParam liveTypeParam = new LiveTypeParam(zegoFlag);
        return RetrofitLiveDataClient.createService(MiscService.class)
                .fetchGiftHeaderBanners(new BaseParam<>(liveTypeParam));
    }

    public LiveData<ApiResult<List<Banner>>> fetchHostBanners(){

        return RetrofitLiveDataClient.createService(MiscService.class)
                .fetchHostBanners(new BaseParam<>());
    }

    public LiveData<ApiResult<List<Guidance>>> fetchLiveGuide(){

        return RetrofitLiveDataClient.createService(MiscService.class)
                .fetchLiveGuide(new BaseParam<>());
    }

    public LiveData<ApiResult<List<Banner>>> fetchNewTabBanners(){

        return RetrofitLiveDataClient.createService(MiscService.class)
                .fetchNewTabBanners(new BaseParam<>());
    }

    public LiveData<ApiResult<List<Report>>> fetchReport(){

        return RetrofitLiveDataClient.createService(MiscService.class)
                .fetchReport(new BaseParam<>());
    }

    public LiveData<ApiResult<VersionInfo>> fetchVersionInfo(){

        return RetrofitLiveDataClient.createService(MiscService.class)
                .fetchVersionInfo(new BaseParam<>());
    }

    /**
     * The message goes as a TextParam, and the reply is the RickForbid also fetched by
     * fetchBanTime.
     */
    public LiveData<ApiResult<RickForbid>> forbidUser(String message){

        TextParam textParam = new TextParam(message);
        return RetrofitLiveDataClient.createService(MiscService.class)
                .forbid(new BaseParam<>(textParam));
    }

    public LiveData<ApiResult<IpToCountry>> fetchIpToCountry(){

        return RetrofitLiveDataClient.createService(MiscService.class)
                .ipToCountry(new BaseParam<>());
    }

    /**
     * The reported user id, report type, content, source and room go in one ReportParam, sent
     * through the service's report call.
     */
    public LiveData<ApiResult> reportUser(long userId, ReportType type, String content, String source, String room){

        ReportParam reportParam = new ReportParam(userId, type, content, source, room);
        return RetrofitLiveDataClient.createService(MiscService.class)
                .report(new BaseParam<>(reportParam));

    }

    /**
     * Uses the two-argument ReportParam with room id and message, sent through the service's
     * reportChat rather than report.
     */
    public LiveData<ApiResult> reportChat2(long roomId, String message){
        ReportParam reportParam = new ReportParam(roomId, message);
        return RetrofitLiveDataClient.createService(MiscService.class)
                .reportChat(new BaseParam<>(reportParam));

    }

    /**
     * Uses ReportParam2 with a list of report ids and the service's reportChat2. By contrast, this
     * class's reportChat2 calls reportChat.
     */
    public LiveData<ApiResult> reportChatWithList(long roomId, ReportType reportType, String message, String sourceId,String channelId,List<String> reportId){
        ReportParam2 reportParam = new ReportParam2(roomId, reportType, message,sourceId,channelId,reportId);
        return RetrofitLiveDataClient.createService(MiscService.class)
                .reportChat2(new BaseParam<>(reportParam));

    }




    /**
     * The type, reason and remarks go in one ChargeFeedbackParam.
     */
    public LiveData<ApiResult> chargeFeedback(ReportType type, String reason, String remarks) {
        ChargeFeedbackParam param = new ChargeFeedbackParam(type, reason, remarks);
        return RetrofitLiveDataClient.createService(MiscService.class).chargefeedback(new BaseParam<>(param));
    }

    /**
     * Returns a new fetchVersionInfo request each time it is called.
     */
    public LiveData<ApiResult<VersionInfo>> checkVersion() {
        return fetchVersionInfo();
    }

    /**
     * Calls fetchGiftHeaderBanners with the flag fixed to false.
     */
    public LiveData<ApiResult<List<Banner>>> fetchGiftBanners() {
        return fetchGiftHeaderBanners(false);
    }
}
