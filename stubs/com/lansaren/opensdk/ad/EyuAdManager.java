// Stand-in for the ad service's manager (outside code): no ad network is reached. The places come
// from the config strings it was given:
//   place config  [{"id":"<placeId>","type":"rewarded|interstitial|banner|native","key":"<keyId>"}]
//   key config    [{"id":"<keyId>","unitId":"<unit id>","network":"<AdPlatform>","revenue":0.01}]
// A place counts only when its key's network is a platform that was registered. loadAd loads a
// known place; show plays a loaded full-screen ad through to its close and uses it up; show into a
// container adds a plain "Ad" view whose click is reported.
package com.lansaren.opensdk.ad;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansaren.opensdk.ad.base.model.AdFormat;
import com.lansaren.opensdk.ad.base.model.LoadAdError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EyuAdManager {
    private static final String TAG = "EyuAdManager";
    private static final EyuAdManager instance = new EyuAdManager();

    public AdConfig config;
    private EyuAdListener listener;
    private final Map<String, EyuAd> ads = new HashMap<>();
    private final Set<String> loaded = new HashSet<>();

    public static EyuAdManager getInstance() {
        return instance;
    }

    public void config(Activity activity, AdConfig config, EyuAdListener listener) {
        this.config = config;
        this.listener = listener;
        ads.clear();
        loaded.clear();
        try {
            JSONArray places = new JSONArray(config.adPlaceConfigStr);
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.getJSONObject(i);
                JSONObject key = findById(config.adKeyConfigStr, place.getString("key"));
                AdPlatform network = AdPlatform.valueOf(key.getString("network"));
                if (!config.platforms.containsKey(network)) {
                    Log.w(TAG, "place " + place.getString("id") + ": " + network + " is not registered");
                    continue;
                }
                ads.put(place.getString("id"), new EyuAd(place.getString("id"), formatOf(place.getString("type")),
                        key.getString("unitId"), network.name(), key.optDouble("revenue", 0)));
            }
        } catch (JSONException | IllegalArgumentException e) {
            Log.e(TAG, "config: bad ad config, " + e);
        }
        Log.i(TAG, "config platforms=" + config.platforms.keySet() + " places=" + ads.keySet());
    }

    public void loadAd(String placeId) {
        EyuAd ad = ads.get(placeId);
        if (ad == null) {
            listener.onAdLoadFailed(new EyuAd(placeId, null, null, null, 0), new LoadAdError("unknown place " + placeId));
            return;
        }
        loaded.add(placeId);
        listener.onAdLoaded(ad);
    }

    public boolean isAdLoaded(String placeId) {
        return loaded.contains(placeId);
    }

    public boolean isHighGroupLoaded(String placeId) {
        return isAdLoaded(placeId);
    }

    public void show(Activity activity, String placeId) {
        EyuAd ad = ads.get(placeId);
        if (!loaded.remove(placeId)) {
            listener.onAdShowFailed(ad);
            return;
        }
        listener.onAdShowed(ad);
        listener.onAdRevenuePained(ad);
        if (ad.getAdFormat() == AdFormat.REWARDED) {
            listener.onAdReward(ad);
        }
        listener.onAdClosed(ad);
    }

    public void show(Activity activity, ViewGroup container, String placeId) {
        final EyuAd ad = ads.get(placeId);
        if (!loaded.contains(placeId)) {
            listener.onAdShowFailed(ad);
            return;
        }
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(ad.getAdFormat() == AdFormat.BANNER ? Color.rgb(0x1E, 0x5A, 0xA8) : Color.rgb(0x2E, 0x7D, 0x32));
        view.setPadding(0, 40, 0, 40);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(ad);
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listener.onAdShowed(ad);
        listener.onAdRevenuePained(ad);
    }

    public void hideNativeAd(Activity activity, String placeId) {
        loaded.remove(placeId);
    }

    private static JSONObject findById(String configStr, String id) throws JSONException {
        JSONArray items = new JSONArray(configStr);
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getString("id").equals(id)) {
                return items.getJSONObject(i);
            }
        }
        throw new JSONException("no entry " + id);
    }

    private static AdFormat formatOf(String label) {
        for (AdFormat format : AdFormat.values()) {
            if (format.getLabel().equals(label)) {
                return format;
            }
        }
        throw new IllegalArgumentException("unknown ad type " + label);
    }
}
