// Stand-in for the analytics SDK and its server (outside code): an in-memory replacement that
// logs each call. Events are kept in `events` (track adds the super properties), and the user's
// ids and profile are kept as the user calls change them.
package com.lansaren.opensdk.common.event;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventHelper {
    private static final String TAG = "Analytics";
    private static final EventHelper instance = new EventHelper();

    public final List<String> events = new ArrayList<>();
    public JSONObject superProperties = new JSONObject();
    public JSONObject userProfile = new JSONObject();
    public String accountId;
    public String distinctId;

    public static EventHelper getInstance() {
        return instance;
    }

    public void logEventWithJsonParams(String event, String jsonParams) {
        record("logEventWithJsonParams " + event + " " + jsonParams);
    }

    public void track(String event, JSONObject properties) {
        JSONObject all = new JSONObject();
        try {
            putAll(superProperties, all);
            putAll(properties, all);
        } catch (JSONException e) {
            Log.e(TAG, "track " + event + " failed: " + e);
            return;
        }
        record("track " + event + " " + all);
    }

    public void login(String accountId) {
        this.accountId = accountId;
        Log.i(TAG, "login " + accountId);
    }

    public void logout() {
        accountId = null;
        Log.i(TAG, "logout");
    }

    public void identify(String distinctId) {
        this.distinctId = distinctId;
        Log.i(TAG, "identify " + distinctId);
    }

    public void setSuperProperties(JSONObject properties) {
        try {
            putAll(properties, superProperties);
        } catch (JSONException e) {
            Log.e(TAG, "setSuperProperties failed: " + e);
        }
        Log.i(TAG, "setSuperProperties " + superProperties);
    }

    public void user_set(JSONObject properties) {
        try {
            putAll(properties, userProfile);
        } catch (JSONException e) {
            Log.e(TAG, "user_set failed: " + e);
        }
        logProfile("user_set", properties);
    }

    public void user_setOnce(JSONObject properties) {
        try {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!userProfile.has(key)) {
                    userProfile.put(key, properties.get(key));
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "user_setOnce failed: " + e);
        }
        logProfile("user_setOnce", properties);
    }

    public void user_add(JSONObject properties) {
        try {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                userProfile.put(key, userProfile.optDouble(key, 0) + properties.getDouble(key));
            }
        } catch (JSONException e) {
            Log.e(TAG, "user_add failed: " + e);
        }
        logProfile("user_add", properties);
    }

    public void user_append(JSONObject properties) {
        try {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JSONArray list = userProfile.optJSONArray(key);
                if (list == null) {
                    list = new JSONArray();
                    userProfile.put(key, list);
                }
                Object value = properties.get(key);
                if (value instanceof JSONArray) {
                    for (int i = 0; i < ((JSONArray) value).length(); i++) {
                        list.put(((JSONArray) value).get(i));
                    }
                } else {
                    list.put(value);
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "user_append failed: " + e);
        }
        logProfile("user_append", properties);
    }

    public void user_unset(String[] properties) {
        for (String key : properties) {
            userProfile.remove(key);
        }
        Log.i(TAG, "user_unset " + String.join(",", properties) + " -> profile " + userProfile);
    }

    public void user_delete() {
        userProfile = new JSONObject();
        Log.i(TAG, "user_delete");
    }

    private void record(String line) {
        events.add(line);
        Log.i(TAG, line);
    }

    private void logProfile(String call, JSONObject properties) {
        Log.i(TAG, call + " " + properties + " -> profile " + userProfile);
    }

    private static void putAll(JSONObject from, JSONObject to) throws JSONException {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            to.put(key, from.get(key));
        }
    }
}
