/*
 * Four ad configuration strings, each starting as an empty string rather than null.
 */
package com.lansaren.eyu_library.model;

public class NativeAdConfig {
    public String adSettingConfig;
    public String adCacheConfig;
    public String adKeyConfig;
    public String adGroupConfig;

    public NativeAdConfig() {
        adSettingConfig = "";
        adCacheConfig = "";
        adKeyConfig = "";
        adGroupConfig = "";
    }
}
