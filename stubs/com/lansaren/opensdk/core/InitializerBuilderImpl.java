// Stand-in for the tracking SDKs' initializer builder (outside code): it keeps what was
// configured, one line a module, for SdkCompat to log. The anti-addiction secret is kept but never
// put in a line.
package com.lansaren.opensdk.core;

import com.lansaren.opensdk.anti_addiction.OnProcessListener;

import java.util.ArrayList;
import java.util.List;

public class InitializerBuilderImpl {
    public final List<String> modules = new ArrayList<>();
    public boolean debugMode;
    OnProcessListener addictionListener;

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void configAppsFlyer(String appId) {
        modules.add("AppsFlyer " + appId);
    }

    public void configThinkData(String appId, String serverUrl) {
        modules.add("ThinkData " + appId + " " + serverUrl);
    }

    public void configTrackingIO(String appId) {
        modules.add("TrackingIO " + appId);
    }

    public void configAddiction(String appId, String appSecret, int type, OnProcessListener listener) {
        modules.add("AntiAddiction " + appId + " type " + type);
        addictionListener = listener;
    }
}
