/*
 * Groups one PK history entry: the user's own PkRecordUser under "self", a list of opponents under
 * "matchs", and a local expand flag for display.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PkRecord {
    
    @SerializedName("self")
    private PkRecordUser mSelf;

    /**
     * Stays null when the key is absent, so getOpponents can return null instead of an empty list.
     */
    @SerializedName("matchs")
    private List<PkRecordUser> mOpponents;

    /**
     * Has no annotation, but Gson still maps it under the key "mExpand".
     */
    private boolean mExpand;

    public List<PkRecordUser> getOpponents() {
        return mOpponents;
    }

    public PkRecordUser getSelf() {
        return mSelf;
    }

    public boolean isExpand() {
        return mExpand;
    }

    public void setExpand(boolean mExpand) {
        this.mExpand = mExpand;
    }

    public void setOpponents(List<PkRecordUser> mOpponents) {
        this.mOpponents = mOpponents;
    }

    public void setSelf(PkRecordUser mSelf) {
        this.mSelf = mSelf;
    }
}
