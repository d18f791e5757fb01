/*
 * Event wrapping a single granted flag; the constructor fixes its first value, and setGranted can
 * overwrite it later.
 */
package com.lorbevia.mango.event;

public class LocationPermissionEvent {

    /**
     * true when the permission has been granted
     */
    private boolean mGranted;

    public LocationPermissionEvent(boolean granted) {
        mGranted = granted;
    }

    public boolean granted() {
        return mGranted;
    }

    public void setGranted(boolean granted) {
        mGranted = granted;
    }
}
