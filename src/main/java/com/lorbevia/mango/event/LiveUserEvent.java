/*
 * Event pairing a name string with one LiveUser, both set at construction and neither changeable
 * afterward, since the class has no setters.
 */
package com.lorbevia.mango.event;

import com.lorbevia.mango.data.im.payload.live.LiveUser;

public class LiveUserEvent {

    private String name;
    private LiveUser user;

    public LiveUserEvent(String name, LiveUser user) {
        this.name = name;
        this.user = user;
    }

    public String getName() {
        return name;
    }

    public LiveUser getUser() {
        return user;
    }
}
