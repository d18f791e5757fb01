/*
 * Holds a song as Gson-mapped strings and numbers, and defines when two songs count as the same in
 * lists and sets. equals prefers the file path and falls back to the url only when both files are
 * empty. hashCode follows the same choice, so equal songs share a hash.
 */
package com.lorbevia.mango.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A song of the device's media store or of the room's play list.
 */
public class Music {

    public Music() {
    }

    public Music(String title, String artist, int duration, String uri, String file) {
        mTitle = title;
        mArtist = artist;
        mDuration = duration;
        mUri = uri;
        mFile = file;
    }

    @SerializedName("title")
    private String mTitle;

    @SerializedName("artist")
    private String mArtist;

    @SerializedName("duration")
    private int mDuration;

    @SerializedName("uri")
    private String mUri;

    @SerializedName("file")
    private String mFile;

    @SerializedName("url")
    private String mUrl;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getArtist() {
        return mArtist;
    }

    public void setArtist(String artist) {
        mArtist = artist;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public String getUri() {
        return mUri;
    }

    public void setUri(String uri) {
        mUri = uri;
    }

    public String getFile() {
        return mFile;
    }

    public void setFile(String file) {
        mFile = file;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * The same song: the same file, or the same url when neither has a file. A streamed song has an
     * empty file.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Music)) return false;
        Music m = (Music) o;
        // If either side has a file, the files decide. A song with file a.mp3 and url x equals one
        // with a.mp3 and url y. A song with a file never equals one whose file is null, since the
        // files differ.
        if (!TextUtils.isEmpty(mFile) || !TextUtils.isEmpty(m.mFile)) return Objects.equals(mFile, m.mFile);
        return Objects.equals(mUrl, m.mUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the file when present, else the url. Two songs whose files are both empty, one
        // null and one the empty string, still hash by url, which matches equals.
        return !TextUtils.isEmpty(mFile) ? mFile.hashCode() : Objects.hashCode(mUrl);
    }
}
