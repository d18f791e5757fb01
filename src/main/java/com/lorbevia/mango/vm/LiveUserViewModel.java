/*
 * Each method packs its ids into a parameter object, wraps it in BaseParam, and returns the
 * LiveData of the matching LiveUserService call made through RetrofitLiveDataClient. Nothing is
 * stored between calls.
 */
package com.lorbevia.mango.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.ForbidParam;
import com.lorbevia.mango.data.http.param.KickParam;
import com.lorbevia.mango.data.http.param.LiveUserInfoParam;
import com.lorbevia.mango.data.http.param.SetAdminParam;
import com.lorbevia.mango.data.http.service.LiveUserService;
import com.lorbevia.mango.data.model.LiveUserInfo;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;

/**
 * Per-user actions in a live room. Except fetchUserInfo, each returns a raw ApiResult that
 * carries only code and message.
 */
public class LiveUserViewModel extends ViewModel {

    /**
     * No-argument constructor, which the default ViewModelProvider factory needs to create the
     * class.
     */
    public LiveUserViewModel() {
    }

    public LiveData<ApiResult<LiveUserInfo>> fetchUserInfo(long liveId, long userId) {
        // Returns typed LiveUserInfo for the user in the given room.
        LiveUserInfoParam liveUserInfoParam = new LiveUserInfoParam(liveId, userId);
        LiveUserService liveUserService = RetrofitLiveDataClient.createService(LiveUserService.class);
        return liveUserService.fetchUserInfo(new BaseParam<>(liveUserInfoParam));
    }

    /**
     * Takes liveId as the room identifier, while kickUser and setAdmin name it roomId.
     */
    public LiveData<ApiResult> forbidUser(long liveId, long userId) {
        ForbidParam forbidParam = new ForbidParam(liveId, userId);
        LiveUserService liveUserService = RetrofitLiveDataClient.createService(LiveUserService.class);
        return liveUserService.forbid(new BaseParam<>(forbidParam));
    }

    public LiveData<ApiResult> kickUser(long roomId, long userId) {
        // Room id first, then the user to remove.
        KickParam kickParam = new KickParam(roomId, userId);
        LiveUserService liveUserService = RetrofitLiveDataClient.createService(LiveUserService.class);
        return liveUserService.kick(new BaseParam<>(kickParam));
    }

    public LiveData<ApiResult> setAdmin(long roomId, long userId, boolean isAdmin) {
        // isAdmin is sent as given, so this one endpoint takes both true and false.
        SetAdminParam setAdminParam = new SetAdminParam(roomId, userId, isAdmin);
        LiveUserService liveUserService = RetrofitLiveDataClient.createService(LiveUserService.class);
        return liveUserService.setAdmin(new BaseParam<>(setAdminParam));
    }

}
