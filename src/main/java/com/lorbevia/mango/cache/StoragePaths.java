/*
 * Builds directory path strings under the app's own storage for cached and downloaded assets.
 * Banner and share-image paths sit in the internal cache dir, and effect, volume, resource and
 * bubble paths sit in the internal files dir. Each call rebuilds the string from the application
 * instance, and no method here creates the directory.
 */
package com.lorbevia.mango.cache;

import android.os.Environment;

import com.lorbevia.mango.MangoApplication;

import java.io.File;

public class StoragePaths {

    public static String getBannerPath() {
        return MangoApplication.getInstance().getCacheDir() + File.separator + "banner";
    }

    public static String getShareImagePath() {
        return MangoApplication.getInstance().getCacheDir() + File.separator + "share_image";
    }

    public static String getFansNameplatePath() {
        File cacheDir;
        // External cache is used only while the storage state reads mounted; otherwise the
        // internal cache is used, so the same name can resolve to two places across calls.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = MangoApplication.getInstance().getExternalCacheDir();
        } else {
            cacheDir = MangoApplication.getInstance().getCacheDir();
        }
        return cacheDir + File.separator + "fans_nameplate";
    }

    public static String getEffectPath() {
        return MangoApplication.getInstance().getFilesDir() + File.separator + "effect";
    }

    public static String getStickerPath() {
        File dir = MangoApplication.getInstance().getExternalFilesDir("assets");
        // getExternalFilesDir gives null when shared storage is unavailable; callers then get an
        // empty string, not a path, and must check before appending file names.
        if (dir == null) {
            return "";
        }
        return dir.getAbsolutePath() + File.separator + "resource" + File.separator + "material" + File.separator + "stickers";
    }

    public static String getVolumePath() {
        return MangoApplication.getInstance().getFilesDir() + File.separator + "volume";
    }

    public static String getResourcePath() {
        return MangoApplication.getInstance().getFilesDir() + File.separator + "resource";
    }

    public static String getBubblePath() {
        return MangoApplication.getInstance().getFilesDir() + File.separator + "bubble";
    }
}
