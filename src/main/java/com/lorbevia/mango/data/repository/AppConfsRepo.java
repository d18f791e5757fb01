/*
 * Keeps the app's server-driven settings in the private SharedPreferences file "app_confs" and
 * loads the logged-in user's profile into UserManager. fetch and fetchArea send asynchronous
 * requests through RetrofitClient. On success, both run the same extraction step: it picks the
 * first area labelled "hot", stamps that label on each of its heads and stores them as JSON under
 * user_area. fetch also stores the whole config under confs. getConfs and loadArea read those JSON
 * strings back with Gson and fall back to empty objects when nothing was stored, so they can be
 * called before any fetch has finished. The last used tab index and a turing token live in the
 * same file.
 */
package com.lorbevia.mango.data.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.UserInfoParam;
import com.lorbevia.mango.data.http.service.MiscService;
import com.lorbevia.mango.data.http.service.UserService;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.Area;
import com.lorbevia.mango.data.model.AreaHead;
import com.lorbevia.mango.data.model.LiveArea;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.UserDetail;
import com.lorbevia.mango.data.model.UserInfo;
import com.lorbevia.mango.data.model.UserPrivacy;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.http.ApiCallback;
import com.lorbevia.mango.http.RetrofitClient;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AppConfsRepo {

    private static final String TAG = "AppConfsRepo";
    private static final String APP_CONFS = "app_confs";

    private static final String CONFS = "confs";
    private static final String LATEST_USE_TAB = "latest_use_tab";
    private static final String USER_AREA = "user_area";
    private static final String USER_TURING_TOKEN = "user_turing_token";

    /**
     * Handle to the "app_confs" file, fixed at construction; every getter and setter here goes
     * through it.
     */
    private SharedPreferences mPreferences;

    public AppConfsRepo() {
        mPreferences = MangoApplication.getInstance().getSharedPreferences(APP_CONFS, Context.MODE_PRIVATE);
    }

    /**
     * 请求服务端配置
     */
    public void fetch() {
        // A service proxy is created on each call, and the request carries a BaseParam built with
        // its no-argument constructor.
        MiscService miscService = RetrofitClient.createService(MiscService.class);
        BaseParam param = new BaseParam();

        // enqueue returns at once and the result arrives later in the callback, so nothing has
        // been stored yet when fetch returns.
        miscService.fetchAppConfsByArea(param).enqueue(new ApiCallback<ApiResult<AppConfs>>() {
            @Override
            public void onSucceed(ApiResult<AppConfs> result) {
                if (result.isSuccess()) {
                    AppConfs confs = result.getData();
                    if (confs != null) {
                        // The config is saved before the app id, so the config and the hot-area
                        // list are in place even when no app id came back.
                        updateConfig(confs);

                        // A null or empty app id keeps whatever value BaseUrlRepo stored earlier.
                        if (!TextUtils.isEmpty(confs.getAppid())) {
                            new BaseUrlRepo().saveAgoraAppId(confs.getAppid());
                        }
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                // A failure is only logged, and the config stored earlier stays in use.
                Logger.logError(TAG, message);
            }
        });
    }

    public void fetchArea() {
        MiscService miscService = RetrofitClient.createService(MiscService.class);
        BaseParam param = new BaseParam();

        miscService.fetchArea(param).enqueue(new ApiCallback<ApiResult<LiveArea>>() {
            @Override
            public void onSucceed(ApiResult<LiveArea> result) {
                if (result.isSuccess()) {
                    LiveArea liveArea = result.getData();
                    if (liveArea != null) {
                        // This is the same extraction as updateConfig, but the LiveArea itself is
                        // not stored; only the hot heads reach user_area.
                        List<Area> areas = liveArea.getArea();
                        if (areas == null || areas.isEmpty()) return;
                        for (Area area : areas) {
                            if (area.getLabel().equals("hot")) {
                                List<AreaHead> heads = area.getHeadSearchDos();
                                if (heads != null && !heads.isEmpty()) {
                                    for (int i = 0; i < heads.size(); i++) {
                                        heads.get(i).setLabel("hot");
                                    }
                                    saveArea(heads);
                                }
                                // The loop stops at the first "hot" area even when its head list
                                // was empty, so later areas with that label are never read and
                                // user_area keeps its old value.
                                break;
                            }
                        }
                    }
                }
            }

            // A failed area request changes nothing stored.
            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * Refreshes the logged-in user's cached profile in UserManager. It does nothing when no user
     * is logged in, when the request is sent or when its reply arrives (a sign-out in between),
     * and a failed request leaves the cached values unchanged.
     */
    public void fetchUserInfo() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            UserService userService = RetrofitClient.createService(UserService.class);
            // The uid comes from the user cached at the moment the request is built.
            BaseParam<UserInfoParam> param = new BaseParam<>(new UserInfoParam(user.getUid()));

            userService.fetchUserInfoAction(param).enqueue(new ApiCallback<ApiResult<UserInfo>>() {
                @Override
                public void onSucceed(ApiResult<UserInfo> result) {
                    // A sign-out while the request was on its way leaves no cached user to update.
                    if (result.isSuccess() && UserManager.getInstance().getUser() != null) {
                        UserInfo info = result.getData();
                        if (info != null) {
                            UserBase userBase = info.getUserBase();
                            UserDetail userDetail = info.getUserDetail();
                            UserPrivacy userPrivacy = info.getUserPrivacy();

                            // These four values come straight from UserInfo and are applied even
                            // when userBase, userDetail or userPrivacy is null.
                            UserManager.getInstance().updateAnchor(info.isAnchor());
                            UserManager.getInstance().updatePhoneBind(info.isBind());
                            UserManager.getInstance().updateBanChatEndTime(info.getBanChatEndTime());
                            UserManager.getInstance().updateHostType(info.getHostType());

                            // Each missing section leaves the cached fields it would fill
                            // unchanged.
                            if (userBase != null) {
                                UserManager.getInstance().updateName(userBase.getName());
                                UserManager.getInstance().updateShortId(userBase.getShortId());
                                UserManager.getInstance().updateAvatar(userBase.getAvatar());
                                UserManager.getInstance().updateHeadwear(userBase.getHeadwear());
                                UserManager.getInstance().updateCountry(userBase.getCountry());
                                UserManager.getInstance().updateGender(userBase.getGender());
                                UserManager.getInstance().updateLevel(userBase.getLevel());
                                UserManager.getInstance().updateLevelIcon(userBase.getLevelIcon());
                                UserManager.getInstance().updateVipLevel(userBase.getVipLevel());
                                UserManager.getInstance().updateVipLevelIcon(userBase.getVipLevelIcon());
                                if (userDetail != null) UserManager.getInstance().updateCovers(userDetail.getCovers());
                                UserManager.getInstance().updateClanId(userBase.getClanId());
                                UserManager.getInstance().updateNameColor(userBase.getNameColor());
                                UserManager.getInstance().updateWealthGradeIcon(userBase.getCurrentWealthGradeIconUrl());
                            }

                            if (userPrivacy != null) {
                                UserManager.getInstance().updateBirthday(userPrivacy.getBirthday());
                            }

                            if (userDetail != null) {
                                UserManager.getInstance().updateAge(userDetail.getAge());
                                UserManager.getInstance().updateBio(userDetail.getBio());
                                UserManager.getInstance().updateRegisterTime(userDetail.getRegisterTime());
                                UserManager.getInstance().updateFirstCharge(userDetail.isFirstCharge());
                            }
                        }
                    }
                }

                @Override
                public void onFailed(String message) {
                }
            });
        }
    }

    public AppConfs getConfs() {
        String data = mPreferences.getString(CONFS, "");
        // When nothing is stored yet, this yields a default AppConfs instead of null.
        if (TextUtils.isEmpty(data)) return new AppConfs();
        Gson gson = new Gson();
        return gson.fromJson(data, AppConfs.class);
    }

    /**
     * 获取最后一个使用的tab索引
     */
    public int getLatestUseTab() {
        // -1 means no tab index has been saved yet.
        return mPreferences.getInt(LATEST_USE_TAB, -1);
    }


    public List<AreaHead> loadArea() {
        String data = mPreferences.getString(USER_AREA, "");
        // Returns an empty list, not null, when nothing has been saved.
        if (TextUtils.isEmpty(data)) return new ArrayList<>();
        Gson gson = new Gson();
        // The TypeToken keeps the List element type, which Gson needs to build AreaHead objects
        // rather than generic maps.
        Type type = new TypeToken<List<AreaHead>>() {
        }.getType();
        return gson.fromJson(data, type);
    }

    public void save(AppConfs confs) {
        SharedPreferences.Editor editor = mPreferences.edit();
        Gson gson = new Gson();
        editor.putString(CONFS, gson.toJson(confs));
        // apply updates the in-memory copy at once and writes to disk in the background, so
        // getConfs sees the new value right away.
        editor.apply();
    }

    public void saveArea(List<AreaHead> heads) {
        SharedPreferences.Editor editor = mPreferences.edit();
        Gson gson = new Gson();
        editor.putString(USER_AREA, gson.toJson(heads));
        editor.apply();
    }

    /**
     * 保存最后一个使用的tab索引
     */
    public void setLatestUseTab(int latestUseTab) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(LATEST_USE_TAB, latestUseTab);
        editor.apply();
    }

    public void updateConfig(AppConfs confs) {
        // The full config is stored before the area check, so it is kept even when it has no
        // areas.
        save(confs);
        List<Area> areas = confs.getArea();
        if (areas == null || areas.isEmpty()) return;
        for (Area area : areas) {
            // Example: with areas labelled "new" and then "hot" holding three heads, the loop
            // skips "new", marks the three heads "hot", saves them and stops.
            if (area.getLabel().equals("hot")) {
                List<AreaHead> heads = area.getHeadSearchDos();
                if (heads != null && !heads.isEmpty()) {
                    for (int i = 0; i < heads.size(); i++) {
                        heads.get(i).setLabel("hot");
                    }
                    saveArea(heads);
                }
                break;
            }
        }
    }

    public void saveTuringToken(String token) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(USER_TURING_TOKEN, token);
        editor.apply();
    }

    public String getTuringToken() {
        // Returns an empty string until saveTuringToken has stored a value.
        return mPreferences.getString(USER_TURING_TOKEN, "");
    }
}
