/*
 * Pairs a type string with an optional boxed time, and the one-argument constructor leaves the
 * time null, so callers of getTime must expect null.
 */
package com.lorbevia.mango.data.model;

public class HostBulletin {
    private String mType;
    private Long mTime;

    public HostBulletin(String type){
        mType = type;
    }

    public HostBulletin(String type, Long time) {
        mType = type;
        mTime = time;
    }

    public Long getTime() {
        return mTime;
    }

    public String getType() {
        return mType;
    }

    public void setTime(Long time) {
        mTime = time;
    }

    public void setType(String type) {
        mType = type;
    }
}
