// Stand-in for Fresco (native, SoLoader can't load on the JVM): the frames of an animation.
package com.facebook.fresco.animation.backend;

public interface AnimationBackend {
    int getLoopCount();
}
