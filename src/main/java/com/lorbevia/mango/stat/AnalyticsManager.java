/*
 * Sends app analytics to Firebase Analytics and AppsFlyer through one lazily created singleton.
 * init must run after MangoApplication.onCreate has set the application instance, because both SDK
 * setups and every later send pass MangoApplication.getInstance() as context. A channel string,
 * built once from ChannelUtils when the singleton is created, is set as a Firebase user property
 * and attached to each Firebase event. trackEvent and trackH5Event send nothing while DebugFlags
 * is enabled; purchase and milestone tracking do not check it.
 */
package com.lorbevia.mango.stat;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.data.model.BillingPurchase;
import com.lorbevia.mango.data.repository.AppsflyerRepo;
import com.lorbevia.mango.data.repository.EventRepo;
import com.lorbevia.mango.util.DebugFlags;
import com.lorbevia.mango.util.ChannelUtils;
import com.lorbevia.mango.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalyticsManager {

    /**
     * Joins channels with an underscore: main "store" and sub "a" give "store_a", an empty sub
     * gives "store", and an empty main gives "" whatever the sub.
     */
    private String buildChannel(String mainChannel, String subChannel) {
        if (TextUtils.isEmpty(mainChannel)) {
            return "";
        }
        if (TextUtils.isEmpty(subChannel)) {
            return mainChannel;
        } else {
            return mainChannel + "_" + subChannel;
        }
    }

    /**
     * The holder class loads on the first getInstance call, so the singleton and its channel are
     * created lazily and once, with JVM class initialization guarding against races.
     */
    private static class SingletonHolder {
        private static AnalyticsManager instance = new AnalyticsManager();
    }

    public static AnalyticsManager getInstance() {
        return SingletonHolder.instance;
    }

    private AnalyticsManager() {
    }

    /**
     * Field initializers run before the constructor body, so channel is fixed when the singleton
     * is built and later channel changes are not seen.
     */
    private String channel = buildChannel(ChannelUtils.getMainChannel(), ChannelUtils.getSubChannel());

    private void initAppsFlyer() {
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // Logs every attribute but keeps only af_status, stored as text via toString; a
                // null status is skipped and leaves the stored value unchanged.
                for (String attrName : conversionData.keySet()) {
                    Logger.logInfo("Analytics", "AppsFlyerLib" + ", attribute: " + attrName + " = " + conversionData.get(attrName));
                    if (attrName.equals("af_status")) {
                        Object status = conversionData.get(attrName);
                        if (status != null) {
                            AppsflyerRepo.get().setAfStatus(status.toString());
                        }
                    }
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Logger.logInfo("Analytics", "AppsFlyerLib" + ", error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                for (String attrName : conversionData.keySet()) {
                    Logger.logInfo("Analytics", "AppsFlyerLib" + ", attribute: " + attrName + " = " + conversionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Logger.logInfo("Analytics", "AppsFlyerLib" + ", error onAttributionFailure : " + errorMessage);
            }
        };

        // Debug log off, then init with the dev key and listener, OAID collection, and a OneLink
        // chosen by DebugFlags; start comes last so these settings are in place when the SDK
        // begins.
        AppsFlyerLib.getInstance().setDebugLog(false);
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionDataListener, MangoApplication.getInstance());
        AppsFlyerLib.getInstance().setCollectOaid(true);
        if (DebugFlags.isEnabled()) {
            AppsFlyerLib.getInstance().setAppInviteOneLink("YOUR_ONELINK_ID_DEV");
        } else {
            AppsFlyerLib.getInstance().setAppInviteOneLink("YOUR_ONELINK_ID");
        }
        AppsFlyerLib.getInstance().start(MangoApplication.getInstance());
    }

    private void initFirebase() {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(MangoApplication.getInstance());
        mFirebaseAnalytics.setUserProperty("channel", channel);
    }

    /**
     * Sends the event id with at most one parameter: key and value go in only when both are
     * non-empty, otherwise an empty map is sent. Success and errors are only logged.
     */
    private void logAppsFlyerEvent(AnalyticsEvent event) {
        Map<String, Object> eventMap = new HashMap<>();
        String eventKey = event.getKey();
        String eventValue = event.getValue();
        if (!TextUtils.isEmpty(eventKey) && !TextUtils.isEmpty(eventValue)) {
            eventMap.put(event.getKey(), event.getValue());
        }
        AppsFlyerRequestListener logListener = new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                Logger.logInfo("Analytics", "AppsFlyerLib, onSuccess");
            }

            @Override
            public void onError(int i, @NonNull String s) {
                Logger.logError("Analytics", String.format("AppsFlyerLib: %s", s));
            }
        };
        AppsFlyerLib.getInstance().logEvent(MangoApplication.getInstance(), event.getId(), eventMap, logListener);

    }

    private void logPurchaseEvent(BillingPurchase purchase) {
        Map<String, Object> eventMap = new HashMap<>();
        String contentId = purchase.getSku();
        // Micros to currency units: 4,990,000 / 1,000,000.0 = 4.99; the double divisor keeps the
        // fraction that long division would drop.
        double revenue = purchase.getPriceMicros() / 1000000.0d;
        String currency = purchase.getCurrency();
        eventMap.put("af_content_id", contentId);
        eventMap.put("af_content_type", "Recharge");
        eventMap.put("af_revenue", revenue);
        eventMap.put("af_currency", currency);
        // No request listener here, so the log line below runs whether or not the send succeeds.
        AppsFlyerLib.getInstance().logEvent(MangoApplication.getInstance(), "af_purchase", eventMap);
        Logger.logInfo("Analytics", String.format("onAppsFlyerPurchaseEvent eventMap: " +
                "{contentId:%s, contentType:%s, revenue:%f, currency:%s}", contentId,
                "Recharge", revenue, currency));
    }

    /**
     * Every Firebase event carries the channel parameter, plus the event's key and value when both
     * are non-empty.
     */
    private void logFirebaseEvent(AnalyticsEvent event) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(MangoApplication.getInstance());
        Bundle bundle = new Bundle();
        bundle.putString("channel", channel);
        String eventKey = event.getKey();
        String eventValue = event.getValue();
        if (!TextUtils.isEmpty(eventKey) && !TextUtils.isEmpty(eventValue)) {
            bundle.putString(event.getKey(), event.getValue());
        }
        mFirebaseAnalytics.logEvent(event.getId(), bundle);
    }

    /**
     * Firebase first, which sets the channel user property, then AppsFlyer, which ends by starting
     * that SDK.
     */
    public void init() {
        initFirebase();
        initAppsFlyer();
    }

    /**
     * Raw AppsFlyer send for callers with their own name and map; a null listener is replaced by
     * one that only logs success or the error text.
     */
    public void logEvent(String eventName, Map<String, Object> eventMap, AppsFlyerRequestListener requestListener) {
        if (requestListener == null) {
            requestListener = new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    Logger.logInfo("Analytics", "AppsFlyerLib, onSuccess");
                }

                @Override
                public void onError(int i, @NonNull String s) {
                    Logger.logError("Analytics", String.format("AppsFlyerLib: %s", s));
                }
            };
        }
        AppsFlyerLib.getInstance().logEvent(MangoApplication.getInstance(), eventName, eventMap, requestListener);
    }

    /**
     * Once the follow flag is saved true, later calls return at once. Otherwise the list size goes
     * to saveFollowAnchorNum and its returned count is compared with 15: a returned 15 sets the
     * flag and logs a warning, 14 does neither.
     */
    public void trackFollowAnchorEvent(List<Long> ids) {
        EventRepo eventRepo = new EventRepo();
        if (eventRepo.getFollowAnchorEvent()) {
            return;
        }
        int followNum = eventRepo.saveFollowAnchorNum(ids.size());
        if (followNum >= 15) {
            eventRepo.saveFollowAnchorEvent(true);
            Logger.logWarn("Analytics", "onAppsFlyerFollowEvent");
        }
    }

    /**
     * Same pattern with a threshold of 3: a count of 3 or more returned by saveSendGiftNum sets
     * the flag, so later calls stop early.
     */
    public void trackSendGiftEvent(long id) {
        EventRepo eventRepo = new EventRepo();
        if (eventRepo.getSendGiftEvent()) {
            return;
        }
        long sendGiftNum = eventRepo.saveSendGiftNum(id);
        if (sendGiftNum >= 3) {
            eventRepo.saveSendGiftEvent(true);
            Logger.logWarn("Analytics", "onAppsFlyerSendGiftEvent");
        }
    }

    /**
     * With DebugFlags enabled nothing is sent or logged; otherwise Firebase and then AppsFlyer
     * receive the event by its id, and the id is logged at warn level.
     */
    public void trackEvent(AnalyticsEvent event) {
        if (DebugFlags.isEnabled()) {
            return;
        }
        logFirebaseEvent(event);
        logAppsFlyerEvent(event);
        Logger.logWarn("Analytics", event.getId());
    }

    /**
     * Forwards web-page events to logEvent with the default logging listener, skipped while
     * DebugFlags is enabled.
     */
    public void trackH5Event(String eventName, Map<String, Object> eventMap) {
        if (DebugFlags.isEnabled()) {
            return;
        }
        logEvent(eventName, eventMap, null);
        Logger.logWarn("Analytics", "onH5Event");
    }

    /**
     * Not gated by DebugFlags, so purchases are reported in every build.
     */
    public void trackPurchase(BillingPurchase purchase) {
        logPurchaseEvent(purchase);
    }
}
