package com.lorbevia.mango.loader.image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.opensource.svgaplayer.glideplugin.CompatSVGAModule;

/**
 * Glide module that adds the SVGA plugin and sets default request options and cache sizes.
 */
public class MangoGlideModule extends com.bumptech.glide.n.a {

    private int getMemoryCacheSize(Context context) {
        com.bumptech.glide.load.engine.a0.j.a calculator = new com.bumptech.glide.load.engine.a0.j.a(context);
        calculator.b(1f);
        return calculator.a().b();
    }

    private int getBitmapPoolSize(Context context) {
        com.bumptech.glide.load.engine.a0.j.a calculator = new com.bumptech.glide.load.engine.a0.j.a(context);
        calculator.c(2f);
        return calculator.a().d();
    }

    private com.bumptech.glide.p.g createRequestOptions() {
        com.bumptech.glide.p.g options = new com.bumptech.glide.p.g();
        // RGB_565 uses 2 bytes per pixel, half of ARGB_8888, and has no alpha channel.
        options.n(com.bumptech.glide.load.b_2.PREFER_RGB_565);
        options.h();
        return options;
    }

    @Override
    public void a(
            @NonNull Context context, @NonNull com.bumptech.glide.c_2 glide, @NonNull Registry registry) {
        // The superclass runs first, then CompatSVGAModule gets the same context, glide and
        // registry.
        super.a(context, glide, registry);
        new CompatSVGAModule().b(context, glide, registry);
    }

    @Override
    public void b(@NonNull Context context, @NonNull com.bumptech.glide.d_2 builder) {
        builder.d(createRequestOptions());
        builder.f(new com.bumptech.glide.load.engine.a0.h(getBitmapPoolSize(context)));
        builder.b(new com.bumptech.glide.load.engine.z.k(getMemoryCacheSize(context)));
        // 150 * 1024 * 1024 = 157,286,400 bytes, i.e. 150 MiB.
        builder.e(new com.bumptech.glide.load.engine.a0.f(context, 150 * 1024 * 1024));
    }

    @Override
    public boolean c() {
        return false;
    }
}
