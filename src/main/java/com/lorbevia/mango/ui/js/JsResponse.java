package com.lorbevia.mango.ui.js;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A message an H5 page posts through postMessage: {@code {"op": "chargeClose()" | "unbalance" |
 * "tips", "message": "..."}}. The op is read as a command, a method or a type by the different
 * bridges and screens.
 */
public class JsResponse implements Parcelable {

    public enum Type {CHARGE, UNBALANCE, TIPS}

    @SerializedName("op")
    private String op;

    @SerializedName("message")
    private String message;

    public JsResponse() {}

    protected JsResponse(Parcel in) {
        op = in.readString();
        message = in.readString();
    }

    public String getOp() {
        return op;
    }

    public String getCommand() {
        return op;
    }

    public String getMethod() {
        return op;
    }

    /**
     * The op as a type; null for an op the app does not know.
     */
    public Type getType() {
        if ("chargeClose()".equals(op)) return Type.CHARGE;
        if ("unbalance".equals(op)) return Type.UNBALANCE;
        if ("tips".equals(op)) return Type.TIPS;
        return null;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(op);
        dest.writeString(message);
    }

    public static final Creator<JsResponse> CREATOR = new Creator<JsResponse>() {
        @Override
        public JsResponse createFromParcel(Parcel in) {
            return new JsResponse(in);
        }

        @Override
        public JsResponse[] newArray(int size) {
            return new JsResponse[size];
        }
    };
}
