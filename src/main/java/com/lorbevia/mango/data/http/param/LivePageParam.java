/*
 * Paging request body for lists within a live: a live id, offset and limit, plus an optional scope
 * and a search keyword.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LivePageParam {
    @SerializedName("lid")
    private long mLiveId;
    @SerializedName("offset")
    private int mOffset;
    @SerializedName("limit")
    private int mLimit;
    @SerializedName("scope")
    private String mScope;
    @SerializedName("keyword")
    private String mSearchWord;

    public LivePageParam(long liveId, int offset, int limit) {
        mLiveId = liveId;
        mOffset = offset;
        mLimit = limit;
    }

    /**
     * Each longer constructor repeats the shorter one's assignments and adds one field, so scope
     * and keyword stay null where they are not passed.
     */
    public LivePageParam(long liveId, int offset, int limit, String scope) {
        mLiveId = liveId;
        mOffset = offset;
        mLimit = limit;
        mScope = scope;
    }

    /**
     * The search word is sent under keyword, not under search as in HotAreaParam.
     */
    public LivePageParam(long liveId, int offset, int limit, String scope, String searchWord) {
        mLiveId = liveId;
        mOffset = offset;
        mLimit = limit;
        mScope = scope;
        mSearchWord = searchWord;
    }
}
