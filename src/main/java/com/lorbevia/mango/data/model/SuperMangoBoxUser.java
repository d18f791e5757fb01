/*
 * Holds one user entry with uid, avatar, count and blindbox id, all fixed at construction.
 */
package com.lorbevia.mango.data.model;

public class SuperMangoBoxUser {
    private final long mUid;
    /**
     * The only mutable field; it starts false and changes only through setSelected, so one
     * instance can be toggled without rebuilding it.
     */
    private boolean mSelected;
    private final String mAvatar;
    private final long mCount;
    private final long mBlindboxId;

    public SuperMangoBoxUser(long uid, String avatar, long count, long blindboxId) {
        mUid = uid;
        mAvatar = avatar;
        mCount = count;
        mBlindboxId = blindboxId;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public long getBlindboxId() {
        return mBlindboxId;
    }

    public long getCount() {
        return mCount;
    }

    public long getUid() {
        return mUid;
    }

    public boolean selected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }
}
