/*
 * Describes one chat partner in three forms at once: Gson fills it from JSON keys such as uid and
 * head, Room stores it in chat_user keyed by that uid, and a Parcel carries it between Android
 * components. The fields marked @Ignore, the short id and the headwear, come from JSON and travel
 * in a Parcel but are not saved to the table. writeToParcel and the Parcel constructor must write
 * and read the same fields in the same order.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mango.data.db.converter.ChatUserConverter;

import java.util.List;

@Entity(tableName = "chat_user")
@TypeConverters(ChatUserConverter.class)
public class ChatUser implements Parcelable {

    // request uid
    public static final long REQUEST_UID = -100;
    public static final int ACTIVITY_UID = 9999;
    public static final int CUSTOM_SERVICE_UID = 9998;
    public static final int OFFICER_UID = 10000;

    /**
     * The JSON uid is used directly as the primary key, with no autoGenerate, so each user is
     * stored under the id the server sent.
     */
    @SerializedName("uid")
    @PrimaryKey
    @ColumnInfo(name = "id")
    private long mId;

    @SerializedName("shortId")
    @Ignore
    private long mShortId;

    @SerializedName("name")
    @ColumnInfo(name = "name")
    private String mName;

    @SerializedName("head")
    @ColumnInfo(name = "avatar")
    private String mAvatar;  // 头像

    @SerializedName("headbox")
    @Ignore
    private String mHeadwear;

    @SerializedName("gender")
    @ColumnInfo(name = "gender")
    private String mGender; // 性别

    /**
     * Lists go through ChatUserConverter from the class annotation whenever they are written to or
     * read from the table.
     */
    @SerializedName("labelUrlList")
    @ColumnInfo(name = "labels")
    private List<String> mLabels;

    @SerializedName("intimacy")
    @ColumnInfo(name = "intimacy")
    private long mIntimacy;

    @SerializedName("nameColor")
    @ColumnInfo(name = "nameColor")
    private List<String> mNameColor;

    @SerializedName("wealthGradeIconUrl")
    @ColumnInfo(name = "wealthIconUrl")
    private String mWealthIconUrl;

    @SerializedName("relationCode")
    @ColumnInfo(name = "relationCode")
    private int mRelationCode;

    /**
     * The empty constructor lets Room and Gson create an instance and then set its fields; the
     * Parcel constructor serves CREATOR.
     */
    public ChatUser() {
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getGender() {
        return mGender;
    }

    public String getHeadwear() {
        return mHeadwear;
    }

    public long getId() {
        return mId;
    }

    public long getIntimacy() {
        return mIntimacy;
    }

    public List<String> getLabels() {
        return mLabels;
    }

    public String getName() {
        return mName;
    }

    public List<String> getNameColor() {
        return mNameColor;
    }

    public int getRelationCode() {
        return mRelationCode;
    }

    public String getWealthIconUrl() {
        return mWealthIconUrl;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setHeadwear(String headwear) {
        mHeadwear = headwear;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setIntimacy(long intimacy) {
        mIntimacy = intimacy;
    }

    public void setLabels(List<String> labels) {
        mLabels = labels;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setNameColor(List<String> nameColor) {
        mNameColor = nameColor;
    }

    public void setRelationCode(int relationCode) {
        mRelationCode = relationCode;
    }

    public void setWealthIconUrl(String wealthIconUrl) {
        mWealthIconUrl = wealthIconUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. ChatUser(Parcel) reads each value back in the same order;
        // for example, mShortId is the second long. A new field must therefore be added at the
        // same position in both methods.
        dest.writeLong(this.mId);
        dest.writeLong(this.mShortId);
        dest.writeString(this.mName);
        dest.writeString(this.mAvatar);
        dest.writeString(this.mHeadwear);
        dest.writeString(this.mGender);
        // writeStringList accepts null, and createStringArrayList then returns null, so an absent
        // list stays absent after the round trip.
        dest.writeStringList(this.mLabels);
        dest.writeLong(this.mIntimacy);
        dest.writeStringList(this.mNameColor);
        dest.writeString(this.mWealthIconUrl);
        dest.writeInt(this.mRelationCode);
    }

    /**
     * Mirrors writeToParcel step by step; a reordered or missing read shifts every later value and
     * misreads the rest.
     */
    protected ChatUser(Parcel in) {
        this.mId = in.readLong();
        this.mShortId = in.readLong();
        this.mName = in.readString();
        this.mAvatar = in.readString();
        this.mHeadwear = in.readString();
        this.mGender = in.readString();
        this.mLabels = in.createStringArrayList();
        this.mIntimacy = in.readLong();
        this.mNameColor = in.createStringArrayList();
        this.mWealthIconUrl = in.readString();
        this.mRelationCode = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel;
     * newArray only allocates an empty array.
     */
    public static final Creator<ChatUser> CREATOR = new Creator<ChatUser>() {
        @Override
        public ChatUser createFromParcel(Parcel source) {
            return new ChatUser(source);
        }

        @Override
        public ChatUser[] newArray(int size) {
            return new ChatUser[size];
        }
    };
}
