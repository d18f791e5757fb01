// Stand-in for the effectsar beauty engine (native, can't load on the JVM): its log.
package com.effectsar.labcv.core.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "EffectsAR";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
