/*
 * Is both a Room entity stored in the favorite table and a Gson model, so each field carries a
 * column name and a JSON key. Identity for collections is by song content rather than by row:
 * equals and hashCode use the same five fields and leave out id, url and the two flags.
 */
package com.lorbevia.mango.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A song in the audio room's favourites and shared list, kept in the favorite table.
 */
@Entity(tableName = "favorite")
public class Favorite {

    /**
     * With autoGenerate, Room treats an id of 0 as unset on insert and assigns the next row id, so
     * a fresh Favorite can be inserted without setting it.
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
     * The column and JSON names differ here: the column is is_share while the JSON key is share.
     * The same split holds for is_select and select below.
     */
    @ColumnInfo(name = "is_share")
    @SerializedName("share")
    private boolean mShare;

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

    public boolean isShare() {
        return mShare;
    }

    public void setShare(boolean share) {
        mShare = share;
    }

    public boolean isSelect() {
        return mSelect;
    }

    public void setSelect(boolean select) {
        mSelect = select;
    }

    /**
     * The same song: title, artist, duration, uri and file match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Favorite)) return false;
        Favorite f = (Favorite) o;
        // Two rows with different ids, urls or share and select flags still compare equal when
        // these five fields match, so a set of Favorite keeps only one of them.
        return mDuration == f.mDuration && Objects.equals(mTitle, f.mTitle) && Objects.equals(mArtist, f.mArtist)
                && Objects.equals(mUri, f.mUri) && Objects.equals(mFile, f.mFile);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mTitle, mArtist, mDuration, mUri, mFile);
    }
}
