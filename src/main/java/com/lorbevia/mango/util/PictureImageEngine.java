package com.lorbevia.mango.util;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The image engine the app hands to the photo picker; one shared instance.
 */
public class PictureImageEngine implements ImageEngine {

    private static final PictureImageEngine INSTANCE = new PictureImageEngine();

    private PictureImageEngine() {
    }

    public static PictureImageEngine getInstance() {
        return INSTANCE;
    }
}
