/*
 * Works like the plain client's lazily built, resettable Retrofit singleton, but keeps a separate
 * instance whose services return LiveData through LiveDataCallAdapterFactory. Its OkHttp client
 * also registers MangoUrlInterceptor between the device-info and encryption interceptors.
 */
package com.lorbevia.mango.http;

import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.interceptor.AttributionInterceptor;
import com.lorbevia.mango.interceptor.DeviceInfoInterceptor;
import com.lorbevia.mango.interceptor.EncryptionInterceptor;
import com.lorbevia.mango.interceptor.MangoUrlInterceptor;
import com.lorbevia.mango.retrofit.adapter.LiveDataCallAdapterFactory;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitLiveDataClient {

    private static volatile Retrofit retrofit;

    public static <T> T createService(final Class<T> clazz) {
        Retrofit local = retrofit;
        if (local == null) {
            synchronized (RetrofitLiveDataClient.class) {
                local = retrofit;
                if (local == null) {
                    // Assigns the local and the field in one step; because the field is volatile,
                    // other threads see the fully built instance.
                    local = retrofit = new Retrofit.Builder()
                        .baseUrl(BaseUrlManager.getBaseUrl())
                        .client(createClient())
                        .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                }
            }
        }
        return local.create(clazz);
    }

    private static OkHttpClient createClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS);

        builder.addInterceptor(new AttributionInterceptor());
        builder.addInterceptor(new DeviceInfoInterceptor());
        // Order matters: responses pass back through interceptors in reverse order, so
        // MangoUrlInterceptor sees each response only after EncryptionInterceptor has unwrapped
        // it.
        builder.addInterceptor(new MangoUrlInterceptor());
        builder.addInterceptor(new EncryptionInterceptor());
        builder.proxy(Proxy.NO_PROXY);

        return builder.build();
    }

    /**
     * Only clears the field; service proxies created earlier keep using the old instance.
     */
    public static void reset() {
        retrofit = null;
    }
}
