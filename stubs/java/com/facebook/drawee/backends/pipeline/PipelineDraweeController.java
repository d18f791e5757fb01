// Stand-in for Fresco (native, SoLoader can't load on the JVM): decodes nothing; a readable local file "loads" as an
// animation that draws nothing, anything else fails, both reported to the listener on the main thread.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;

import java.io.File;
import java.io.FileNotFoundException;

class PipelineDraweeController implements DraweeController {
    private static int nextId;
    private final String id = "controller" + (nextId++);
    private final Uri uri;
    private final ControllerListener listener;

    PipelineDraweeController(Uri uri, ControllerListener listener) {
        this.uri = uri;
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach() {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            String path = uri == null ? null : uri.getPath();
            if (path != null && new File(path).canRead()) {
                listener.onFinalImageSet(id, null, new AnimatedDrawable2(new AnimationBackend() {
                    @Override
                    public int getLoopCount() {
                        return 0;
                    }
                }));
            } else {
                listener.onFailure(id, new FileNotFoundException(String.valueOf(uri)));
            }
        });
    }
}
