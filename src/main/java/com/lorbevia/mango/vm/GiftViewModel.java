/*
 * Groups the gift server requests with the state that gift panels share. Each request method
 * builds a parameter object, wraps it in BaseParam, gets a GiftService from RetrofitLiveDataClient
 * and returns that service call's LiveData. Nothing from the response is stored here. The state
 * fields hold per-user gift counts, picked guests, chosen audio seats, the guest list, combo and
 * panel flags, the account and a switch flag. Callers write and read them directly or through
 * setters. Several later methods only forward to earlier ones. The guest variants convert string
 * uids to longs before sending.
 */
package com.lorbevia.mango.vm;

import java.util.LinkedHashMap;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.lorbevia.mango.data.http.param.AudioSendGiftParam;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.GiftParam;
import com.lorbevia.mango.data.http.param.GiftRandomInfoParam;
import com.lorbevia.mango.data.http.param.GiftRankParam;
import com.lorbevia.mango.data.http.param.GiftReceivedParam2;
import com.lorbevia.mango.data.http.param.HostLiveFinishUser;
import com.lorbevia.mango.data.http.param.SendGiftParam;
import com.lorbevia.mango.data.http.param.UserInfoParam;
import com.lorbevia.mango.data.http.service.GiftService;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.model.Account;
import com.lorbevia.mango.data.model.GiftBag;
import com.lorbevia.mango.data.model.GiftHourRank;
import com.lorbevia.mango.data.model.GiftList;
import com.lorbevia.mango.data.model.GiftRandomInfo;
import com.lorbevia.mango.data.model.GiftRank;
import com.lorbevia.mango.data.model.GiftSend;
import com.lorbevia.mango.data.model.GiftWallBase;
import com.lorbevia.mango.data.model.GiftWallCategoryBase;
import com.lorbevia.mango.data.model.LiveFinishUser;
import com.lorbevia.mango.data.model.RankPeriod;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftViewModel extends ViewModel {

    /**
     * giftCountMap is initialised from this field, so both names refer to one map. Assigning a new
     * map to this field would leave giftCountMap on the old one.
     */
    public HashMap<Long, Integer> giftCounts = new HashMap<>();
    /**
     * Starts as an empty list, not null. guestUsers is initialised from this field and refers to
     * the same object.
     */
    public UnPeekLiveData<List<GuestLiveUser>> guestLiveUsers = new UnPeekLiveData<>(new ArrayList<>());
    public UnPeekLiveData<Boolean> stateFlag = new UnPeekLiveData<>();

    /**
     * Written only through setAccount. getAccount and getAccountLiveData both return this same
     * object.
     */
    private final MutableLiveData<Account> accountLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> switchState = new MutableLiveData<>();


    /**
     * Static, so one LiveData is shared by every GiftViewModel instance and lives as long as the
     * class. An id set from one screen reaches observers in any other.
     */
    public static final MutableLiveData<Long> giftIdLiveData = new MutableLiveData<>();

    /**
     * No-argument constructor, which the default ViewModelProvider factory needs to create the
     * class.
     */
    public GiftViewModel() {
    }

    public MutableLiveData<Long> getGiftIdLiveData() {
        return giftIdLiveData;
    }


    public void setGiftId(long giftId) {
        // postValue is safe from background threads. Observers get the id later on the main
        // thread, and several quick posts deliver only the last one.
        giftIdLiveData.postValue(giftId);
    }

    /**
     * Builds the same GiftParam as fetchGifts, but calls the bag endpoint.
     */
    public LiveData<ApiResult<GiftList>> fetchGiftBags(long giftId) {
        GiftParam giftParam = new GiftParam(giftId);
        GiftService service = RetrofitLiveDataClient.createService(GiftService.class);
        return service.fetchBags(new BaseParam<>(giftParam));
    }

    /**
     * count is boxed and passed through as given, including null. Same parameters as sendGift,
     * but it calls the bag endpoint and returns GiftBag.
     */
    public LiveData<ApiResult<GiftBag>> sendBag(long senderId, long giftId, long targetId, Long count, long roomId, boolean privateSend) {
        SendGiftParam sendGiftParam = new SendGiftParam(senderId, giftId, targetId, count, roomId, privateSend);
        GiftService service = RetrofitLiveDataClient.createService(GiftService.class);
        return service.sendBag(new BaseParam<>(sendGiftParam));
    }

    /**
     * Audio-room form of sendBag. It adds ctrlTypes, walotList, seatNum and batchSend, and passes
     * the lists as they are.
     */
    public LiveData<ApiResult<GiftBag>> sendBagByAudio(long senderId, long giftId, long targetId, Long count, long roomId, boolean privateSend, List<Integer> ctrlTypes, List<Long> walotList, int seatNum, boolean batchSend) {
        AudioSendGiftParam audioSendGiftParam = new AudioSendGiftParam(senderId, giftId, targetId, count, roomId, privateSend, ctrlTypes, walotList, seatNum, batchSend);
        GiftService service = RetrofitLiveDataClient.createService(GiftService.class);
        return service.sendBagByAudio(new BaseParam<>(audioSendGiftParam));
    }

    /**
     * Same SendGiftParam as sendBag, but it calls sendGift and returns GiftSend.
     */
    public LiveData<ApiResult<GiftSend>> sendGift(long senderId, long giftId, long targetId, Long count, long roomId, boolean privateSend) {
        SendGiftParam sendGiftParam = new SendGiftParam(senderId, giftId, targetId, count, roomId, privateSend);
        GiftService service = RetrofitLiveDataClient.createService(GiftService.class);
        return service.sendGift(new BaseParam<>(sendGiftParam));
    }

    /**
     * Audio-room form of sendGift, with the same extra arguments as sendBagByAudio.
     */
    public LiveData<ApiResult<GiftSend>> sendGiftByAudio(long senderId, long giftId, long targetId, Long count, long roomId, boolean privateSend, List<Integer> ctrlTypes, List<Long> walotList, int seatNum, boolean batchSend) {
        AudioSendGiftParam audioSendGiftParam = new AudioSendGiftParam(senderId, giftId, targetId, count, roomId, privateSend, ctrlTypes, walotList, seatNum, batchSend);
        GiftService service = RetrofitLiveDataClient.createService(GiftService.class);
        return service.sendGiftByAudio(new BaseParam<>(audioSendGiftParam));
    }

    /**
     * The constructor takes liveType, type, userId in that order, unlike this method's parameter
     * order.
     */
    public LiveData<ApiResult<List<LiveFinishUser>>> fetchLiveFinishUsers(long userId, int liveType, int type) {
        HostLiveFinishUser hostLiveFinishUser = new HostLiveFinishUser(liveType, type, userId);
        GiftService service = RetrofitLiveDataClient.createService(GiftService.class);
        return service.fetchLiveFinishUsers(new BaseParam<>(hostLiveFinishUser));
    }

    public LiveData<ApiResult<GiftHourRank>> fetchReceivedGiftHourRanks(int liveType, int type) {
        // recType and userId are null and the period is fixed at HALF_HOURLY. type and liveType
        // fill the fourth and fifth constructor slots.
        GiftRankParam giftRankParam = new GiftRankParam(null, null, RankPeriod.HALF_HOURLY, type, liveType);
        GiftService giftService = RetrofitLiveDataClient.createService(GiftService.class);
        return giftService.fetchReceivedGiftHourRanks(new BaseParam<>(giftRankParam));
    }

    public LiveData<ApiResult<List<GiftRank>>> fetchReceivedGiftRanks(String recType, Long userId, RankPeriod period, int page, int type) {
        // The constructor order is type then page, the reverse of this method's parameters.
        GiftRankParam giftRankParam = new GiftRankParam(recType, userId, period, type, page);
        GiftService giftService = RetrofitLiveDataClient.createService(GiftService.class);
        return giftService.fetchReceivedGiftRanks(new BaseParam<>(giftRankParam));
    }

    /**
     * Same endpoint and arguments as fetchReceivedGiftRanks, plus timeFilter.
     */
    public LiveData<ApiResult<List<GiftRank>>> fetchReceivedGiftRanksFiltered(String recType, Long userId, RankPeriod period, int page, int type, String timeFilter) {
        GiftRankParam giftRankParam = new GiftRankParam(recType, userId, period, type, page, timeFilter);
        GiftService giftService = RetrofitLiveDataClient.createService(GiftService.class);
        return giftService.fetchReceivedGiftRanks(new BaseParam<>(giftRankParam));
    }

    public LiveData<ApiResult<List<GiftRank>>> fetchSentGiftRanks(String recType, Long userId, RankPeriod period, int page, int type) {
        // Built exactly as in fetchReceivedGiftRanks; only the endpoint differs.
        GiftRankParam giftRankParam = new GiftRankParam(recType, userId, period, type, page);
        GiftService giftService = RetrofitLiveDataClient.createService(GiftService.class);
        return giftService.fetchSentGiftRanks(new BaseParam<>(giftRankParam));
    }

    public LiveData<ApiResult<GiftList>> fetchGifts(long liveId) {
        GiftParam giftParam = new GiftParam(liveId);
        GiftService service = RetrofitLiveDataClient.createService(GiftService.class);
        return service.fetchGifts(new BaseParam<>(giftParam));
    }

    public LiveData<ApiResult<GiftRandomInfo>> fetchGiftRandomInfo(int liveType, long type) {
        GiftRandomInfoParam giftRandomInfoParam = new GiftRandomInfoParam(liveType, type);
        GiftService service = RetrofitLiveDataClient.createService(GiftService.class);
        return service.fetchGiftRandomInfo(new BaseParam<>(giftRandomInfoParam));
    }

    public LiveData<ApiResult<List<GiftWallCategoryBase>>> fetchGiftWallCategories(long userId) {
        UserInfoParam userInfoParam = new UserInfoParam(userId);
        GiftService giftService = RetrofitLiveDataClient.createService(GiftService.class);
        return giftService.fetchGiftWallCategory(new BaseParam<>(userInfoParam));
    }

    public LiveData<ApiResult<GiftWallBase>> fetchReceivedGifts(int liveType, long type, int createTime, int giftType) {
        // createTime is an int and goes in third place, before giftType.
        GiftReceivedParam2 giftReceivedParam = new GiftReceivedParam2(liveType, type, createTime, giftType);
        GiftService service = RetrofitLiveDataClient.createService(GiftService.class);
        return service.fetchReceivedGifts2(new BaseParam<>(giftReceivedParam));
    }

    public MutableLiveData<Boolean> getSwitchState() {
        return switchState;
    }

    public void setSwitchState(Boolean value) {
        // postValue, so getSwitchState may still return the old value until the main thread runs
        // the update.
        switchState.postValue(value);
    }

    // ============================================================
// 用户状态操作
// ============================================================
    public void setAccount(Account value) {
        // Posted asynchronously, so getAccount can briefly return the previous account right after
        // this call.
        accountLiveData.postValue(value);
    }

    public LiveData<Account> getAccount() {
        return accountLiveData;
    }


    /**
     * The same map as giftCounts: gift counts per user.
     */
    public HashMap<Long, Integer> giftCountMap = giftCounts;

    /**
     * The guests the gift panel has picked, by uid.
     */
    public HashMap<Long, Boolean> giftSelectedMap = new HashMap<>();

    /**
     * The audio room seats the gift goes to: user id (as text) to seat position.
     */
    public LinkedHashMap<String, Integer> selectedMics = new LinkedHashMap<>();

    /**
     * The guests of the room; the same data as guestLiveUsers.
     */
    public UnPeekLiveData<List<GuestLiveUser>> guestUsers = guestLiveUsers;

    /**
     * Both flags start with no value until set. Their setters use setValue, so they must be called
     * on the main thread.
     */
    private final MutableLiveData<Boolean> comboShowing = new MutableLiveData<>();
    private final MutableLiveData<Boolean> panelVisible = new MutableLiveData<>();

    public LiveData<Account> getAccountLiveData() {
        // Returns the same LiveData as getAccount.
        return getAccount();
    }

    public void setComboShowing(Boolean showing) {
        // setValue notifies active observers before returning and throws if called off the main
        // thread.
        comboShowing.setValue(showing);
    }

    public MutableLiveData<Boolean> getComboShowing() {
        return comboShowing;
    }

    public void setPanelVisible(Boolean visible) {
        panelVisible.setValue(visible);
    }

    public MutableLiveData<Boolean> getPanelVisible() {
        return panelVisible;
    }

    public LiveData<ApiResult<GiftSend>> requestSendGift(long gid, long liveId, long topicId, Long loopId, long count, boolean join) {
        // Passes its six arguments to sendGift by position: gid becomes senderId, liveId giftId,
        // topicId targetId, loopId count, count roomId and join privateSend.
        return sendGift(gid, liveId, topicId, loopId, count, join);
    }

    public LiveData<ApiResult<GiftBag>> requestSendBagGift(long gid, long liveId, long topicId, Long loopId, long count, boolean join) {
        // Same positional mapping as requestSendGift, sent to the bag endpoint.
        return sendBag(gid, liveId, topicId, loopId, count, join);
    }

    public LiveData<ApiResult<GiftSend>> requestSendGiftToGuests(long gid, long liveId, long topicId, Long loopId, long count,
            boolean join, List<Integer> positions, List<String> uids, int seatIndex, boolean allPosition) {
        // uids are parsed by toLongs before the request is built, so one non-numeric uid throws
        // here and nothing is sent. positions are passed unchanged.
        AudioSendGiftParam param = new AudioSendGiftParam(gid, liveId, topicId, loopId, count, join, positions, toLongs(uids), seatIndex, allPosition);
        return RetrofitLiveDataClient.createService(GiftService.class).sendGiftByAudio(new BaseParam<>(param));
    }

    public LiveData<ApiResult<GiftBag>> requestSendBagGiftToGuests(long gid, long liveId, long topicId, Long loopId, long count,
            boolean join, List<Integer> positions, List<String> uids, int seatIndex, boolean allPosition) {
        // Same parameter building as requestSendGiftToGuests, sent to the bag endpoint.
        AudioSendGiftParam param = new AudioSendGiftParam(gid, liveId, topicId, loopId, count, join, positions, toLongs(uids), seatIndex, allPosition);
        return RetrofitLiveDataClient.createService(GiftService.class).sendBagByAudio(new BaseParam<>(param));
    }

    /**
     * Keeps input order, for example ["12", "7"] becomes [12, 7]. An empty list gives an empty
     * list. A null, empty or non-numeric entry makes Long.parseLong throw NumberFormatException,
     * and a null list throws NullPointerException.
     */
    private static List<Long> toLongs(List<String> ids) {
        List<Long> out = new ArrayList<>();
        for (String id : ids) {
            out.add(Long.parseLong(id));
        }
        return out;
    }

    /**
     * Who gave the user (targetId) the most gifts.
     */
    public LiveData<ApiResult<List<GiftRank>>> getContributionRank(String country, Long targetId, RankPeriod period, int offset, int limit) {
        // limit goes in the slot fetchSentGiftRanks fills with type, and offset in its page slot.
        GiftRankParam param = new GiftRankParam(country, targetId, period, limit, offset);
        return RetrofitLiveDataClient.createService(GiftService.class).fetchSentGiftRanks(new BaseParam<>(param));
    }

    /**
     * The users who received the most gifts, in the rank's country.
     */
    public LiveData<ApiResult<List<GiftRank>>> getGiftRank(String country, Long targetId, RankPeriod period, int offset, int limit, String rankCountry) {
        // Uses the six-argument constructor, with rankCountry in the slot
        // fetchReceivedGiftRanksFiltered gives to timeFilter.
        GiftRankParam param = new GiftRankParam(country, targetId, period, limit, offset, rankCountry);
        return RetrofitLiveDataClient.createService(GiftService.class).fetchReceivedGiftRanks(new BaseParam<>(param));
    }
}
