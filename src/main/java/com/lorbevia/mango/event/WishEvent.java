/*
 * Event identified by a name, with extras chosen by constructor: the name alone, name plus an
 * enabled flag, or name plus a WishConfigBean. Whatever a constructor leaves out keeps its
 * default, so enabled reads false and config reads null unless that constructor set them.
 */
package com.lorbevia.mango.event;

import com.lorbevia.mango.data.model.WishConfigBean;

public class WishEvent {

    private String name;
    private WishConfigBean config;
    private boolean enabled;

    public WishEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public WishConfigBean getConfig() {
        return config;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public WishEvent(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public WishEvent(String name, WishConfigBean configBean) {
        this.name = name;
        this.config = configBean;
    }
}
