package com.lorbevia.mango.loader.image.builder;

import android.content.Context;

import com.lorbevia.mango.loader.image.ImageLoader;

/**
 * ImageLoader.Builder under the name some screens use.
 */
public class ImageLoaderBuilder extends ImageLoader.Builder {

    public ImageLoaderBuilder(Context context) {
        super(context);
    }
}
