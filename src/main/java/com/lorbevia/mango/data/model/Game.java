/*
 * Models a game entry that Gson decodes from JSON and that is passed between Android components as
 * a Parcelable. The Parcel constructor reads the five fields in exactly the order writeToParcel
 * writes them, so adding or moving a field means changing both. The mark travels as its enum name
 * and is rebuilt through GameMark.safeValueOf, so a null mark comes back as UNKNOWN.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Game implements Parcelable {
    @SerializedName("title")
    private String mTitle;
    @SerializedName("imgUrl")
    private String mImgUrl;
    /**
     * Filled from the "jumpUrl" key, while getGameUrl returns the value of the "mangoUrl" key
     * below.
     */
    @SerializedName("jumpUrl")
    private String mMangoUrl;
    @SerializedName("mark")
    private GameMark mMark;
    @SerializedName("mangoUrl")
    private String mGameUrl;

    protected Game(Parcel in) {
        mTitle = in.readString();
        mImgUrl = in.readString();
        mMangoUrl = in.readString();
        // Goes through safeValueOf rather than valueOf, so an empty or unknown name gives UNKNOWN
        // instead of throwing.
        mMark = GameMark.safeValueOf(in.readString());
        mGameUrl = in.readString();
    }

    public String getGameUrl() {
        return mGameUrl;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getMangoUrl() {
        return mMangoUrl;
    }

    public GameMark getMark() {
        return mMark;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setGameUrl(String gameUrl) {
        mGameUrl = gameUrl;
    }

    public void setMark(GameMark mark) {
        mMark = mark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mImgUrl);
        dest.writeString(mMangoUrl);
        // Writes UNKNOWN's name for a null mark, so the reader always gets a non-null string.
        dest.writeString(mMark == null ? GameMark.UNKNOWN.name() : mMark.name());
        dest.writeString(mGameUrl);
    }

    public static final Creator<Game> CREATOR = new Creator<Game>() {
        @Override
        public Game createFromParcel(Parcel in) {
            return new Game(in);
        }

        @Override
        public Game[] newArray(int size) {
            return new Game[size];
        }
    };

    public enum GameMark {
        NEW,
        HOT,
        UNKNOWN;

        /**
         * Matches without regard to case by upper-casing first, so "hot" gives HOT, while null, ""
         * or "vip" give UNKNOWN.
         */
        public static GameMark safeValueOf(String value) {
            if (value == null || value.isEmpty()) {
                return UNKNOWN;
            }
            try {
                return valueOf(value.toUpperCase());
            } catch (IllegalArgumentException e) {
                return UNKNOWN;
            }
        }
    }
}
