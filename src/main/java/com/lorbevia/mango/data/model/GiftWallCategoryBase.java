/*
 * Models a gift wall category that Gson reads from JSON and that can be sent in a Parcel. The
 * structure is a tree: each category holds a list of child categories of the same type. Parceling
 * walks that tree depth-first through writeTypedList and the shared CREATOR.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A tab of the gift wall; a random tab or one with child categories gets its own page.
 */
public class GiftWallCategoryBase implements Parcelable {

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("random")
    private boolean mRandom;

    @SerializedName("children")
    private List<GiftWallCategoryBase> mChildren;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public boolean isRandom() {
        return mRandom;
    }

    public List<GiftWallCategoryBase> getChildren() {
        return mChildren;
    }

    public GiftWallCategoryBase() {
    }

    protected GiftWallCategoryBase(Parcel in) {
        mId = in.readInt();
        mName = in.readString();
        mRandom = in.readByte() != 0;
        // The same CREATOR rebuilds each child, so nested levels are read recursively. A null
        // child list, written as a null list, comes back as null rather than as an empty list.
        mChildren = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<GiftWallCategoryBase> CREATOR = new Creator<GiftWallCategoryBase>() {
        @Override
        public GiftWallCategoryBase createFromParcel(Parcel in) {
            return new GiftWallCategoryBase(in);
        }

        @Override
        public GiftWallCategoryBase[] newArray(int size) {
            return new GiftWallCategoryBase[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mName);
        dest.writeByte((byte) (mRandom ? 1 : 0));
        dest.writeTypedList(mChildren);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
