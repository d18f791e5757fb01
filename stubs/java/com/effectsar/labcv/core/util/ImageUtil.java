// Stand-in for the effectsar beauty engine (native, can't load on the JVM): texture helpers (a renderer: plain, uploads nothing).
package com.effectsar.labcv.core.util;

import java.nio.ByteBuffer;

public class ImageUtil {
    public static class Transition {
        int rotation;
        boolean flipHorizontal;
        boolean flipVertical;

        public Transition rotate(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Transition flip(boolean horizontal, boolean vertical) {
            flipHorizontal = horizontal;
            flipVertical = vertical;
            return this;
        }
    }

    /** The output texture for a frame size; 0 as no GL is here. */
    public int prepareTexture(int width, int height) {
        return 0;
    }

    public int transferYUVToTexture(ByteBuffer y, ByteBuffer uv, int width, int height, Transition transition) {
        return 0;
    }

    public void release() {
    }
}
