/*
 * Holds a user's level data read by Gson: the current experience, the current and next level
 * numbers, the experience values for those levels and a level icon URL. The class only stores
 * these values. Nothing checks that the numbers agree, for example that the current experience
 * lies between the two level thresholds, so any progress calculation must be done and guarded by
 * the caller. A JSON key that is missing leaves its int field at 0 and the URL null.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class Level {

    @SerializedName("currentExp")
    private int mCurrentExp;
    @SerializedName("currentLevel")
    private int mCurrentLevel;
    @SerializedName("currentLevelExp")
    private int mCurrentLevelExp;
    @SerializedName("levelIconUrl")
    private String mLevelIconUrl;
    @SerializedName("nextLevel")
    private int mNextLevel;
    @SerializedName("nextLevelExp")
    private int mNextLevelExp;

    public int getCurrentExp() {
        return mCurrentExp;
    }

    public int getCurrentLevel() {
        return mCurrentLevel;
    }

    public int getCurrentLevelExp() {
        return mCurrentLevelExp;
    }

    public String getLevelIconUrl() {
        return mLevelIconUrl;
    }

    public int getNextLevel() {
        return mNextLevel;
    }

    public int getNextLevelExp() {
        return mNextLevelExp;
    }

    public void setCurrentExp(int currentExp) {
        mCurrentExp = currentExp;
    }

    public void setCurrentLevel(int currentLevel) {
        mCurrentLevel = currentLevel;
    }

    public void setCurrentLevelExp(int currentLevelExp) {
        mCurrentLevelExp = currentLevelExp;
    }

    public void setLevelIconUrl(String levelIconUrl) {
        mLevelIconUrl = levelIconUrl;
    }

    public void setNextLevel(int nextLevel) {
        mNextLevel = nextLevel;
    }

    public void setNextLevelExp(int nextLevelExp) {
        mNextLevelExp = nextLevelExp;
    }
}
