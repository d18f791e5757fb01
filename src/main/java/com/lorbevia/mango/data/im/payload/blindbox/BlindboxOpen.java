/*
 * Gson-mapped payload for opening a blind box that adds gift media details to the fields it
 * inherits from LiveText: an icon, an SVGA animation URL, and a WebP animation with its width,
 * height and duration. Getters and setters only copy values, and fields absent from the JSON keep
 * Java defaults, 0 for numbers and null for strings.
 */
package com.lorbevia.mango.data.im.payload.blindbox;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mango.data.im.payload.live.LiveText;

/**
 * 开启盲盒：广播
 */
public class BlindboxOpen extends LiveText {
    @SerializedName("gid")
    private long mGid;
    @SerializedName("iconUrl")
    private String mIconUrl;
    @SerializedName("svgaUrl")
    private String mSvgaUrl;//礼物svga的动画
    @SerializedName("webpHeight")
    private int mWebpHeight;
    /**
     * The JSON key is "webpMillis" while the field and accessors say Millisecond; only the
     * annotation ties them, so keep the key string when renaming.
     */
    @SerializedName("webpMillis")
    private int mWebpMillisecond;
    @SerializedName("webpUrl")
    private String mWebpUrl;
    @SerializedName("webpWidth")
    private int mWebpWidth;//高度和宽度用于设置webp显示区域

    public long getGid() {
        return mGid;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getSvgaUrl() {
        return mSvgaUrl;
    }

    public int getWebpHeight() {
        return mWebpHeight;
    }

    public int getWebpMillisecond() {
        return mWebpMillisecond;
    }

    public String getWebpUrl() {
        return mWebpUrl;
    }

    public int getWebpWidth() {
        return mWebpWidth;
    }

    public void setGid(long gid) {
        mGid = gid;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setSvgaUrl(String svgaUrl) {
        mSvgaUrl = svgaUrl;
    }

    public void setWebpHeight(int webpHeight) {
        mWebpHeight = webpHeight;
    }

    public void setWebpMillisecond(int webpMillis) {
        mWebpMillisecond = webpMillis;
    }

    public void setWebpUrl(String webpUrl) {
        mWebpUrl = webpUrl;
    }

    public void setWebpWidth(int webpWidth) {
        mWebpWidth = webpWidth;
    }

}
