// Stand-in for SVGAPlayer (not served): the parser; a renderer is not rebuilt, so it reads the source but decodes nothing, and hands a plain SVGAVideoEntity to its callbacks on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;

public class SVGAParser {
    public static final Companion Companion = new Companion();
    private static final SVGAParser shared = new SVGAParser(null);
    private static final Handler main = new Handler(Looper.getMainLooper());

    private Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static SVGAParser shareParser() {
        return shared;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        decodeFromAssets(name, callback, null);
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        if (context == null) {
            fail(callback);
            return;
        }
        try {
            decode(context.getAssets().open(name), true, callback, playCallback);
        } catch (IOException e) {
            fail(callback);
        }
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        decodeFromURL(url, callback, null);
    }

    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        if (url == null) fail(callback);
        else complete(read(null), callback, playCallback);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        decodeFromInputStream(inputStream, cacheKey, callback, closeInputStream, null, null);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream,
                                      PlayCallback playCallback, String alias) {
        // The cache key and alias are ignored here, unlike SVGAPlayer, which caches the parsed
        // animation under the key.
        decode(inputStream, closeInputStream, callback, playCallback);
    }

    private void decode(InputStream in, boolean close, ParseCompletion callback, PlayCallback playCallback) {
        SVGAVideoEntity entity;
        try {
            entity = read(in);
        } catch (RuntimeException e) {
            entity = null;
        } finally {
            if (close) try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        if (entity == null) fail(callback);
        else complete(entity, callback, playCallback);
    }

    /** Consumes the source and returns a plain entity (one second at 20 fps); null when the source can't be read. */
    static SVGAVideoEntity read(InputStream in) {
        if (in != null) {
            try {
                byte[] buffer = new byte[8192];
                while (in.read(buffer) != -1) {
                    // the content is not decoded
                }
            } catch (IOException e) {
                return null;
            }
        }
        return new SVGAVideoEntity(0, 0, 20, 20);
    }

    private static void complete(SVGAVideoEntity entity, ParseCompletion callback, PlayCallback playCallback) {
        main.post(() -> {
            if (callback != null) callback.onComplete(entity);
            if (playCallback != null) playCallback.onPlay(Collections.<File>emptyList());
        });
    }

    private static void fail(ParseCompletion callback) {
        if (callback != null) main.post(callback::onError);
    }

    public static final class Companion {
        public SVGAParser shareParser() {
            return shared;
        }
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<? extends File> file);
    }
}
