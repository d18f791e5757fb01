package com.lorbevia.mango.data.http.service;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.ClubRelationParam;
import com.lorbevia.mango.data.http.param.ContactPageParam;
import com.lorbevia.mango.data.http.param.FollowNewRecommendHostParam;
import com.lorbevia.mango.data.http.param.OnoffParam;
import com.lorbevia.mango.data.http.param.PageParam;
import com.lorbevia.mango.data.model.LiveUser;
import com.lorbevia.mango.data.model.RelationCount;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for follow, dislike, block and contact lists. fetchBlacklist, fetchFans and
 * fetchFollows use paths without a leading slash, which Retrofit resolves relative to the base
 * URL's path. The others start with a slash and resolve from the host root. The two forms reach
 * the same address only when the base URL has no path of its own. followNewRecommendAnchors
 * declares ApiResult<Object>, so its payload stays untyped. fetchIsClubMember is declared with a
 * bare ApiResult.
 */
public interface RelationService {

    /**
     * 关注
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/relation/follow")
    LiveData<ApiResult> follow(@Body BaseParam<OnoffParam> baseParam);

    /**
     * 批量关注新的推荐主播
     *
     * @param param param
     * @return liveData
     */
    @POST("/relation/follow/batch")
    LiveData<ApiResult<Object>> followNewRecommendAnchors(@Body BaseParam<FollowNewRecommendHostParam> param);

    /**
     * 不喜欢
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/relation/dislike")
    LiveData<ApiResult> dislike(@Body BaseParam<OnoffParam> baseParam);

    /**
     * 拉黑
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/relation/black")
    LiveData<ApiResult> black(@Body BaseParam<OnoffParam> baseParam);

    /**
     * 统计
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/relation/count")
    LiveData<ApiResult<RelationCount>> count(@Body BaseParam baseParam);

    /**
     * 查询黑名单
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("relation/list/black")
    LiveData<ApiResult<List<LiveUser>>> fetchBlacklist(@Body BaseParam<PageParam> baseParam);

    /**
     * 查询粉丝
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("relation/list/fans")
    LiveData<ApiResult<List<LiveUser>>> fetchFans(@Body BaseParam<ContactPageParam> baseParam);

    /**
     * 查询关注
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("relation/list/follow")
    LiveData<ApiResult<List<LiveUser>>> fetchFollows(@Body BaseParam<ContactPageParam> baseParam);

    /**
     * 查询俱乐部成员
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/relation/preRelation")
    LiveData<ApiResult> fetchIsClubMember(@Body BaseParam<ClubRelationParam> baseParam);

    /**
     * 查询好友
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/relation/list/friend")
    LiveData<ApiResult<List<LiveUser>>> fetchFriends(@Body BaseParam<PageParam> baseParam);

}
