/*
 * Maps clan operations onto Retrofit endpoints: listing and ranking clans and members, creating
 * and editing a clan, joining, inviting, auditing and removing members, handing a clan over,
 * quitting, and clan tasks with their rewards. Every call returns LiveData, and those with an
 * untyped ApiResult report only success or failure. Requests wrap their payload in BaseParam, and
 * the raw BaseParam methods send no typed payload.
 */
package com.lorbevia.mango.data.http.service;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.http.param.AuditParam;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.ClanAnchorParam;
import com.lorbevia.mango.data.http.param.ClanRankParam;
import com.lorbevia.mango.data.http.param.ClanTaskParam;
import com.lorbevia.mango.data.http.param.FamilyBuildParam;
import com.lorbevia.mango.data.http.param.FamilyParam;
import com.lorbevia.mango.data.http.param.InviteParam;
import com.lorbevia.mango.data.http.param.MemberParam;
import com.lorbevia.mango.data.http.param.PageParam;
import com.lorbevia.mango.data.http.param.TransferParam;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AuditUser;
import com.lorbevia.mango.data.model.ClanTaskList;
import com.lorbevia.mango.data.model.Family;
import com.lorbevia.mango.data.model.InviteMsg;
import com.lorbevia.mango.data.model.Member;
import com.lorbevia.mango.data.model.Nameplate;
import com.lorbevia.mango.data.model.Rewards;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface FamilyService {

    @POST("/clan/list")
    LiveData<ApiResult<List<Family>>> fetchClanList(@Body BaseParam<PageParam> param);

    /**
     * fetchFamilyInfo sends an untyped body, while fetchFamilyInfoById posts a FamilyParam to
     * /clan/browseClan; both yield a Family.
     */
    @POST("/clan/get")
    LiveData<ApiResult<Family>> fetchFamilyInfo(@Body BaseParam param);

    /**
     * The only GET here. It takes no body and no parameters, so nothing in the request itself
     * identifies a clan.
     */
    @GET("/clan/getPreviewBG")
    LiveData<ApiResult<Nameplate>> fetchNameplate();

    /**
     * build and edit share FamilyBuildParam but post to /clan/create and /clan/edit respectively.
     */
    @POST("/clan/create")
    LiveData<ApiResult> build(@Body BaseParam<FamilyBuildParam> param);

    @POST("/clan/edit")
    LiveData<ApiResult> edit(@Body BaseParam<FamilyBuildParam> param);

    @POST("/clan/getApplyList")
    LiveData<ApiResult<List<AuditUser>>> fetchApplyList(@Body BaseParam<PageParam> param);

    @POST("/clan/invite")
    LiveData<ApiResult> invite(@Body BaseParam<InviteParam> param);

    @POST("/clan/join")
    LiveData<ApiResult> join(@Body BaseParam<FamilyParam> param);

    @POST("/clan/doAudit")
    LiveData<ApiResult> audit(@Body BaseParam<AuditParam> param);

    @POST("/clan/eliminate")
    LiveData<ApiResult> remove(@Body BaseParam<MemberParam> param);

    /**
     * fetchFamily and fetchMember take the same ClanRankParam but return Family and Member lists
     * respectively.
     */
    @POST("/clan/list/rank")
    LiveData<ApiResult<List<Family>>> fetchFamily(@Body BaseParam<ClanRankParam> param);

    @POST("/clan/list/user/rank")
    LiveData<ApiResult<List<Member>>> fetchMember(@Body BaseParam<ClanRankParam> param);

    @POST("/clan/makeOver")
    LiveData<ApiResult> transfer(@Body BaseParam<TransferParam> param);

    @POST("/clan/browseClan")
    LiveData<ApiResult<Family>> fetchFamilyInfoById(@Body BaseParam<FamilyParam> param);


    @POST("/clan/get/inviteText")
    LiveData<ApiResult<InviteMsg>> fetchInvite(@Body BaseParam param);


    /**
     * This route lives under /main rather than /clan, alongside the anchor list routes, and
     * returns Anchor items.
     */
    @POST("/main/list/anchorByClan")
    LiveData<ApiResult<List<Anchor>>> fetchAnchors(@Body BaseParam<ClanAnchorParam> param);

    @POST("/clan/quit")
    LiveData<ApiResult> quit(@Body BaseParam param);


    @POST("/clan/preCreate")
    LiveData<ApiResult> preClanBuild(@Body BaseParam param);

    /**
     * 家族任务
     */
    @POST("/clan/getClanTask")
    LiveData<ApiResult<ClanTaskList>> fetchClanTasks(@Body BaseParam param);

    /**
     * 领取奖励
     */
    @POST("/clan/receiveRewards")
    LiveData<ApiResult<List<Rewards>>> receiveRewards(@Body BaseParam<ClanTaskParam> param);
}
