/*
 * Gson-mapped broadcast for the end of a vote. At the top level it holds the blind box id and a
 * "livingId" value, and a nested "voteResult" object holds five integer tallies keyed "first"
 * through "fifth". Gson builds the nested Result from its own annotated fields, so no separate
 * parsing step is needed.
 */
package com.lorbevia.mango.data.im.payload.blindbox;

import com.google.gson.annotations.SerializedName;

/**
 * 投票结束：广播
 *
 */
public class BlindboxVote {
    @SerializedName("blindboxId")
    private long mId;
    @SerializedName("livingId")
    private long mLid;
    /**
     * This is null when the JSON has no "voteResult" key, so a caller reading the counts has to
     * check it first.
     */
    @SerializedName("voteResult")
    private Result mResult;

    public long getId() {
        return mId;
    }

    public long getLid() {
        return mLid;
    }

    public Result getResult() {
        return mResult;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setLid(long lid) {
        mLid = lid;
    }

    public void setResult(Result result) {
        mResult = result;
    }

    /**
     * Each count defaults to 0 when its key is missing, so a zero cannot tell an absent key from a
     * real zero tally.
     */
    public static class Result {
        @SerializedName("fifth")
        private int mFifthCount;
        @SerializedName("first")
        private int mFirstCount;
        @SerializedName("fourth")
        private int mFourthCount;
        @SerializedName("second")
        private int mSecondCount;
        @SerializedName("third")
        private int mThirdCount;

        public int getFifthCount() {
            return mFifthCount;
        }

        public int getFirstCount() {
            return mFirstCount;
        }

        public int getFourthCount() {
            return mFourthCount;
        }

        public int getSecondCount() {
            return mSecondCount;
        }

        public int getThirdCount() {
            return mThirdCount;
        }

        public void setFifthCount(int fifth) {
            mFifthCount = fifth;
        }

        public void setFirstCount(int first) {
            mFirstCount = first;
        }

        public void setFourthCount(int fourth) {
            mFourthCount = fourth;
        }

        public void setSecondCount(int second) {
            mSecondCount = second;
        }

        public void setThirdCount(int third) {
            mThirdCount = third;
        }

    }
}
