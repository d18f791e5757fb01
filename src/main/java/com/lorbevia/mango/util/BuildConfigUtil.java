/*
 * Tells whether this is a debug build, as BuildConfig records it.
 */
package com.lorbevia.mango.util;

import com.lorbevia.mango.BuildConfig;

public class BuildConfigUtil {

    public static boolean debug() {
        return BuildConfig.DEBUG;
    }
}
