/*
 * Request body pairing a ReportType with a reason and free text. Gson writes the ReportType under
 * type in whatever form it serializes that type.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mango.data.model.ReportType;

public class ChargeFeedbackParam {

    @SerializedName("type")
    private ReportType mType;

    @SerializedName("reason")
    private String mReason;

    @SerializedName("text")
    private String mText;

    public ChargeFeedbackParam(ReportType type, String reason, String text) {
        this.mType = type;
        this.mReason = reason;
        this.mText = text;
    }
}
