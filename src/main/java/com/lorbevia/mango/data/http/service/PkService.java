package com.lorbevia.mango.data.http.service;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.http.param.AnchorParam;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.CancelInvitationParam;
import com.lorbevia.mango.data.http.param.LivePageParam;
import com.lorbevia.mango.data.http.param.LiveParam;
import com.lorbevia.mango.data.http.param.LiveTargetUserParam;
import com.lorbevia.mango.data.http.param.MultipleInviteCancelParam;
import com.lorbevia.mango.data.http.param.MultipleInviteParam;
import com.lorbevia.mango.data.http.param.MultiplePunishParam;
import com.lorbevia.mango.data.http.param.MultipleRandomInviteParam;
import com.lorbevia.mango.data.http.param.PkAgainParam;
import com.lorbevia.mango.data.model.MultiplePkData;
import com.lorbevia.mango.data.model.PkAgainUser;
import com.lorbevia.mango.data.model.PkContribution;
import com.lorbevia.mango.data.model.PkData;
import com.lorbevia.mango.data.model.PkGrade;
import com.lorbevia.mango.data.model.PkRecord;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PkService {

    /**
     * 查询当前PK信息
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/live/pk/get")
    LiveData<ApiResult<PkData>> fetchPk(@Body BaseParam<LiveTargetUserParam> baseParam);

    /**
     * 发起pk
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/live/pk/invite")
    LiveData<ApiResult<PkData>> invite(@Body BaseParam<LiveTargetUserParam> baseParam);

    /**
     * 取消pk邀请
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/live/pk/invite/cancel")
    LiveData<ApiResult> cancel(@Body BaseParam<CancelInvitationParam> baseParam);

    /**
     * 拒绝pk邀请
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/live/pk/invite/reject")
    LiveData<ApiResult> reject(@Body BaseParam<LiveTargetUserParam> baseParam);

    /**
     * 接受pk邀请
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/live/pk/invite/accept")
    LiveData<ApiResult<PkData>> accept(@Body BaseParam<LiveTargetUserParam> baseParam);

    /**
     * touch
     *
     * @param baseParam param
     * @return call
     */
    @POST("/live/pk/touch")
    Call<ApiResult> touch(@Body BaseParam<LiveParam> baseParam);

    /**
     * 主播PK认输
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/live/pk/giveup")
    LiveData<ApiResult> giveup(@Body BaseParam<LiveParam> baseParam);

    /**
     * 查询空闲主播列表
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/live/pk/list/idle")
    LiveData<ApiResult<List<PkGrade>>> fetchPkGrades(@Body BaseParam<LivePageParam> baseParam);

    /**
     * 查询pk记录列表
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/live/pk/list/record")
    LiveData<ApiResult<List<PkRecord>>> fetchPkRecords(@Body BaseParam<LivePageParam> baseParam);

    /**
     * 查询PK排行榜
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/pk/rank/getPkRankList")
    LiveData<ApiResult<List<UserBase>>> fetchRank(@Body BaseParam baseParam);

    /**
     * 查询本次的PK贡献者
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/pk/rank/getPkRankInLive")
    LiveData<ApiResult<List<PkContribution>>> fetchRankForAnchor(@Body BaseParam<AnchorParam> baseParam);

    /**
     * 查询多人pk邀请信息
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/live/multiple/pk/get")
    LiveData<ApiResult<MultiplePkData>> fetchPkInviteGrades(@Body BaseParam<LiveTargetUserParam> baseParam);

    /**
     * 查询当前多人PK信息
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/live/multiple/pk/get")
    LiveData<ApiResult<MultiplePkData>> fetchMultiplePk(@Body BaseParam<LiveTargetUserParam> baseParam);

    /**
     * 发起多人pk
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/live/multiple/pk/invite")
    LiveData<ApiResult<MultiplePkData>> multipleInvite(@Body BaseParam<MultipleInviteParam> baseParam);

    /**
     * 发起多人pk - 随机PK
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/live/multiple/pk/invite")
    LiveData<ApiResult<MultiplePkData>> multipleRandomInvite(@Body BaseParam<MultipleRandomInviteParam> baseParam);

    /**
     * 同意多人pk邀请
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/live/multiple/pk/invite/accept")
    LiveData<ApiResult<MultiplePkData>> multipleAccept(@Body BaseParam<LiveTargetUserParam> baseParam);

    /**
     * 拒绝多人pk邀请
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/live/multiple/pk/invite/reject")
    LiveData<ApiResult> multipleReject(@Body BaseParam<LiveTargetUserParam> baseParam);

    /**
     * 取消多人pk邀请
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/live/multiple/pk/invite/cancel")
    LiveData<ApiResult> multipleCancel(@Body BaseParam<MultipleInviteCancelParam> baseParam);


    /**
     * 主播多人PK认输
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/live/multiple/pk/giveup")
    LiveData<ApiResult> multipleGiveUp(@Body BaseParam<LiveParam> baseParam);


    /**
     * 主播多人PK touch
     *
     * @param baseParam param
     * @return call
     */
    @POST("/live/multiple/pk/touch")
    Call<ApiResult> multipleTouch(@Body BaseParam<LiveParam> baseParam);

    /**
     * 查询空闲主播列表
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/live/multiple/pk/list/idle")
    LiveData<ApiResult<List<PkGrade>>> fetchMultiplePkGrades(@Body BaseParam<LivePageParam> baseParam);

    /**
     * 查询pk记录列表
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/live/multiple/pk/list/record")
    LiveData<ApiResult<List<PkRecord>>> fetchMultiplePkRecords(@Body BaseParam<LivePageParam> baseParam);

    /**
     * 查询PK排行榜
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/pk/rank/multiple/getPkRankList")
    LiveData<ApiResult<List<UserBase>>> fetchMultipleRank(@Body BaseParam baseParam);

    /**
     * 查询本次的PK贡献者
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/pk/rank/multiple/getPkRankInLive")
    LiveData<ApiResult<List<PkContribution>>> fetchMultipleRankForAnchor(@Body BaseParam<AnchorParam> baseParam);

    /**
     * 再次PK
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/live/multiple/pk/again")
    LiveData<ApiResult<List<PkAgainUser>>> multiplePkAgain(@Body BaseParam<PkAgainParam> baseParam);

    /**
     * 主播多人退出PK
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/live/multiple/pk/quit")
    LiveData<ApiResult> multipleQuit(@Body BaseParam<LiveParam> baseParam);


    /**
     * 多人PK惩罚主播
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/live/multiple/pk/punish")
    LiveData<ApiResult> punishAnchor(@Body BaseParam<MultiplePunishParam> baseParam);

    /**
     * 主播退出PK
     *
     * @param baseParam param
     * @return liveData
     */
    @POST("/live/multiple/pk/quit")
    LiveData<ApiResult> quit(@Body BaseParam<LiveParam> baseParam);

}
