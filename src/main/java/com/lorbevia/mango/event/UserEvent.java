/*
 * Event carrying one UserBase reference, set at construction and read through getUser.
 */
package com.lorbevia.mango.event;

import com.lorbevia.mango.data.model.UserBase;

public class UserEvent {

    private UserBase user;

    public UserEvent(UserBase user) {
        this.user = user;
    }

    public UserBase getUser() {
        return user;
    }
}
