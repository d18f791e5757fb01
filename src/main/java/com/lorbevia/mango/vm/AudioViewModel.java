/*
 * Holds the shared state of the audio-room screens and issues the room's HTTP requests. The state
 * is a set of LiveData holders, each written by its own setter and read through its getter or its
 * public field. The request methods each build a param object, wrap it in BaseParam, call the
 * matching AudioService method on a service from RetrofitLiveDataClient, and hand back a LiveData
 * carrying the ApiResult. No request writes its result into the state holders; callers observe the
 * returned LiveData and then call setters. sendTouch differs by returning a Retrofit Call from
 * RetrofitClient.
 */
package com.lorbevia.mango.vm;

import android.graphics.PointF;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;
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
import com.lorbevia.mango.data.http.service.AudioService;
import com.lorbevia.mango.data.model.AudioBackground;
import com.lorbevia.mango.data.model.AudioFloating;
import com.lorbevia.mango.data.model.AudioGuestList;
import com.lorbevia.mango.data.model.GuestSeat;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.RoomInfo;
import com.lorbevia.mango.http.RetrofitClient;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.event.SingleLiveEvent;

import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;

/**
 * The constructor creates every holder without an initial value, so getValue returns null until
 * something writes it, and reading code must allow null for each one.
 */
public class AudioViewModel extends ViewModel {
    /**
     * Takes a seat position from postSeatEvent. It is the only holder typed as UnPeekLiveData, so
     * it follows that class's delivery rules rather than plain MutableLiveData's.
     */
    public UnPeekLiveData<Integer> seatEvent;

    public MutableLiveData<Boolean> guestVideo;//嘉宾视频状态

    public MutableLiveData<LiveEntryData> hostLiveEntry;

    public MutableLiveData<LiveEntryData> guestLiveEntry;

    public MutableLiveData<GuestSeat> guestSeat;//嘉宾座位

    /**
     * A LinkedHashMap keeps insertion order, so observers iterating this map or guestMap see
     * entries in the order the caller put them in.
     */
    public MutableLiveData<LinkedHashMap<Integer, Long>> seatUserMap;//房间内麦位用户Map

    public MutableLiveData<LinkedHashMap<Integer, Long>> guestMap;//房间内嘉宾列表

    public MutableLiveData<Boolean> soundEnabled;//嘉宾声音状态

    public MutableLiveData<Boolean> micEnabled;//嘉宾麦克风状态

    public MutableLiveData<Long> timeEvent;
    public MutableLiveData<Long> kickTime;
    public MutableLiveData<Long> lockTime;
    public MutableLiveData<Long> startTime;
    public MutableLiveData<Long> endTime;

    public MutableLiveData<Long> roomId;
    public MutableLiveData<Boolean> hostOnline;

    /**
     * These four holders are private but their getters return the MutableLiveData itself, so
     * outside code can still write them as well as observe them.
     */
    private MutableLiveData<Integer> maxPositionValue;
    private MutableLiveData<Boolean> seatLockedFlag;
    public MutableLiveData<Boolean> seatLockedAll;

    public MutableLiveData<AudioFloating> floatingWindow;
    public SingleLiveEvent<Boolean> singleEvent;
    public MutableLiveData<PointF> floatPosition;

    private MutableLiveData<Integer> pkCount;
    public MutableLiveData<Boolean> pkRunning;
    private MutableLiveData<Boolean> partyVideo;

    public MutableLiveData<Boolean> speakerStatus;

    /**
     * Each holder is fresh and empty here; a new AudioViewModel therefore starts with no room,
     * seat or timer state at all.
     */
    public AudioViewModel() {
        hostLiveEntry = new MutableLiveData<>();
        guestLiveEntry = new MutableLiveData<>();
        new MutableLiveData<>();
        guestSeat = new MutableLiveData<>();
        seatUserMap = new MutableLiveData<>();
        soundEnabled = new MutableLiveData<>();
        micEnabled = new MutableLiveData<>();
        hostOnline = new MutableLiveData<>();
        roomId = new MutableLiveData<>();
        seatEvent = new UnPeekLiveData<>();
        timeEvent = new MutableLiveData<>();
        kickTime = new MutableLiveData<>();
        lockTime = new MutableLiveData<>();
        startTime = new MutableLiveData<>();
        endTime = new MutableLiveData<>();
        seatLockedAll = new MutableLiveData<>();
        floatingWindow = new MutableLiveData<>();
        singleEvent = new SingleLiveEvent<>();
        floatPosition = new MutableLiveData<>();
        pkRunning = new MutableLiveData<>();
        guestVideo = new MutableLiveData<>();
        partyVideo = new MutableLiveData<>();
        guestMap = new MutableLiveData<>();
        seatLockedFlag = new MutableLiveData<>();
        maxPositionValue = new MutableLiveData<>();
        pkCount = new MutableLiveData<>();
        speakerStatus = new MutableLiveData<>();
    }

    /**
     * Like the other getters, this returns the mutable holder rather than a read-only LiveData
     * view.
     */
    public MutableLiveData<Long> getLockTime() {
        return lockTime;
    }

    public MutableLiveData<Long> getStartTime() {
        return startTime;
    }

    public MutableLiveData<LiveEntryData> getGuestLiveEntry() {
        return guestLiveEntry;
    }

    public MutableLiveData<LiveEntryData> getHostLiveEntry() {
        return hostLiveEntry;
    }

    public MutableLiveData<Boolean> getMicEnabled() {
        return micEnabled;
    }

    public MutableLiveData<Integer> getMaxPositionValue() {
        return maxPositionValue;
    }

    public MutableLiveData<Boolean> getSeatLockedFlag() {
        return seatLockedFlag;
    }

    public MutableLiveData<Long> getRoomId() {
        return roomId;
    }

    public MutableLiveData<Integer> getPkCount() {
        return pkCount;
    }

    public MutableLiveData<Boolean> getHostOnline() {
        return hostOnline;
    }

    /**
     * GuestParam(id) is also the payload of sendHangUp and sendCancel, so these three requests
     * differ only in the AudioService endpoint they call.
     */
    public LiveData<ApiResult> sendGuestHello(long id) {
        GuestParam guestParam = new GuestParam(id);
        return RetrofitLiveDataClient.createService(AudioService.class)
                .guestHello(new BaseParam<>(guestParam));
    }

    public LiveData<ApiResult> sendHangUp(long id) {
        GuestParam guestParam = new GuestParam(id);
        return RetrofitLiveDataClient.createService(AudioService.class).hangUp(new BaseParam<>(guestParam));
    }

    /**
     * AudioParam(id, memberId) is shared by hostHello, invite, kick, reject and accept; its second
     * argument is the member or user the action targets.
     */
    public LiveData<ApiResult> sendHostHello(long id, long memberId) {
        AudioParam param = new AudioParam(id, memberId);
        return RetrofitLiveDataClient.createService(AudioService.class)
                .hostHello(new BaseParam<>(param));
    }

    public LiveData<ApiResult> sendInvite(long id, long userId) {
        AudioParam audioParam = new AudioParam(id, userId);
        return RetrofitLiveDataClient.createService(AudioService.class).invite(new BaseParam<>(audioParam));
    }

    /**
     * The seat position goes through unchanged; joinAudio and joinSeat both delegate here, so all
     * three send the same join request.
     */
    public LiveData<ApiResult> sendJoin(long id, int pos) {
        AudioJoinParam audioParam = new AudioJoinParam(id, pos);
        return RetrofitLiveDataClient.createService(AudioService.class).join(new BaseParam<>(audioParam));
    }

    public LiveData<ApiResult> sendKick(long id, long memberId) {
        AudioParam audioParam = new AudioParam(id, memberId);
        return RetrofitLiveDataClient.createService(AudioService.class).kick(new BaseParam<>(audioParam));
    }

    /**
     * requestSeat delegates here with its arguments in the same order, so a lock or unlock of one
     * position goes out as the same request.
     */
    public LiveData<ApiResult> sendSeatLock(long id, boolean lock, int pos) {
        AudioSeatParam audioSeatParam = new AudioSeatParam(id, lock, pos);
        return RetrofitLiveDataClient.createService(AudioService.class).lock(new BaseParam<>(audioSeatParam));
    }

    /**
     * requestConnect delegates here; lock=true and lock=false both go to the same lockAll
     * endpoint, only the flag changes.
     */
    public LiveData<ApiResult> sendSeatLockAll(long id, boolean lock) {
        SeatLockAllParam allParam = new SeatLockAllParam(id, lock);
        return RetrofitLiveDataClient.createService(AudioService.class).lockAll(new BaseParam<>(allParam));
    }

    /**
     * updateSeatSetting delegates here, passing its seatNum as position and its roomType as flag;
     * for example updateSeatSetting(7, 8, 1) sends id 7, position 8, flag 1.
     */
    public LiveData<ApiResult> sendMaxPosition(long id, int position, int flag) {
        MaxPositionParam param = new MaxPositionParam(id, position, flag);
        return RetrofitLiveDataClient.createService(AudioService.class).maxPosition(new BaseParam<>(param));
    }

    public LiveData<ApiResult> sendMute(long id, boolean close, long memberId) {
        AudioMuteParam audioParam = new AudioMuteParam(id, close, memberId);
        return RetrofitLiveDataClient.createService(AudioService.class).mute(new BaseParam<>(audioParam));
    }

    /**
     * Like every setter that uses postValue, this may run on any thread; observers get the value
     * later on the main thread, only the last of several posts made before that dispatch is
     * delivered, and getValue right after the call may still return the old value.
     */
    public void setMicEnabled(boolean enabled) {
        micEnabled.postValue(enabled);
    }

    public LiveData<ApiResult> sendNoticeEdit(String content) {
        AudioNoticeParam noticeParam = new AudioNoticeParam(content);
        return RetrofitLiveDataClient.createService(AudioService.class).noticeEdit(new BaseParam<>(noticeParam));
    }

    public LiveData<ApiResult> sendPartyVideoOn(long id, boolean checked) {
        PartyVideo video = new PartyVideo(id, checked);
        return RetrofitLiveDataClient.createService(AudioService.class).partyVideoOn(new BaseParam<>(video));
    }

    /**
     * The room id comes last here, unlike the other requests, following the AudioPkParam
     * constructor order; the three int arguments have the same type, so swapping two of them still
     * compiles.
     */
    public LiveData<ApiResult> sendPkSetting(int duration, int punishment, int nums, long id) {
        AudioPkParam pkParam = new AudioPkParam(duration, punishment, nums, id);
        return RetrofitLiveDataClient.createService(AudioService.class).pkSetting(new BaseParam<>(pkParam));
    }

    /**
     * Only the room id is sent; the PK settings are whatever sendPkSetting stored earlier.
     */
    public LiveData<ApiResult> sendPkStart(long id) {
        LiveParam liveParam = new LiveParam(id);
        return RetrofitLiveDataClient.createService(AudioService.class).pkStart(new BaseParam<>(liveParam));
    }

    public LiveData<ApiResult> sendReject(long id, long memberId) {
        AudioParam audioParam = new AudioParam(id, memberId);
        return RetrofitLiveDataClient.createService(AudioService.class).reject(new BaseParam<>(audioParam));
    }

    public LiveData<ApiResult> sendAccept(long id, long memberId) {
        AudioParam audioParam = new AudioParam(id, memberId);
        return RetrofitLiveDataClient.createService(AudioService.class).accept(new BaseParam<>(audioParam));
    }

    public void setGuestVideo(boolean show) {
        guestVideo.postValue(show);
    }

    public void postSeatEvent(Integer position) {
        seatEvent.postValue(position);
    }

    public void setFloatingWindow(AudioFloating floating) {
        floatingWindow.postValue(floating);
    }

    public LiveData<ApiResult> sendCancel(long id) {
        GuestParam guestParam = new GuestParam(id);
        return RetrofitLiveDataClient.createService(AudioService.class).cancel(new BaseParam<>(guestParam));
    }

    public void setSoundEnabled(Boolean aBoolean) {
        soundEnabled.postValue(aBoolean);
    }

    public void setTimeEvent(long time) {
        timeEvent.postValue(time);
    }

    public void postSingleEvent(boolean event) {
        singleEvent.postValue(event);
    }

    public LiveData<ApiResult> sendChangeBackground(long id) {
        AudioBackgroundParam backgroundParam = new AudioBackgroundParam(id);
        return RetrofitLiveDataClient.createService(AudioService.class).changeBackground(new BaseParam<>(backgroundParam));
    }

    public void setPartyVideo(boolean show) {
        partyVideo.postValue(show);
    }

    /**
     * inviteOn is a long and is passed to GuestInviteParam as given.
     */
    public LiveData<ApiResult> sendChangeInvite(long id, long inviteOn) {
        GuestInviteParam inviteParam = new GuestInviteParam(id, inviteOn);
        return RetrofitLiveDataClient.createService(AudioService.class).changeInvite(new BaseParam<>(inviteParam));
    }

    public void setKickTime(long kickTime) {
        this.kickTime.postValue(kickTime);
    }

    /**
     * mode is a long and is passed to AudioModeParam unchanged.
     */
    public LiveData<ApiResult> sendChangeMode(long id, long mode) {
        AudioModeParam modeParam = new AudioModeParam(id, mode);
        return RetrofitLiveDataClient.createService(AudioService.class).changeMode(new BaseParam<>(modeParam));
    }

    public void setEndTime(long endTime) {
        this.endTime.postValue(endTime);
    }

    /**
     * The only request whose BaseParam has no payload; the result is the list of AudioBackground
     * entries.
     */
    public LiveData<ApiResult<List<AudioBackground>>> fetchBackground() {
        return RetrofitLiveDataClient.createService(AudioService.class).fetchBackground(new BaseParam<>());
    }

    public void setPkRunning(boolean running) {
        pkRunning.postValue(running);
    }

    public LiveData<ApiResult<AudioGuestList>> fetchList(long id) {
        GuestParam guestParam = new GuestParam(id);
        return RetrofitLiveDataClient.createService(AudioService.class).fetchList(new BaseParam<>(guestParam));
    }

    public void setGuestSeat(GuestSeat seat) {
        guestSeat.postValue(seat);
    }

    /**
     * The room id travels inside GuestUserParam.
     */
    public LiveData<ApiResult<RoomInfo>> fetchRoomInfo(long roomId) {
        GuestUserParam userParam = new GuestUserParam(roomId);
        return RetrofitLiveDataClient.createService(AudioService.class)
                .fetchRoomInfo(new BaseParam<>(userParam));
    }

    public void setSeatUserMap(LinkedHashMap<Integer, Long> userMap) {
        seatUserMap.postValue(userMap);
    }

    /**
     * fetchRtcToken delegates here, so both names send the same token request for the room.
     */
    public LiveData<ApiResult<AudioToken>> fetchToken(long roomId) {
        GuestTokenParam tokenParam = new GuestTokenParam(roomId);
        return RetrofitLiveDataClient.createService(AudioService.class).fetchToken(new BaseParam<>(tokenParam));
    }

    public void setGuestMap(LinkedHashMap<Integer, Long> guestMap) {
        this.guestMap.postValue(guestMap);
    }

    public MutableLiveData<Boolean> getGuestVideo() {
        return guestVideo;
    }

    public void setSeatLockedAll(boolean lock) {
        seatLockedAll.postValue(lock);
    }

    public MutableLiveData<AudioFloating> getFloatingWindow() {
        return floatingWindow;
    }

    public void setFloatPosition(PointF position) {
        floatPosition.postValue(position);
    }

    public MutableLiveData<Boolean> getSoundEnabled() {
        return soundEnabled;
    }

    public void setLockTime(Long time) {
        lockTime.postValue(time);
    }

    public SingleLiveEvent<Boolean> getSingleEvent() {
        return singleEvent;
    }

    public void setStartTime(long time) {
        startTime.postValue(time);
    }

    public MutableLiveData<Long> getTimeEvent() {
        return timeEvent;
    }

    /**
     * LiveData#setValue(T) 只能在主线程调用：主线程直接 setValue，后台线程改用 postValue。
     */
    public void postGuestLiveEntry(LiveEntryData data) {
        // Looper.myLooper() is null on a thread without a looper, which is unequal to the main
        // looper and takes the postValue branch; on the main thread getValue returns the new entry
        // as soon as this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            guestLiveEntry.setValue(data);
        } else {
            guestLiveEntry.postValue(data);
        }
    }

    public MutableLiveData<Boolean> getPartyVideo() {
        return partyVideo;
    }

    public void setHostLiveEntry(LiveEntryData entry) {
        hostLiveEntry.postValue(entry);
    }

    public MutableLiveData<Long> getKickTime() {
        return kickTime;
    }

    public void setMaxPositionValue(Integer newValue) {
        maxPositionValue.postValue(newValue);
    }

    public MutableLiveData<Long> getEndTime() {
        return endTime;
    }

    public void setSeatLockedFlag(boolean lock) {
        seatLockedFlag.postValue(lock);
    }

    public MutableLiveData<Boolean> getPkRunning() {
        return pkRunning;
    }

    public void setRoomId(Long id) {
        roomId.postValue(id);
    }

    public MutableLiveData<GuestSeat> getGuestSeat() {
        return guestSeat;
    }

    public void setPkCount(Integer count) {
        pkCount.postValue(count);
    }

    public MutableLiveData<LinkedHashMap<Integer, Long>> getSeatUserMap() {
        return seatUserMap;
    }

    public void setHostOnline(boolean online) {
        hostOnline.postValue(online);
    }

    public MutableLiveData<LinkedHashMap<Integer, Long>> getGuestMap() {
        return guestMap;
    }

    /**
     * Unlike the other requests, nothing is sent here: Retrofit runs the Call only when the caller
     * invokes execute() or enqueue(), and one Call can run only once, so touchParty, which
     * delegates here, must be called again for each touch.
     */
    public Call<ApiResult> sendTouch(long id) {
        LiveParam liveParam = new LiveParam(id);
        return RetrofitClient.createService(AudioService.class).touch(new BaseParam<>(liveParam));
    }

    public MutableLiveData<Boolean> getSeatLockedAll() {
        return seatLockedAll;
    }

    public MutableLiveData<PointF> getFloatPosition() {
        return floatPosition;
    }

    public UnPeekLiveData<Integer> getSeatEvent() {
        return seatEvent;
    }

    /**
     * Kept apart from hostLiveEntry and guestLiveEntry; only setEntryData writes it.
     */
    private final MutableLiveData<LiveEntryData> entryData = new MutableLiveData<>();
    /**
     * These four are plain fields, not LiveData: nothing is notified when they change, they have
     * no synchronization, and they last only as long as this ViewModel instance, starting at
     * false, false, 0 and 0.
     */
    private boolean invited;
    private boolean joinGuideDone;
    private long jumpConfirmTime;
    private int seatMode;

    /**
     * The methods from here to touchParty add only another name for an existing request; each
     * returns the same fresh LiveData or Call its target returns.
     */
    public LiveData<ApiResult<AudioGuestList>> fetchGuestList(long id) {
        return fetchList(id);
    }

    public LiveData<ApiResult<AudioToken>> fetchRtcToken(long roomId) {
        return fetchToken(roomId);
    }

    public LiveData<ApiResult> joinAudio(long id, int pos) {
        return sendJoin(id, pos);
    }

    public LiveData<ApiResult> joinSeat(long id, int pos) {
        return sendJoin(id, pos);
    }

    /**
     * Seat management on or off: all seats locked or opened.
     */
    public LiveData<ApiResult> requestConnect(long id, boolean lock) {
        return sendSeatLockAll(id, lock);
    }

    public LiveData<ApiResult> requestSeat(long id, boolean lock, int pos) {
        return sendSeatLock(id, lock, pos);
    }

    public LiveData<ApiResult> updateSeatSetting(long id, int seatNum, int roomType) {
        return sendMaxPosition(id, seatNum, roomType);
    }

    public Call<ApiResult> touchParty(long id) {
        return sendTouch(id);
    }

    /**
     * setValue is used here, so this must be called on the main thread; LiveData throws
     * IllegalStateException otherwise, unlike postGuestLiveEntry, which checks the thread.
     */
    public void setEntryData(LiveEntryData data) {
        entryData.setValue(data);
    }

    public MutableLiveData<LiveEntryData> getEntryData() {
        return entryData;
    }

    public void setInvited(boolean invited) {
        this.invited = invited;
    }

    public boolean isInvited() {
        return invited;
    }

    public void setJoinGuideDone(boolean done) {
        joinGuideDone = done;
    }

    public boolean isJoinGuideDone() {
        return joinGuideDone;
    }

    /**
     * Reads 0 until a value is set.
     */
    public void setJumpConfirmTime(long time) {
        jumpConfirmTime = time;
    }

    public long getJumpConfirmTime() {
        return jumpConfirmTime;
    }

    /**
     * Reads 0 until the first update.
     */
    public void updateSeatMode(int mode) {
        seatMode = mode;
    }

    public int getSeatMode() {
        return seatMode;
    }
}
