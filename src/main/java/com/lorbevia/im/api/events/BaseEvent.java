package com.lorbevia.im.api.events;

/**
 * Base class for all event definitions.
 */
public abstract class BaseEvent {
    /**
     * Fixed at construction; subclasses pass an EventTag constant, and null is not rejected.
     */
    private final String tag;

    /**
     *
     * @param tag given tag of the event
     */
    protected BaseEvent(String tag) {
        this.tag = tag;
    }

    /**
     *
     * @return the tag of current event
     */
    public String getTag() {
        return tag;
    }
}
