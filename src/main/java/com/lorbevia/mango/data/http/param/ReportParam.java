/*
 * Report body that names the reported user and carries either just a text or a full set of type,
 * reason, text and localization code.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mango.data.model.ReportType;

/**
 * 举报参数
 */
public class ReportParam {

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

    /**
     * Leaves type, reason and i18Code null, so with Gson's default settings only uid and text are
     * sent.
     */
    public ReportParam(long uid, String text) {
        this.mUid = uid;
        this.mText = text;
    }

    public ReportParam(long uid, ReportType type, String reason, String text, String i18Code) {
        this.mUid = uid;
        this.mType = type;
        this.mReason = reason;
        this.mText = text;
        this.mI18Code = i18Code;
    }
}
