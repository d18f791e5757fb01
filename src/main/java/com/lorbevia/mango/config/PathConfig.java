/*
 * Builds cache directory paths for gift animation and effect resources as subfolders of the app's
 * internal files directory; nothing here creates the folders.
 */
package com.lorbevia.mango.config;

import com.lorbevia.mango.MangoApplication;

import java.io.File;

/**
 * 路径配置，返回各种资源的缓存路径
 */
public class PathConfig {

    /**
     * 礼物动画资源缓存路径
     */
    public static String getGiftAnimCachePath() {
        return MangoApplication.getInstance().getFilesDir() + File.separator + "resource";
    }

    /**
     * 特效资源缓存路径
     */
    public static String getEffectCachePath() {
        return MangoApplication.getInstance().getFilesDir() + File.separator + "effect";
    }

}
