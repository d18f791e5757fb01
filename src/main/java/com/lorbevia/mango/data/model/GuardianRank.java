/*
 * Holds a guardian ranking made of the star user under "starUser", the entry under "mine" and the
 * ranked GuardianUser list under "guardRanks", all decoded by Gson.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuardianRank {
    @SerializedName("mine")
    private GuardianUser mine;
    @SerializedName("starUser")
    private UserBase starUser;
    @SerializedName("guardRanks")
    private List<GuardianUser> guardRanks;

    public List<GuardianUser> getGuardRanks() {
        return guardRanks;
    }

    public GuardianUser getMine() {
        return mine;
    }

    public UserBase getStarUser() {
        return starUser;
    }

    public void setGuardRanks(List<GuardianUser> guardRanks) {
        this.guardRanks = guardRanks;
    }

    public void setMine(GuardianUser mine) {
        this.mine = mine;
    }

    public void setStarUser(UserBase starUser) {
        this.starUser = starUser;
    }
}
