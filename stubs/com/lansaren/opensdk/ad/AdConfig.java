// Stand-in for the ad service's configuration (outside code): it keeps the config strings and the
// platforms registered with their keys.
package com.lansaren.opensdk.ad;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdConfig {
    public boolean debugMode;
    public String adPlaceConfigStr = "";
    public String adKeyConfigStr = "";
    public String adGroupConfigStr = "";
    public String adGroupChildStr = "";
    public final Map<AdPlatform, Bundle> platforms = new LinkedHashMap<>();

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setAdPlaceConfigStr(String adPlaceConfigStr) {
        this.adPlaceConfigStr = adPlaceConfigStr;
    }

    public void setAdKeyConfigStr(String adKeyConfigStr) {
        this.adKeyConfigStr = adKeyConfigStr;
    }

    public void setAdGroupConfigStr(String adGroupConfigStr) {
        this.adGroupConfigStr = adGroupConfigStr;
    }

    public void setAdGroupChildStr(String adGroupChildStr) {
        this.adGroupChildStr = adGroupChildStr;
    }

    public void addPlatformConfig(AdPlatform platform, Bundle bundle) {
        platforms.put(platform, bundle);
    }
}
