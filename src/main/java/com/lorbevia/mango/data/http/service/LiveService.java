/*
 * Declares the Retrofit endpoints for a live room's lifecycle and its extras. These cover
 * preparing and entering a room, including password, ticket and per-minute paid entry, checking
 * state, listing admins and audiences, exiting, turning the live on or off, room games, stickers
 * and effects, translation, and RTC tokens. LiveData methods suit UI callers that observe a
 * result. Methods returning Call must be executed or enqueued by the caller, which suits the state
 * check, the plain exit and the token fetches.
 */
package com.lorbevia.mango.data.http.service;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.http.param.AgoraPrepareParam;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.CheckParam;
import com.lorbevia.mango.data.http.param.EntryLiveParam;
import com.lorbevia.mango.data.http.param.EntryTicketLiveParam;
import com.lorbevia.mango.data.http.param.ExitLiveParam;
import com.lorbevia.mango.data.http.param.GameCancelParam;
import com.lorbevia.mango.data.http.param.GameUseParam;
import com.lorbevia.mango.data.http.param.LiveOffParam;
import com.lorbevia.mango.data.http.param.LiveOnParam;
import com.lorbevia.mango.data.http.param.LivePageParam;
import com.lorbevia.mango.data.http.param.LiveParam;
import com.lorbevia.mango.data.http.param.TranslateParam;
import com.lorbevia.mango.data.http.param.UniversalTokenParam;
import com.lorbevia.mango.data.model.EffectBundle;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.LivePrepare;
import com.lorbevia.mango.data.model.PayPriceMinuteData;
import com.lorbevia.mango.data.model.RoomGame;
import com.lorbevia.mango.data.model.RtcConfig;
import com.lorbevia.mango.data.model.TranslateResult;
import com.lorbevia.mango.data.model.UserRelation;
import com.lorbevia.mango.data.model.WebOption;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LiveService {

    /**
     * prepare and prepareAgora post to the same path. prepare sends a raw BaseParam with no typed
     * payload, while prepareAgora adds AgoraPrepareParam.
     */
    @POST("/live/prepare")
    LiveData<ApiResult<LivePrepare>> prepare(@Body BaseParam params);

    @POST("/live/prepare")
    LiveData<ApiResult<LivePrepare>> prepareAgora(@Body BaseParam<AgoraPrepareParam> params);

    @POST("/live/entry")
    LiveData<ApiResult<LiveEntryData>> entryLive(@Body BaseParam<EntryLiveParam> params);

    /**
     * The password entry path takes EntryTicketLiveParam, while the ticket and per-minute paths
     * below take the plain EntryLiveParam.
     */
    @POST("/live/pay/passphase")
    LiveData<ApiResult<LiveEntryData>> entryPwdLive(@Body BaseParam<EntryTicketLiveParam> params);

    @POST("/live/pay/price")
    LiveData<ApiResult<LiveEntryData>> entryTicketLive(@Body BaseParam<EntryLiveParam> params);

    /**
     * The per-minute path returns PayPriceMinuteData. Its first-entry variant below returns
     * LiveEntryData, like the other entry calls.
     */
    @POST("/live/pay/price/minute")
    LiveData<ApiResult<PayPriceMinuteData>> entryTimeChargeLive(@Body BaseParam<EntryLiveParam> params);

    @POST("/live/pay/price/minute/first")
    LiveData<ApiResult<LiveEntryData>> firstEntryTimeChargeLive(@Body BaseParam<EntryLiveParam> params);

    /**
     * Returns a Call, so polling can run without a LiveData observer; the caller decides when to
     * execute it.
     */
    @POST("/live/touch")
    Call<ApiResult> checkLiveState(@Body BaseParam<LiveParam> params);

    @POST("/live/administers")
    LiveData<ApiResult<List<UserRelation>>> fetchAdmins(@Body BaseParam<LivePageParam> params);

    @POST("/live/audiences")
    LiveData<ApiResult<List<UserRelation>>> fetchAudiences(@Body BaseParam<LivePageParam> params);

    @POST("/live/exit")
    LiveData<ApiResult> exitLive(@Body BaseParam<ExitLiveParam> params);

    /**
     * Shares its path and body with exitLive, but returns a Call so the exit can be sent
     * synchronously or without an observer.
     */
    @POST("/live/exit")
    Call<ApiResult> exitLiveByPlain(@Body BaseParam<ExitLiveParam> params);

    @POST("/live/updateAnchorLocation")
    LiveData<ApiResult<Object>> uploadLocation(@Body BaseParam<CheckParam> params);

    @POST("/live/game/list")
    LiveData<ApiResult<List<RoomGame>>> gameRoomList(@Body BaseParam params);

    @POST("/live/game/use")
    LiveData<ApiResult> gameRoomUse(@Body BaseParam<GameUseParam> params);

    @POST("/live/game/use")
    LiveData<ApiResult> gameRoomCancel(@Body BaseParam<GameCancelParam> params);

    @POST("/live/ex/party/more/h5")
    LiveData<ApiResult<List<WebOption>>> fetchMoreOption(@Body BaseParam params);

    /**
     * fetchSticker and fetchEffect both return a list of EffectBundle, one from the v2 sticker
     * path and one from the unversioned sticker path.
     */
    @POST("/stickers/getList/v2")
    LiveData<ApiResult<List<EffectBundle>>> fetchSticker(@Body BaseParam params);

    @POST("/stickers/getList")
    LiveData<ApiResult<List<EffectBundle>>> fetchEffect(@Body BaseParam params);

    @POST("/translate/to")
    LiveData<ApiResult<TranslateResult>> translate(@Body BaseParam<TranslateParam> params);

    @POST("/live/off")
    LiveData<ApiResult<LiveEntryData>> liveOff(@Body BaseParam<LiveOffParam> params);

    @POST("/live/on")
    LiveData<ApiResult<LiveEntryData>> liveOn(@Body BaseParam<LiveOnParam> params);

    /**
     * Both token calls return RtcConfig through a Call. fetchPublicToken identifies the room with
     * LiveParam, while getUniversalToken uses UniversalTokenParam.
     */
    @POST("/live/getToken")
    Call<ApiResult<RtcConfig>> fetchPublicToken(@Body BaseParam<LiveParam> params);

    @POST("/live/getUniversalToken")
    Call<ApiResult<RtcConfig>> getUniversalToken(@Body BaseParam<UniversalTokenParam> params);
}
