/*
 * Declares the Retrofit endpoints for fan clubs: creating and editing a club, reading club info,
 * members and rank, joining and quitting, club tasks and rewards, and nameplates. Each POST method
 * sends its parameter object, wrapped in BaseParam, as the request body. Each method returns a
 * LiveData carrying the ApiResult, so callers observe the response instead of blocking. Paths
 * start with a slash, so Retrofit resolves them against the host root of the base URL and drops
 * any path that the base URL carries.
 */
package com.lorbevia.mango.data.http.service;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.ClubCreateParam;
import com.lorbevia.mango.data.http.param.ClubJoinParam;
import com.lorbevia.mango.data.http.param.ClubMemberParam;
import com.lorbevia.mango.data.http.param.ClubMemberRankParam;
import com.lorbevia.mango.data.http.param.ClubParam;
import com.lorbevia.mango.data.http.param.ClubTaskParam;
import com.lorbevia.mango.data.http.param.PageParam;
import com.lorbevia.mango.data.model.ClubBaseInfo;
import com.lorbevia.mango.data.model.ClubGift;
import com.lorbevia.mango.data.model.ClubMember;
import com.lorbevia.mango.data.model.ClubNameplateBg;
import com.lorbevia.mango.data.model.ClubRankMember;
import com.lorbevia.mango.data.model.ClubTask;
import com.lorbevia.mango.data.model.FansClub;
import com.lorbevia.mango.data.model.FansNameplate;
import com.lorbevia.mango.data.model.Rewards;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface FansClubService {

    /**
     * ApiResult is used raw here and in the other action calls, so no payload type is bound for
     * the response.
     */
    @POST("/fans/create")
    LiveData<ApiResult> create(@Body BaseParam<ClubCreateParam> params);

    @POST("/fans/edit")
    LiveData<ApiResult> edit(@Body BaseParam<ClubParam> params);

    /**
     * Takes the same ClubParam body and returns the same FansClub model as fetchMyFansCLubInfo,
     * but on a separate path.
     */
    @POST("/fans/getFansGroupWithMember")
    LiveData<ApiResult<FansClub>> fetchFansCLubInfo(@Body BaseParam<ClubParam> params);

    @POST("/fans/getFansGroup")
    LiveData<ApiResult<FansClub>> fetchMyFansCLubInfo(@Body BaseParam<ClubParam> params);

    @POST("/fans/getFansGroupLevBg")
    LiveData<ApiResult<ClubBaseInfo>> fetchClubEntryInfo(@Body BaseParam<ClubParam> params);

    /**
     * Members come back wrapped in one ClubMember model. fetchMemberRank below returns its ranked
     * members as a bare list instead.
     */
    @POST("/fans/getFansGroupMember")
    LiveData<ApiResult<ClubMember>> fetchFans(@Body BaseParam<ClubMemberParam> params);

    /**
     * A raw BaseParam body carries no typed payload beyond what BaseParam itself holds. The same
     * applies to the other untyped calls here.
     */
    @POST("/fans/joinGift")
    LiveData<ApiResult<ClubGift>> fetchJoinGift(@Body BaseParam params);

    @POST("/fans/join")
    LiveData<ApiResult> join(@Body BaseParam<ClubJoinParam> params);

    @POST("/fans/quit")
    LiveData<ApiResult> quit(@Body BaseParam<ClubParam> params);

    @POST("/fans/getFansGroupRank")
    LiveData<ApiResult<List<ClubRankMember>>> fetchMemberRank(@Body BaseParam<ClubMemberRankParam> params);

    @POST("/fans/getMyFansGroupShow")
    LiveData<ApiResult<ClubBaseInfo>> fetchMyFansClubBasicInfo(@Body BaseParam params);

    @POST("/fans/getJoinedFansGroupShow")
    LiveData<ApiResult<List<ClubBaseInfo>>> fetchMyFansClubBasicInfoList(@Body BaseParam<PageParam> params);

    /**
     * Both task calls take a ClubTaskParam. Receiving rewards returns the granted items as a list
     * of Rewards.
     */
    @POST("/fans/task/getFansGroupTask")
    LiveData<ApiResult<ClubTask>> fetchClubTasks(@Body BaseParam<ClubTaskParam> params);

    @POST("/fans/task/receiveRewards")
    LiveData<ApiResult<List<Rewards>>> receiveClubRewards(@Body BaseParam<ClubTaskParam> params);

    @POST("/fans/myNameplate")
    LiveData<ApiResult<List<FansNameplate>>> fetchMyNameplate(@Body BaseParam<PageParam> params);

    @POST("/fans/nameplateInUse")
    LiveData<ApiResult<FansNameplate>> fetchInShowNameplate(@Body BaseParam params);

    @POST("/fans/useNameplate")
    LiveData<ApiResult> showNameplate(@Body BaseParam<ClubParam> params);

    /**
     * This is the only GET call here, and it takes no parameters, so the request has no body.
     */
    @GET("/fans/getPreviewBG")
    LiveData<ApiResult<ClubNameplateBg>> fetchNameplateBg();
}
