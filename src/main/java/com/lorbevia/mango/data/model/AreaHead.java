/*
 * Represents one entry parsed from JSON (name, icon list, mRankHide, type) that also carries a
 * selection flag and can be parcelled and compared. Identity rests on name, icon and label only,
 * so changing selected, mRankHide or mType never changes equality or the hash, while changing any
 * of the three identity fields does; change those only before the object is stored in a hash-based
 * collection.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class AreaHead implements Parcelable {

    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "icon")
    private List<String> icon;
    private String label;
    private boolean selected;
    @SerializedName(value = "rankHide")
    private boolean mRankHide;
    @SerializedName(value = "type")
    private int mType;

    /**
     * Reads in the exact order writeToParcel writes; the icon list is read back with
     * createStringArrayList to match writeStringList, and a null list comes back as null.
     */
    protected AreaHead(Parcel in) {
        name = in.readString();
        icon = in.createStringArrayList();
        label = in.readString();
        selected = in.readByte() != 0;
        mRankHide = in.readByte() != 0;
        mType = in.readInt();
    }

    public static final Creator<AreaHead> CREATOR = new Creator<AreaHead>() {
        @Override
        public AreaHead createFromParcel(Parcel in) {
            return new AreaHead(in);
        }

        @Override
        public AreaHead[] newArray(int size) {
            return new AreaHead[size];
        }
    };

    /**
     * A public no-arg constructor, which Gson uses, leaving every field at its default until it is
     * set.
     */
    public AreaHead() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // AreaHead.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        AreaHead areaHead = (AreaHead) obj;
        return Objects.equals(name, areaHead.name) &&
                Objects.equals(icon, areaHead.icon) &&
                Objects.equals(label, areaHead.label);
    }

    public List<String> getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return mType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, icon, label);
    }

    public boolean isRankHide() {
        return mRankHide;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIcon(List<String> icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRankHide(boolean rankHide) {
        mRankHide = rankHide;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringList(icon);
        dest.writeString(label);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (mRankHide ? 1 : 0));
        dest.writeInt(mType);
    }

    /**
     * 显示样式
     */
    public enum ListShowType {
        /**
         * 普通列表样式
         */
        NORMAL,
        /**
         * 卡片式列表样式
         */
        CARD
    }
}
