/*
 * Event carrying one online flag, fixed when the event is built.
 */
package com.lorbevia.mango.event;

public class OnlineEvent {

    private boolean online;

    public OnlineEvent(boolean online) {
        this.online = online;
    }

    public boolean isOnline() {
        return online;
    }
}
