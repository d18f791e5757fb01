package com.lorbevia.mango.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Uris of the app's files that other apps and views may open.
 */
public class FileUris {

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider7.getUriForFile(context, file);
    }

    public static Uri getUri(Context context, File file) {
        return getUriForFile(context, file);
    }
}
