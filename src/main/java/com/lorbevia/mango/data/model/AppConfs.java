/*
 * Gathers app-wide settings from one JSON object that Gson maps onto fields by their
 * @SerializedName keys: URLs, numeric limits and intervals, tab choices, many on/off switches, a
 * welcome message, a theme and a list of Area groups. The class only stores values; getters return
 * them unchanged and setters overwrite them, with no validation or cross-checks between fields.
 * Because the class has an implicit no-arg constructor, Gson runs the field initializers, so
 * missing keys leave booleans false, numbers 0 and references null, except the facebook, google
 * and phone flags, which start true.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppConfs {

    /**
     * Field names and JSON keys often differ, here and in many fields below; renaming a Java field
     * or its accessors is harmless, while editing an annotation value changes which key Gson
     * reads.
     */
    @SerializedName(value = "agoraAppid")
    private String Appid;
    @SerializedName(value = "agentUrl")
    private String mAgentUrl;
    /**
     * Holds the parsed list as-is; it is null when the key is absent, and getArea hands out this
     * same list, so changes made by a caller show up here.
     */
    @SerializedName(value = "criteriaDos")
    private List<Area> mArea;
    @SerializedName(value = "isCall")
    private boolean mCanCall;
    @SerializedName(value = "chatLevelGe")
    private int mCanChatLevel;
    /**
     * Stored as a long, so it can hold values beyond the int range.
     */
    @SerializedName(value = "chatUnLockNum")
    private long mChatUnLockNum;
    /**
     * The disable flags from here on are independent booleans; each is false, meaning not
     * disabled, when its key is missing.
     */
    @SerializedName(value = "disableBeanShare")
    private boolean mDisableBeanShare;
    @SerializedName(value = "disableRankBean")
    private boolean mDisableRankBean;
    @SerializedName(value = "disableRankDiamond")
    private boolean mDisableRankDiamond;
    @SerializedName(value = "disableRankFamily")
    private boolean mDisableRankFamily;
    @SerializedName(value = "disableSubTab")
    private boolean mDisableSubTab;
    @SerializedName(value = "disableTabNearby")
    private boolean mDisableTabNearby;
    @SerializedName(value = "disableTabNewStar")
    private boolean mDisableTabNewStar;
    /**
     * Separate from mCanCall (key isCall); the two flags are read independently, and neither
     * depends on the other here.
     */
    @SerializedName(value = "isHostCall")
    private boolean mHostCanCall;
    @SerializedName(value = "hostUrl")
    private String mHostUrl;
    @SerializedName(value = "isHuayu")
    private boolean mHuaYu;
    /**
     * Has a getter but no setter, like mCanChatLevel, mLiveWelcome and the salary challenge URLs;
     * their values come from the parsed JSON.
     */
    @SerializedName(value = "initInterval")
    private int mInitInterval;
    /**
     * Gson matches keys case-sensitively, so the JSON must spell this key with a capital I; a
     * lower-case intervalTime would leave the field at 0.
     */
    @SerializedName(value = "IntervalTime")
    private int mIntervalTime;
    @SerializedName(value = "inviteReward")
    private boolean mInviteReward;
    @SerializedName(value = "isAgent")
    private boolean mIsAgent;
    /**
     * Read through isHost and written through setHost, although the JSON key is isHostMan.
     */
    @SerializedName(value = "isHostMan")
    private boolean mIsHost;
    @SerializedName(value = "isOpenSensitive")
    private boolean mIsMsgWarn;
    @SerializedName(value = "isOpenSpecialId")
    private boolean mIsOpenSpecialId;
    @SerializedName(value = "junkMsg")
    private boolean mJunkMsg;
    /**
     * Null when the JSON has no welcomeContent object, so callers of getLiveWelcome must handle
     * that.
     */
    @SerializedName(value = "welcomeContent")
    private LiveWelcome mLiveWelcome;
    @SerializedName(value = "mateChar")
    private int mMateChar;
    @SerializedName(value = "mateEach")
    private int mMateEach;
    @SerializedName(value = "mateNum")
    private int mMateNum;
    @SerializedName(value = "partyBind")
    private boolean mPartyBind;
    @SerializedName(value = "partyTouchInSec")
    private int mPartyTouchInSec;
    /**
     * The accessors follow the field name (isRiskTuring, setRiskTuring), not the key
     * isRiskControl.
     */
    @SerializedName(value = "isRiskControl")
    private boolean mRiskTuring;
    @SerializedName(value = "salaryChallengeH5Url")
    private String mSalaryChallengeH5Url;
    @SerializedName(value = "salaryChallengeUrl")
    private String mSalaryChallengeUrl;
    @SerializedName(value = "isCallRevenue")
    private boolean mShowCallRevenue;
    @SerializedName(value = "showCancellationButton")
    private boolean mShowCancellationButton;
    @SerializedName(value = "showGameCenter")
    private boolean mShowGameCenter;
    @SerializedName(value = "showSalaryChallenge")
    private boolean mShowSalaryChallenge;
    /**
     * Bound to the key showUpdatePosition and exposed as isShowSeatMode and setShowSeatMode.
     */
    @SerializedName(value = "showUpdatePosition")
    private boolean mShowSeatMode;
    @SerializedName(value = "isShowSvip")
    private boolean mShowSvip;
    @SerializedName(value = "isOpenTopicSkin")
    private boolean mShowTheme;
    /**
     * Stored as a raw long from newProductDeadline, with no unit conversion or check.
     */
    @SerializedName(value = "newProductDeadline")
    private long mStoreUpdateTipsExpiredTime;
    /**
     * Parsed as a nested object; the separate flag mShowTheme comes from isOpenTopicSkin and is
     * not derived from whether this is null.
     */
    @SerializedName(value = "topicSkin")
    private Theme mTheme;
    @SerializedName(value = "upgradeFansLevInSec")
    private int mUpgradeFansLevInSec;
    @SerializedName(value = "usePartyInDiscover")
    private boolean mUsePartyInDiscover;
    @SerializedName(value = "usePartyInPrepare")
    private boolean mUsePartyInPrepare;
    /**
     * useTab and useTabInFollow, like useAreaTab below (key useSearchTab), are plain ints; nothing
     * here restricts them to a set of values, so a missing key yields 0.
     */
    @SerializedName(value = "useTab")
    private int mUseTab;
    @SerializedName(value = "useTabInFollow")
    private int mUseTabInFollow;
    @SerializedName(value = "userOwner")
    private String mUserOwner;
    @SerializedName(value = "isWithdraw")
    private boolean mWithdraw;
    @SerializedName(value = "withdrawUrl")
    private String mWithdrawUrl;

    @SerializedName(value = "useSearchTab")
    private int useAreaTab;
    /**
     * These three flags start true and stay true when their keys are absent, because Gson builds
     * this class through its no-arg constructor; an explicit false in the JSON turns them off, and
     * they have getters but no setters.
     */
    @SerializedName(value = "facebook")
    private boolean mShowFacebook = true;
    @SerializedName(value = "google")
    private boolean mShowGoogle = true;
    @SerializedName(value = "phone")
    private boolean mShowPhone = true;

    public String getAgentUrl() {
        return mAgentUrl;
    }

    /**
     * Returns the value of the key agoraAppid; the field is named Appid with a capital A, unlike
     * the m-prefixed fields around it.
     */
    public String getAppid() {
        return Appid;
    }

    /**
     * Returns the stored list itself, not a copy, and may return null.
     */
    public List<Area> getArea() {
        return mArea;
    }

    public int getCanChatLevel() {
        return mCanChatLevel;
    }

    public long getChatUnLockNum() {
        return mChatUnLockNum;
    }

    public String getHostUrl() {
        return mHostUrl;
    }

    public int getInitInterval() {
        return mInitInterval;
    }

    public int getIntervalTime() {
        return mIntervalTime;
    }

    public LiveWelcome getLiveWelcome() {
        return mLiveWelcome;
    }

    public int getMateChar() {
        return mMateChar;
    }

    public int getMateEach() {
        return mMateEach;
    }

    public int getMateNum() {
        return mMateNum;
    }

    public int getPartyTouchInSec() {
        return mPartyTouchInSec;
    }

    public String getSalaryChallengeH5Url() {
        return mSalaryChallengeH5Url;
    }

    public String getSalaryChallengeUrl() {
        return mSalaryChallengeUrl;
    }

    public long getStoreUpdateTipsExpiredTime() {
        return mStoreUpdateTipsExpiredTime;
    }

    public Theme getTheme() {
        return mTheme;
    }

    public int getUpgradeFansLevInSec() {
        return mUpgradeFansLevInSec;
    }

    public int getUseAreaTab() {
        return useAreaTab;
    }

    public int getUseTab() {
        return mUseTab;
    }

    public int getUseTabInFollow() {
        return mUseTabInFollow;
    }

    public String getUserOwner() {
        return mUserOwner;
    }

    public String getWithdrawUrl() {
        return mWithdrawUrl;
    }

    /**
     * Boolean getters here drop the m and Is prefixes, so isAgent reads mIsAgent and setAgent
     * writes it.
     */
    public boolean isAgent() {
        return mIsAgent;
    }

    public boolean isCanCall() {
        return mCanCall;
    }

    public boolean isDisableBeanShare() {
        return mDisableBeanShare;
    }

    public boolean isDisableRankBean() {
        return mDisableRankBean;
    }

    public boolean isDisableRankDiamond() {
        return mDisableRankDiamond;
    }

    public boolean isDisableRankFamily() {
        return mDisableRankFamily;
    }

    public boolean isDisableSubTab() {
        return mDisableSubTab;
    }

    public boolean isDisableTabNearby() {
        return mDisableTabNearby;
    }

    public boolean isDisableTabNewStar() {
        return mDisableTabNewStar;
    }

    public boolean isHost() {
        return mIsHost;
    }

    public boolean isHostCanCall() {
        return mHostCanCall;
    }

    public boolean isHuaYu() {
        return mHuaYu;
    }

    public boolean isInviteReward() {
        return mInviteReward;
    }

    public boolean isJunkMsg() {
        return mJunkMsg;
    }

    public boolean isMsgWarn() {
        return mIsMsgWarn;
    }

    public boolean isOpenSpecialId() {
        return mIsOpenSpecialId;
    }

    public boolean isPartyBind() {
        return mPartyBind;
    }

    public boolean isRiskTuring() {
        return mRiskTuring;
    }

    public boolean isShowCallRevenue() {
        return mShowCallRevenue;
    }

    public boolean isShowCancellationButton() {
        return mShowCancellationButton;
    }

    public boolean isShowSalaryChallenge() {
        return mShowSalaryChallenge;
    }

    public boolean isShowSeatMode() {
        return mShowSeatMode;
    }

    public boolean isShowSvip() {
        return mShowSvip;
    }

    public boolean isShowTheme() {
        return mShowTheme;
    }

    public boolean isUsePartyInDiscover() {
        return mUsePartyInDiscover;
    }

    public boolean isUsePartyInPrepare() {
        return mUsePartyInPrepare;
    }

    public boolean isWithdraw() {
        return mWithdraw;
    }

    /**
     * Setters only change this in-memory object; they neither notify anyone nor persist anything.
     */
    public void setAgent(boolean agent) {
        mIsAgent = agent;
    }

    public void setAgentUrl(String agentUrl) {
        mAgentUrl = agentUrl;
    }

    /**
     * Writes the field Appid, which Gson serializes back under the key agoraAppid.
     */
    public void setAppid(String appid) {
        Appid = appid;
    }

    public void setArea(List<Area> area) {
        mArea = area;
    }

    public void setCanCall(boolean canCall) {
        mCanCall = canCall;
    }

    /**
     * Accepts any long, including negatives; no bounds are checked.
     */
    public void setChatUnLockNum(long chatUnLockNum) {
        mChatUnLockNum = chatUnLockNum;
    }

    public void setDisableBeanShare(boolean disableBeanShare) {
        mDisableBeanShare = disableBeanShare;
    }

    public void setDisableRankBean(boolean disableRankBean) {
        mDisableRankBean = disableRankBean;
    }

    public void setDisableRankDiamond(boolean disableRankDiamond) {
        mDisableRankDiamond = disableRankDiamond;
    }

    public void setDisableRankFamily(boolean disableRankFamily) {
        mDisableRankFamily = disableRankFamily;
    }

    public void setDisableSubTab(boolean disableSubTab) {
        mDisableSubTab = disableSubTab;
    }

    public void setDisableTabNearby(boolean disableTabNearby) {
        mDisableTabNearby = disableTabNearby;
    }

    public void setDisableTabNewStar(boolean disableTabNewStar) {
        mDisableTabNewStar = disableTabNewStar;
    }

    public void setHost(boolean host) {
        mIsHost = host;
    }

    public void setHostCanCall(boolean hostCanCall) {
        mHostCanCall = hostCanCall;
    }

    public void setHostUrl(String hostUrl) {
        mHostUrl = hostUrl;
    }

    public void setHuaYu(boolean huaYu) {
        mHuaYu = huaYu;
    }

    public void setIntervalTime(int intervalTime) {
        mIntervalTime = intervalTime;
    }

    public void setInviteReward(boolean inviteReward) {
        mInviteReward = inviteReward;
    }

    public void setJunkMsg(boolean junkMsg) {
        mJunkMsg = junkMsg;
    }

    public void setMateChar(int mateChar) {
        mMateChar = mateChar;
    }

    public void setMateEach(int mateEach) {
        mMateEach = mateEach;
    }

    public void setMateNum(int mateNum) {
        mMateNum = mateNum;
    }

    public void setMsgWarn(boolean msgWarn) {
        mIsMsgWarn = msgWarn;
    }

    public void setOpenSpecialId(boolean openSpecialId) {
        mIsOpenSpecialId = openSpecialId;
    }

    public void setPartyBind(boolean partyBind) {
        mPartyBind = partyBind;
    }

    public void setPartyTouchInSec(int partyTouchInSec) {
        mPartyTouchInSec = partyTouchInSec;
    }

    public void setRiskTuring(boolean riskTuring) {
        mRiskTuring = riskTuring;
    }

    public void setShowCallRevenue(boolean showCallRevenue) {
        mShowCallRevenue = showCallRevenue;
    }

    public void setShowCancellationButton(boolean showCancellationButton) {
        mShowCancellationButton = showCancellationButton;
    }

    public void setShowSeatMode(boolean showSeatMode) {
        mShowSeatMode = showSeatMode;
    }

    public void setShowSvip(boolean showSvip) {
        mShowSvip = showSvip;
    }

    public void setShowTheme(boolean showTheme) {
        mShowTheme = showTheme;
    }

    public void setTheme(Theme theme) {
        mTheme = theme;
    }

    public void setUpgradeFansLevInSec(int upgradeFansLevInSec) {
        mUpgradeFansLevInSec = upgradeFansLevInSec;
    }

    public void setUseAreaTab(int useAreaTab) {
        this.useAreaTab = useAreaTab;
    }

    public void setUsePartyInDiscover(boolean usePartyInDiscover) {
        mUsePartyInDiscover = usePartyInDiscover;
    }

    public void setUsePartyInPrepare(boolean usePartyInPrepare) {
        mUsePartyInPrepare = usePartyInPrepare;
    }

    public void setUseTab(int useTab) {
        mUseTab = useTab;
    }

    public void setUseTabInFollow(int useTabInFollow) {
        mUseTabInFollow = useTabInFollow;
    }

    public void setUserOwner(String userOwner) {
        mUserOwner = userOwner;
    }

    public void setWithdraw(boolean withdraw) {
        mWithdraw = withdraw;
    }

    public void setWithdrawUrl(String withdrawUrl) {
        mWithdrawUrl = withdrawUrl;
    }

    /**
     * The show-prefixed getters return the three flags that default to true and the game-center
     * flag that defaults to false.
     */
    public boolean showFacebook() {
        return mShowFacebook;
    }

    public boolean showGameCenter() {
        return mShowGameCenter;
    }

    public boolean showGoogle() {
        return mShowGoogle;
    }

    public boolean showPhone() {
        return mShowPhone;
    }

    /**
     * A static nested class, so Gson can create it for the key welcomeContent without an enclosing
     * AppConfs instance; it holds a message and a separate string from messageI18n, each null when
     * absent.
     */
    public static class LiveWelcome {

        /**
         * Stored as given; nothing here looks it up or falls back to mMessage.
         */
        @SerializedName(value = "messageI18n")
        private String mI18nKey;

        @SerializedName(value = "message")
        private String mMessage;

        public String getI18nKey() {
            return mI18nKey;
        }

        public String getMessage() {
            return mMessage;
        }

        public void setI18nKey(String i18nKey) {
            mI18nKey = i18nKey;
        }

        public void setMessage(String message) {
            mMessage = message;
        }
    }
}
