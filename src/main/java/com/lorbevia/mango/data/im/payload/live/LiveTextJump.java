/*
 * Extends LiveText with an icon, start and end colours, an int colour type and a link URL from
 * "mangoUrl". Gson fills the inherited "text" and "textI18n" keys from the same JSON object.
 */
package com.lorbevia.mango.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveTextJump extends LiveText {
    /**
     * Three background-style constants, 0 to 2. mColorType is read as a raw int from "colorType"
     * and nothing here checks it against them, so a missing key yields 0, which equals BG_DEFAULT.
     */
    public static final int BG_DEFAULT = 0;
    public static final int BG_GRADIENT_NOT = 1;
    public static final int BG_GRADIENT = 2;

    @SerializedName("icon")
    private String mIconUrl;
    @SerializedName("startColor")
    private String mStartColor;
    @SerializedName("endColor")
    private String mEndColor;
    @SerializedName("colorType")
    private int mColorType;
    @SerializedName("mangoUrl")
    private String mMangoUrl;

    public int getColorType() {
        return mColorType;
    }

    public String getEndColor() {
        return mEndColor;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getMangoUrl() {
        return mMangoUrl;
    }

    public String getStartColor() {
        return mStartColor;
    }

    public void setColorType(int colorType) {
        mColorType = colorType;
    }

    public void setEndColor(String endColor) {
        mEndColor = endColor;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setMangoUrl(String mangoUrl) {
        mMangoUrl = mangoUrl;
    }

    public void setStartColor(String startColor) {
        mStartColor = startColor;
    }
}
