/*
 * Configures Glide for the whole app while Glide builds its singleton. Default options prefer
 * RGB_565 and turn off hardware bitmaps. The memory cache is sized for two screens and the bitmap
 * pool for one, and there is a 100 MiB disk cache in the external cache directory.
 */
package com.lorbevia.mango.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public class MangoGlideModule extends AppGlideModule {

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes.
     */
    private static final int DISK_CACHE_SIZE = 100 * 1024 * 1024;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        //设置全局的RequestOption
        builder.setDefaultRequestOptions(getRequestOptions());
        //设置Glide内存缓存大小
        builder.setMemoryCache(new LruResourceCache(getMemoryCacheSize(context)));
        //设置Glide图片池大小
        builder.setBitmapPool(new LruBitmapPool(getBitmapPoolSize(context)));
        //设置硬盘缓存大小
        builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, DISK_CACHE_SIZE));
    }

    /**
     * Glide全局的option
     */
    private RequestOptions getRequestOptions() {
        RequestOptions requestOptions = new RequestOptions();
        // This is only a preference; RGB_565 takes 2 bytes per pixel against 4 for ARGB_8888,
        // halving the memory of opaque images.
        requestOptions.format(DecodeFormat.PREFER_RGB_565);
        // Keeps decoded bitmaps in ordinary memory; hardware bitmaps are immutable and cannot be
        // read pixel by pixel.
        requestOptions.disallowHardwareConfig();
        return requestOptions;
    }

    private int getMemoryCacheSize(Context context) {
        // Sizes are worked out from the device screen in multiples of screens and capped by the
        // memory budget; each calculator here is read for one value only.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).setMemoryCacheScreens(2).build();
        return calculator.getMemoryCacheSize();
    }

    private int getBitmapPoolSize(Context context) {
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).setBitmapPoolScreens(1).build();
        return calculator.getBitmapPoolSize();
    }
}
