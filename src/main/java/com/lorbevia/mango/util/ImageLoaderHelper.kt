/*
 * Loads a URL into an ImageView with a newly built ImageLoader; a null URL is ignored.
 */
@file:JvmName("ImageLoaderHelper")

package com.lorbevia.mango.util

import android.content.Context
import android.widget.ImageView
import com.lorbevia.mango.loader.image.ImageLoader

fun loadImage(context: Context, url: String?, view: ImageView) {
    if (url == null) return
    ImageLoader.Builder(context).build().load(url, view)
}
