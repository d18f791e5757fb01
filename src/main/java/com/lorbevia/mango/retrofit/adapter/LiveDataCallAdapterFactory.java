/*
 * Supplies LiveDataCallAdapter to Retrofit for service methods that return LiveData, using the
 * LiveData's first type argument as the body type to convert.
 */
package com.lorbevia.mango.retrofit.adapter;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    private LiveDataCallAdapterFactory() {
    }

    public static LiveDataCallAdapterFactory create() {
        return new LiveDataCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        // Throwing instead of returning null means any service method on this Retrofit instance
        // with another return type fails when Retrofit sets up that method.
        if (rawType != LiveData.class) {
            throw new IllegalStateException("return type must be LiveData");
        }

        ParameterizedType parameterizedType = (ParameterizedType) returnType;
        Type observableType = getParameterUpperBound(0, parameterizedType);

        return new LiveDataCallAdapter<>(observableType);
    }
}
