/*
 * Gson-mapped PK settings for one user uuid. battleOn, battleJoin and battleTime arrive as plain
 * ints, and this class gives them no flag or unit meaning.
 */
package com.lorbevia.mango.data.im.payload.audio;

import com.google.gson.annotations.SerializedName;

public class PartyPkSetting {

    @SerializedName("uuid")
    private long uuid;

    /**
     * Kept as an int rather than a boolean, so callers compare the values themselves. Absent keys
     * read as 0.
     */
    @SerializedName("battleOn")
    private int battleOn;

    @SerializedName("battleJoin")
    private int battleJoin;

    @SerializedName("battleTime")
    private int battleTime;

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public int getBattleOn() {
        return battleOn;
    }

    public void setBattleOn(int battleOn) {
        this.battleOn = battleOn;
    }

    public int getBattleJoin() {
        return battleJoin;
    }

    public void setBattleJoin(int battleJoin) {
        this.battleJoin = battleJoin;
    }

    public int getBattleTime() {
        return battleTime;
    }

    public void setBattleTime(int battleTime) {
        this.battleTime = battleTime;
    }
}
