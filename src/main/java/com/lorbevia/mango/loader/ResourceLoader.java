package com.lorbevia.mango.loader;

import com.lorbevia.mango.cache.StoragePaths;
import com.lorbevia.mango.util.Logger;

import java.io.File;

/**
 * Prepares, at start, the folders that downloaded resources (banners, effects, stickers, volume,
 * bubbles ...) are written to; StoragePaths only names them.
 */
public class ResourceLoader {

    public static void init() {
        String[] paths = {StoragePaths.getBannerPath(), StoragePaths.getShareImagePath(),
                StoragePaths.getEffectPath(), StoragePaths.getResourcePath(),
                StoragePaths.getVolumePath(), StoragePaths.getBubblePath()};
        for (String path : paths) {
            File dir = new File(path);
            if (!dir.exists() && !dir.mkdirs()) {
                Logger.logWarn("ResourceLoader", "cannot create " + path);
            }
        }
    }
}
