package com.lorbevia.mango.util;

import android.content.Context;

/**
 * Updates of store (Google Play) builds: they are installed through the store, whose page for the
 * app this opens.
 */
public class ApkInstaller {

    public static void install(Context context) {
        AppInfoUtils.openAppStore(context);
    }

    public static void start(Context context) {
        install(context);
    }

    public static void update(Context context) {
        install(context);
    }
}
