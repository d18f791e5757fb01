/*
 * Reports whether the app is a debug build, read from BuildConfig.
 */
package com.lorbevia.mango.util;

import com.lorbevia.mango.BuildConfig;

public class EnvUtils {

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }
}
