/*
 * Request body naming the file for an upload token request, sent under the key filename.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class FileUploadTokenParam {
    @SerializedName("filename")
    private String mFileName;

    public FileUploadTokenParam(String fileName) {
        mFileName = fileName;
    }
}
