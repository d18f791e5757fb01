/*
 * Turns Retrofit interfaces into service proxies from one shared Retrofit instance that uses Gson
 * and an OkHttp client with 30-second connect and read timeouts. create builds that instance on
 * first use, reading the base URL from BaseUrlManager at that moment, and reuses it afterwards.
 * release drops it so the next create rebuilds with the base URL current then. No call adapter is
 * added, so services return plain Retrofit types.
 */
package com.lorbevia.mango.data.http;

import com.lorbevia.mango.data.model.manager.BaseUrlManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PlainServiceFactory {
    private static final int TIMEOUT = 30;
    private static volatile Retrofit sRetrofit;

    public static <T> T create(Class<T> clazz) {
        Retrofit retrofit = sRetrofit;
        // Double-checked build: the volatile read lets later calls skip the lock, and the re-read
        // inside the lock stops two threads from both building an instance.
        if (retrofit == null) {
            synchronized (ServiceFactory.class) {
                retrofit = sRetrofit;
                if (retrofit == null) {
                    retrofit = sRetrofit = new Retrofit.Builder()
                            .baseUrl(BaseUrlManager.getBaseUrl())
                            .client(createOkHttpClient())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                }
            }
        }

        return retrofit.create(clazz);
    }

    private static OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS);
        return builder.build();
    }

    public static void release() {
        sRetrofit = null;
    }
}
