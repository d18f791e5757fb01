/*
 * Event carrying one loading flag, fixed when the event is built.
 */
package com.lorbevia.mango.event;

public class LoadingEvent {

    private boolean loading;

    public LoadingEvent(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }
}
