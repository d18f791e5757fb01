/*
 * Server-side summary of a user, filled by Gson from the JSON keys in each @SerializedName and
 * passed between Android components as a Parcelable. Identity rests on uid alone: equals and
 * hashCode ignore every other field. The JSON "medalList" entries each carry a url and a label
 * type. getLabelUrls splits them into title URLs (type 1) and medal URLs (type 0). Titles are
 * cached in mTitles, while medals are rebuilt on each call and fall back to the flat "medals" list
 * when medalList is empty. writeToParcel and the Parcel constructor must keep exactly the same
 * field order.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserBase implements Parcelable {

    @SerializedName("uid")
    private long mUid;
    @SerializedName("shortUid")
    private long mShortUid;
    @SerializedName("name")
    private String mName;
    @SerializedName("head")
    private String mAvatar;
    @SerializedName("gender")
    private String mGender;
    @SerializedName("country")
    private String mCountry;
    @SerializedName("level")
    private int mLevel;
    @SerializedName("levelIconUrl")
    private String mLevelIcon;
    @SerializedName("wealthGrade")
    private int mWealthGrade;
    @SerializedName("wealthGradeIconUrl")
    private String mCurrentWealthGradeIconUrl;
    @SerializedName("wealthGradeNextIconUrl")
    private String mNextWealthGradeIconUrl;
    @SerializedName("vipLevel")
    private Vip.Level mVipLevel;
    @SerializedName("vipLevelIconUrl")
    private String mVipLevelIcon;
    @SerializedName("shortId")
    private long mShortId;
    @SerializedName("headbox")
    private String mHeadwear;
    @SerializedName("leftShoulderUrl")
    private String mLeftShoulder;
    @SerializedName("rightShoulderUrl")
    private String mRightShoulder;
    @SerializedName("bubbleUrl")
    private String mBubble;
    @SerializedName("rankTag")
    private RankTag mRankTag;
    @SerializedName("clanId")
    private int mClanId;
    @SerializedName("fansGroup")
    private FansClub mFansGroup;
    @SerializedName("audienceBgUrl")
    private String mAudienceBgUrl;
    @SerializedName("specialIdGroup")
    private SpecialId mSpecialId;
    @SerializedName("medals")
    private List<String> mMedals;
    @SerializedName("gradeUrl")
    private String mHostLevelUrl;
    @SerializedName("nameColor")
    private List<String> mNameColor;
    @SerializedName("cardBgUrl")
    private String mProfileBgUrl;
    @SerializedName("cardFoot")
    private String mFooterColor;
    @SerializedName("video")
    private boolean mVideo;
    @SerializedName("position")
    private int mPosition;
    @SerializedName("score")
    private long mScore;
    @SerializedName("giveup")
    private boolean mGiveup;
    @SerializedName("carUrl")
    private String mCarUrl; // 用户座驾url
    /**
     * Holds the typed entries that getMedalListTitles and getMedalListMedals filter. When it is
     * null or empty, those getters fall back to mTitles and mMedals.
     */
    @SerializedName("medalList")
    private List<MedalInfo> mMedalList;

    /**
     * Cache filled lazily by getMedalListTitles. It is not written to the Parcel, so an unparceled
     * copy rebuilds it on first use.
     */
    private List<String> mTitles;

    /**
     * Collects, in list order, the URLs of entries whose labelType equals the argument. It skips
     * null entries and null or empty URLs and always returns a new list, which may be empty.
     * mMedalList must be non-null, since the loop dereferences it, and both callers check this
     * first. Example: entries {a,1}, {"",1}, {b,0} with labelType 1 yield ["a"].
     */
    private List<String> getLabelUrls(int labelType) {
        List<String> labelUrls = new ArrayList<>();
        for (MedalInfo medalInfo : mMedalList) {
            if (medalInfo != null) {
                if (medalInfo.mLabelType == labelType) {
                    String url = medalInfo.mUrl;
                    if (url != null && !url.isEmpty()) {
                        labelUrls.add(medalInfo.mUrl);
                    }
                }
            }

        }
        return labelUrls;
    }

    /**
     * Rebuilds only while the cache is null or empty, so once a non-empty title list is found the
     * same list object is returned on later calls. An empty result is recomputed each time. With
     * no medalList and no cache, the result is null.
     */
    public List<String> getMedalListTitles() {
        if ((mTitles == null || mTitles.isEmpty()) && mMedalList != null && !mMedalList.isEmpty()) {
            mTitles = getLabelUrls(LABEL_TYPE_TITLE);
        }
        return mTitles;
    }

    /**
     * Not cached: each call with a non-empty medalList returns a fresh filtered list. The flat
     * "medals" list is used only when medalList is null or empty. For example, a medalList holding
     * only title entries (type 1) returns an empty list, not mMedals.
     */
    public List<String> getMedalListMedals() {
        if (mMedalList != null && !mMedalList.isEmpty()) {
            return getLabelUrls(LABEL_TYPE_MEDAL);
        }
        return mMedals;
    }

    /**
     * Two instances with the same uid are equal even if every other field differs. A null or
     * non-UserBase argument fails the instanceof test and gives false.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof UserBase)) {
            return false;
        }
        UserBase other = (UserBase) obj;
        return other.mUid == this.mUid;
    }

    public String getAudienceBgUrl() {
        return mAudienceBgUrl;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getBubble() {
        return mBubble;
    }

    public String getCarUrl() {
        return mCarUrl;
    }

    public int getClanId() {
        return mClanId;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getCurrentWealthGradeIconUrl() {
        return mCurrentWealthGradeIconUrl;
    }

    public FansClub getFansGroup() {
        return mFansGroup;
    }

    public String getFooterColor() {
        return mFooterColor;
    }

    public String getGender() {
        return mGender;
    }

    public String getHeadwear() {
        return mHeadwear;
    }

    public String getHostLevelUrl() {
        return mHostLevelUrl;
    }

    public String getLeftShoulder() {
        return mLeftShoulder;
    }

    public int getLevel() {
        return mLevel;
    }

    public String getLevelIcon() {
        return mLevelIcon;
    }

    public List<String> getMedals() {
        return mMedals;
    }

    public String getName() {
        return mName;
    }

    public List<String> getNameColor() {
        return mNameColor;
    }

    public String getNextWealthGradeIconUrl() {
        return mNextWealthGradeIconUrl;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getProfileBgUrl() {
        return mProfileBgUrl;
    }

    public RankTag getRankTag() {
        return mRankTag;
    }

    public String getRightShoulder() {
        return mRightShoulder;
    }

    public long getScore() {
        return mScore;
    }

    public long getShortId() {
        return mShortId;
    }

    public long getShortUid() {
        return mShortUid;
    }

    public SpecialId getSpecialId() {
        return mSpecialId;
    }

    public long getUid() {
        return mUid;
    }

    public Vip.Level getVipLevel() {
        return mVipLevel;
    }

    public String getVipLevelIcon() {
        return mVipLevelIcon;
    }

    public int getWealthGrade() {
        return mWealthGrade;
    }

    /**
     * Built from uid alone, so it stays consistent with equals for hash-based collections.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(mUid);
    }

    public boolean isGiveup() {
        return mGiveup;
    }

    public boolean isVideo() {
        return mVideo;
    }

    public void setAudienceBgUrl(String audienceBgUrl) {
        mAudienceBgUrl = audienceBgUrl;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setBubble(String bubble) {
        mBubble = bubble;
    }

    public void setCarUrl(String carUrl) {
        mCarUrl = carUrl;
    }

    public void setClanId(int clanId) {
        mClanId = clanId;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public void setCurrentWealthGradeIconUrl(String currentWealthGradeIconUrl) {
        mCurrentWealthGradeIconUrl = currentWealthGradeIconUrl;
    }

    public void setFansGroup(FansClub fansGroup) {
        mFansGroup = fansGroup;
    }

    public void setFooterColor(String footerColor) {
        mFooterColor = footerColor;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setGiveup(boolean giveup) {
        mGiveup = giveup;
    }

    public void setHeadwear(String headwear) {
        mHeadwear = headwear;
    }

    public void setHostLevelUrl(String hostLevelUrl) {
        mHostLevelUrl = hostLevelUrl;
    }

    public void setLeftShoulder(String leftShoulder) {
        mLeftShoulder = leftShoulder;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public void setLevelIcon(String levelIcon) {
        mLevelIcon = levelIcon;
    }

    public void setMedals(List<String> medals) {
        mMedals = medals;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setNameColor(List<String> nameColor) {
        mNameColor = nameColor;
    }

    public void setNextWealthGradeIconUrl(String nextWealthGradeIconUrl) {
        mNextWealthGradeIconUrl = nextWealthGradeIconUrl;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setProfileBgUrl(String profileBgUrl) {
        mProfileBgUrl = profileBgUrl;
    }

    public void setRankTag(RankTag rankTag) {
        mRankTag = rankTag;
    }

    public void setRightShoulder(String rightShoulder) {
        mRightShoulder = rightShoulder;
    }

    public void setScore(long score) {
        mScore = score;
    }

    public void setShortId(long shortId) {
        mShortId = shortId;
    }

    public void setShortUid(long shortUid) {
        mShortUid = shortUid;
    }

    public void setSpecialId(SpecialId specialId) {
        mSpecialId = specialId;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    public void setVideo(boolean video) {
        mVideo = video;
    }

    public void setVipLevel(Vip.Level vipLevel) {
        mVipLevel = vipLevel;
    }

    public void setVipLevelIcon(String vipLevelIcon) {
        mVipLevelIcon = vipLevelIcon;
    }

    public void setWealthGrade(int wealthGrade) {
        mWealthGrade = wealthGrade;
    }

    /**
     * These match the labelType values in the medalList JSON. Entries with any other type are
     * ignored by both medal getters.
     */
    private static final int LABEL_TYPE_MEDAL = 0;
    private static final int LABEL_TYPE_TITLE = 1;

    /**
     * No-argument constructor for Gson and for building instances by hand.
     */
    public UserBase() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field except the mTitles cache. The order here is the contract that the Parcel
     * constructor reads back, so adding a field means appending it in both places at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCountry);
        dest.writeString(mGender);
        dest.writeString(mAvatar);
        dest.writeString(mHeadwear);
        dest.writeString(mLeftShoulder);
        dest.writeString(mRightShoulder);
        dest.writeString(mBubble);
        dest.writeInt(mLevel);
        dest.writeString(mLevelIcon);
        dest.writeString(mName);
        dest.writeLong(mShortId);
        dest.writeLong(mShortUid);
        dest.writeLong(mUid);
        dest.writeString(mVipLevelIcon);
        dest.writeStringList(mMedals);
        dest.writeParcelable(mRankTag, flags);
        dest.writeInt(mClanId);
        dest.writeParcelable(mFansGroup, flags);
        dest.writeString(mAudienceBgUrl);
        dest.writeParcelable(mSpecialId, flags);
        dest.writeString(mHostLevelUrl);
        dest.writeStringList(mNameColor);
        dest.writeString(mProfileBgUrl);
        dest.writeString(mFooterColor);
        dest.writeInt(this.mWealthGrade);
        dest.writeString(this.mCurrentWealthGradeIconUrl);
        dest.writeString(this.mNextWealthGradeIconUrl);
        // Booleans travel as a single byte, 1 or 0, and are read back as "not zero".
        dest.writeByte(this.mVideo ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mPosition);
        dest.writeLong(this.mScore);
        dest.writeByte(this.mGiveup ? (byte) 1 : (byte) 0);
        dest.writeString(this.mCarUrl);
        // writeTypedList also handles a null list, which createTypedArrayList then reads back as
        // null. Each entry is written by MedalInfo.writeToParcel.
        dest.writeTypedList(this.mMedalList);
        // writeValue tags the value with its type, so a null VIP level survives the round trip.
        dest.writeValue(this.mVipLevel);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A single mismatch shifts every
     * later read and corrupts the remaining fields.
     */
    protected UserBase(Parcel in) {
        mCountry = in.readString();
        mGender = in.readString();
        mAvatar = in.readString();
        mHeadwear = in.readString();
        mLeftShoulder = in.readString();
        mRightShoulder = in.readString();
        mBubble = in.readString();
        mLevel = in.readInt();
        mLevelIcon = in.readString();
        mName = in.readString();
        mShortId = in.readLong();
        mShortUid = in.readLong();
        mUid = in.readLong();
        mVipLevelIcon = in.readString();
        // Gives null when the written list was null, and a new ArrayList otherwise.
        mMedals = in.createStringArrayList();
        // Nested Parcelables are rebuilt with their own class's loader so their CREATOR can be
        // found.
        mRankTag = in.readParcelable(RankTag.class.getClassLoader());
        mClanId = in.readInt();
        mFansGroup = in.readParcelable(FansClub.class.getClassLoader());
        mAudienceBgUrl = in.readString();
        mSpecialId = in.readParcelable(SpecialId.class.getClassLoader());
        mHostLevelUrl = in.readString();
        mNameColor = in.createStringArrayList();
        mProfileBgUrl = in.readString();
        mFooterColor = in.readString();
        this.mWealthGrade = in.readInt();
        this.mCurrentWealthGradeIconUrl = in.readString();
        this.mNextWealthGradeIconUrl = in.readString();
        this.mVideo = in.readByte() != 0;
        this.mPosition = in.readInt();
        this.mScore = in.readLong();
        this.mGiveup = in.readByte() != 0;
        this.mCarUrl = in.readString();
        // Uses MedalInfo.CREATOR to rebuild each entry that writeTypedList wrote.
        this.mMedalList = in.createTypedArrayList(MedalInfo.CREATOR);
        // Reads back the typed value written by writeValue and casts it to the enum, giving null
        // if null was written.
        this.mVipLevel = (Vip.Level) in.readValue(Vip.Level.class.getClassLoader());
    }

    /**
     * Android uses this CREATOR to rebuild UserBase objects and arrays from a Parcel.
     */
    public static final Creator<UserBase> CREATOR = new Creator<UserBase>() {
        @Override
        public UserBase createFromParcel(Parcel source) {
            return new UserBase(source);
        }

        @Override
        public UserBase[] newArray(int size) {
            return new UserBase[size];
        }
    };

    /**
     * One entry of the "medalList" JSON array. It is private, so only UserBase reads its url and
     * labelType.
     */
    private static class MedalInfo implements Parcelable {
        @SerializedName("url")
        private String mUrl;

        @SerializedName("labelType")
        private int mLabelType;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mUrl);
            dest.writeInt(this.mLabelType);
        }

        private MedalInfo() {
        }

        /**
         * Reads url then labelType, the same order writeToParcel writes them.
         */
        protected MedalInfo(Parcel in) {
            this.mUrl = in.readString();
            this.mLabelType = in.readInt();
        }

        public static final Creator<MedalInfo> CREATOR = new Creator<MedalInfo>() {
            @Override
            public MedalInfo createFromParcel(Parcel source) {
                return new MedalInfo(source);
            }

            @Override
            public MedalInfo[] newArray(int size) {
                return new MedalInfo[size];
            }
        };
    }
}
