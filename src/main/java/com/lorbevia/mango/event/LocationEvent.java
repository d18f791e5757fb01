package com.lorbevia.mango.event;

public class LocationEvent {

    /**
     * true - location request finished with successful
     * false - location request failed
     */
    private boolean mSucceed;

    /**
     * False covers any failure; the event carries no error detail or location data.
     */
    public LocationEvent(boolean succeed) {
        mSucceed = succeed;
    }

    public boolean succeed() {
        return mSucceed;
    }

    public void setSucceed(boolean succeed) {
        mSucceed = succeed;
    }
}
