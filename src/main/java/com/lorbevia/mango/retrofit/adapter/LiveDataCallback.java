/*
 * Turns a call's outcome into a value posted to its LiveDataCall. Transport failures and non-2xx
 * responses post a network-error result with a localized message. Successful responses are
 * normalized, so a missing body or code becomes F_UNKNOWN, and their message is translated before
 * they are routed by code. For the auth, ban and forbidden-consumption codes, the callback opens
 * the login screen or a confirm dialog and posts nothing to observers; the low-version code
 * triggers an update check and is still posted.
 */
package com.lorbevia.mango.retrofit.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Ban;
import com.lorbevia.mango.data.model.LogoutInfo;
import com.lorbevia.mango.data.model.manager.ActivityManager;
import com.lorbevia.mango.data.repository.I18nRepo;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.ui.login.activity.LoginActivity;
import com.lorbevia.mango.util.AudienceConfirmHelper;
import com.lorbevia.mango.util.ComponentActivityHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LiveDataCallback implements Callback {

    final LiveDataCall liveDataCall;

    LiveDataCallback(LiveDataCall liveDataCall) {
        this.liveDataCall = liveDataCall;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        postNetworkError();
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            // normalizeResponse runs first, so result is never null and getCode below never
            // returns null.
            ApiResult result = normalizeResponse((ApiResult) response.body());
            translateMessage(result);
            ResultCode code = result.getCode();
            if (code == ResultCode.F_AUTH) {
                logoutForAuth(result);
            } else if (code == ResultCode.F_BAN) {
                handleBan(result);
            } else if (code == ResultCode.F_FORBIDDEN_CONSUMPTION) {
                AudienceConfirmHelper.postConfirmDialog(result);
            } else if (code == ResultCode.F_LOW_VERSION) {
                ComponentActivityHelper.checkUpdate();
                liveDataCall.postValue(result);
            } else {
                liveDataCall.postValue(result);
            }
        } else {
            postNetworkError();
        }
    }

    /**
     * 未验证登陆，主动跳转登录页
     */
    private void logoutForAuth(ApiResult apiResult) {
        // If no activity is tracked as top, the logout is dropped; the message passed on is the
        // already translated one.
        Activity activity = ActivityManager.getInstance().getTop();
        if (activity != null) {
            LogoutInfo info = new LogoutInfo();
            info.setType(LogoutInfo.Type.AUTH.name());
            info.setContent(apiResult.getMessage());
            activity.startActivity(LoginActivity.getLogoutIntent(activity, info));
        }
    }

    /**
     * 用户被封禁，主动跳转登录页并显示封禁提示
     */
    private void handleBan(ApiResult apiResult) {
        Activity activity = ActivityManager.getInstance().getTop();
        if (activity != null) {
            // Serialising data back to JSON and parsing it as Ban converts whatever data holds
            // into a Ban; null data yields a null ban, and then no expiry time is set.
            Gson gson = new Gson();
            String json = gson.toJson(apiResult.getData());
            Ban ban = gson.fromJson(json, Ban.class);
            LogoutInfo info = new LogoutInfo();
            info.setType(LogoutInfo.Type.BAN.name());
            info.setContent(apiResult.getMessage());
            if (ban != null) {
                info.setExpirtTime(ban.getTime());
            }
            activity.startActivity(LoginActivity.getLogoutIntent(activity, info));
        }
    }

    private void postNetworkError() {
        ApiResult networkErrorResult = ApiResult.fromCode(ResultCode.F_NET_ERROR);
        networkErrorResult.setMessage(MangoApplication.getInstance().getString(R.string.error_network_exception));
        liveDataCall.postValue(networkErrorResult);
    }

    private void translateMessage(ApiResult apiResult) {
        // A non-empty I18nRepo entry for the messageI18n key replaces the server message;
        // otherwise the server text is kept.
        String resource = I18nRepo.getInstance().getResource(apiResult.getMessageI18n());
        if (!TextUtils.isEmpty(resource)) {
            apiResult.setMessage(resource);
        }
    }

    private ApiResult normalizeResponse(ApiResult apiResult) {
        if (apiResult == null) {
            return ApiResult.fromCode(ResultCode.F_UNKNOWN);
        }
        if (apiResult.getCode() == null) {
            apiResult.setCode(ResultCode.F_UNKNOWN);
        }
        return apiResult;
    }

}
