/*
 * Static helpers for the JSON bodies exchanged with the network layer. wrapData puts a string
 * under a "data" key. unwrapData passes that key's string through the native ScUtil.ad and
 * re-embeds the result as a JSON object or array. isValidResponse parses a body as ApiResult, and
 * buildQueryString flattens a JSON object's top-level fields into a key-sorted query string. All
 * four methods are synchronized on the class, so calls from different threads run one at a time,
 * and JSON failures come back as an empty string or false.
 */
package com.lorbevia.mango.sc;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScPayload {

    /**
     * Returns a one-field JSON text, so "abc" becomes {"data":"abc"}; a JSONException yields an
     * empty string instead.
     */
    public synchronized static String wrapData(String data) {
        JSONObject configObject = new JSONObject();
        try {
            configObject.put("data", data);
            return configObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Replaces the string under "data" with the JSON that ScUtil.ad returns for it and keeps every
     * other top-level field; {"code":0,"data":"X"}, where ScUtil.ad gives "[1]", becomes
     * {"code":0,"data":[1]}. Input whose "data" is missing, JSON null or empty comes back
     * unchanged. A result starting with neither "{" nor "[", or any JSONException, yields an empty
     * string.
     */
    public synchronized static String unwrapData(String data) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(data);
            if (!jsonObject.isNull("data")) {
                String encoded = jsonObject.optString("data");
                if (!TextUtils.isEmpty(encoded)) {
                    String decoded = ScUtil.ad(MangoApplication.getInstance(), encoded);
                    if (decoded.startsWith("{")) {
                        JSONObject dataObject = new JSONObject(decoded);
                        jsonObject.remove("data");
                        jsonObject.put("data", dataObject);
                        return jsonObject.toString();
                    } else if (decoded.startsWith("[")) {
                        JSONArray dataArray = new JSONArray(decoded);
                        jsonObject.remove("data");
                        jsonObject.put("data", dataArray);
                        return jsonObject.toString();
                    } else {
                        return "";
                    }
                }
                return data;
            }
            return data;
        } catch (JSONException e) {
            // Parse failures, of the input or of the ScUtil.ad result, are sent to Crashlytics and
            // then fall through to the empty-string return.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return "";
    }

    /**
     * True when the body parses as an ApiResult whose code is not ResultCode.F_UNKNOWN. A null or
     * empty body makes Gson return null, and the resulting NullPointerException is caught like
     * malformed JSON, giving false.
     */
    public synchronized static boolean isValidResponse(String data) {
        try {
            ApiResult result = new Gson().fromJson(data, ApiResult.class);
            return result.getCode() != ResultCode.F_UNKNOWN;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds key=value& pairs from top-level fields in ascending key order, because the TreeMap
     * sorts its keys; "params" is never collected. For {"b":2,"a":1,"region":"x"} the result is
     * "a=1&b=2&", trailing ampersand included.
     */
    public synchronized static String buildQueryString(String jsonData) {
        try {
            SortedMap<String, Object> map = new TreeMap<>();
            StringBuilder sBuilder = new StringBuilder();
            JSONObject config = new JSONObject(jsonData);
            Iterator it = config.keys();
            String mapKey;
            while (it.hasNext()) {
                mapKey = (String) it.next();
                if (!mapKey.equals("params")) {
                    map.put(mapKey, config.get(mapKey));
                }
            }

            // 自动排序
            for (String key : map.keySet()) {
                // These keys are stored in the map but skipped here, so they never reach the
                // output.
                if (key.equals("adid") || key.equals("advId") || key.equals("statId")
                        || key.equals("region") || key.equals("language")) {
                    continue;
                }
                sBuilder.append(key).append("=").append(map.get(key)).append("&");
            }
            return sBuilder.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
