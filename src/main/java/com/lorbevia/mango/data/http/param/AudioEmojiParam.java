/*
 * Request body naming a resource, a position and a target uid.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AudioEmojiParam {

    @SerializedName("resourceId")
    private long mResourceId;
    /**
     * The anchorUid argument is sent under the key tid, not under anchorUid.
     */
    @SerializedName("tid")
    private long mAnchorUid;
    @SerializedName("position")
    private int mPosition;

    public AudioEmojiParam(long resourceId, long anchorUid, int position) {
        mResourceId = resourceId;
        mAnchorUid = anchorUid;
        mPosition = position;
    }
}
