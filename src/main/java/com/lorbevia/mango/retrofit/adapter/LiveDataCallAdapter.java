/*
 * Turns each Call into a new LiveDataCall, so every service method invocation yields its own
 * LiveData; responseType tells Retrofit which body type the converter must produce.
 */
package com.lorbevia.mango.retrofit.adapter;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;

import com.lorbevia.mango.net.result.ApiResult;

import retrofit2.Call;
import retrofit2.CallAdapter;

@SuppressWarnings("NullableProblems")
public class LiveDataCallAdapter<T> implements CallAdapter<T, LiveData<ApiResult<T>>> {

    private final Type type;

    public LiveDataCallAdapter(Type type) {
        this.type = type;
    }

    @Override
    public LiveData<ApiResult<T>> adapt(Call<T> call) {
        return new LiveDataCall<>(this, call);
    }

    @Override
    public Type responseType() {
        return type;
    }
}
