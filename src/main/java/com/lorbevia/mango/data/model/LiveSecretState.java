/*
 * Mutable holder for a secret state: an on flag, a URL, an RTC config, a ticket type and a coupon
 * flag. It is built through one of two constructors and later changed through setters.
 */
package com.lorbevia.mango.data.model;

public class LiveSecretState {

    private boolean mOn;
    private String mUrl;
    private RtcConfig mRtcConfig;
    private TicketType mTicketType;
    private boolean mUseCoupon;

    /**
     * The four-argument form leaves mUseCoupon at false; use the five-argument constructor or
     * setUseCoupon to turn it on.
     */
    public LiveSecretState(boolean on, String url, RtcConfig rtcConfig, TicketType ticketType) {
        mOn = on;
        mUrl = url;
        mRtcConfig = rtcConfig;
        mTicketType = ticketType;
    }

    /**
     * Sets all five values at once, including the coupon flag.
     */
    public LiveSecretState(boolean on, String url, RtcConfig rtcConfig, TicketType ticketType, boolean useCoupon) {
        mOn = on;
        mUrl = url;
        mRtcConfig = rtcConfig;
        mTicketType = ticketType;
        mUseCoupon = useCoupon;
    }

    public boolean on() {
        return mOn;
    }

    public String getUrl() {
        return mUrl;
    }

    public RtcConfig getRtcConfig() {
        return mRtcConfig;
    }

    public TicketType getTicketType() {
        return mTicketType;
    }

    public boolean isUseCoupon() {
        return mUseCoupon;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setRtcConfig(RtcConfig rtcConfig) {
        mRtcConfig = rtcConfig;
    }

    public void setTicketType(TicketType ticketType) {
        mTicketType = ticketType;
    }

    public void setUseCoupon(boolean useCoupon) {
        mUseCoupon = useCoupon;
    }

    public void setOn(boolean on) {
        mOn = on;
    }
}
