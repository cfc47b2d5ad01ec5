package com.wellavan.tools;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {
    /**
     * Puts value under key; a JSONException is logged, not thrown.
     */
    public static void add(JSONObject body, String key, Object value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            Logger.e("JSONUtil add " + key + " error", e);
        }
    }
}
