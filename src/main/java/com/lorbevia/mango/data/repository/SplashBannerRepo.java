/*
 * Fetches the splash banner list from the server, caches it as a JSON string in private
 * preferences and reads it back later. fetch runs the request asynchronously; on a successful
 * result it replaces the cache through save. When banners exist, it also starts downloading the
 * first banner's image into the banner storage path. loadBanners rebuilds the list from the cached
 * JSON, so it returns the last saved list without any network call.
 */
package com.lorbevia.mango.data.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.en.download.core.FileDownloader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.cache.StoragePaths;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.service.MiscService;
import com.lorbevia.mango.data.model.Banner;
import com.lorbevia.mango.http.ApiCallback;
import com.lorbevia.mango.http.RetrofitClient;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SplashBannerRepo {

    private static final String SPLASH_BANNER = "splash_banner";

    private static final String TAG = "SplashBannerRepo";
    public static final String BANNER = "banner";
    private final SharedPreferences mPreferences = MangoApplication
            .getInstance()
            .getSharedPreferences(SPLASH_BANNER, Context.MODE_PRIVATE);


    /**
     * Returns at once and the callbacks run later. A transport failure is only logged and leaves
     * the existing cache untouched.
     */
    public void fetch() {
        RetrofitClient.createService(MiscService.class)
                .fetchSplashBanners(new BaseParam<>())
                .enqueue(new ApiCallback<ApiResult<List<Banner>>>() {
                    @Override
                    public void onFailed(String message) {
                        Logger.logError(TAG, message);
                    }

                    @Override
                    public void onSucceed(ApiResult<List<Banner>> response) {
                        // A reply whose result flag is not success is ignored, so the cache keeps
                        // its old contents.
                        if (response.isSuccess()) {
                            List<Banner> banners = response.getData();
                            // Saving happens before the emptiness check, so a successful reply
                            // with a null or empty list clears the cache.
                            save(banners);
                            if(banners!=null && !banners.isEmpty()){
                                preloadBanner(banners);
                            }
                        }
                    }
                });
    }

    public List<Banner> loadBanners() {
        // An empty string is both the default here and what save writes when there are no banners.
        // In either case the method returns an empty, modifiable list instead of null.
        String json = mPreferences.getString(BANNER, "");
        List<Banner> banners = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            Type typeToken = new TypeToken<List<Banner>>() {}.getType();
            banners = new Gson().fromJson(json, typeToken);
        }
        return banners;
    }

    public void save(List<Banner> banners) {
        SharedPreferences.Editor editor = mPreferences.edit();
        if (banners == null || banners.isEmpty()) {
            editor.putString(BANNER, "");
        } else {
            editor.putString(BANNER, new Gson().toJson(banners));
        }
        editor.apply();
    }

    /**
     * 预加载banner
     */
    private void preloadBanner(List<Banner>banners){
        String imgUrl = banners.get(0).getImgUrl();
        FileDownloader.Companion.getInstance().download(imgUrl, StoragePaths.getBannerPath());
    }

}
