package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A tag a host can put on a live, with its cover label.
 */
public class LiveTag {

    @SerializedName("name")
    private String mName;

    @SerializedName("coverLabelId")
    private long mCoverLabelId;

    @SerializedName("coverLabelUrl")
    private String mCoverLabelUrl;

    @SerializedName("checked")
    private boolean mChecked;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public long getCoverLabelId() {
        return mCoverLabelId;
    }

    public void setCoverLabelId(long coverLabelId) {
        mCoverLabelId = coverLabelId;
    }

    public String getCoverLabelUrl() {
        return mCoverLabelUrl;
    }

    public void setCoverLabelUrl(String coverLabelUrl) {
        mCoverLabelUrl = coverLabelUrl;
    }

    public boolean checked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }
}
