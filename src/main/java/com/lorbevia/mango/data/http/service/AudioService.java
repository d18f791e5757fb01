/*
 * Lists the Retrofit endpoints for a party room: joining, inviting, accepting or rejecting guests,
 * seat muting and locking, mode, background, notice and PK settings, tokens and guest lists. Most
 * calls return LiveData with an untyped ApiResult, so callers learn only success or failure.
 * fetchToken, fetchBackground, fetchList and fetchRoomInfo carry typed data. The Call methods
 * hangUpSilently, touch and active are run by the caller directly, outside the LiveData observer
 * path.
 */
package com.lorbevia.mango.data.http.service;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.http.param.AudioBackgroundParam;
import com.lorbevia.mango.data.http.param.AudioJoinParam;
import com.lorbevia.mango.data.http.param.AudioModeParam;
import com.lorbevia.mango.data.http.param.AudioMuteParam;
import com.lorbevia.mango.data.http.param.AudioNoticeParam;
import com.lorbevia.mango.data.http.param.AudioParam;
import com.lorbevia.mango.data.http.param.AudioPkParam;
import com.lorbevia.mango.data.http.param.AudioSeatParam;
import com.lorbevia.mango.data.http.param.AudioToken;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.GuestInviteParam;
import com.lorbevia.mango.data.http.param.GuestParam;
import com.lorbevia.mango.data.http.param.GuestTokenParam;
import com.lorbevia.mango.data.http.param.GuestUserParam;
import com.lorbevia.mango.data.http.param.LiveParam;
import com.lorbevia.mango.data.http.param.MaxPositionParam;
import com.lorbevia.mango.data.http.param.PartyVideo;
import com.lorbevia.mango.data.http.param.SeatLockAllParam;
import com.lorbevia.mango.data.model.AudioBackground;
import com.lorbevia.mango.data.model.AudioGuestList;
import com.lorbevia.mango.data.model.RoomInfo;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 语音
 */
public interface AudioService {

    /**
     * With no leading slash, Retrofit resolves this path against the base URL's path, while the
     * /party paths resolve from the host root. The two match only when the base URL has no path
     * segment. The same holds for noticeEdit and fetchRoomInfo.
     */
    @POST("party/mode/change")
    LiveData<ApiResult> changeMode(@Body BaseParam<AudioModeParam> param);

    @POST("/party/join")
    LiveData<ApiResult> join(@Body BaseParam<AudioJoinParam> param);

    @POST("/party/hangup/by/host")
    LiveData<ApiResult> kick(@Body BaseParam<AudioParam> param);

    @POST("/party/invite/join")
    LiveData<ApiResult> invite(@Body BaseParam<AudioParam> param);

    @POST("/party/join/accept")
    LiveData<ApiResult> accept(@Body BaseParam<AudioParam> param);

    @POST("/party/join/reject")
    LiveData<ApiResult> reject(@Body BaseParam<AudioParam> param);

    @POST("/party/seat/mute")
    LiveData<ApiResult> mute(@Body BaseParam<AudioMuteParam> param);

    @POST("/party/seat/shut")
    LiveData<ApiResult> lock(@Body BaseParam<AudioSeatParam> param);

    @POST("/party/seat/shut/all")
    LiveData<ApiResult> lockAll(@Body BaseParam<SeatLockAllParam> param);

    @POST("/party/getToken")
    LiveData<ApiResult<AudioToken>> fetchToken(@Body BaseParam<GuestTokenParam> param);

    @POST("/party/list/background")
    LiveData<ApiResult<List<AudioBackground>>> fetchBackground(@Body BaseParam param);

    @POST("/party/list")
    LiveData<ApiResult<AudioGuestList>> fetchList(@Body BaseParam<GuestParam> param);

    @POST("/party/join/cancel")
    LiveData<ApiResult> cancel(@Body BaseParam<GuestParam> param);

    @POST("/party/hangup")
    LiveData<ApiResult> hangUp(@Body BaseParam<GuestParam> param);

    /**
     * hostHello posts an AudioParam to /party/ehlo, while guestHello posts a GuestParam to
     * /party/helo. The paths differ by one letter, so keep them distinct.
     */
    @POST("/party/ehlo")
    LiveData<ApiResult> hostHello(@Body BaseParam<AudioParam> param);

    @POST("/party/helo")
    LiveData<ApiResult> guestHello(@Body BaseParam<GuestParam> param);

    /**
     * Same hangup route and GuestParam body as hangUp. As a Call, it sends nothing until the
     * caller executes or enqueues it, and its outcome need not be observed through LiveData.
     */
    @POST("/party/hangup")
    Call<ApiResult> hangUpSilently(@Body BaseParam<GuestParam> param);

    @POST("/party/position/change")
    LiveData<ApiResult> maxPosition(@Body BaseParam<MaxPositionParam> param);

    @POST("/party/use/background")
    LiveData<ApiResult> changeBackground(@Body BaseParam<AudioBackgroundParam> param);

    @POST("/party/invite/change")
    LiveData<ApiResult> changeInvite(@Body BaseParam<GuestInviteParam> param);

    @POST("/party/battle/change")
    LiveData<ApiResult> pkSetting(@Body BaseParam<AudioPkParam> param);

    @POST("/party/battle/start")
    LiveData<ApiResult> pkStart(@Body BaseParam<LiveParam> param);

    @POST("party/notify/edit")
    LiveData<ApiResult> noticeEdit(@Body BaseParam<AudioNoticeParam> param);

    @POST("party/notify/show")
    LiveData<ApiResult<RoomInfo>> fetchRoomInfo(@Body BaseParam<GuestUserParam> param);

    @POST("/party/video")
    LiveData<ApiResult> partyVideoOn(@Body BaseParam<PartyVideo> param);


    @POST("/party/touch")
    Call<ApiResult> touch(@Body BaseParam param);

    /**
     * Unlike touch, this returns a String payload inside the ApiResult. Both take a raw BaseParam
     * with no typed data.
     */
    @POST("/party/talk/touch")
    Call<ApiResult<String>> active(@Body BaseParam param);
}
