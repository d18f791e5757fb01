/*
 * Envelope that wraps any request body T together with client and session data, and Gson writes
 * the caller's object under params. The constructor takes a one-time snapshot of app build and
 * version, channels, device identifiers, the current time, the locale, and the signed-in user's
 * uid and token. A wrapper built long before it is sent therefore carries a stale timestamp and
 * session. Building one reads from MangoApplication.getInstance() and several repositories, so the
 * application instance must already exist.
 */
package com.lorbevia.mango.data.http.param;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.annotations.SerializedName;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.data.repository.I18nRepo;
import com.lorbevia.mango.data.repository.UserRepo;
import com.lorbevia.mango.util.AppInfoUtils;
import com.lorbevia.mango.util.ChannelUtils;

import java.util.Locale;

public class BaseParam<T> {

    @SerializedName("platform")
    private String mPlatform;
    @SerializedName("params")
    private T mParams;
    @SerializedName("build")
    private int mBuild;
    @SerializedName("version")
    private String mVersion;
    @SerializedName("channel")
    private String mChannel;
    @SerializedName("subChannel")
    private String mSubChannel;
    @SerializedName("imei")
    private String mIMEI;
    @SerializedName("device")
    private String mModel;
    @SerializedName("adid")
    private String mAndroidId;
    @SerializedName("statId")
    private String mAppsflyerId;
    @SerializedName("advId")
    private String mGoogleAdvertisingId;
    @SerializedName("timestamp")
    private long mTimestamp;
    @SerializedName("deviceToken")
    private String mDeviceToken;
    @SerializedName("language")
    private String mLanguage;
    @SerializedName("region")
    private String mRegion;
    @SerializedName("uid")
    private long mUid;
    @SerializedName("token")
    private String mToken;

    /**
     * Wraps no body, so params stays null. With Gson's default settings the params key is then
     * left out.
     */
    public BaseParam() {
        this(null);
    }

    public BaseParam(T params) {
        mPlatform = "Android";
        mParams = params;
        mBuild = AppInfoUtils.getBuildCode(MangoApplication.getInstance());
        mVersion = AppInfoUtils.getVersionName(MangoApplication.getInstance());
        mChannel = ChannelUtils.getMainChannel();
        mSubChannel = ChannelUtils.getSubChannel();
        mIMEI = AppInfoUtils.getImei(MangoApplication.getInstance());
        // The device string is the brand followed by the model in parentheses, e.g. brand B and
        // model M give B(M).
        mModel = String.format("%s(%s)", AppInfoUtils.getBrand(), AppInfoUtils.getModel());
        mAndroidId = AppInfoUtils.getAndroidId(MangoApplication.getInstance());
        mAppsflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(MangoApplication.getInstance());
        mGoogleAdvertisingId = MangoApplication.advertisingId;
        mTimestamp = System.currentTimeMillis();
        // Starts as an empty string rather than null, so the key is still sent when no app
        // configuration is stored.
        mDeviceToken = "";
        // The device token is only sent when risk checking is enabled in the app configuration
        AppConfs appConfs = new AppConfsRepo().getConfs();
        if (appConfs != null) {
            if (appConfs.isRiskTuring()) {
                mDeviceToken = new AppConfsRepo().getTuringToken();
            } else {
                mDeviceToken = "";
            }
        }
        // If no locale is available, language and region stay null and, under default Gson
        // settings, are left out of the JSON.
        final Locale locale = I18nRepo.getInstance().getLocale();
        if (locale != null) {
            mLanguage = locale.getLanguage();
            mRegion = locale.getCountry();
        }
        // Prefers the in-memory user and falls back to loading the stored one.
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            user = new UserRepo().load();
        }
        // With no user, uid stays 0 and token is the empty string. A user whose token is null also
        // sends an empty token.
        if (user != null) {
            mUid = user.getUid();
            mToken = user.getToken() != null ? user.getToken() : "";
        } else {
            mToken = "";
        }
    }
}
