// Stand-in for the ad service's list of ad networks (outside code).
package com.lansaren.opensdk.ad;

public enum AdPlatform {
    TOPON,
    PANGLE,
    MSDK,
    MTG,
    GDT,
    MAX,
}
