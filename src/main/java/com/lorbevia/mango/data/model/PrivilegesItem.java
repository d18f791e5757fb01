package com.lorbevia.mango.data.model;

/**
 * This item is built in code, not parsed from JSON.
 */
public class PrivilegesItem {

    private String mTitle;
    private int mId;
    private boolean mSelected;

    /**
     * With this constructor, mSelected keeps its default of false.
     */
    public PrivilegesItem(String title, int id) {
        mTitle = title; mId = id;
    }

    public PrivilegesItem(String title, int id, boolean selected) {
        mTitle = title; mId = id; mSelected = selected;
    }

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public void setSelected(boolean mSelected) {
        this.mSelected = mSelected;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }
}
