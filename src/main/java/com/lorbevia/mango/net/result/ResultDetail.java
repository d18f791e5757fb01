/*
 * Holds an int result code plus optional extras: each constructor sets the code and a subset of
 * note, checkin, third-party info and cancellation. There are no setters, so the contents are
 * fixed after construction and any extra a constructor does not set stays null. The code is a
 * plain int, separate from the ResultCode enum.
 */
package com.lorbevia.mango.net.result;

import com.lorbevia.mango.data.model.Cancellation;
import com.lorbevia.mango.data.model.Checkin;
import com.lorbevia.mango.data.model.ThirdPartRegisterInfo;

public class ResultDetail {
    private int code;
    private Cancellation cancellation;
    private String note;
    private Checkin checkin;
    private ThirdPartRegisterInfo thirdPartInfo;

    public ResultDetail(int code) {
        this.code = code;
    }

    public Cancellation getCancellation() {
        return cancellation;
    }

    public Checkin getCheckin() {
        return checkin;
    }

    public String getNote() {
        return note;
    }

    public ThirdPartRegisterInfo getThirdPartInfo() {
        return thirdPartInfo;
    }

    public int getCode() {
        return code;
    }

    public ResultDetail(int code, Checkin checkin) {
        this.code = code;
        this.checkin = checkin;
    }

    public ResultDetail(int code, String note) {
        this.code = code;
        this.note = note;
    }

    /**
     * Sets note and third-party info; checkin and cancellation stay null.
     */
    public ResultDetail(int code, ThirdPartRegisterInfo thirdPartInfo, String note) {
        this.code = code;
        this.note = note;
        this.thirdPartInfo = thirdPartInfo;
    }

    /**
     * Sets cancellation and note; checkin and third-party info stay null.
     */
    public ResultDetail(int code, Cancellation cancellation, String note) {
        this.code = code;
        this.cancellation = cancellation;
        this.note = note;
    }
}
