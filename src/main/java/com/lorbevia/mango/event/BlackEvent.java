/*
 * Event carrying one boolean flag, read with black() and changeable after construction through
 * setBlack.
 */
package com.lorbevia.mango.event;

public class BlackEvent {

    private boolean mBlack;

    public BlackEvent(boolean black) {
        mBlack = black;
    }

    public boolean black() {
        return mBlack;
    }

    public void setBlack(boolean black) {
        mBlack = black;
    }
}
