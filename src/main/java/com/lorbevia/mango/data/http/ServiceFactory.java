/*
 * Same lazily built, shared Retrofit as the plain factory, with one difference: a LiveData call
 * adapter is registered, so service methods can return LiveData of BaseResponse. The base URL is
 * read from BaseUrlManager only when the instance is built. Calling release clears it, so the next
 * create picks up a changed base URL. The instance is built under this class's lock with a
 * volatile re-check, so concurrent first calls build only one.
 */
package com.lorbevia.mango.data.http;

import com.lorbevia.mango.retrofit.adapter.LiveDataCallAdapterFactory;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 带LiveData适配器的Retrofit service工厂
 */
public class ServiceFactory {
  private static final int TIMEOUT = 30;

  private static volatile Retrofit sRetrofit;

  public static <T> T create(Class<T> clazz) {
    Retrofit retrofit = sRetrofit;
    if (retrofit == null) {
      synchronized (ServiceFactory.class) {
        retrofit = sRetrofit;
        if (retrofit == null) {
          retrofit = sRetrofit = new Retrofit.Builder()
              .baseUrl(BaseUrlManager.getBaseUrl())
              .client(createOkHttpClient())
              .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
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
