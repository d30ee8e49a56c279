package com.lansaren.eyu_library.event;

import android.util.Log;

import org.json.JSONObject;

/**
 * Only event logging reaches the opensdk EventHelper; every user and identity call is a no-op
 * here.
 */
public class FirebaseEventHelper implements IEventHelper {
    private static String TAG = "FirebaseEventHelper";

    @Override
    public void Init() {
        Log.i(TAG, "Init...");
    }

    @Override
    public void LogEvent(final String event, final String jsonStr) {
        // The fully qualified name keeps it apart from com.lansaren.eyu_library.event.EventHelper in
        // this package.
        com.lansaren.opensdk.common.event.EventHelper.getInstance().logEventWithJsonParams(event, jsonStr);
    }

    @Override
    public void LogEvent(String event, JSONObject jsonObject) {
        // A null object is dropped here, while the string overload passes its value straight to
        // the SDK.
        if (jsonObject != null) {
            LogEvent(event, jsonObject.toString());
        }
    }

    @Override
    public void Login(final String userId) {
        // do nothing
    }

    @Override
    public void Logout() {
        // do nothing
    }

    @Override
    public void Identify(final String userId) {
        // do nothing
    }

    @Override
    public void setSuperProperties(final String jsonStr) {
        // do nothing
    }

    @Override
    public void user_set(final String jsonStr) {
        // do nothing
    }

    @Override
    public void user_setOnce(final String jsonStr) {
        // do nothing
    }

    @Override
    public void user_add(final String key, final float value) {
        // do nothing
    }

    @Override
    public void user_append(final String jsonStr) {
        // do nothing
    }

    @Override
    public void user_unset(final String[] key) {
        // do nothing
    }

    @Override
    public void user_delete() {
        // do nothing
    }
}
