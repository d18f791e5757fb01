/*
 * Describes one audio track both as a Room row in the audio table and as a Gson object, with a
 * plain getter and setter for each field.
 */
package com.lorbevia.mango.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import com.google.gson.annotations.SerializedName;

/**
 * A song picked from the device for the audio room player, kept in the audio table.
 */
@Entity(tableName = "audio")
public class Audio {

    /**
     * With autoGenerate, an id of 0 is treated as unset on insert, so the database assigns a new
     * id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @SerializedName("id")
    private long mId;

    @ColumnInfo(name = "title")
    @SerializedName("title")
    private String mTitle;

    @ColumnInfo(name = "artist")
    @SerializedName("artist")
    private String mArtist;

    @ColumnInfo(name = "duration")
    @SerializedName("duration")
    private int mDuration;

    /**
     * uri, file and url are three separate nullable strings; nothing in this class keeps them
     * consistent with each other.
     */
    @ColumnInfo(name = "uri")
    @SerializedName("uri")
    private String mUri;

    @ColumnInfo(name = "file")
    @SerializedName("file")
    private String mFile;

    @ColumnInfo(name = "url")
    @SerializedName("url")
    private String mUrl;

    /**
     * The column is named is_select but the JSON key is select, so the stored and serialized names
     * of this flag differ. Renaming either one changes only that side.
     */
    @ColumnInfo(name = "is_select")
    @SerializedName("select")
    private boolean mSelect;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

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

    public boolean isSelect() {
        return mSelect;
    }

    public void setSelect(boolean select) {
        mSelect = select;
    }
}
