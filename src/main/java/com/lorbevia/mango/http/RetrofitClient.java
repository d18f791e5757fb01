/*
 * Lazily builds one shared Retrofit instance and hands out service proxies from it. The instance
 * uses Gson conversion and the base URL that BaseUrlManager gives at build time. Its OkHttp client
 * has 30-second connect and read timeouts, three interceptors and proxies turned off. Calling
 * reset drops the instance, so the next createService rebuilds it and reads the base URL again.
 */
package com.lorbevia.mango.http;

import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.interceptor.AttributionInterceptor;
import com.lorbevia.mango.interceptor.DeviceInfoInterceptor;
import com.lorbevia.mango.interceptor.EncryptionInterceptor;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static volatile Retrofit retrofit;

    public static <T> T createService(final Class<T> clazz) {
        // Double-checked locking: the volatile read outside the lock keeps the common path
        // lock-free, and the second read inside stops two threads from both building an instance.
        Retrofit current = retrofit;
        if (current == null) {
            synchronized (RetrofitClient.class) {
                current = retrofit;
                if (current == null) {
                    current = new Retrofit.Builder()
                        .baseUrl(BaseUrlManager.getBaseUrl())
                        .client(createClient())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                    retrofit = current;
                }
            }
        }
        return current.create(clazz);
    }

    private static OkHttpClient createClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS);

        builder.addInterceptor(new AttributionInterceptor());
        builder.addInterceptor(new DeviceInfoInterceptor());
        builder.addInterceptor(new EncryptionInterceptor());
        builder.proxy(Proxy.NO_PROXY);

        return builder.build();
    }

    public static void reset() {
        retrofit = null;
    }
}
