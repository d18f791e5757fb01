// Stand-in for the FaceUnity beauty SDK wrapper (native, can't load on the JVM): a colour filter with its level.
package com.faceunity.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Filter implements Parcelable {
    private final String name;
    private final int descRes;
    private final int iconRes;
    private float level;
    private boolean selected;

    public Filter(String name, int descRes, int iconRes, float level) {
        this.name = name;
        this.descRes = descRes;
        this.iconRes = iconRes;
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public int getDescRes() {
        return descRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public float getLevel() {
        return level;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    protected Filter(Parcel in) {
        name = in.readString();
        descRes = in.readInt();
        iconRes = in.readInt();
        level = in.readFloat();
        selected = in.readByte() != 0;
    }

    public static final Creator<Filter> CREATOR = new Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel in) {
            return new Filter(in);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(descRes);
        dest.writeInt(iconRes);
        dest.writeFloat(level);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
