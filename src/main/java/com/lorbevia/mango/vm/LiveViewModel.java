/*
 * Serves as the ViewModel for live-room screens, keeping shared UI state in LiveData holders and
 * exposing one method per live-room server request. The state holders are written only through the
 * post methods and read through getters that hand back the mutable objects themselves, so any
 * holder of the view model may also write to them directly. Each request method builds a param
 * object, wraps it in BaseParam and calls a LiveService created for that call. Most requests go
 * through RetrofitLiveDataClient and return LiveData; fetchRtcConfig and checkLiveState use
 * RetrofitClient and return a Retrofit Call instead. The methods near the end are aliases that
 * delegate to the earlier ones.
 */
package com.lorbevia.mango.vm;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.lorbevia.beauty.assets.BeautyJson;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.data.http.param.AgoraPrepareParam;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.CheckParam;
import com.lorbevia.mango.data.http.param.EntryLiveParam;
import com.lorbevia.mango.data.http.param.EntryTicketLiveParam;
import com.lorbevia.mango.data.http.param.GameCancelParam;
import com.lorbevia.mango.data.http.param.GameUseParam;
import com.lorbevia.mango.data.http.param.LiveOffParam;
import com.lorbevia.mango.data.http.param.LiveOnParam;
import com.lorbevia.mango.data.http.param.LivePageParam;
import com.lorbevia.mango.data.http.param.LiveParam;
import com.lorbevia.mango.data.http.param.TranslateParam;
import com.lorbevia.mango.data.http.service.LiveService;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.LiveOnConfig;
import com.lorbevia.mango.data.model.LiveOnData;
import com.lorbevia.mango.data.model.LiveOption;
import com.lorbevia.mango.data.model.LivePrepare;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.LiveSecretState;
import com.lorbevia.mango.data.model.PayPriceMinuteData;
import com.lorbevia.mango.data.model.RoomGame;
import com.lorbevia.mango.data.model.RtcConfig;
import com.lorbevia.mango.data.model.TranslateResult;
import com.lorbevia.mango.data.model.UserRelation;
import com.lorbevia.mango.data.model.WebOption;
import com.lorbevia.mango.http.RetrofitClient;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.rtc.RtcEngineManager;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;

public class LiveViewModel extends ViewModel {

    private MutableLiveData<LiveSecretState> secretState = new MutableLiveData<>();

    private MutableLiveData<LiveOnData> liveOnData = new MutableLiveData<>();

    private MutableLiveData<LiveEntryData> entryResult = new MutableLiveData<>();

    private MutableLiveData<LiveEntryData> entryState = new MutableLiveData<>();

    private MutableLiveData<Boolean> nobleActivity = new MutableLiveData<>();

    private MutableLiveData<Boolean> flagData = new MutableLiveData<>();

    /**
     * Public and written through showFirstCharge; it carries a boolean event separate from
     * flagData.
     */
    public UnPeekLiveData<Boolean> boolEvent = new UnPeekLiveData<>();

    /**
     * The getters return the MutableLiveData itself, not a read-only LiveData view, so observers
     * and writers share one instance per view model.
     */
    public MutableLiveData<Boolean> getFlagData() {
        return flagData;
    }

    public MutableLiveData<LiveEntryData> getEntryState() {
        return entryState;
    }

    public MutableLiveData<LiveEntryData> getEntryResult() {
        return entryResult;
    }

    public MutableLiveData<LiveOnData> getLiveOnData() {
        return liveOnData;
    }

    public MutableLiveData<LiveSecretState> getSecretState() {
        return secretState;
    }

    /**
     * postValue hands the value to the main thread, so it is safe to call from background threads.
     * If several values are posted before that dispatch runs, observers see only the last one. The
     * same holds for every post method below.
     */
    public void postFlag(boolean flag) {
        flagData.postValue(flag);
    }

    public void postEntryState(LiveEntryData data) {
        entryState.postValue(data);
    }

    public void postEntryResult(LiveEntryData data) {
        entryResult.postValue(data);
    }

    public void postLiveOnData(LiveOnData data) {
        liveOnData.postValue(data);
    }

    public void postSecretState(LiveSecretState state) {
        secretState.postValue(state);
    }

    /**
     * A new LiveService is created on each call here and in the other request methods. This class
     * does not cache or reuse it.
     */
    public LiveData<ApiResult<TranslateResult>> translateText(String text) {
        TranslateParam param = new TranslateParam(text);
        LiveService service = RetrofitLiveDataClient.createService(LiveService.class);
        return service.translate(new BaseParam<>(param));
    }

    public LiveData<ApiResult<LiveEntryData>> stopLive(long liveId) {
        LiveOffParam param = new LiveOffParam(liveId);
        LiveService service = RetrofitLiveDataClient.createService(LiveService.class);
        return service.liveOff(new BaseParam<>(param));
    }

    /**
     * Copies the user's broadcast settings from config into a LiveOnParam and submits it with the
     * liveOn request. The result comes back as LiveEntryData, the same type the entry requests
     * return.
     */
    public LiveData<ApiResult<LiveEntryData>> startLive(LiveOnConfig config) {
        LiveOnParam liveOnParam = new LiveOnParam();
        liveOnParam.setStreamName(config.getStreamName());
        liveOnParam.setTitle(config.getTitle());
        // Tags are sent only when a tag was chosen. An empty or null tag leaves the tags field
        // unset instead of sending a list that holds an empty string.
        if (!TextUtils.isEmpty(config.getTag())) {
            liveOnParam.setTags(Collections.singletonList(config.getTag()));
        }
        liveOnParam.setCoverUrl(config.getCover());
        liveOnParam.setRemindFans(config.remindFans());
        liveOnParam.setCoverLabelId(config.getCoverLabelId());
        // The ticket price, per-period price and passphrase are copied only for private rooms. For
        // a public room these fields stay unset even if config holds values for them.
        if (config.isPrivate()) {
            liveOnParam.setSecret(true);
            liveOnParam.setTicketPrice(config.getPrice());
            liveOnParam.setTicketPriceInPeriod(config.getPriceInPeriod());
            liveOnParam.setTicketPassphase(config.getPwd());
        }
        LiveOption option = config.getLiveOption();
        if (option != null) {
            liveOnParam.setLiveOption(option);
        }
        // The current beauty settings are serialized to JSON using the application context, with
        // null as the second argument, and sent with the start request.
        liveOnParam.setBeautyParam(BeautyJson.buildBeautyJson(MangoApplication.getInstance(), null));
        // Checking hasInstance first means requireInstance is only reached when an RTC engine
        // already exists. Without the check, starting a live before the engine is created would go
        // through requireInstance with no instance; with it, the device score is simply omitted.
        if (RtcEngineManager.hasInstance()) {
            liveOnParam.setDeviceScore(RtcEngineManager.requireInstance().queryDeviceScore());
        }
        liveOnParam.setCallRoom(config.isCanGuestCall());

        LiveService liveService = RetrofitLiveDataClient.createService(LiveService.class);
        return liveService.liveOn(new BaseParam<>(liveOnParam));
    }

    public LiveData<ApiResult<LivePrepare>> prepareAgoraLive(int type) {
        AgoraPrepareParam agoraParam = new AgoraPrepareParam(type);
        LiveService liveService = RetrofitLiveDataClient.createService(LiveService.class);
        return liveService.prepareAgora(new BaseParam<>(agoraParam));
    }

    /**
     * Returns an unsent Retrofit Call rather than LiveData. Nothing reaches the server until the
     * caller runs execute or enqueue, and a Call can be run only once, so each fetch needs a fresh
     * call to this method.
     */
    public Call<ApiResult<RtcConfig>> fetchRtcConfig(long liveId) {
        LiveParam param = new LiveParam(liveId);
        LiveService ls = RetrofitClient.createService(LiveService.class);
        return ls.fetchPublicToken(new BaseParam<>(param));
    }

    public LiveData<ApiResult<List<RoomGame>>> gameRoomList() {
        LiveService service = RetrofitLiveDataClient.createService(LiveService.class);
        // The request takes no fields, so an empty BaseParam is sent. fetchMoreOptions below does
        // the same.
        return service.gameRoomList(new BaseParam<>());
    }

    /**
     * The raw ApiResult type carries no typed payload, so callers can check only the status
     * fields.
     */
    public LiveData<ApiResult> cancelGameRoom(long roomId) {
        GameCancelParam param = new GameCancelParam(roomId);
        LiveService service = RetrofitLiveDataClient.createService(LiveService.class);
        return service.gameRoomCancel(new BaseParam<>(param));
    }

    public LiveData<ApiResult> useGameRoom(long gameId, long channelId) {
        GameUseParam param = new GameUseParam(gameId, channelId);
        LiveService service = RetrofitLiveDataClient.createService(LiveService.class);
        return service.gameRoomUse(new BaseParam<>(param));
    }

    /**
     * fetchAudiencePage and fetchAdminPage build the same LivePageParam and differ only in the
     * endpoint. The page number and size are passed through unchanged, with no range check here.
     */
    public LiveData<ApiResult<List<UserRelation>>> fetchAudiencePage(long liveId, int pageNo, int pageSize) {
        LivePageParam param = new LivePageParam(liveId, pageNo, pageSize);
        LiveService service = RetrofitLiveDataClient.createService(LiveService.class);
        return service.fetchAudiences(new BaseParam<>(param));
    }

    public LiveData<ApiResult<List<UserRelation>>> fetchAdminPage(long liveId, int pageNo, int pageSize) {
        LivePageParam param = new LivePageParam(liveId, pageNo, pageSize);
        LiveService service = RetrofitLiveDataClient.createService(LiveService.class);
        return service.fetchAdmins(new BaseParam<>(param));
    }

    public LiveData<ApiResult<LiveEntryData>> entryLive(long liveId) {
        EntryLiveParam param = new EntryLiveParam(liveId);
        LiveService service = RetrofitLiveDataClient.createService(LiveService.class);
        return service.entryLive(new BaseParam<>(param));
    }

    /**
     * This hits the same endpoint as entryLive but also tells the server where the entry came
     * from.
     */
    public LiveData<ApiResult<LiveEntryData>> entryLiveFrom(long liveId, LiveRouterFrom from) {
        EntryLiveParam param = new EntryLiveParam(liveId, from);
        LiveService service = RetrofitLiveDataClient.createService(LiveService.class);
        return service.entryLive(new BaseParam<>(param));
    }

    /**
     * Uses the boolean form of EntryLiveParam and the ticket-entry endpoint. The dialog flag goes
     * to the server as given.
     */
    public LiveData<ApiResult<LiveEntryData>> entryTicketLive2(long liveId, boolean dialog) {
        EntryLiveParam param = new EntryLiveParam(liveId, dialog);
        LiveService service = RetrofitLiveDataClient.createService(LiveService.class);
        return service.entryTicketLive(new BaseParam<>(param));
    }

    /**
     * Same param shape as the ticket entry, but sent to the first-entry endpoint for time-charged
     * rooms.
     */
    public LiveData<ApiResult<LiveEntryData>> firstEntryTimeChargeLive2(long liveId, boolean confirmDialog) {
        EntryLiveParam param = new EntryLiveParam(liveId, confirmDialog);
        LiveService service = RetrofitLiveDataClient.createService(LiveService.class);
        return service.firstEntryTimeChargeLive(new BaseParam<>(param));
    }

    /**
     * Unlike the other entry calls, the result is PayPriceMinuteData rather than LiveEntryData.
     */
    public LiveData<ApiResult<PayPriceMinuteData>> entryTimeChargeLive2(long liveId) {
        EntryLiveParam param = new EntryLiveParam(liveId);
        LiveService service = RetrofitLiveDataClient.createService(LiveService.class);
        return service.entryTimeChargeLive(new BaseParam<>(param));
    }

    /**
     * Password entry uses EntryTicketLiveParam, built from the live id and the stream name.
     */
    public LiveData<ApiResult<LiveEntryData>> entryPasswordLive(long liveId, String streamName) {
        EntryTicketLiveParam param = new EntryTicketLiveParam(liveId, streamName);
        LiveService service = RetrofitLiveDataClient.createService(LiveService.class);
        return service.entryPwdLive(new BaseParam<>(param));
    }

    public LiveData<ApiResult<List<WebOption>>> fetchMoreOptions() {
        LiveService service = RetrofitLiveDataClient.createService(LiveService.class);
        return service.fetchMoreOption(new BaseParam<>());
    }

    /**
     * The stream name and the latitude and longitude are sent as given. The payload is typed
     * Object, so callers get no typed result.
     */
    public LiveData<ApiResult<Object>> uploadLocation(String streamName, double lat, double lng) {
        CheckParam param = new CheckParam(streamName, lat, lng);
        LiveService service = RetrofitLiveDataClient.createService(LiveService.class);
        return service.uploadLocation(new BaseParam<>(param));
    }

    /**
     * Like fetchRtcConfig, this returns a Call that the caller must run itself. Its untyped
     * ApiResult gives only the status.
     */
    public Call<ApiResult> checkLiveState(long liveId) {
        LiveParam param = new LiveParam(liveId);
        LiveService liveService = RetrofitClient.createService(LiveService.class);
        return liveService.checkLiveState(new BaseParam<>(param));
    }

    /**
     * Set once RTC and the room's topics are set up.
     */
    public MutableLiveData<Boolean> roomReady = new MutableLiveData<>();

    /**
     * Alias for entryLiveFrom, so it sends the same request with the router source.
     */
    public LiveData<ApiResult<LiveEntryData>> enterLive(long liveId, LiveRouterFrom from) {
        return entryLiveFrom(liveId, from);
    }

    /**
     * Alias for entryTimeChargeLive2, the per-minute charge request.
     */
    public LiveData<ApiResult<PayPriceMinuteData>> payPerMinute(long liveId) {
        return entryTimeChargeLive2(liveId);
    }

    /**
     * Alias for entryLive with no source. It repeats the plain entry request to get fresh
     * LiveEntryData.
     */
    public LiveData<ApiResult<LiveEntryData>> refreshLiveEntry(long liveId) {
        return entryLive(liveId);
    }

    /**
     * Writes to entryState through postEntryState, not to entryResult, so only observers of
     * getEntryState see this data.
     */
    public void setEntryData(LiveEntryData data) {
        postEntryState(data);
    }

    /**
     * Posts to boolEvent rather than flagData, so observers of getFlagData are not notified.
     */
    public void showFirstCharge(boolean show) {
        boolEvent.postValue(show);
    }
}
