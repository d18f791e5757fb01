/*
 * Names the analytics events the app can report: home, explore, message and me page actions, MQTT
 * service states, an attribution event and registration outcomes. Each constant carries an id
 * string fixed at construction, and AnalyticsManager sends that id as the event name to Firebase
 * and AppsFlyer; the constant name itself is not sent. A mutable value field lets a caller attach
 * one parameter before tracking.
 */
package com.lorbevia.mango.stat;

public enum AnalyticsEvent {
    // Home page
    Home_Follow("Home_Follow"),
    Home_Follow_Live_Recommend("Home_Follow_Live_Recommend"),
    Home_Follow_Party_Recommend("Home_Follow_Party_Recommend"),
    Home_Live("Home_Live"),
    Home_Live_Lovely("Home_Live_Lovely"),
    Home_Live_Popular("Home_Live_Popular"),
    Home_Live_Indonesia("Home_Live_Indonesia"),
    Home_Live_huayu("Home_Live_huayu"),
    Home_Live_Malaysia("Home_Live_Malaysia"),
    Home_Live_Vietnam("Home_Live_Vietnam"),
    Home_Live_Philippines("Home_Live_Philippines"),
    Home_Live_banner("Home_Live_banner"),
    Home_Party("Home_Party"),
    Home_Party_banner("Home_Party_banner"),
    Home_NewStar("Home_NewStar"),
    Home_Nearby("Home_Nearby"),
    Home_NewStar_banner("Home_NewStar_banner"),
    Home_Nearby_Recommend("Home_Nearby_Recommend"),
    Home_Game("Home_Game"),
    Home_Search("Home_Search"),
    Home_Checkin("Home_Checkin"),

    // Explore page
    Explore("Explore"),
    Explore_Revenue("Explore_Revenue"),
    Explore_GiftSent("Explore_GiftSent"),
    Explore_PowerRanking("Explore_PowerRanking"),
    Explore_Country_more("Explore_Country_more"),
    Explore_Newest("Explore_Newest"),

    // Message page
    Message("Message"),
    Message_CustomerService("Message_CustomerService"),
    Message_OfficialNotice("Message_OfficialNotice"),
    Message_EventNotice("Message_EventNotice"),

    // Me page
    Me("Me"),
    Me_Wallet("Me_Wallet"),
    Me_Store("Me_Store"),
    Me_SVIP("Me_SVIP"),
    Me_Medal("Me_Medal"),
    Me_MyLevel("Me_MyLevel"),
    Me_Family("Me_Family"),
    Me_TaskCenter("Me_TaskCenter"),
    Me_Myoutfit("Me_Myoutfit"),
    Me_FansClub("Me_FansClub"),
    Me_Settings("Me_Settings"),
    Me_Feedback("Me_Feedback"),

    // MQTT Service
    MQTT_SERVICE_CORRUPT("mqtt_topic_corrupt"),
    MQTT_SERVICE_DISCONNECT("mqtt_service_disconnect"),
    MQTT_SERVICE_STOP("mqtt_service_stop"),
    MQTT_SERVICE_CONNECT("mqtt_topic_connect"),
    MQTT_SERVICE_RECONNECT("mqtt_topic_reconnect"),

    // AppsFlyer event
    APPSFLYER_NDAU("af_retention_d1"),

    /**
     * Registration events: a plain attempt, then _Success and _Fail for each sign-in method, then
     * failure reasons not tied to a method.
     */
    REGISTER_BY_FACEBOOK("UserRegister_By_Facebook"),
    REGISTER_BY_GOOGLE("UserRegister_By_Google"),
    REGISTER_BY_HUAWEI("UserRegister_By_Huawei"),
    REGISTER_BY_PHONE("UserRegister_By_Phone"),
    REGISTER_BY_FACEBOOK_SUCCESS("UserRegister_By_Facebook_Success"),
    REGISTER_BY_FACEBOOK_FAIL("UserRegister_By_Facebook_Fail"),
    REGISTER_BY_GOOGLE_SUCCESS("UserRegister_By_Google_Success"),
    REGISTER_BY_GOOGLE_FAIL("UserRegister_By_Google_Fail"),
    REGISTER_BY_HUAWEI_SUCCESS("UserRegister_By_Huawei_Success"),
    REGISTER_BY_HUAWEI_FAIL("UserRegister_By_Huawei_Fail"),
    REGISTER_BY_PHONE_SUCCESS("UserRegister_By_Phone_Success"),
    REGISTER_BY_PHONE_FAIL("UserRegister_By_Phone_Fail"),
    REGISTER_FAIL_NET_ERROR("UserRegister_Fail_net_error"),
    REGISTER_FAIL_UNKNOWN("UserRegister_Fail_unknown"),
    REGISTER_FAIL_EXT_ACCESS("UserRegister_Fail_ext_access"),
    REGISTER_FAIL_EXPIRE("UserRegister_Fail_expire");

    /**
     * Assigned once in the constructor and returned by getId.
     */
    private String mId;
    private String mKey;
    /**
     * Enum constants are single shared instances, so a value set here stays on that constant for
     * every later caller until it is set again.
     */
    private String mValue;

    AnalyticsEvent(String eventId) {
        mId = eventId;
    }

    public String getId() {
        return mId;
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }

    /**
     * Changes the shared constant for the whole process; AnalyticsManager attaches the value to an
     * event only when both key and value are non-empty.
     */
    public void setValue(String value) {
        mValue = value;
    }
}
