/*
 * Adapts a Retrofit call into a LiveData that sends the request once, when the LiveData first
 * gains an active observer, and posts a BaseResponse for the outcome. A successful HTTP reply is
 * normalised so it always has a code, its message is replaced by a localised one if available, and
 * then it is routed. Auth and ban codes open the login screen on the top activity and post
 * nothing. Other codes are posted as is, and HTTP or transport failures post an F_NET_ERROR
 * response with a localised message.
 */
package com.lorbevia.mango.data.http.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.http.response.BaseResponse;
import com.lorbevia.mango.data.http.response.ResponseCode;
import com.lorbevia.mango.data.model.Ban;
import com.lorbevia.mango.data.model.LogoutInfo;
import com.lorbevia.mango.data.model.manager.ActivityManager;
import com.lorbevia.mango.data.repository.I18nRepo;
import com.lorbevia.mango.ui.login.activity.LoginActivity;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The response body type must be a BaseResponse, since onResponse casts the body to it.
 */
public class LiveDataCallAdapter<T> implements CallAdapter<T, LiveData<BaseResponse<T>>> {
    private final Type mResponseType;

    public LiveDataCallAdapter(Type responseType) {
        mResponseType = responseType;
    }

    @Override
    public Type responseType() {
        return mResponseType;
    }

    @Override
    public LiveData<BaseResponse<T>> adapt(Call<T> call) {
        return new LiveData<BaseResponse<T>>() {
            // Guards against sending the request again when observers leave and return; later
            // activations reuse the last posted value.
            AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                super.onActive();

                if (started.compareAndSet(false, true)) {
                    enqueue();
                }
            }

            private void enqueue() {
                call.enqueue(new Callback<T>() {
                    @Override
                    public void onResponse(Call<T> call, Response<T> response) {
                        if (response.isSuccessful()) {
                            // A null body becomes an empty F_UNKNOWN response, so the code checks
                            // below never meet null.
                            BaseResponse bResp = toNonNull((BaseResponse) response.body());
                            toI18n(bResp);
                            ResponseCode code = bResp.getCode();

                            // For F_AUTH and F_BAN no value is posted, so observers of this
                            // LiveData receive nothing for that call.
                            if (code == ResponseCode.F_AUTH) {
                                handleAuthResponse(bResp);
                            } else if (code == ResponseCode.F_BAN) {
                                handleBanResponse(bResp);
                            } else {
                                postValue(bResp);
                            }
                        } else {
                            // HTTP状态码非2xx
                            handleNetError();
                        }
                    }

                    @Override
                    public void onFailure(Call<T> call, Throwable t) {
                        // 网络错误
                        handleNetError();
                    }

                    // A body whose code is missing, for example when the JSON has no code field,
                    // is given F_UNKNOWN rather than replaced, keeping its message and data.
                    private BaseResponse toNonNull(BaseResponse bResp) {
                        if (bResp == null) {
                            bResp = BaseResponse.empty(ResponseCode.F_UNKNOWN);
                        } else {
                            if (bResp.getCode() == null) {
                                bResp.setCode(ResponseCode.F_UNKNOWN);
                            }
                        }
                        return bResp;
                    }

                    // The messageI18n value is a lookup key; if I18nRepo yields an empty or null
                    // text, the server message stays.
                    private void toI18n(BaseResponse bResp) {
                        String msgI18n = I18nRepo.getInstance().getResource(bResp.getMsgI18n());
                        if (!TextUtils.isEmpty(msgI18n)) {
                            bResp.setMsg(msgI18n);
                        }
                    }

                    // With no top activity, the auth failure is dropped silently. Otherwise the
                    // server message goes into a LogoutInfo of type AUTH for the login screen.
                    private void handleAuthResponse(BaseResponse bResp) {
                        Activity activity = ActivityManager.getInstance().getTop();
                        if (activity == null) {
                            return;
                        }

                        LogoutInfo info = new LogoutInfo();
                        info.setType(LogoutInfo.Type.AUTH.name());
                        info.setContent(bResp.getMsg());
                        Intent intent = LoginActivity.getLogoutIntent(activity, info);
                        activity.startActivity(intent);
                    }

                    private void handleBanResponse(BaseResponse bResp) {
                        Activity activity = ActivityManager.getInstance().getTop();
                        if (activity == null) {
                            return;
                        }

                        // The data field is generic here, so it is written back to JSON and parsed
                        // again to get a typed Ban.
                        Gson gson = new Gson();
                        String json = gson.toJson(bResp.getData());
                        Ban ban = gson.fromJson(json, Ban.class);

                        LogoutInfo info = new LogoutInfo();
                        info.setType(LogoutInfo.Type.BAN.name());
                        info.setContent(bResp.getMsg());
                        // A null data field parses to a null Ban; the logout still goes ahead,
                        // just without an expiry time.
                        if (ban != null) {
                            info.setExpirtTime(ban.getTime());
                        }
                        Intent intent = LoginActivity.getLogoutIntent(activity, info);
                        activity.startActivity(intent);
                    }

                    // Used for both non-2xx HTTP status and transport failure, so observers cannot
                    // tell these two cases apart.
                    private void handleNetError() {
                        BaseResponse bResp = BaseResponse.empty(ResponseCode.F_NET_ERROR);
                        bResp.setMsg(MangoApplication.getInstance().getString(R.string.network_error));
                        postValue(bResp);
                    }
                });
            }
        };
    }
}
