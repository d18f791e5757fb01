/*
 * Feeds a banner view with profile cover images: each bound url is loaded, center-cropped, into
 * the holder's image view.
 */
package com.lorbevia.mango.loader;

import android.content.Context;

import com.lorbevia.mango.loader.image.ImageLoader;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

/**
 * Shows a user's cover photos (urls) in the profile's banner view.
 */
public class AlbumLoader extends BannerImageAdapter<String> {

    /**
     * Built once and reused for every position, so all covers share one center-crop setup.
     */
    private final ImageLoader imageLoader;

    public AlbumLoader(Context context) {
        super(null);
        imageLoader = new ImageLoader.Builder(context).centerCrop().build();
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        imageLoader.load(url, holder.imageView);
    }
}
