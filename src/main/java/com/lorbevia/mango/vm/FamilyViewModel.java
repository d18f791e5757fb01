/*
 * Request layer for the family (clan) screens. Each call builds a parameter object and asks a
 * FamilyService, newly created by RetrofitLiveDataClient, for the LiveData that will carry the
 * ApiResult. The class keeps no state, so calls have no required order and results are not cached
 * here. Paged methods take limit before offset, but PageParam is built with offset first.
 */
package com.lorbevia.mango.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mango.data.http.param.AuditParam;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.ClanAnchorParam;
import com.lorbevia.mango.data.http.param.ClanRankParam;
import com.lorbevia.mango.data.http.param.ClanTaskParam;
import com.lorbevia.mango.data.http.param.FamilyBuildParam;
import com.lorbevia.mango.data.http.param.FamilyParam;
import com.lorbevia.mango.data.http.param.MemberParam;
import com.lorbevia.mango.data.http.param.PageParam;
import com.lorbevia.mango.data.http.param.TransferParam;
import com.lorbevia.mango.data.http.service.FamilyService;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AuditUser;
import com.lorbevia.mango.data.model.ClanTaskList;
import com.lorbevia.mango.data.model.Family;
import com.lorbevia.mango.data.model.InviteMsg;
import com.lorbevia.mango.data.model.Member;
import com.lorbevia.mango.data.model.Nameplate;
import com.lorbevia.mango.data.model.Rewards;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

/**
 * The family (clan) screens' requests: each wraps its parameter in BaseParam and returns the
 * service's LiveData.
 */
public class FamilyViewModel extends ViewModel {

    /**
     * A new service is requested on every call; nothing is kept between calls.
     */
    private FamilyService service() {
        return RetrofitLiveDataClient.createService(FamilyService.class);
    }

    public LiveData<ApiResult<List<Family>>> getClanList(int limit, int offset) {
        // The order is swapped on purpose to match PageParam: getClanList(20, 40) builds
        // PageParam(40, 20), so offset is 40 and limit is 20.
        return service().fetchClanList(new BaseParam<>(new PageParam(offset, limit)));
    }

    /**
     * The family ranking of a period ("DAILY", "ALL" ...).
     */
    public LiveData<ApiResult<List<Family>>> fetchFamilies(int limit, int offset, String period) {
        // ClanRankParam takes limit, offset and period in the method's own order, unlike
        // PageParam.
        return service().fetchFamily(new BaseParam<>(new ClanRankParam(limit, offset, period)));
    }

    /**
     * A family by id; with no id (0), the user's own.
     */
    public LiveData<ApiResult<Family>> fetchFamilyInfo(int clanId) {
        // Any id of 0 or below, not just 0, takes the own-family request, which has an empty
        // BaseParam.
        if (clanId <= 0) {
            return service().fetchFamilyInfo(new BaseParam<>());
        }
        return service().fetchFamilyInfoById(new BaseParam<>(new FamilyParam(clanId)));
    }

    public LiveData<ApiResult<Nameplate>> fetchNameplate() {
        // This request is sent with no BaseParam at all.
        return service().fetchNameplate();
    }

    @SuppressWarnings("unchecked")
    public LiveData<ApiResult<Void>> buildFamily(String name, String nameplate, String announcement, boolean needAudit) {
        // The cast goes through raw LiveData and is unchecked, so the declared Void is not
        // verified against the service's type. FamilyBuildParam takes the announcement first,
        // unlike this method.
        return (LiveData) service().build(new BaseParam<>(new FamilyBuildParam(announcement, name, nameplate, needAudit)));
    }

    @SuppressWarnings("unchecked")
    public LiveData<ApiResult<Void>> editFamily(String name, String nameplate, String announcement, boolean needAudit) {
        // Editing sends the same parameter shape as building.
        return (LiveData) service().edit(new BaseParam<>(new FamilyBuildParam(announcement, name, nameplate, needAudit)));
    }

    public LiveData<ApiResult<List<AuditUser>>> fetchApplyList(int limit, int offset) {
        return service().fetchApplyList(new BaseParam<>(new PageParam(offset, limit)));
    }

    public LiveData<ApiResult<List<AuditUser>>> fetchApplyList2(int limit, int offset) {
        // Delegates with the same arguments, so both methods send the same request.
        return fetchApplyList(limit, offset);
    }

    public LiveData<ApiResult> auditApply(boolean pass, long uid) {
        // The result is a raw ApiResult with no typed data.
        return service().audit(new BaseParam<>(new AuditParam(pass, uid)));
    }

    public LiveData<ApiResult<InviteMsg>> fetchInvite() {
        return service().fetchInvite(new BaseParam<>());
    }

    public LiveData<ApiResult<List<Member>>> fetchMembers(int clanId, int limit, int offset, String period) {
        // This ClanRankParam form adds the clan id before limit, offset and period.
        return service().fetchMember(new BaseParam<>(new ClanRankParam(clanId, limit, offset, period)));
    }

    public LiveData<ApiResult> removeMember(long uid) {
        return service().remove(new BaseParam<>(new MemberParam(uid)));
    }

    public LiveData<ApiResult> transferFamily(long uid) {
        return service().transfer(new BaseParam<>(new TransferParam(uid)));
    }

    public LiveData<ApiResult<List<Anchor>>> fetchAnchors(int clanId, int limit, int offset) {
        // ClanAnchorParam keeps the method's order: clan id, limit, offset.
        return service().fetchAnchors(new BaseParam<>(new ClanAnchorParam(clanId, limit, offset)));
    }

    public LiveData<ApiResult<ClanTaskList>> fetchClanTasks() {
        return service().fetchClanTasks(new BaseParam<>());
    }

    public LiveData<ApiResult<List<Rewards>>> receiveTaskReward(String type) {
        // The task type string selects which reward is claimed.
        return service().receiveRewards(new BaseParam<>(new ClanTaskParam(type)));
    }

    public LiveData<ApiResult> preBuildClan() {
        return service().preClanBuild(new BaseParam<>());
    }

    public LiveData<ApiResult> quitFamily() {
        return service().quit(new BaseParam<>());
    }

    public LiveData<ApiResult> joinFamily(int clanId) {
        // Joins without a source id; joinFamilyWithId below adds one.
        return service().join(new BaseParam<>(new FamilyParam(clanId)));
    }

    public LiveData<ApiResult> joinFamilyWithId(int clanId, long sourceId) {
        return service().join(new BaseParam<>(new FamilyParam(clanId, sourceId)));
    }
}
