/*
 * Request body for creating a charge order; Gson writes each field under its SerializedName key,
 * not its Java name.
 */
package com.lorbevia.mango.data.http.param;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.annotations.SerializedName;
import com.lorbevia.mango.MangoApplication;

public class CreateChargeOrderParam {
    @SerializedName("catalogCode")
    private String mCatalogCode;
    @SerializedName("countryCode")
    private String mCountryCode;
    @SerializedName("statId")
    private String mAppsflyerId;
    @SerializedName("advId")
    private String mGoogleAdvertisingId;

    public CreateChargeOrderParam(String catalogCode, String countryCode, String googleAdvertisingId) {
        mCatalogCode = catalogCode;
        mCountryCode = countryCode;
        // The AppsFlyer UID is not a parameter: it is read from the application instance at
        // construction and then sent as statId.
        mAppsflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(MangoApplication.getInstance());
        mGoogleAdvertisingId = googleAdvertisingId;
    }
}
