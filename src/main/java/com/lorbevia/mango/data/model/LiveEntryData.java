/*
 * Bundles the many values Gson reads from the annotated keys: account, ticket, five RtcConfig
 * channel settings, banners, games, wishing gifts, coupons, task and widget settings, and a score
 * map. All 36 fields also cross component boundaries as a Parcelable. The Parcel constructor reads
 * them in exactly the order writeToParcel writes them, and that order is unrelated to the
 * declaration order. Getters and setters hand out and store the same object references, so the
 * lists and the score map are shared with callers rather than copied.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mango.data.im.payload.live.LiveWish;

import java.util.HashMap;
import java.util.List;

public class LiveEntryData implements Parcelable {

    @SerializedName("livingId")
    private long mLid;
    @SerializedName("account")
    private Account mAccount; //用户的金币信息
    @SerializedName("showWish")
    private boolean mShowWish; //送礼物页是否显示愿望礼物列表
    @SerializedName("fullLive")
    private LiveFull mLiveFull;
    @SerializedName("ticket")
    private Ticket mTicket;
    @SerializedName("wishingGifts")
    private List<LiveWish> mWishingGifts;   //愿望礼物
    /**
     * Five fields share the RtcConfig type and differ only by JSON key. In the Parcel they are
     * told apart only by position, so swapping two reads would silently swap their settings.
     */
    @SerializedName("privateAgoraChannelToken")
    private RtcConfig mPrivateRtcConfig;
    @SerializedName("publicAgoraChannelToken")
    private RtcConfig mLiveRtcConfig;
    @SerializedName("callAgoraChannelToken")
    private RtcConfig mCallRtcConfig;
    @SerializedName("guestToken")
    private RtcConfig mRtcConfig;
    @SerializedName("agoraPartyChannelToken")
    private RtcConfig mPartyConfig;
    @SerializedName("gl1VideoProfile")          // 家族主播视频模式
    private RtcVideoProfile mPartyCamVideoProfile;
    @SerializedName("guestListData")            // 申请连麦上麦下麦数据
    private GuestList mGuestList;
    @SerializedName("bannerList")
    private List<Banner> mBanners;
    @SerializedName("gameList")
    private List<Game> mGames;
    /**
     * Uses the Banner type like mBanners, and is rebuilt with Banner.CREATOR as well.
     */
    @SerializedName("interactionList")
    private List<Banner> mInteraction;
    @SerializedName("liveRankConf")
    private List<Rank> mLiveRankConf;
    @SerializedName("fansGroup")
    private ClubBaseInfo mFansGroup;
    @SerializedName("guardUser")
    private UserBase mGuardUser;
    @SerializedName("diamondChest")
    private DiamondChest mDiamondChest;
    @SerializedName("showTurntableGame")    // 大转盘游戏
    private TurntableGame mTurntableGame;
    /**
     * Shares the DiamondChest type with mDiamondChest and with the items of mDynamicBannerList.
     */
    @SerializedName("luckyBagBanner")   // 幸运福袋
    private DiamondChest mLuckyBag;
    /**
     * Kept as the raw long from the JSON; no conversion happens in this class.
     */
    @SerializedName("beenMutedTime")    // 被禁言时间限制
    private long mBanChatEndTime;
    @SerializedName("discount")                 // 房间内用户充值折扣
    private int mDiscount;
    @SerializedName("couponList")               // 优惠券列表
    private List<Coupon> mCouponList;
    @SerializedName("firstCharge")              // 是否首充
    private boolean mFirstCharge;
    /**
     * The four liveTask fields are parceled together: one byte for the flag, then the url, icon
     * and tag strings in that order.
     */
    @SerializedName("liveTask")
    private boolean liveTask;
    @SerializedName("liveTaskUrl")
    private String liveTaskUrl;
    @SerializedName("liveTaskIcon")
    private String liveTaskIcon;
    @SerializedName("liveTaskTag")
    private String liveTaskTag;
    @SerializedName("h5WidgetList")
    private List<DiamondChest> mDynamicBannerList;
    @SerializedName("hostInteractiveList")
    private List<HostInteraction> mHostInteractions;
    @SerializedName("hostInteractive")
    private boolean mShowHostInteraction;
    @SerializedName("translate")
    private boolean mTranslate;
    @SerializedName("showSuperLuckGift")
    private Banner mSuperLuckyWidget;
    /**
     * Declared as HashMap rather than Map because it goes through writeSerializable, which needs a
     * Serializable type, and the constructor casts the result back to HashMap<String, Long>.
     */
    @SerializedName("scoreInfo")
    private HashMap<String, Long> mScoreInfo;

    /**
     * Rebuilds all 36 values in the order writeToParcel wrote them. A typed list that was null
     * when written reads back as null, not as an empty list, because writeTypedList records a
     * length of -1 for null.
     */
    protected LiveEntryData(Parcel in) {
        mLiveFull = in.readParcelable(LiveFull.class.getClassLoader());
        mTicket = in.readParcelable(Ticket.class.getClassLoader());
        // createTypedArrayList builds each element with the given CREATOR, so it must be the
        // element type's own CREATOR; Banner.CREATOR serves both mBanners and mInteraction.
        mBanners = in.createTypedArrayList(Banner.CREATOR);
        mGames = in.createTypedArrayList(Game.CREATOR);
        // Each readParcelable takes the class loader of the declared type so it can resolve the
        // class name written alongside the object.
        mRtcConfig = in.readParcelable(RtcConfig.class.getClassLoader());
        mInteraction = in.createTypedArrayList(Banner.CREATOR);
        mFansGroup = in.readParcelable(ClubBaseInfo.class.getClassLoader());
        mWishingGifts = in.createTypedArrayList(LiveWish.CREATOR);
        mLiveRankConf = in.createTypedArrayList(Rank.CREATOR);
        // Booleans are stored as single bytes, so any non-zero byte reads back as true.
        mShowWish = in.readByte() != 0;
        mPartyConfig = in.readParcelable(RtcConfig.class.getClassLoader());
        mLid = in.readLong();
        mDiamondChest = in.readParcelable(DiamondChest.class.getClassLoader());
        mTurntableGame = in.readParcelable(TurntableGame.class.getClassLoader());
        mLuckyBag = in.readParcelable(DiamondChest.class.getClassLoader());
        mGuardUser = in.readParcelable(UserBase.class.getClassLoader());
        mBanChatEndTime = in.readLong();
        mAccount = in.readParcelable(Account.class.getClassLoader());
        mDiscount = in.readInt();
        mFirstCharge = in.readByte() != 0;
        mCouponList = in.createTypedArrayList(Coupon.CREATOR);
        liveTask = in.readByte() != 0;
        liveTaskUrl = in.readString();
        liveTaskIcon = in.readString();
        liveTaskTag = in.readString();
        mDynamicBannerList = in.createTypedArrayList(DiamondChest.CREATOR);
        mHostInteractions = in.createTypedArrayList(HostInteraction.CREATOR);
        mShowHostInteraction = in.readByte() != 0;
        mLiveRtcConfig = in.readParcelable(RtcConfig.class.getClassLoader());
        mPrivateRtcConfig = in.readParcelable(RtcConfig.class.getClassLoader());
        mGuestList = in.readParcelable(GuestList.class.getClassLoader());
        mTranslate = in.readByte() != 0;
        mSuperLuckyWidget = in.readParcelable(Banner.class.getClassLoader());
        mCallRtcConfig = in.readParcelable(RtcConfig.class.getClassLoader());
        mPartyCamVideoProfile = in.readParcelable(RtcVideoProfile.class.getClassLoader());
        // readSerializable goes through Java serialization. The unchecked cast is checked only
        // against HashMap at runtime, so keys and values are not verified to be String and Long
        // here.
        mScoreInfo = (HashMap<String, Long>) in.readSerializable();
    }

    /**
     * The framework uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<LiveEntryData> CREATOR = new Creator<LiveEntryData>() {
        @Override
        public LiveEntryData createFromParcel(Parcel in) {
            return new LiveEntryData(in);
        }

        @Override
        public LiveEntryData[] newArray(int size) {
            return new LiveEntryData[size];
        }
    };

    public Account getAccount() {
        return mAccount;
    }

    public long getBanChatEndTime() {
        return mBanChatEndTime;
    }

    /**
     * Returns the stored list itself; changes a caller makes show up in this object and in its
     * next writeToParcel.
     */
    public List<Banner> getBanners() {
        return mBanners;
    }

    public RtcConfig getCallRtcConfig() {
        return mCallRtcConfig;
    }

    public List<Coupon> getCouponList() {
        return mCouponList;
    }

    public DiamondChest getDiamondChest() {
        return mDiamondChest;
    }

    public int getDiscount() {
        return mDiscount;
    }

    public List<DiamondChest> getDynamicBannerList() {
        return mDynamicBannerList;
    }

    public ClubBaseInfo getFansGroup() {
        return mFansGroup;
    }

    public List<Game> getGames() {
        return mGames;
    }

    public UserBase getGuardUser() {
        return mGuardUser;
    }

    public GuestList getGuestList() {
        return mGuestList;
    }

    public List<HostInteraction> getHostInteractions() {
        return mHostInteractions;
    }

    public List<Banner> getInteraction() {
        return mInteraction;
    }

    public long getLid() {
        return mLid;
    }

    public LiveFull getLiveFull() {
        return mLiveFull;
    }

    public List<Rank> getLiveRankConf() {
        return mLiveRankConf;
    }

    public RtcConfig getLiveRtcConfig() {
        return mLiveRtcConfig;
    }

    public String getLiveTaskIcon() {
        return liveTaskIcon;
    }

    public String getLiveTaskTag() {
        return liveTaskTag;
    }

    public String getLiveTaskUrl() {
        return liveTaskUrl;
    }

    public DiamondChest getLuckyBag() {
        return mLuckyBag;
    }

    public RtcVideoProfile getPartyCamVideoProfile() {
        return mPartyCamVideoProfile;
    }

    public RtcConfig getPartyConfig() {
        return mPartyConfig;
    }

    public RtcConfig getPrivateRtcConfig() {
        return mPrivateRtcConfig;
    }

    public RtcConfig getRtcConfig() {
        return mRtcConfig;
    }

    /**
     * Returns the stored map, not a copy, so callers reading scores see later setScoreInfo
     * replacements only if they call again.
     */
    public HashMap<String, Long> getScoreInfo() {
        return mScoreInfo;
    }

    public Banner getSuperLuckyWidget() {
        return mSuperLuckyWidget;
    }

    public Ticket getTicket() {
        return mTicket;
    }

    public TurntableGame getTurntableGame() {
        return mTurntableGame;
    }

    public List<LiveWish> getWishingGifts() {
        return mWishingGifts;
    }

    public boolean isFirstCharge() {
        return mFirstCharge;
    }

    public boolean isLiveTask() {
        return liveTask;
    }

    public boolean isShowHostInteraction() {
        return mShowHostInteraction;
    }

    public boolean isShowWish() {
        return mShowWish;
    }

    public boolean isTranslate() {
        return mTranslate;
    }

    public void setAccount(Account account) {
        this.mAccount = account;
    }

    public void setBanChatEndTime(long banChatEndTime) {
        this.mBanChatEndTime = banChatEndTime;
    }

    /**
     * Stores the caller's list reference; later edits to that list change this object too.
     */
    public void setBanners(List<Banner> banners) {
        this.mBanners = banners;
    }

    public void setCallRtcConfig(RtcConfig callRtcConfig) {
        this.mCallRtcConfig = callRtcConfig;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.mCouponList = couponList;
    }

    public void setDiamondChest(DiamondChest diamondChest) {
        this.mDiamondChest = diamondChest;
    }

    public void setDiscount(int discount) {
        this.mDiscount = discount;
    }

    public void setDynamicBannerList(List<DiamondChest> dynamicBannerList) {
        this.mDynamicBannerList = dynamicBannerList;
    }

    public void setFansGroup(ClubBaseInfo fansGroup) {
        this.mFansGroup = fansGroup;
    }

    public void setFirstCharge(boolean firstCharge) {
        this.mFirstCharge = firstCharge;
    }

    public void setGames(List<Game> games) {
        this.mGames = games;
    }

    public void setGuardUser(UserBase guardUser) {
        this.mGuardUser = guardUser;
    }

    public void setGuestList(GuestList guestList) {
        this.mGuestList = guestList;
    }

    public void setHostInteractions(List<HostInteraction> hostInteractions) {
        this.mHostInteractions = hostInteractions;
    }

    public void setInteraction(List<Banner> interaction) {
        this.mInteraction = interaction;
    }

    public void setLid(long lid) {
        this.mLid = lid;
    }

    public void setLiveFull(LiveFull liveFull) {
        this.mLiveFull = liveFull;
    }

    public void setLiveRankConf(List<Rank> liveRankConf) {
        this.mLiveRankConf = liveRankConf;
    }

    public void setLiveRtcConfig(RtcConfig liveRtcConfig) {
        this.mLiveRtcConfig = liveRtcConfig;
    }

    public void setLiveTask(boolean liveTask) {
        this.liveTask = liveTask;
    }

    public void setLiveTaskIcon(String liveTaskIcon) {
        this.liveTaskIcon = liveTaskIcon;
    }

    public void setLiveTaskTag(String liveTaskTag) {
        this.liveTaskTag = liveTaskTag;
    }

    public void setLiveTaskUrl(String liveTaskUrl) {
        this.liveTaskUrl = liveTaskUrl;
    }

    public void setLuckyBag(DiamondChest luckyBag) {
        this.mLuckyBag = luckyBag;
    }

    public void setPartyCamVideoProfile(RtcVideoProfile partyCamVideoProfile) {
        this.mPartyCamVideoProfile = partyCamVideoProfile;
    }

    public void setPartyConfig(RtcConfig partyConfig) {
        this.mPartyConfig = partyConfig;
    }

    public void setPrivateRtcConfig(RtcConfig privateRtcConfig) {
        this.mPrivateRtcConfig = privateRtcConfig;
    }

    public void setRtcConfig(RtcConfig rtcConfig) {
        this.mRtcConfig = rtcConfig;
    }

    /**
     * Stores the map reference as given; a null here is written by writeSerializable and reads
     * back as null.
     */
    public void setScoreInfo(HashMap<String, Long> scoreInfo) {
        this.mScoreInfo = scoreInfo;
    }

    public void setShowHostInteraction(boolean showHostInteraction) {
        this.mShowHostInteraction = showHostInteraction;
    }

    public void setShowWish(boolean showWish) {
        this.mShowWish = showWish;
    }

    public void setSuperLuckyWidget(Banner superLuckyWidget) {
        this.mSuperLuckyWidget = superLuckyWidget;
    }

    public void setTicket(Ticket ticket) {
        this.mTicket = ticket;
    }

    public void setTranslate(boolean translate) {
        this.mTranslate = translate;
    }

    public void setTurntableGame(TurntableGame turntableGame) {
        this.mTurntableGame = turntableGame;
    }

    public void setWishingGifts(List<LiveWish> wishingGifts) {
        this.mWishingGifts = wishingGifts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 36 values in a fixed order that the Parcel constructor reads back. For example,
     * adding a field means appending its write after writeSerializable and its read after
     * readSerializable, keeping both ends aligned.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeParcelable stores the class name, then the contents, and passes the flags down. A
        // null object is written as a null name, which readParcelable turns back into null.
        parcel.writeParcelable(mLiveFull, flags);
        parcel.writeParcelable(mTicket, flags);
        // writeTypedList writes the size, then each element through its own writeToParcel; it
        // takes no flags argument.
        parcel.writeTypedList(mBanners);
        parcel.writeTypedList(mGames);
        parcel.writeParcelable(mRtcConfig, flags);
        parcel.writeTypedList(mInteraction);
        parcel.writeParcelable(mFansGroup, flags);
        parcel.writeTypedList(mWishingGifts);
        parcel.writeTypedList(mLiveRankConf);
        parcel.writeByte((byte) (mShowWish ? 1 : 0));
        parcel.writeParcelable(mPartyConfig, flags);
        parcel.writeLong(mLid);
        parcel.writeParcelable(mDiamondChest, flags);
        parcel.writeParcelable(mTurntableGame, flags);
        parcel.writeParcelable(mLuckyBag, flags);
        parcel.writeParcelable(mGuardUser, flags);
        parcel.writeLong(mBanChatEndTime);
        parcel.writeParcelable(mAccount, flags);
        parcel.writeInt(mDiscount);
        parcel.writeByte((byte) (mFirstCharge ? 1 : 0));
        parcel.writeTypedList(mCouponList);
        parcel.writeByte((byte) (liveTask ? 1 : 0));
        parcel.writeString(liveTaskUrl);
        parcel.writeString(liveTaskIcon);
        parcel.writeString(liveTaskTag);
        parcel.writeTypedList(mDynamicBannerList);
        parcel.writeTypedList(mHostInteractions);
        parcel.writeByte((byte) (mShowHostInteraction ? 1 : 0));
        parcel.writeParcelable(mLiveRtcConfig, flags);
        parcel.writeParcelable(mPrivateRtcConfig, flags);
        parcel.writeParcelable(mGuestList, flags);
        parcel.writeByte((byte) (mTranslate ? 1 : 0));
        parcel.writeParcelable(mSuperLuckyWidget, flags);
        parcel.writeParcelable(mCallRtcConfig, flags);
        parcel.writeParcelable(mPartyCamVideoProfile, flags);
        // Goes last, after all Parcelable data; the map is written through Java serialization
        // rather than field by field.
        parcel.writeSerializable(mScoreInfo);
    }
}
