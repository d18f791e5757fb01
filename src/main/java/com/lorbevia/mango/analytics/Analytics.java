/*
 * Single app-wide reporter that sends analytics events to Firebase Analytics and AppsFlyer. It
 * builds a channel string once, from the main and sub channel, when it is constructed. init sets
 * that channel as a Firebase user property, and it configures and starts the AppsFlyer SDK.
 * onEvent sends to both services, while H5 and purchase events go only to AppsFlyer, and debug
 * builds skip onEvent and onH5Event. The follow and gift helpers use counts saved through
 * EventRepo and fire a milestone event once, when 15 follows or 3 gifts are reached.
 */
package com.lorbevia.mango.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.data.model.BillingPurchase;
import com.lorbevia.mango.data.repository.EventRepo;
import com.lorbevia.mango.util.BuildConfigUtil;
import com.lorbevia.mango.util.ChannelUtils;
import com.lorbevia.mango.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Analytics {

    private static final String TAG = "Analytics";
    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
    private static final String CHANNEL = "channel";
    /**
     * Gift count at which USER_SEND_GIFT3 fires.
     */
    private static final int SEND_GIFT_EVENT_NUM = 3;
    /**
     * Follow count at which USER_FOLLOW_HOST15 fires.
     */
    private static final int FOLLOW_ANCHOR_EVENT_NUM = 15;
    /**
     * Computed once in the constructor, so later channel changes are not picked up.
     */
    private String mChannel;

    private Analytics() {
        mChannel = getChannel(ChannelUtils.getMainChannel(), ChannelUtils.getSubChannel());
    }

    /**
     * Joins the channel and feature with an underscore. For example, ("gp", "ads") gives "gp_ads"
     * and ("gp", "") gives "gp". An empty channel gives "" even when a feature is present.
     */
    private String getChannel(String channel, String feature) {
        if (TextUtils.isEmpty(channel)) {
            return "";
        } else if (TextUtils.isEmpty(feature)) {
            return channel;
        } else {
            return channel + "_" + feature;
        }
    }

    /**
     * Holder idiom: the JVM creates the instance lazily on the first getInstance call, and class
     * initialization makes that creation happen only once across threads.
     */
    private static class SingletonFactory {
        private static Analytics sInstance = new Analytics();
    }

    public static Analytics getInstance() {
        return Analytics.SingletonFactory.sInstance;
    }

    public void init() {
        initFirebaseAnalytics();
        initAppsFlyerAnalytics();
    }

    // Firebase Analytics SDK initialization
    private void initFirebaseAnalytics() {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(MangoApplication.getInstance());
        // 用户属性维度
        firebaseAnalytics.setUserProperty(CHANNEL, mChannel);

    }

    // AppsFlyer SDK initialization
    private void initAppsFlyerAnalytics() {
        // The attribution callbacks only log what they receive. Nothing is stored or forwarded.
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet()) {
                    Logger.logInfo(TAG, "AppsFlyerLib, attribute: " + attrName + " = " + conversionData.get(attrName));
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Logger.logInfo(TAG, "AppsFlyerLib, error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet()) {
                    Logger.logInfo(TAG, "AppsFlyerLib, attribute: " + attrName + " = " + attributionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Logger.logInfo(TAG, "AppsFlyerLib, error onAttributionFailure : " + errorMessage);
            }
        };
        // AppsFlyer is configured through init and setCollectOaid before start is called with the
        // application.
        AppsFlyerLib.getInstance().setDebugLog(false);
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionDataListener, MangoApplication.getInstance());
        AppsFlyerLib.getInstance().setCollectOaid(true);
        AppsFlyerLib.getInstance().start(MangoApplication.getInstance());
    }

    public void onEvent(Event event) {
        // Debug builds return before anything is sent or logged.
        if (BuildConfigUtil.debug()) {
            return;
        }

        onFirebaseEvent(event);
        onAppsFlyerEvent(event);
        Logger.logInfo(TAG, event.getId());
    }

    public void onH5Event(String eventName, Map<String, Object> eventMap) {
    	if (BuildConfigUtil.debug()) {
            return;
        }
        onAppsFlyerEvent(eventName, eventMap, null);
        Logger.logInfo(TAG, "onH5Event");
    }

    private void onFirebaseEvent(Event event) {
        Bundle bundle = new Bundle();
        // Every Firebase event carries the channel. The event's own key and value are added only
        // when both are non-empty.
        bundle.putString(CHANNEL, mChannel);
        String key = event.getKey();
        String value = event.getValue();
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            bundle.putString(event.getKey(), event.getValue());
        }
        FirebaseAnalytics.getInstance(MangoApplication.getInstance()).logEvent(event.getId(), bundle);
    }

    private void onAppsFlyerEvent(Event event) {
        // Unlike the Firebase path, this map has no channel entry, and it stays empty when the key
        // or value is empty.
        Map<String, Object> eventMap = new HashMap<>();
        String key = event.getKey();
        String value = event.getValue();
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            eventMap.put(event.getKey(), event.getValue());
        }
        AppsFlyerRequestListener listener = new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                Logger.logInfo(TAG, "AppsFlyerLib, onSuccess");
            }

            @Override
            public void onError(int i, @NonNull String s) {
                Logger.logError(TAG, String.format("AppsFlyerLib: %s", s));
            }
        };
        AppsFlyerLib.getInstance().logEvent(MangoApplication.getInstance(), event.getId(), eventMap, listener);
    }

    public void onAppsFlyerEvent(String eventName, Map<String, Object> eventMap, AppsFlyerRequestListener listener) {
        AppsFlyerRequestListener defaultListener = new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                Logger.logInfo(TAG, "AppsFlyerLib, onSuccess");
            }

            @Override
            public void onError(int i, @NonNull String s) {
                Logger.logError(TAG, String.format("AppsFlyerLib: %s", s));
            }
        };
        // A null listener falls back to one that only logs success or the error message.
        if (listener == null) {
            listener = defaultListener;
        }
        AppsFlyerLib.getInstance().logEvent(MangoApplication.getInstance(), eventName, eventMap, listener);
    }

    public void onPurchaseEvent(BillingPurchase billingPurchase) {
        onAppsFlyerPurchaseEvent(billingPurchase);
    }

    private void onAppsFlyerPurchaseEvent(BillingPurchase billingPurchase) {
        String eventName = "af_purchase";
        Map<String, Object> eventMap = new HashMap<>();
        String contentId = billingPurchase.getSku();
        String contentType = "Recharge";
        // Converts micros to units: for example, 4,990,000 micros gives 4.99.
        double revenue = billingPurchase.getPriceMicros() / 1_000_000.0;
        String currency = billingPurchase.getCurrency();
        eventMap.put("af_content_id", contentId);
        eventMap.put("af_content_type", contentType);
        eventMap.put("af_revenue", revenue); //收入
        eventMap.put("af_currency", currency); //货币类型
        // This overload passes no listener, so the purchase outcome is not logged.
        AppsFlyerLib.getInstance().logEvent(MangoApplication.getInstance(), eventName, eventMap);
        Logger.logInfo(TAG, String.format("onAppsFlyerPurchaseEvent eventMap: {contentId:%s, contentType:%s, revenue:%f, currency:%s}", contentId, contentType, revenue, currency));
    }

    public void onAppsFlyerFollowEvent(List<Long> followMembers) {
        EventRepo eventRepo = new EventRepo();
        // 该事件只记录一次
        if (eventRepo.getFollowAnchorEvent()) {
            return;
        }
        // The count returned after saving this batch's size is compared with 15. Once it reaches
        // 15, the event is sent and the flag saved, so later calls stop at the flag check.
        int followNum = eventRepo.saveFollowAnchorNum(followMembers.size());
        if (followNum >= FOLLOW_ANCHOR_EVENT_NUM) {
            onEvent(Event.USER_FOLLOW_HOST15);
            eventRepo.saveFollowAnchorEvent(true);
            Logger.logInfo(TAG, "onAppsFlyerFollowEvent");
        }
    }

    public void onAppsFlyerSendGiftEvent(long sendGiftNum) {
        EventRepo eventRepo = new EventRepo();
        // 该事件只记录一次
        if (eventRepo.getSendGiftEvent()) {
            return;
        }
        // Works like the follow milestone: the count returned by saveSendGiftNum is compared with
        // 3, and the saved flag makes the event fire only once.
        long giftNum = eventRepo.saveSendGiftNum(sendGiftNum);
        if (giftNum >= SEND_GIFT_EVENT_NUM) {
            onEvent(Event.USER_SEND_GIFT3);
            eventRepo.saveSendGiftEvent(true);
            Logger.logInfo(TAG, "onAppsFlyerSendGiftEvent");
        }
    }

}
