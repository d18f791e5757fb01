package com.lorbevia.mango.data.im.payload.pk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Not Parcelable; only parsed from JSON.
 */
public class PkResult {
    @SerializedName("pkId")
    private long mPkId;
    /**
     * 代表

     win 多人pk中的自己赢了，lose 自己输了，tie 平局；
     */
    @SerializedName("result")
    private Result mResult;
    /**
     * 倒计时时间；
     */
    @SerializedName("countdownSeconds")
    private long mCountdown;
    /**
     * 其他主播；
     */
    @SerializedName("matchs")
    private List<PkResultUser> mPkOpponents;

    public long getCountdown() {
        return mCountdown;
    }

    public long getPkId() {
        return mPkId;
    }

    public List<PkResultUser> getPkOpponents() {
        return mPkOpponents;
    }

    public Result getResult() {
        return mResult;
    }

    public void setCountdown(long countdown) {
        mCountdown = countdown;
    }

    public void setPkId(long pkId) {
        mPkId = pkId;
    }

    public void setPkOpponents(List<PkResultUser> pkOpponents) {
        mPkOpponents = pkOpponents;
    }

    public void setResult(Result result) {
        mResult = result;
    }

    /**
     * Gson matches the JSON string to a constant by its serialized name or an alternate, and a
     * value matching no constant leaves the field null. PkUser parcels it by name().
     */
    public enum Result {
        @SerializedName(value = "win", alternate = {"WIN"})
        WIN,
        @SerializedName(value = "lose", alternate = {"LOSE"})
        LOSE,
        @SerializedName(value = "tie", alternate = {"TIE"})
        TIE
    }
}
