/*
 * Carries a Gson-mapped lucky bag payload made of an image URL, a show flag and two expiry values,
 * all stored and returned by plain getters and setters with no checks.
 */
package com.lorbevia.mango.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LuckyBag {
    @SerializedName("luckyBagUrl")
    private String mUrl;
    /**
     * 表示显示还是消失，如果是true代表显示，false为消失；
     */
    @SerializedName("luckyBagShow")
    private Boolean mShow;

    /**
     * 当前的过期时间；
     */

    @SerializedName("countDown")
    private long mExpireTime;

    /**
     * 过期时间距离当前时间的秒数；
     */
    @SerializedName("countdownSecond")
    private long mCountDownSecond;

    public long getCountDownSecond() {
        return mCountDownSecond;
    }

    public void setCountDownSecond(long countDownSecond) {
        mCountDownSecond = countDownSecond;
    }

    public long getExpireTime() {
        return mExpireTime;
    }

    public void setExpireTime(long expireTime) {
        mExpireTime = expireTime;
    }


    /**
     * mShow is a boxed Boolean, so it is null when luckyBagShow is absent, and unboxing the result
     * straight into a boolean would throw NullPointerException.
     */
    public Boolean getShow() {
        return mShow;
    }

    public void setShow(Boolean show) {
        mShow = show;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
