/*
 * Event carrying one keyboard boolean that can be set only through the constructor, since there is
 * a getter but no setter.
 */
package com.lorbevia.mango.event;

public class PubKeyboardEvent {

    private boolean mKeyboardShown;

    public PubKeyboardEvent(boolean keyboardShown) {
        super();
        mKeyboardShown = keyboardShown;
    }

    public boolean keyboardShown() {
        return mKeyboardShown;
    }
}
