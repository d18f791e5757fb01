/*
 * Holds a content type and a pair of upload and download URLs read from JSON by Gson, with plain
 * getters and setters and no checks.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class FileUploadToken {
    @SerializedName("contentType")
    private String mContentType;
    /**
     * Each of the three fields is null when its key is missing from the JSON.
     */
    @SerializedName("downloadUrl")
    private String mDownloadUrl;
    @SerializedName("uploadUrl")
    private String mUploadUrl;

    public String getContentType() {
        return mContentType;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getUploadUrl() {
        return mUploadUrl;
    }

    public void setContentType(String contentType) {
        this.mContentType = contentType;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.mDownloadUrl = downloadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.mUploadUrl = uploadUrl;
    }
}
