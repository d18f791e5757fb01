package com.lorbevia.mango.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

/**
 * Files in shared storage from Android 10 (Q) on, where they are reached through MediaStore.
 */
public class AndroidQAdaptUtil {

    public static boolean isAboveAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * The content uri of the first row of the collection that matches the selection, or null.
     */
    public static Uri getFileWithAndroidQ(Context context, Uri collection, String selection, String[] args) {
        try (Cursor cursor = context.getContentResolver().query(collection,
                new String[]{MediaStore.MediaColumns._ID}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(collection, cursor.getLong(0));
            }
        } catch (Exception e) {
            Logger.logError("AndroidQAdaptUtil", e.toString());
        }
        return null;
    }
}
