/*
 * Wraps a Fresco animation backend and delegates to it through AnimationBackendDelegate.
 * getLoopCount alone reports the loop count given to the constructor, not the wrapped backend's
 * count.
 */
package com.lorbevia.mango.loader;

import androidx.annotation.Nullable;

import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;

public class LoopCountModifyingBackend extends AnimationBackendDelegate {

    private int mLoopCount;

    public LoopCountModifyingBackend(@Nullable AnimationBackend animationBackend,int loopCount) {
        super(animationBackend);
        mLoopCount = loopCount;
    }

    @Override
    public int getLoopCount() {
        return mLoopCount;
    }
}
