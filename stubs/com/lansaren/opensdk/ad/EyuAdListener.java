// Stand-in for the ad service's callback interface (outside code): the callbacks AdListener takes.
package com.lansaren.opensdk.ad;

import com.lansaren.opensdk.ad.base.model.LoadAdError;

public interface EyuAdListener {
    void onAdLoaded(EyuAd ad);

    void onDefaultNativeAdClicked(EyuAd ad);

    void onAdShowed(EyuAd ad);

    void onAdLoadFailed(EyuAd ad, LoadAdError error);

    void onAdShowFailed(EyuAd ad);

    void onAdClicked(EyuAd ad);

    void onAdClosed(EyuAd ad);

    void onImpression(EyuAd ad);

    void onAdReward(EyuAd ad);

    void onAdRevenuePained(EyuAd ad);
}
