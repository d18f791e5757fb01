package com.lorbevia.mango.loader;

import android.content.Context;

import com.lorbevia.mango.loader.image.ImageLoader;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

/**
 * Shows the server's banners as images in a banner view; its callers hand it their image URLs.
 */
public class BannerLoader extends BannerImageAdapter<String> {

    private final ImageLoader imageLoader;

    public BannerLoader(Context context) {
        super(null);
        imageLoader = new ImageLoader.Builder(context).build();
    }

    @Override
    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
        imageLoader.load(data, holder.imageView);
    }
}
