/*
 * Holds one selectable option made of an id, a ratio and a checked flag. The two-argument
 * constructor leaves checked false, while the three-argument one sets it directly. All three
 * values can be changed later through setters.
 */
package com.lorbevia.mango.data.model;

public class AudioRevenue {

    private int mId;

    private int mRatio;

    private boolean mChecked;

    public AudioRevenue(int id, int ratio) {
        mId = id;
        mRatio = ratio;
    }

    public int getId() {
        return mId;
    }

    public int getRatio() {
        return mRatio;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setRatio(int ratio) {
        mRatio = ratio;
    }

    public AudioRevenue(int mId, int mRatio, boolean isChecked) {
        this.mId = mId;
        this.mRatio = mRatio;
        mChecked = isChecked;
    }
}
