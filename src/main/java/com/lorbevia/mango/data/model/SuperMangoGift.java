/*
 * Holds an icon string and a tag string, set and read only through plain accessors.
 */
package com.lorbevia.mango.data.model;

public class SuperMangoGift {
    private String mIcon;
    private String mTag;

    public String getIcon() {
        return mIcon;
    }

    public String getTag() {
        return mTag;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public void setTag(String tag) {
        mTag = tag;
    }
}
