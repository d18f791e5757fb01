/*
 * Request layer for the fans club screens. Each call wraps a club, paging or task parameter in
 * BaseParam and asks a FansClubService, newly created by RetrofitLiveDataClient, for the LiveData
 * carrying the ApiResult. Nothing is stored between calls, and no call depends on another having
 * run. The methods differ mainly in which parameter class they build and in argument order.
 */
package com.lorbevia.mango.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.ClubCreateParam;
import com.lorbevia.mango.data.http.param.ClubJoinParam;
import com.lorbevia.mango.data.http.param.ClubMemberParam;
import com.lorbevia.mango.data.http.param.ClubMemberRankParam;
import com.lorbevia.mango.data.http.param.ClubParam;
import com.lorbevia.mango.data.http.param.ClubTaskParam;
import com.lorbevia.mango.data.http.param.PageParam;
import com.lorbevia.mango.data.http.service.FansClubService;
import com.lorbevia.mango.data.model.ClubBaseInfo;
import com.lorbevia.mango.data.model.ClubGift;
import com.lorbevia.mango.data.model.ClubMember;
import com.lorbevia.mango.data.model.ClubNameplateBg;
import com.lorbevia.mango.data.model.ClubRankMember;
import com.lorbevia.mango.data.model.ClubTask;
import com.lorbevia.mango.data.model.FansClub;
import com.lorbevia.mango.data.model.FansNameplate;
import com.lorbevia.mango.data.model.Rewards;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

/**
 * The fans club screens' requests: each wraps its parameter in BaseParam and returns the
 * service's LiveData.
 */
public class FansClubViewModel extends ViewModel {

    /**
     * A new service is requested on every call; nothing is kept between calls.
     */
    private FansClubService service() {
        return RetrofitLiveDataClient.createService(FansClubService.class);
    }

    /**
     * A create call has no group id, only the name and nameplate.
     */
    public LiveData<ApiResult> createClub(String name, String nameplate) {
        return service().create(new BaseParam<>(new ClubCreateParam(name, nameplate)));
    }

    public LiveData<ApiResult> editClub(long fansGroupId, String name, String nameplate) {
        // Edit reuses ClubParam with name and nameplate; the one-argument ClubParam below carries
        // only the group id.
        return service().edit(new BaseParam<>(new ClubParam(fansGroupId, name, nameplate)));
    }

    /**
     * A club with its members.
     */
    public LiveData<ApiResult<FansClub>> fetchMyClubInfo(long fansGroupId) {
        // Same one-argument ClubParam as fetchClubEntryInfo, but a different endpoint and result
        // type.
        return service().fetchFansCLubInfo(new BaseParam<>(new ClubParam(fansGroupId)));
    }

    public LiveData<ApiResult<ClubBaseInfo>> fetchClubEntryInfo(long fansGroupId) {
        return service().fetchClubEntryInfo(new BaseParam<>(new ClubParam(fansGroupId)));
    }

    public LiveData<ApiResult<ClubMember>> fetchFans(long fansGroupId, int limit, int offset) {
        // ClubMemberParam keeps the method's order: group id, limit, offset.
        return service().fetchFans(new BaseParam<>(new ClubMemberParam(fansGroupId, limit, offset)));
    }

    public LiveData<ApiResult<ClubGift>> fetchJoinGift() {
        return service().fetchJoinGift(new BaseParam<>());
    }

    /**
     * Joins with a voucher a gift gave, or with none.
     */
    public LiveData<ApiResult> joinClub(long fansGroupId, String voucherId) {
        // voucherId goes through unchanged, whatever its value.
        return service().join(new BaseParam<>(new ClubJoinParam(fansGroupId, voucherId)));
    }

    public LiveData<ApiResult> quitClub(long fansGroupId) {
        return service().quit(new BaseParam<>(new ClubParam(fansGroupId)));
    }

    public LiveData<ApiResult<List<ClubRankMember>>> fetchMemberRank(int offset, int limit, String period, int periodOffset) {
        // The method takes offset first but ClubMemberRankParam takes limit first:
        // fetchMemberRank(0, 20, p, 1) builds limit 20, offset 0, period p and period offset 1.
        return service().fetchMemberRank(new BaseParam<>(new ClubMemberRankParam(limit, offset, period, periodOffset)));
    }

    public LiveData<ApiResult<ClubBaseInfo>> fetchMyClubBasicInfo() {
        // Asks for the caller's own club with an empty BaseParam.
        return service().fetchMyFansClubBasicInfo(new BaseParam<>());
    }

    public LiveData<ApiResult<List<ClubBaseInfo>>> fetchMyClubBasicInfoList(int offset, int limit) {
        // Here the method and PageParam both take offset first, so the values pass straight
        // through.
        return service().fetchMyFansClubBasicInfoList(new BaseParam<>(new PageParam(offset, limit)));
    }

    public LiveData<ApiResult<ClubTask>> fetchClubTasks(long fansGroupId) {
        // The one-argument ClubTaskParam names only the group; receiveClubRewards adds the task
        // type.
        return service().fetchClubTasks(new BaseParam<>(new ClubTaskParam(fansGroupId)));
    }

    public LiveData<ApiResult<List<Rewards>>> receiveClubRewards(long fansGroupId, String type) {
        // The type string selects which task's reward is claimed.
        return service().receiveClubRewards(new BaseParam<>(new ClubTaskParam(fansGroupId, type)));
    }

    public LiveData<ApiResult<List<FansNameplate>>> fetchMyNameplates(int offset, int limit) {
        // Paged with PageParam, offset first as in the method.
        return service().fetchMyNameplate(new BaseParam<>(new PageParam(offset, limit)));
    }

    public LiveData<ApiResult<FansNameplate>> fetchInShowNameplate() {
        return service().fetchInShowNameplate(new BaseParam<>());
    }

    public LiveData<ApiResult> showNameplate(long fansGroupId) {
        // Selects that group's nameplate as the one shown, the one fetchInShowNameplate reads
        // back.
        return service().showNameplate(new BaseParam<>(new ClubParam(fansGroupId)));
    }

    public LiveData<ApiResult<ClubNameplateBg>> fetchNameplateBg() {
        // This request is sent with no BaseParam at all.
        return service().fetchNameplateBg();
    }
}
