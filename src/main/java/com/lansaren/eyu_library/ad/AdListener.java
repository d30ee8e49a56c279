/*
 * Turns ad SDK callbacks into two outputs: an analytics event through EventHelper.LogAdEvent,
 * picked by the ad's format, and a callback name passed to CommonUtil.fireAdEvent. Each handler
 * that does any work returns at once on a null ad, reads the place id and format, and builds a map
 * of unitId and netWorkName, and revenue handling also adds the revenue. Formats other than
 * rewarded, banner, interstitial and native skip the analytics step but still reach fireAdEvent.
 * Show failures reported by the SDK and those reported through onAdShowFailedWithError share one
 * private path.
 */
package com.lansaren.eyu_library.ad;

import android.util.Log;

import com.lansaren.eyu_library.event.AdEventConstants;
import com.lansaren.eyu_library.event.EventHelper;
import com.lansaren.eyu_library.utils.CommonUtil;
import com.lansaren.opensdk.ad.EyuAd;
import com.lansaren.opensdk.ad.EyuAdListener;
import com.lansaren.opensdk.ad.base.model.AdFormat;
import com.lansaren.opensdk.ad.base.model.LoadAdError;

import java.util.HashMap;

import org.json.JSONObject;

public class AdListener implements EyuAdListener {
    private static final String TAG = "AdListener";

    /**
     * Names passed as the first argument of CommonUtil.fireAdEvent, one for each kind of callback
     * that fires something.
     */
    public static final String OnAdRewarded = "OnAdRewarded";
    public static final String OnAdClosed = "OnAdClosed";
    public static final String OnAdShowed = "OnAdShowed";
    public static final String OnAdShowFailed = "OnAdShowFailed";
    public static final String OnAdClicked = "OnAdClicked";
    public static final String OnAdLoaded = "OnAdLoaded";
    public static final String OnAdLoadFailed = "OnAdLoadFailed";
    public static final String OnAdImpression = "OnAdImpression";
    /**
     * Spelled to match the interface method onAdRevenuePained that fires it.
     */
    public static final String onAdRevenuePained = "onAdRevenuePained";

    @Override
    public void onAdLoaded(EyuAd ad) {
        // Without an ad there is no place id or format to report, so nothing is logged or fired.
        if (ad == null) {
            return;
        }
        String adPlaceId = ad.getPlaceId();
        AdFormat adType = ad.getAdFormat();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("unitId", ad.getUnitId());
        paramsMap.put("netWorkName", ad.getNetworkName());
        Log.d(TAG, String.format("onAdLoaded, adPlaceId=%s, adType=%s", adPlaceId, adType.getLabel()));

        // Example: a banner ad that loads logs banner_ad_load_success with unitId and netWorkName,
        // plus the placeId that LogAdEvent adds, and then fires OnAdLoaded.
        if (adType.equals(AdFormat.REWARDED)) {
            EventHelper.LogAdEvent(AdEventConstants.reward_ad_load_success, adPlaceId, paramsMap);
        } else if (adType.equals(AdFormat.BANNER)) {
            EventHelper.LogAdEvent(AdEventConstants.banner_ad_load_success, adPlaceId, paramsMap);
        } else if (adType.equals(AdFormat.INTERSTITIAL)) {
            EventHelper.LogAdEvent(AdEventConstants.inter_ad_load_success, adPlaceId, paramsMap);
        } else if (adType.equals(AdFormat.NATIVE)) {
            EventHelper.LogAdEvent(AdEventConstants.native_ad_load_success, adPlaceId, paramsMap);
        }

        // Runs even when no analytics branch matched or LogAdEvent returned early because
        // automatic ad logging is off, so every format still reaches fireAdEvent.
        CommonUtil.fireAdEvent(OnAdLoaded, adPlaceId, adType);
    }

    @Override
    public void onDefaultNativeAdClicked(EyuAd ad) {
        //empty
    }

    @Override
    public void onAdShowed(EyuAd ad) {
        if (ad == null) {
            return;
        }
        String adPlaceId = ad.getPlaceId();
        AdFormat adType = ad.getAdFormat();
        Log.d(TAG, String.format("onAdShowed, adPlaceId=%s, adType=%s", adPlaceId, adType.getLabel()));

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("unitId", ad.getUnitId());
        paramsMap.put("netWorkName", ad.getNetworkName());

        if (adType.equals(AdFormat.REWARDED)) {
            EventHelper.LogAdEvent(AdEventConstants.reward_ad_show_start, adPlaceId, paramsMap);
        } else if (adType.equals(AdFormat.BANNER)) {
            EventHelper.LogAdEvent(AdEventConstants.banner_ad_show_start, adPlaceId, paramsMap);
        } else if (adType.equals(AdFormat.INTERSTITIAL)) {
            EventHelper.LogAdEvent(AdEventConstants.inter_ad_show_start, adPlaceId, paramsMap);
        } else if (adType.equals(AdFormat.NATIVE)) {
            EventHelper.LogAdEvent(AdEventConstants.native_ad_show_start, adPlaceId, paramsMap);
        }

        CommonUtil.fireAdEvent(OnAdShowed, adPlaceId, adType);

    }

    /**
     * Load failures produce neither an analytics event nor a fireAdEvent call from this class.
     */
    @Override
    public void onAdLoadFailed(EyuAd eyuAd, LoadAdError error) {
        // empty
    }

    @Override
    public void onAdShowFailed(EyuAd ad) {
        if (ad == null) {
            return;
        }
        String adPlaceId = ad.getPlaceId();
        AdFormat adType = ad.getAdFormat();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("unitId", ad.getUnitId());
        paramsMap.put("netWorkName", ad.getNetworkName());

        Log.d(TAG, String.format("onAdShowFailed, adPlaceId=%s, adType=%s", adPlaceId, adType.getLabel()));

        // The SDK path sends unitId and netWorkName, while onAdShowFailedWithError sends code and
        // msg; both end in the same show-failed event and in OnAdShowFailed.
        onAdShowFailedWithMap(adType, adPlaceId, paramsMap);
    }

    /**
     * Entry point for show failures that arrive without an EyuAd, so there is no null check;
     * adType must be non-null because the private method calls equals on it.
     */
    public void onAdShowFailedWithError(AdFormat adType, String adPlaceId, int code, String msg) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("code", code);
        paramsMap.put("msg", msg);

        onAdShowFailedWithMap(adType, adPlaceId, paramsMap);
    }

    /**
     * Shared tail of both show-failure paths; the map is passed straight on, and LogAdEvent adds
     * placeId to it.
     */
    private void onAdShowFailedWithMap(AdFormat adType, String adPlaceId, HashMap<String, Object> paramsMap) {
        if (adType.equals(AdFormat.REWARDED)) {
            EventHelper.LogAdEvent(AdEventConstants.reward_ad_show_failed, adPlaceId, paramsMap);
        } else if (adType.equals(AdFormat.BANNER)) {
            EventHelper.LogAdEvent(AdEventConstants.banner_ad_show_failed, adPlaceId, paramsMap);
        } else if (adType.equals(AdFormat.INTERSTITIAL)) {
            EventHelper.LogAdEvent(AdEventConstants.inter_ad_show_failed, adPlaceId, paramsMap);
        } else if (adType.equals(AdFormat.NATIVE)) {
            EventHelper.LogAdEvent(AdEventConstants.native_ad_show_failed, adPlaceId, paramsMap);
        }
        CommonUtil.fireAdEvent(OnAdShowFailed, adPlaceId, adType);
    }

    @Override
    public void onAdClicked(EyuAd ad) {
        if (ad == null) {
            return;
        }
        String adPlaceId = ad.getPlaceId();
        AdFormat adType = ad.getAdFormat();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("unitId", ad.getUnitId());
        paramsMap.put("netWorkName", ad.getNetworkName());

        Log.d(TAG, String.format("onAdClicked , adPlaceId=%s, adType=%s", adPlaceId, adType.getLabel()));

        if (adType.equals(AdFormat.REWARDED)) {
            EventHelper.LogAdEvent(AdEventConstants.reward_ad_click, adPlaceId, paramsMap);
        } else if (adType.equals(AdFormat.BANNER)) {
            EventHelper.LogAdEvent(AdEventConstants.banner_ad_click, adPlaceId, paramsMap);
        } else if (adType.equals(AdFormat.INTERSTITIAL)) {
            EventHelper.LogAdEvent(AdEventConstants.inter_ad_click, adPlaceId, paramsMap);
        } else if (adType.equals(AdFormat.NATIVE)) {
            EventHelper.LogAdEvent(AdEventConstants.native_ad_click, adPlaceId, paramsMap);
        }

        CommonUtil.fireAdEvent(OnAdClicked, adPlaceId, adType);
    }

    @Override
    public void onAdClosed(EyuAd ad) {
        if (ad == null) {
            return;
        }
        String adPlaceId = ad.getPlaceId();
        AdFormat adType = ad.getAdFormat();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("unitId", ad.getUnitId());
        paramsMap.put("netWorkName", ad.getNetworkName());

        Log.d(TAG, String.format("onAdClosed, adPlaceId=%s, adType=%s", adPlaceId, adType.getLabel()));

        if (adType.equals(AdFormat.REWARDED)) {
            EventHelper.LogAdEvent(AdEventConstants.reward_ad_close, adPlaceId, paramsMap);
        } else if (adType.equals(AdFormat.BANNER)) {
            EventHelper.LogAdEvent(AdEventConstants.banner_ad_close, adPlaceId, paramsMap);
        } else if (adType.equals(AdFormat.INTERSTITIAL)) {
            EventHelper.LogAdEvent(AdEventConstants.inter_ad_close, adPlaceId, paramsMap);
        } else if (adType.equals(AdFormat.NATIVE)) {
            EventHelper.LogAdEvent(AdEventConstants.native_ad_close, adPlaceId, paramsMap);
        }

        CommonUtil.fireAdEvent(OnAdClosed, adPlaceId, adType);
    }

    /**
     * Impressions are neither logged nor fired here, so the impression event names are not sent
     * from this class.
     */
    @Override
    public void onImpression(EyuAd ad) {
        // empty
    }

    @Override
    public void onAdReward(EyuAd ad) {
        if (ad == null) {
            return;
        }
        String adPlaceId = ad.getPlaceId();
        AdFormat adType = ad.getAdFormat();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("unitId", ad.getUnitId());
        paramsMap.put("netWorkName", ad.getNetworkName());

        Log.d(TAG, String.format("onAdReward adPlaceId=%s, adType=%s", adPlaceId, adType.getLabel()));
        // Only the rewarded format gets the reward analytics event, but any format that reports a
        // reward still fires OnAdRewarded.
        if (adType == AdFormat.REWARDED) {
            EventHelper.LogAdEvent(AdEventConstants.reward_ad_reward, adPlaceId, paramsMap);
        }

        CommonUtil.fireAdEvent(OnAdRewarded, adPlaceId, adType);
    }

    @Override
    public void onAdRevenuePained(EyuAd ad) {
        if (ad == null) {
            return;
        }
        String adPlaceId = ad.getPlaceId();
        AdFormat adType = ad.getAdFormat();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("revenue", ad.getAdRevenue());
        paramsMap.put("unitId", ad.getUnitId());
        paramsMap.put("netWorkName", ad.getNetworkName());

        // The JSON is built here, before LogAdEvent puts placeId into paramsMap, so the text
        // passed to fireAdEvent holds revenue, unitId and netWorkName; the place id goes as a
        // separate argument.
        JSONObject json = new JSONObject(paramsMap);
        if (adType.equals(AdFormat.REWARDED)) {
            EventHelper.LogAdEvent(AdEventConstants.reward_ad_revenue, adPlaceId, paramsMap);
        } else if (adType.equals(AdFormat.BANNER)) {
            EventHelper.LogAdEvent(AdEventConstants.banner_ad_revenue, adPlaceId, paramsMap);
        } else if (adType.equals(AdFormat.INTERSTITIAL)) {
            EventHelper.LogAdEvent(AdEventConstants.inter_ad_revenue, adPlaceId, paramsMap);
        } else if (adType.equals(AdFormat.NATIVE)) {
            EventHelper.LogAdEvent(AdEventConstants.native_ad_revenue, adPlaceId, paramsMap);
        }

        // The only fireAdEvent call in this class with a fourth argument, the JSON text of the
        // revenue map.
        CommonUtil.fireAdEvent(onAdRevenuePained, adPlaceId, adType, json.toString());
    }
}
