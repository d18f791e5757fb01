/*
 * Holds a Gson-mapped response pair: the list of Bullet cards under the key bulletList and a
 * junkMsg flag. The setters only replace the stored references, so the list handed in is the same
 * list later returned.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The user's bullet (barrage) cards, and whether their messages count as junk.
 */
public class BulletListData {

    @SerializedName("bulletList")
    private List<Bullet> mBulletList;

    @SerializedName("junkMsg")
    private boolean mJunkMsg;

    public List<Bullet> getBulletList() {
        return mBulletList;
    }

    public void setBulletList(List<Bullet> bulletList) {
        mBulletList = bulletList;
    }

    public boolean isJunkMsg() {
        return mJunkMsg;
    }

    public void setJunkMsg(boolean junkMsg) {
        mJunkMsg = junkMsg;
    }
}
