/*
 * Event identified by a name, with optional extras chosen by constructor: the name alone, name
 * plus a delay, or name plus a title. Whichever extra a constructor does not set keeps its
 * default, so delay reads 0 and title reads null.
 */
package com.lorbevia.mango.event;

public class NamedEvent {

    private String name;
    private long delay;
    private String title;

    public NamedEvent(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public long getDelay() {
        return delay;
    }

    public String getName() {
        return name;
    }

    public NamedEvent(String name, long delay) {
        this.name = name;
        this.delay = delay;
    }

    public NamedEvent(String name, String title) {
        this.name = name;
        this.title = title;
    }
}
