/*
 * Maps anchor lookups, listings and searches onto Retrofit POST endpoints, each sending its
 * payload wrapped in a BaseParam body and getting back an ApiResult. Many routes appear twice:
 * once returning LiveData that delivers the result to observers, and once returning a Call that
 * the caller must execute or enqueue. Both forms hit the same server path. The LiveData return
 * types only work when the Retrofit instance has a call adapter for LiveData registered.
 */
package com.lorbevia.mango.data.http.service;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.http.param.AnchorParam;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.CountryAnchorParam;
import com.lorbevia.mango.data.http.param.FaceRecognitionParam;
import com.lorbevia.mango.data.http.param.FollowParam;
import com.lorbevia.mango.data.http.param.HotAreaParam;
import com.lorbevia.mango.data.http.param.LiveAreaParam;
import com.lorbevia.mango.data.http.param.NearbyParam;
import com.lorbevia.mango.data.http.param.OptionPageParam;
import com.lorbevia.mango.data.http.param.PageParam;
import com.lorbevia.mango.data.http.param.RandomLiveParam;
import com.lorbevia.mango.data.http.param.SearchParam;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.LiveArea;
import com.lorbevia.mango.data.model.LiveCountry;
import com.lorbevia.mango.data.model.LiveHotData;
import com.lorbevia.mango.data.model.NearbyAnchor;
import com.lorbevia.mango.data.model.RecommendAnchor;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AnchorService {

    /**
     * A Call sends nothing until execute or enqueue is invoked. A Call object can run only once,
     * so a retry needs clone().
     */
    @POST("/main/random/ing")
    Call<ApiResult<Anchor>> fetchAnchorByRandom(@Body BaseParam<RandomLiveParam> param);

    /**
     * Unlike fetchAnchorByRandom, this private random route takes an AnchorParam and returns
     * LiveData.
     */
    @POST("/main/random/private")
    LiveData<ApiResult<Anchor>> fetchPrivate(@Body BaseParam<AnchorParam> param);

    @POST("/main/get")
    LiveData<ApiResult<Anchor>> fetchAnchor(@Body BaseParam<AnchorParam> param);

    /**
     * Same route and body as fetchAnchor. The Call form allows a synchronous execute, which on
     * Android must stay off the main thread.
     */
    @POST("/main/get")
    Call<ApiResult<Anchor>> fetchAnchorByForeground(@Body BaseParam<AnchorParam> param);

    /**
     * fetchNearby and fetchNearbyAnchors both post a NearbyParam to the nearby route and return
     * NearbyAnchor items rather than Anchor.
     */
    @POST("/main/list/nearby")
    Call<ApiResult<List<NearbyAnchor>>> fetchNearby(@Body BaseParam<NearbyParam> param);

    @POST("/main/search/criteria")
    LiveData<ApiResult<LiveArea>> fetchArea(@Body BaseParam<LiveAreaParam> param);

    /**
     * fetchHotAnchors and fetchHot share this route and the PageParam body; only the delivery type
     * differs.
     */
    @POST("/main/list/hot")
    LiveData<ApiResult<LiveHotData>> fetchHotAnchors(@Body BaseParam<PageParam> param);

    @POST("/main/list/hot")
    Call<ApiResult<LiveHotData>> fetchHot(@Body BaseParam<PageParam> param);

    /**
     * The separate hotV3 route takes a HotAreaParam, yet it returns the same LiveHotData shape as
     * the plain hot list.
     */
    @POST("/main/list/hotV3")
    LiveData<ApiResult<LiveHotData>> fetchHotAnchorsByArea(@Body BaseParam<HotAreaParam> param);

    @POST("/main/list/new")
    LiveData<ApiResult<List<Anchor>>> fetchNewAnchors(@Body BaseParam<OptionPageParam> param);

    @POST("/main/list/new")
    Call<ApiResult<List<Anchor>>> fetchNew(@Body BaseParam<OptionPageParam> param);

    @POST("/main/list/risingStar")
    LiveData<ApiResult<List<Anchor>>> fetchRookies(@Body BaseParam<PageParam> param);

    @POST("/main/list/risingStar")
    Call<ApiResult<List<Anchor>>> fetchNewstar(@Body BaseParam<PageParam> param);

    @POST("/main/list/nearby")
    LiveData<ApiResult<List<NearbyAnchor>>> fetchNearbyAnchors(@Body BaseParam<NearbyParam> param);

    /**
     * The Call twin below posts to this same follow route with a PageParam instead of a
     * FollowParam, so one path receives differently shaped data bodies.
     */
    @POST("/main/list/follow")
    LiveData<ApiResult<List<Anchor>>> fetchFollowAnchors(@Body BaseParam<FollowParam> param);

    @POST("/main/list/follow")
    Call<ApiResult<List<Anchor>>> fetchFollow(@Body BaseParam<PageParam> param);

    @POST("/main/list/anchorByCountry")
    LiveData<ApiResult<List<Anchor>>> fetchCountryAnchors(@Body BaseParam<CountryAnchorParam> param);

    @POST("/main/list/anchorByCountry")
    Call<ApiResult<List<Anchor>>> fetchCountry(@Body BaseParam<CountryAnchorParam> param);

    @POST("/main/search/user")
    LiveData<ApiResult<List<Anchor>>> searchAnchors(@Body BaseParam<SearchParam> param);

    /**
     * Same search route and SearchParam as searchAnchors; the Call form lets a caller wait on the
     * result directly.
     */
    @POST("/main/search/user")
    Call<ApiResult<List<Anchor>>> searchUserByShortId(@Body BaseParam<SearchParam> param);

    /**
     * 取得用戶推薦列表
     */
    @POST("/main/recommend/user/follow")
    LiveData<ApiResult<List<Anchor>>> fetchFollowRecommendAnchors(@Body BaseParam<PageParam> param);


    /**
     * 语音
     */
    @POST("/main/recommend/user/follow")
    LiveData<ApiResult<List<Anchor>>> fetchAudioRecommendAnchors(@Body BaseParam<FollowParam> param);


    /**
     * 取得人脸识别
     */
    @POST("/main/face/recognition")
    Call<ApiResult> faceRecognition(@Body BaseParam<FaceRecognitionParam> param);

    /**
     *  推薦新人
     */
    @POST("/main/recommend/user/register")
    LiveData<ApiResult<List<RecommendAnchor>>> fetchNewRecommendAnchors(@Body BaseParam<PageParam> param);


    /**
     * 取得下播的推薦列表
     */
    @POST("/main/recommend/user/liveoff")
    LiveData<ApiResult<List<Anchor>>> fetchLiveFinishAnchors(@Body BaseParam<PageParam> param);

    /**
     * 取得直播國家列表
     */
    @POST("/main/list/country")
    LiveData<ApiResult<List<LiveCountry>>> fetchLiveCountries(@Body BaseParam param);


    /**
     * 移動人氣列表
     * */
    @POST("/main/recommend/user/popular")
    LiveData<ApiResult<List<Anchor>>> fetchHomeLikeAnchors(@Body BaseParam<PageParam> param);


    /**
     * 取得語音房 & 聚會列表
     */
    @POST("/main/list/party")
    LiveData<ApiResult<LiveHotData>> fetchAudioRoom(@Body BaseParam<PageParam> param);

    /**
     * Call twin of fetchAudioRoom on the party route, returning the same LiveHotData payload as
     * the hot lists.
     */
    @POST("/main/list/party")
    Call<ApiResult<LiveHotData>> fetchAudio(@Body BaseParam<PageParam> param);

    /**
     * 取得語音房下播的推薦列表
     */
    @POST("/main/recommend/user/liveoff")
    LiveData<ApiResult<List<Anchor>>> fetchAudioLiveFinishAnchors(@Body BaseParam<FollowParam> param);


    /**
     * 搜索页主播推荐
     */

    @POST("/main/recommend/user/search")
    LiveData<ApiResult<List<Anchor>>> fetchSearchRecommendAnchors(@Body BaseParam<PageParam> param);
}
