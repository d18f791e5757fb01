// Stand-in for Fresco (native, SoLoader can't load on the JVM): its entry point.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean hasBeenInitialized() {
        return initialized;
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
