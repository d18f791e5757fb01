/*
 * Event carrying one long user id, fixed when built.
 */
package com.lorbevia.mango.event;

public class UserIdEvent {

    private long userId;

    public UserIdEvent(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
