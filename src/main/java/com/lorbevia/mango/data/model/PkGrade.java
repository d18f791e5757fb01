/*
 * Holds one side's PK grade from Gson: an int invite status, the user, long totals for times and
 * wins, and a countdown in seconds. It also has two UI flags, selected and expand. InviteState
 * ties four constants to the int codes 0 to 3, while mStatus itself is kept as a raw int.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class PkGrade {
    
    public static enum InviteState {
        INVITE(0), ACCEPT(1), REFUSED(2), SURRENDER(3);
        
        private int mType;
        
        InviteState(int type){
            mType = type;
        }
        public int getType() {
            return mType;
        }
    }
    @SerializedName("status")
    private int mStatus; //邀请状态

    @SerializedName("user")
    private UserBase mUser;

    @SerializedName("times")
    private long mTimes;

    @SerializedName("wins")
    private long mWins;

    @SerializedName("countdownSeconds")
    private int mCountdown;

    private boolean selected;

    private boolean expand;

    /**
     * Round-trips this object through JSON with a new Gson instance. The copy therefore gets its
     * own UserBase instead of sharing one with the original, so changes to the copy do not reach
     * the original.
     */
    public PkGrade deepCopy() {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), PkGrade.class);
    }

    public int getCountdown() {
        return mCountdown;
    }

    public int getStatus() {
        return mStatus;
    }

    public long getTimes() {
        return mTimes;
    }

    public UserBase getUser() {
        return mUser;
    }

    public long getWins() {
        return mWins;
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean isSelected() {
        return selected;
    }


    public void setCountdown(int mCountdown) {
        this.mCountdown = mCountdown;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }
}
