/*
 * Event with a success flag that can be set only in the constructor.
 */
package com.lorbevia.mango.event;

public class RenewEvent {

    private boolean mSucceed;

    public RenewEvent(boolean succeed) {
        mSucceed = succeed;
    }

    public boolean succeed() {
        return mSucceed;
    }
}
