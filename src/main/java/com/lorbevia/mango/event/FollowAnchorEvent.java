/*
 * Event holding a single follow flag, set in the constructor and mutable afterwards through
 * setFollow.
 */
package com.lorbevia.mango.event;

public class FollowAnchorEvent {

    private boolean follow;

    public FollowAnchorEvent(boolean follow) {
        this.follow = follow;
    }

    public boolean follow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
