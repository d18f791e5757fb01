/*
 * Combines a Live, a Relation and a UserBase into one list item that Gson fills from the keys
 * live, relation and user, that parcels itself field by field, and that adapters built on
 * MultiItemEntity can show with item type 0. A local selection flag travels in the parcel but has
 * no part in identity: equals and hashCode look only at the UserBase.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Anchor implements MultiItemEntity, Parcelable {

    @SerializedName(value = "live")
    private Live mLive;
    @SerializedName(value = "relation")
    private Relation mRelation;
    @SerializedName(value = "user")
    private UserBase mUserBase;

    private boolean mSelected;

    /**
     * Reads in the order writeToParcel writes: live, relation, user, then the flag as one byte
     * where any nonzero value means true.
     */
    protected Anchor(Parcel in) {
        mLive = in.readParcelable(Live.class.getClassLoader());
        mRelation = in.readParcelable(Relation.class.getClassLoader());
        mUserBase = in.readParcelable(UserBase.class.getClassLoader());
        mSelected = in.readByte() != 0;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Uses instanceof, so a null argument gives false and subclasses can compare equal; two
        // anchors whose UserBase is null on both sides are equal.
        if (!(obj instanceof Anchor)) {
            return false;
        }

        return Objects.equals(((Anchor) obj).getUserBase(), mUserBase);
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public Live getLive() {
        return mLive;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mUserBase);
    }

    public boolean selected() {
        return mSelected;
    }

    public void setLive(Live live) {
        mLive = live;
    }

    public void setRelation(Relation relation) {
        mRelation = relation;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public void setUserBase(UserBase userBase) {
        mUserBase = userBase;
    }

    public static final Creator<Anchor> CREATOR = new Creator<Anchor>() {
        @Override
        public Anchor createFromParcel(Parcel in) {
            return new Anchor(in);
        }

        @Override
        public Anchor[] newArray(int size) {
            return new Anchor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mLive, flags);
        dest.writeParcelable(mRelation, flags);
        dest.writeParcelable(mUserBase, flags);
        dest.writeByte((byte) (mSelected ? 1 : 0));
    }
}
