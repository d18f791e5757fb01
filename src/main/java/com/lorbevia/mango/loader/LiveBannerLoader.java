/*
 * Fills a banner view with images from urls, scaled to fit inside each holder's image view rather
 * than cropped.
 */
package com.lorbevia.mango.loader;

import android.content.Context;
import android.widget.ImageView;

import com.lorbevia.mango.loader.image.ImageLoader;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

/**
 * The banners of the live rooms' gift panels: fit into the panel's small banner view.
 */
public class LiveBannerLoader extends BannerImageAdapter<String> {

    private final Context context;

    /**
     * With no context, each bind uses the image view's own context instead.
     */
    public LiveBannerLoader() {
        this(null);
    }

    public LiveBannerLoader(Context context) {
        super(null);
        this.context = context;
    }

    @Override
    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
        // Set on every bind, so each holder shows its image fitted whatever scale type it had
        // before.
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A new ImageLoader is built on each bind. Its context is the one given at construction,
        // or the image view's context when that was null.
        new ImageLoader.Builder(context != null ? context : holder.imageView.getContext()).build()
                .load(data, holder.imageView);
    }
}
