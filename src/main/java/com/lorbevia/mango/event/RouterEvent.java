package com.lorbevia.mango.event;

/**
 * A link to route to (a deep link or a pushed link): its source type and url.
 */
public class RouterEvent {

    private final String type;
    private final String url;

    public RouterEvent(String type, String url) {
        this.type = type;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
