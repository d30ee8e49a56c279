/*
 * Wraps a shared EventHelper singleton behind the IEventHelper interface, turning the JSON text it
 * receives into JSONObject values before forwarding them. Most methods take one of two paths: they
 * parse a JSON string, forward the result and log the input if parsing fails, or they pass their
 * arguments straight through with no error handling. No state is kept apart from the log tag, and
 * no setup call is needed before the others.
 */
package com.lansaren.eyu_library.event;

import android.util.Log;

import com.lansaren.opensdk.common.event.EventHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class TAEventHelper implements IEventHelper {
    private static String TAG = TAEventHelper.class.getSimpleName();

    /**
     * Does no setup and only writes a log line.
     */
    @Override
    public void Init() {
        Log.i(TAG, "Init...");
    }

    /**
     * Parses jsonStr, then goes through the JSONObject overload. The catch takes any Exception, so
     * a failure inside track is logged and swallowed along with malformed input such as "{a".
     * Nothing reaches the caller.
     */
    @Override
    public void LogEvent(String event, String jsonStr) {
        try {
            LogEvent(event, new JSONObject(jsonStr));
        } catch (Exception e) {
            Log.e(TAG, "LogEvent Failed event=" + event + "jsonStr=" + jsonStr + ",Error=" + e);
        }
    }

    /**
     * Forwards without a try block, so anything track throws reaches a direct caller of this
     * overload.
     */
    @Override
    public void LogEvent(String event, JSONObject jsonObject) {
        EventHelper.getInstance().track(event, jsonObject);
    }

    @Override
    public void Login(String account) {
        EventHelper.getInstance().login(account);
    }

    @Override
    public void Logout() {
        EventHelper.getInstance().logout();
    }

    @Override
    public void Identify(String uid) {
        EventHelper.getInstance().identify(uid);
    }

    /**
     * Only JSONException is caught, so on bad JSON the error is logged and no super properties are
     * sent.
     */
    @Override
    public void setSuperProperties(String jsonStr) {
        try {
            JSONObject superProperties = new JSONObject(jsonStr);
            EventHelper.getInstance().setSuperProperties(superProperties);
        } catch (JSONException e) {
            Log.e(TAG, "setSuperProperties Failed: jsonStr=" + jsonStr + ",Error=" + e);
        }
    }

    /**
     * Follows the same pattern as user_setOnce and user_append: parse, forward, and on a
     * JSONException log the input and skip the call.
     */
    @Override
    public void user_set(String jsonStr) {
        try {
            JSONObject properties = new JSONObject(jsonStr);
            EventHelper.getInstance().user_set(properties);
        } catch (JSONException e) {
            Log.e(TAG, "user_set Failed:" + jsonStr + ",Error:" + e);
        }
    }

    @Override
    public void user_setOnce(String jsonStr) {
        try {
            JSONObject properties = new JSONObject(jsonStr);
            EventHelper.getInstance().user_setOnce(properties);
        } catch (JSONException e) {
            Log.e(TAG, "user_setOnce Failed:" + jsonStr + ",Error:" + e);
        }
    }

    /**
     * Builds a one-key object such as {"coins": 2.5}. The float is widened to double by put, which
     * throws JSONException for a NaN or infinite amount, so that case is logged instead of sent.
     */
    @Override
    public void user_add(String property, float amount) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(property, amount);
            EventHelper.getInstance().user_add(properties);
        } catch (JSONException e) {
            Log.e(TAG, "user_add Failed:" + property + " :" + amount + ",Error:" + e);
        }
    }

    @Override
    public void user_append(String jsonStr) {
        try {
            JSONObject properties = new JSONObject(jsonStr);
            EventHelper.getInstance().user_append(properties);
        } catch (JSONException e) {
            Log.e(TAG, "user_append Failed:" + jsonStr + ",Error:" + e);
        }
    }

    /**
     * The array is passed as is, with no parsing and so no catch.
     */
    @Override
    public void user_unset(String[] property_arr) {
        EventHelper.getInstance().user_unset(property_arr);
    }

    @Override
    public void user_delete() {
        EventHelper.getInstance().user_delete();
    }
}
