// Stand-in for PictureSelector v2 (not served): the media kinds a selection can ask for.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    /** The MIME filter handed to Android's picker for a media kind. */
    public static String filter(int chooseMode) {
        return chooseMode == 1 ? "image/*" : chooseMode == 2 ? "video/*" : "*/*";
    }
}
