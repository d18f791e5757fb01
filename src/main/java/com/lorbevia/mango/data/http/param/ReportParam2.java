/*
 * Same report body as the five-field report, extended with a list of image URLs. Its three
 * constructors fill growing subsets of the fields.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mango.data.model.ReportType;

import java.util.List;

public class ReportParam2 {

    @SerializedName("uid")
    private long mUid;
    @SerializedName("type")
    private ReportType mType;
    @SerializedName("reason")
    private String mReason;
    @SerializedName("text")
    private String mText;
    @SerializedName("i18Code")
    private String mI18Code;
    @SerializedName("imgUrlList")
    private List<String> mImgUrlList;

    /**
     * Only uid and text are set; the other four fields stay null and, with Gson's default
     * settings, are left out of the JSON.
     */
    public ReportParam2(long uid, String text) {
        this.mUid = uid;
        this.mText = text;
    }

    /**
     * Leaves the image list null, so the body matches the five-field report without images.
     */
    public ReportParam2(long uid, ReportType type, String reason, String text, String i18Code) {
        this.mUid = uid;
        this.mType = type;
        this.mReason = reason;
        this.mText = text;
        this.mI18Code = i18Code;
    }

    public ReportParam2(long uid, ReportType type, String reason, String text, String i18Code, List<String> imgUrlList) {
        this.mUid = uid;
        this.mType = type;
        this.mReason = reason;
        this.mText = text;
        this.mI18Code = i18Code;
        this.mImgUrlList = imgUrlList;
    }
}
