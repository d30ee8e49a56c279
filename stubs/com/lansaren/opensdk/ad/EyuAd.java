// Stand-in for the ad service's ad (outside code): what an ad of one place reports.
package com.lansaren.opensdk.ad;

import com.lansaren.opensdk.ad.base.model.AdFormat;

public class EyuAd {
    private final String placeId;
    private final AdFormat adFormat;
    private final String unitId;
    private final String networkName;
    private final double adRevenue;

    public EyuAd(String placeId, AdFormat adFormat, String unitId, String networkName, double adRevenue) {
        this.placeId = placeId;
        this.adFormat = adFormat;
        this.unitId = unitId;
        this.networkName = networkName;
        this.adRevenue = adRevenue;
    }

    public String getPlaceId() {
        return placeId;
    }

    public AdFormat getAdFormat() {
        return adFormat;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public double getAdRevenue() {
        return adRevenue;
    }
}
