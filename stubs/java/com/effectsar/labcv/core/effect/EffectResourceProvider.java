// Stand-in for the effectsar beauty engine (native, can't load on the JVM): where the engine's resources lie in the app's files.
package com.effectsar.labcv.core.effect;

import android.content.Context;

import java.io.File;

public class EffectResourceProvider {
    private final File resourceDir;

    public EffectResourceProvider(Context context) {
        resourceDir = new File(context.getExternalFilesDir("assets"), "resource");
    }

    public File getResourceDir() {
        return resourceDir;
    }
}
