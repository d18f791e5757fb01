/*
 * Gson target for analytics events that page script sends as JSON with "eventType" and
 * "eventValues" keys.
 */
package com.lorbevia.mango.ui.js;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class JsEvent {

    @SerializedName("eventType")
    private String eventType;

    @SerializedName("eventValues")
    private Map<String, Object> eventValues;


    public String getEventType() {
        return eventType;
    }

    public Map<String, Object> getEventValues() {
        // A missing values object yields a fresh empty map, so callers never receive null.
        return eventValues == null ? new HashMap<>() : eventValues;
    }
}
