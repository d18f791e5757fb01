/*
 * Result of a login attempt. It pairs a state constant with optional extras: a message,
 * third-party registration info or check-in data. Each constructor sets the state and one fitting
 * combination of extras, and the setters let any field change later. Nothing links a state to its
 * extras, so a caller reading getRegisterInfo or getCheckin must allow for null.
 */
package com.lorbevia.mango.data.http.response;

import com.lorbevia.mango.data.model.Checkin;
import com.lorbevia.mango.data.model.ThirdPartRegisterInfo;

public class LoginResponse {
    /**
     * State values from 1 to 5, stored in mState; zero is not among them.
     */
    public static final int SUCCEED = 1;
    public static final int FAILED = 2;
    public static final int AUTH_FAILED = 3;
    public static final int AUTH_CANCEL = 4;
    public static final int NEED_REGISTER = 5;

    private int mState;
    private String mMsg;
    private ThirdPartRegisterInfo mRegisterInfo;
    private Checkin mCheckin;

    public LoginResponse(int state) {
        mState = state;
    }

    public LoginResponse(int state, String msg) {
        mState = state;
        mMsg = msg;
    }

    public LoginResponse(int state, Checkin checkin) {
        mState = state;
        mCheckin = checkin;
    }

    /**
     * Carries both registration info and a message, the shape that fits the NEED_REGISTER state.
     */
    public LoginResponse(int state, ThirdPartRegisterInfo registerInfo, String msg) {
        mState = state;
        mMsg = msg;
        mRegisterInfo = registerInfo;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public ThirdPartRegisterInfo getRegisterInfo() {
        return mRegisterInfo;
    }

    public void setRegisterInfo(ThirdPartRegisterInfo registerInfo) {
        mRegisterInfo = registerInfo;
    }

    public Checkin getCheckin() {
        return mCheckin;
    }

    public void setCheckin(Checkin checkin) {
        mCheckin = checkin;
    }
}
