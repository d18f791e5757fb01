/*
 * Adapts a Retrofit callback to two abstract outcomes: a successful HTTP response with a non-null
 * body goes to onSucceed, and everything else goes to onFailed with a message string, including
 * non-2xx responses and transport errors.
 */
package com.lorbevia.mango.http;

import androidx.annotation.NonNull;

import com.lorbevia.mango.net.result.ApiResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T extends ApiResult> implements Callback<T> {

    @Override
    public void onResponse(@NonNull Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            onSucceed(response.body());
        } else {
            onFailed(response.message());
        }
    }

    @Override
    public void onFailure(@NonNull Call<T> call, Throwable t) {
        onFailed(t.getMessage());
    }

    public abstract void onSucceed(T response);

    public abstract void onFailed(String message);

}
