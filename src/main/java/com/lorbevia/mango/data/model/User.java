/*
 * Room entity holding one locally stored user per uid, with each field mapped to a named column of
 * the "user" table. Most members are plain accessors that Room calls to read and fill the private
 * columns. The VIP level is kept as a String column. getVipLevelEnum and the overloaded
 * setVipLevel(Vip.Level) convert between that string and Vip.Level, with an empty string meaning
 * no level. The two list columns rely on the class-level converter.
 */
package com.lorbevia.mango.data.model;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.lorbevia.mango.data.db.converter.ChatUserConverter;

import java.util.List;

@Entity(tableName = "user")
@TypeConverters(ChatUserConverter.class)
public class User {

    /**
     * uid is the primary key, so two User objects with the same uid describe the same row.
     */
    @ColumnInfo(name = "uid")
    @PrimaryKey
    private long mUid;
    @ColumnInfo(name = "short_id")
    private long mShortId;
    @ColumnInfo(name = "token")
    private String mToken;
    @ColumnInfo(name = "anchor")
    private boolean mAnchor;
    @ColumnInfo(name = "bind")
    private boolean mBind;
    @ColumnInfo(name = "gender")
    private String mGender;
    @ColumnInfo(name = "name")
    private String mName;
    @ColumnInfo(name = "avatar")
    private String mAvatar;
    @ColumnInfo(name = "firstCharge")
    private boolean mFirstCharge;
    @ColumnInfo(name = "level")
    private int mLevel;
    @ColumnInfo(name = "level_icon")
    private String mLevelIcon;
    @ColumnInfo(name = "vip_level")
    private String mVipLevel;
    @ColumnInfo(name = "vip_level_icon")
    private String mVipLevelIcon;
    @ColumnInfo(name = "wealth_grade_icon")
    private String mWealthGradeIcon;
    @ColumnInfo(name = "country")
    private String mCountry;
    @ColumnInfo(name = "headwear")
    private String mHeadwear;
    @ColumnInfo(name = "clanId")
    private int mClanId;
    /**
     * Stored through ChatUserConverter, as are covers below.
     */
    @ColumnInfo(name = "nameColor")
    private List<String> mNameColor;
    @ColumnInfo(name = "age")
    private int mAge;
    @ColumnInfo(name = "bio")
    private String mBio;
    @ColumnInfo(name = "covers")
    private List<String> mCovers;
    @ColumnInfo(name = "registerTime")
    private long mRegisterTime;
    @ColumnInfo(name = "birthday")
    private long mBirthday;
    @ColumnInfo(name = "banChatEndTime")
    private long mBanChatEndTime;
    @ColumnInfo(name = "fansGroupId")
    private long mFansGroupId;
    @ColumnInfo(name = "hostType")
    private int mHostType;

    /**
     * Room reads and writes the private fields through these getters and setters, so each column
     * needs a matching pair.
     */
    public int getAge() {
        return mAge;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public long getBanChatEndTime() {
        return mBanChatEndTime;
    }

    public String getBio() {
        return mBio;
    }

    public long getBirthday() {
        return mBirthday;
    }

    public int getClanId() {
        return mClanId;
    }

    public String getCountry() {
        return mCountry;
    }

    public List<String> getCovers() {
        return mCovers;
    }

    public long getFansGroupId() {
        return mFansGroupId;
    }

    public String getGender() {
        return mGender;
    }

    public String getHeadwear() {
        return mHeadwear;
    }

    public int getHostType() {
        return mHostType;
    }

    public int getLevel() {
        return mLevel;
    }

    public String getLevelIcon() {
        return mLevelIcon;
    }

    public String getName() {
        return mName;
    }

    public List<String> getNameColor() {
        return mNameColor;
    }

    public long getRegisterTime() {
        return mRegisterTime;
    }

    public long getShortId() {
        return mShortId;
    }

    public String getToken() {
        return mToken;
    }

    public long getUid() {
        return mUid;
    }

    public String getVipLevel() {
        return mVipLevel;
    }

    /**
     * Returns null when the stored string is null or empty. Otherwise it uses Vip.Level.valueOf,
     * which needs an exact constant name and throws IllegalArgumentException for any other text.
     * For example, after setVipLevel((Vip.Level) null) the column holds "" and this returns null.
     */
    public Vip.Level getVipLevelEnum() {
        if (TextUtils.isEmpty(mVipLevel)) {
            return null;
        }
        return Vip.Level.valueOf(mVipLevel);
    }

    public String getVipLevelIcon() {
        return mVipLevelIcon;
    }

    public String getWealthGradeIcon() {
        return mWealthGradeIcon;
    }

    public boolean isAnchor() {
        return mAnchor;
    }

    public boolean isBind() {
        return mBind;
    }

    public boolean isFirstCharge() {
        return mFirstCharge;
    }

    public void setAge(int age) {
        mAge = age;
    }

    public void setAnchor(boolean anchor) {
        mAnchor = anchor;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setBanChatEndTime(long banChatEndTime) {
        mBanChatEndTime = banChatEndTime;
    }

    public void setBind(boolean bind) {
        mBind = bind;
    }

    public void setBio(String bio) {
        mBio = bio;
    }

    public void setBirthday(long birthday) {
        mBirthday = birthday;
    }

    public void setClanId(int clanId) {
        mClanId = clanId;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public void setCovers(List<String> covers) {
        mCovers = covers;
    }

    public void setFansGroupId(long fansGroupId) {
        mFansGroupId = fansGroupId;
    }

    public void setFirstCharge(boolean firstCharge) {
        mFirstCharge = firstCharge;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setHeadwear(String headwear) {
        mHeadwear = headwear;
    }

    public void setHostType(int hostType) {
        mHostType = hostType;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public void setLevelIcon(String levelIcon) {
        mLevelIcon = levelIcon;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setNameColor(List<String> nameColor) {
        mNameColor = nameColor;
    }

    public void setRegisterTime(long registerTime) {
        mRegisterTime = registerTime;
    }

    public void setShortId(long shortId) {
        mShortId = shortId;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    /**
     * Stores the text unchecked. A value that is not the exact name of a Vip.Level constant makes
     * getVipLevelEnum throw later, so callers holding an enum should use the overload below.
     */
    public void setVipLevel(String vipLevel) {
        mVipLevel = vipLevel;
    }

    /**
     * Null and empty input both become "", so once this setter has run, getVipLevelIcon returns ""
     * rather than null.
     */
    public void setVipLevelIcon(String vipLevelIcon) {
        if (TextUtils.isEmpty(vipLevelIcon)) {
            mVipLevelIcon = "";
        } else {
            mVipLevelIcon = vipLevelIcon;
        }
    }

    public void setWealthGradeIcon(String wealthGradeIcon) {
        mWealthGradeIcon = wealthGradeIcon;
    }

    /**
     * Stores the enum's name(), which getVipLevelEnum turns back into the same constant. A null
     * level is stored as "", which reads back as null, so the enum round trip holds both ways.
     */
    public void setVipLevel(Vip.Level level) {
        if (level == null) {
            mVipLevel = "";
        } else {
            mVipLevel = level.name();
        }
    }
}
