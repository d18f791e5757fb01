package com.lorbevia.mango.loader.image;

/**
 * The image type.
 */
public enum ImageSourceType {

    /**
     * Bitmap type.
     */
    BITMAP,

    /**
     * Drawable type.
     */
    DRAWABLE,

    /**
     * GIF type.
     */
    GIF,

    /**
     * File type.
     */
    FILE
}
