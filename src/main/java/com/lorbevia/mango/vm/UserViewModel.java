/*
 * Issues user-profile, level, account and live-income requests to the server. Each method builds a
 * request parameter object and wraps it in BaseParam, using an empty one when the endpoint takes
 * no arguments. It then returns the LiveData produced by a UserService obtained from
 * RetrofitLiveDataClient. A new service is created and a new LiveData returned on every call, so
 * each caller observes its own result. The two public income fields are the only state the view
 * model holds, and none of the methods here read or write them.
 */
package com.lorbevia.mango.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.lorbevia.mango.data.http.param.AudioHallDetailAllParam;
import com.lorbevia.mango.data.http.param.AudioHallDetailParam;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.FriendListParam;
import com.lorbevia.mango.data.http.param.GuestParam;
import com.lorbevia.mango.data.http.param.LiveDataAllParam;
import com.lorbevia.mango.data.http.param.LiveTimeIncomeParam;
import com.lorbevia.mango.data.http.param.ModifyUserInfoParam;
import com.lorbevia.mango.data.http.param.UserInfoParam;
import com.lorbevia.mango.data.http.service.UserService;
import com.lorbevia.mango.data.model.Account;
import com.lorbevia.mango.data.model.ChatUserRelation;
import com.lorbevia.mango.data.model.GuestCallBase;
import com.lorbevia.mango.data.model.HallData;
import com.lorbevia.mango.data.model.Level;
import com.lorbevia.mango.data.model.LiveIncome;
import com.lorbevia.mango.data.model.LiveIncomeAndTime;
import com.lorbevia.mango.data.model.LiveTime;
import com.lorbevia.mango.data.model.SimpleUserInfo;
import com.lorbevia.mango.data.model.UserInfo;
import com.lorbevia.mango.data.model.UserInfoEdit;
import com.lorbevia.mango.data.model.WealthGrade;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

public class UserViewModel extends ViewModel {

    /**
     * Public, mutable holders for income updates; callers post to and observe them directly, since
     * no accessor or setter in this class wraps them.
     */
    public UnPeekLiveData<LiveIncome> incomeUpdates = new UnPeekLiveData<>();
    public UnPeekLiveData<LiveIncome> incomeNotices = new UnPeekLiveData<>();

    /**
     * Sends every given user ID in one request via FriendListParam and returns the relation list
     * the server reports for them.
     */
    public LiveData<ApiResult<List<ChatUserRelation>>> fetchFriendList(List<Long> usersID) {
        FriendListParam param = new FriendListParam(usersID);
        return RetrofitLiveDataClient.createService(UserService.class).fetchFriendList(new BaseParam<>(param));
    }

    /**
     * This shares LiveTimeIncomeParam(income, type) with fetchLiveIncomeRecord and
     * fetchLiveTimeRecord. Only the endpoint differs, so the flag and type mean whatever each
     * endpoint reads from them.
     */
    public LiveData<ApiResult<GuestCallBase>> fetchGuestCallTimeAndIncome(boolean income, int type) {
        LiveTimeIncomeParam param = new LiveTimeIncomeParam(income, type);
        return RetrofitLiveDataClient.createService(UserService.class).fetchGuestCallTimeAndIncome(new BaseParam<>(param));
    }

    /**
     * Takes no arguments, so an empty BaseParam is sent; fetchUserAccount and fetchWealthGrade
     * follow the same pattern.
     */
    public LiveData<ApiResult<Level>> fetchLevel() {
        return RetrofitLiveDataClient.createService(UserService.class).fetchLevel(new BaseParam<>());
    }

    public LiveData<ApiResult<List<HallData>>> fetchLiveIncomeAndTimeDetail(String timeTs, String timeTe,
                                                                              long hallId) {
        // A hall ID of zero selects the fuzzy endpoint with a param carrying only the two time
        // strings; any other value, e.g. 42, is sent with them in AudioHallDetailParam to the
        // per-hall endpoint.
        if (hallId == 0) {
            AudioHallDetailAllParam audioHallDetailAllParam = new AudioHallDetailAllParam(timeTs, timeTe);
            return RetrofitLiveDataClient.createService(UserService.class).fetchLiveIncomeAndTimeDetailFuzzy(new BaseParam<>(audioHallDetailAllParam));
        }
        AudioHallDetailParam audioHallDetailParam = new AudioHallDetailParam(timeTs, timeTe, hallId);
        return RetrofitLiveDataClient.createService(UserService.class).fetchLiveIncomeAndTimeDetail(new BaseParam<>(audioHallDetailParam));
    }


    /**
     * queryTime and incomeOrTimeMode are passed through unchanged in LiveDataAllParam; this method
     * does not check or map the mode value.
     */
    public LiveData<ApiResult<LiveIncomeAndTime>> fetchLiveIncomeAndTimeRecord(String queryTime, int incomeOrTimeMode) {
        LiveDataAllParam param = new LiveDataAllParam(queryTime, incomeOrTimeMode);
        return RetrofitLiveDataClient.createService(UserService.class)
                .fetchLiveIncomeAndTimeRecord(new BaseParam<>(param));
    }

    /**
     * Builds the same LiveTimeIncomeParam as fetchGuestCallTimeAndIncome and fetchLiveTimeRecord,
     * but the response is parsed as LiveIncome.
     */
    public LiveData<ApiResult<LiveIncome>> fetchLiveIncomeRecord(boolean income, int type) {
        LiveTimeIncomeParam param = new LiveTimeIncomeParam(income, type);
        return RetrofitLiveDataClient.createService(UserService.class).fetchLiveIncomeRecord(new BaseParam<>(param));
    }

    /**
     * Has the same request shape as fetchLiveIncomeRecord; only the endpoint and the LiveTime
     * result type differ.
     */
    public LiveData<ApiResult<LiveTime>> fetchLiveTimeRecord(boolean income, int type) {
        LiveTimeIncomeParam param = new LiveTimeIncomeParam(income, type);
        return RetrofitLiveDataClient.createService(UserService.class).fetchLiveTimeRecord(new BaseParam<>(param));
    }

    /**
     * Uses the same UserInfoParam as fetchUserInfo but a different endpoint, returning
     * SimpleUserInfo instead of UserInfo.
     */
    public LiveData<ApiResult<SimpleUserInfo>> fetchSimpleUserInfo(long usersId) {
        UserInfoParam param = new UserInfoParam(usersId);
        return RetrofitLiveDataClient.createService(UserService.class).fetchSimpleUserInfo(new BaseParam<>(param));
    }

    public LiveData<ApiResult<Account>> fetchUserAccount() {
        return RetrofitLiveDataClient.createService(UserService.class).fetchUserAccount(new BaseParam<>());
    }

    /**
     * Each call issues a separate request, even for the same ID; no result is cached here.
     */
    public LiveData<ApiResult<UserInfo>> fetchUserInfo(long usersId) {
        UserInfoParam param = new UserInfoParam(usersId);
        return RetrofitLiveDataClient.createService(UserService.class).fetchUserInfo(new BaseParam<>(param));
    }



    public LiveData<ApiResult<WealthGrade>> fetchWealthGrade() {
        return RetrofitLiveDataClient.createService(UserService.class).fetchWealthGrade(new BaseParam<>());
    }

    /**
     * Wraps the hall ID in GuestParam; the result is a raw ApiResult, so callers read it without a
     * typed payload.
     */
    public LiveData<ApiResult> refreshLive(long hallId) {
        GuestParam param = new GuestParam(hallId);
        return RetrofitLiveDataClient.createService(UserService.class).liveRefresh(new BaseParam<>(param));
    }

    public LiveData<ApiResult<UserInfo>> modifyUserInfo(UserInfoEdit userInfoEdit) {
        //构建参数对象
        ModifyUserInfoParam param = new ModifyUserInfoParam();
        // Copies each editable field from UserInfoEdit as is, null values included, with the
        // birthday as the one exception.
        param.setAvatar(userInfoEdit.getAvatar());
        param.setBio(userInfoEdit.getBio());
        // Birthday is set only when non-null, so a missing birthday leaves the param's own default
        // rather than an explicit null.
        if (userInfoEdit.getBirthday() != null) {
            param.setBirthday(userInfoEdit.getBirthday());
        }
        param.setCountry(userInfoEdit.getCountry());
        param.setCovers(userInfoEdit.getCovers());
        param.setUsername(userInfoEdit.getUsername());
        param.setGender(userInfoEdit.getGender());
        return RetrofitLiveDataClient.createService(UserService.class).modifyUserInfo(new BaseParam<>(param));
    }

    /**
     * Alias of fetchUserInfo with the same parameter, endpoint and LiveData type, so both calls
     * send identical requests.
     */
    public LiveData<ApiResult<UserInfo>> getUserInfo(long userId) {
        return fetchUserInfo(userId);
    }
}
