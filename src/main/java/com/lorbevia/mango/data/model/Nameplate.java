/*
 * Gson model of a clan nameplate holding a clan id, an icon and a URL. The fields are public as
 * well as having accessors, so other code can change them directly without going through the
 * setters.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class Nameplate {
    @SerializedName("clanId")
    public int mClanId;
    @SerializedName("nameplateIcon")
    public String nameplateIcon;
    @SerializedName("nameplateUrl")
    public String nameplateUrl;

    public int getClanId() {
        return mClanId;
    }

    public String getNameplateIcon() {
        return nameplateIcon;
    }

    public String getNameplateUrl() {
        return nameplateUrl;
    }

    public void setClanId(int mClanId) {
        this.mClanId = mClanId;
    }

    public void setNameplateIcon(String nameplateIcon) {
        this.nameplateIcon = nameplateIcon;
    }

    public void setNameplateUrl(String nameplateUrl) {
        this.nameplateUrl = nameplateUrl;
    }
}
