/*
 * Snapshot of a party PK scoreboard as Gson reads it: a pk id, a countdown, totals for the left
 * and right sides, and a list of scores per user. UserScore models one side's level and score, and
 * PkUser models one participant's uuid and score. Each setter stores the given object or list
 * reference as it is.
 */
package com.lorbevia.mango.data.im.payload.audio;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PartyPkBoard {
    @SerializedName("pkId")
    private int pkId;

    /**
     * Read as a long here, while PartyPkStart and PartyPkEnd read the same key as an int.
     */
    @SerializedName("countdownSeconds")
    private long countdownSeconds;

    @SerializedName("leftData")
    private UserScore leftData;

    /**
     * Null when userList is absent from the JSON, so callers must check before iterating.
     */
    @SerializedName("userList")
    private List<PkUser> userList;

    @SerializedName("rightData")
    private UserScore rightData;

    /**
     * One participant's score. A missing uuid or score reads as 0.
     */
    public static class PkUser {
        @SerializedName("uuid")
        private long uuid;

        @SerializedName("score")
        private long score;

        public void setScore(long score) {
            this.score = score;
        }

        public void setUuid(long uuid) {
            this.uuid = uuid;
        }

        public long getScore() {
            return score;
        }

        public long getUuid() {
            return uuid;
        }
    }

    /**
     * Totals for one side, used for both leftData and rightData.
     */
    public static class UserScore {
        @SerializedName("level")
        private int level;

        @SerializedName("score")
        private long score;

        public void setLevel(int level) {
            this.level = level;
        }

        public void setScore(long score) {
            this.score = score;
        }

        public int getLevel() {
            return level;
        }

        public long getScore() {
            return score;
        }
    }

    public void setRightData(UserScore rightData) {
        this.rightData = rightData;
    }

    public UserScore getRightData() {
        return rightData;
    }

    public void setUserList(List<PkUser> userList) {
        this.userList = userList;
    }

    public List<PkUser> getUserList() {
        return userList;
    }

    public void setLeftData(UserScore leftData) {
        this.leftData = leftData;
    }

    public UserScore getLeftData() {
        return leftData;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public int getPkId() {
        return pkId;
    }

    public void setCountdownSeconds(long countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
    }

    public long getCountdownSeconds() {
        return countdownSeconds;
    }

}
