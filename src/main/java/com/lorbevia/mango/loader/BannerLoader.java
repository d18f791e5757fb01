package com.lorbevia.mango.loader;

import android.content.Context;

import com.lorbevia.mango.data.model.Banner;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

/**
 * Shows the server's banners (data.model.Banner) as images in a banner view.
 */
public class BannerLoader extends BannerImageAdapter<Banner> {

    private final ImageLoader imageLoader;

    public BannerLoader(Context context) {
        super(null);
        imageLoader = new ImageLoader.Builder(context).build();
    }

    @Override
    public void onBindView(BannerImageHolder holder, Banner data, int position, int size) {
        imageLoader.load(data.getImgUrl(), holder.imageView);
    }
}
