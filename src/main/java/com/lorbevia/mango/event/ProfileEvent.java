/*
 * Profile state event built one of two ways: from a hidden flag alone, or from an int code plus a
 * title. The fields the chosen constructor leaves out keep defaults, so a hidden-only event has
 * code 0 and a null title. locked, subtitle and level have no setters here, so they read false,
 * null and 0.
 */
package com.lorbevia.mango.event;

public class ProfileEvent {

    private boolean hidden;
    private boolean locked;
    private int code;
    private String title;
    private String subtitle;
    private int level;

    public ProfileEvent(boolean hidden) {
        this.hidden = hidden;
    }

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getCode() {
        return code;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isHidden() {
        return hidden;
    }

    public ProfileEvent(int code, String title) {
        this.code = code;
        this.title = title;
    }
}
