/*
 * Configures the app-wide Glide instance: default request options, the memory cache, bitmap pool
 * and disk cache sizes, and the SVGA decoding components. The @GlideModule annotation on an
 * AppGlideModule is what lets Glide's annotation processor find this class.
 */
package com.lorbevia.mango.loader.image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.opensource.svgaplayer.glideplugin.CompatSVGAModule;

@GlideModule
public class MangoGlideModule extends com.bumptech.glide.module.AppGlideModule {

    /**
     * Returns the bitmap pool size computed for one screen's worth of bitmaps; applyOptions passes
     * it to LruBitmapPool.
     */
    private int getMemoryCacheSize(Context context) {
        com.bumptech.glide.load.engine.cache.MemorySizeCalculator.Builder calculator = new com.bumptech.glide.load.engine.cache.MemorySizeCalculator.Builder(context);
        calculator.setBitmapPoolScreens(1f);
        return calculator.build().getBitmapPoolSize();
    }

    /**
     * Returns the memory cache size computed for two screens, which applyOptions passes to
     * LruResourceCache. On a 1080x1920 screen, one ARGB_8888 screen is 8,294,400 bytes, so two
     * screens ask for about 16.6 MB before the calculator's own limits apply.
     */
    private int getBitmapPoolSize(Context context) {
        com.bumptech.glide.load.engine.cache.MemorySizeCalculator.Builder calculator = new com.bumptech.glide.load.engine.cache.MemorySizeCalculator.Builder(context);
        calculator.setMemoryCacheScreens(2f);
        return calculator.build().getMemoryCacheSize();
    }

    private com.bumptech.glide.request.RequestOptions createRequestOptions() {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        // These calls change this unlocked options object in place, so their return values can be
        // ignored. RGB_565 is only a preference; Glide may still decode to ARGB_8888.
        options.format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565);
        options.disallowHardwareConfig();
        return options;
    }

    @Override
    public void registerComponents(
            @NonNull Context context, @NonNull com.bumptech.glide.Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
        new CompatSVGAModule().registerComponents(context, glide, registry);
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder) {
        builder.setDefaultRequestOptions(createRequestOptions());
        builder.setMemoryCache(new com.bumptech.glide.load.engine.cache.LruResourceCache(getBitmapPoolSize(context)));
        builder.setBitmapPool(new com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool(getMemoryCacheSize(context)));
        // 150 * 1024 * 1024 = 157,286,400 bytes, kept in the app's external cache directory.
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory(context, 150 * 1024 * 1024));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also scanning the manifest for modules.
        return false;
    }
}
