/*
 * Event carrying an OwnershipState, which is OWNED, COMPETED, or null if the constructor was given
 * null.
 */
package com.lorbevia.mango.event;

public class OwnershipEvent {

    private OwnershipState state;

    public OwnershipEvent(OwnershipState state) {
        this.state = state;
    }

    public OwnershipState getState() {
        return state;
    }

    public enum OwnershipState {
        OWNED,
        COMPETED
    }

}
