/*
 * Bridges Unity calls to the ad manager. Init configures the manager from the parsed SDK settings
 * and adds overlay containers for banner and native ads; the load, show and hide methods forward a
 * place id to it. Most work is posted to the main looper, and each posted task returns early while
 * the activity captured during init is still null. Rewarded, interstitial and native shows first
 * check readiness on the caller's thread and report a not-loaded failure to the shared listener
 * instead of showing. SDKHelper's configs and the MAX user id must be set before Init's posted
 * task runs.
 */
package com.lansaren.eyu_library.ad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lansaren.eyu_library.NativeAdditionalHelper;
import com.lansaren.eyu_library.R;
import com.lansaren.eyu_library.SDKHelper;
import com.lansaren.eyu_library.event.AdEventConstants;
import com.lansaren.eyu_library.event.EventHelper;
import com.lansaren.opensdk.ad.AdConfig;
import com.lansaren.opensdk.ad.AdPlatform;
import com.lansaren.opensdk.ad.EyuAdManager;
import com.lansaren.opensdk.ad.base.model.AdFormat;
import com.unity3d.player.UnityPlayer;

public class AdHelper {
    private static AdHelper sInst = null;
    private static Activity sActivity = null;
    private static final String TAG = "AdHelper";
    /**
     * One listener is shared by the ad manager config and by the not-loaded show failures, so both
     * paths report through the same callbacks.
     */
    public final static AdListener adListener = new AdListener();
    private static FrameLayout bannerViewGroup;
    private static FrameLayout nativeViewGroup;
    /**
     * Sentinel code and message passed to the listener when a show is requested for an ad that is
     * not loaded.
     */
    private static final int ShowIsNotLoadedErrorCode = -9999;
    private static final String ShowIsNotLoadedErrorMsg = "Ad IsLoad = false";

    /**
     * The instance is created lazily without synchronization; every field and method of this class
     * is static, so the instance carries no state.
     */
    public static AdHelper getInstance() {
        if (sInst == null)
            sInst = new AdHelper();
        return sInst;
    }

    /**
     * Config and layout are built in one posted task, so the containers exist by the time
     * sActivity is set; until then, load and show tasks return early.
     */
    public static void Init() {
        // 初始化广告
        DoInMainThread(new Runnable() {
            @Override
            public void run() {
                DoRealInit();
                LoadLayout();
            }
        });
    }

    /**
     * Reads SDKHelper.initConfig and adConfig as they stand at call time, so both must already be
     * parsed. Each enabled platform gets its own Bundle of credentials under that platform's keys;
     * a platform whose flag is off is not registered.
     */
    public static void DoRealInit(){
        sActivity = UnityPlayer.currentActivity;
        AdConfig adConfig = new AdConfig();
        // In debug builds the ad manager is set to debug mode; in release builds the setter is not
        // called.
        if (SDKHelper.initConfig.isDebugVersion)
            adConfig.setDebugMode(true);
        // The four JSON strings are passed through unparsed; the cache config goes to the group
        // config setter, and the group config goes to the group child setter.
        adConfig.setAdPlaceConfigStr(SDKHelper.adConfig.adSettingConfig);
        adConfig.setAdKeyConfigStr(SDKHelper.adConfig.adKeyConfig);
        adConfig.setAdGroupConfigStr(SDKHelper.adConfig.adCacheConfig);
        adConfig.setAdGroupChildStr(SDKHelper.adConfig.adGroupConfig);

        if (SDKHelper.initConfig.IsToponEnable())
        {
            Log.d(TAG, "Init: TOPON_APP_ID is Enable");
            Bundle bundle = new Bundle();
            bundle.putString("common_app_id", SDKHelper.initConfig.TOPON_APP_ID);
            bundle.putString("common_app_key", SDKHelper.initConfig.TOPON_APP_KEY);
            adConfig.addPlatformConfig(AdPlatform.TOPON, bundle);
        }
        if (SDKHelper.initConfig.IsPangleEnable())
        {
            Log.d(TAG, "DoRealInit: 穿山甲");
            Bundle bundle = new Bundle();
            bundle.putString("common_app_id", SDKHelper.initConfig.TT_AD_APP_ID);
            bundle.putString("common_app_name", SDKHelper.initConfig.APP_NAME);
            bundle.putString("app_name", SDKHelper.initConfig.APP_NAME);
            adConfig.addPlatformConfig(AdPlatform.PANGLE, bundle);
        }
        if(SDKHelper.initConfig.IsABUEnable()){
            Log.d(TAG, "DoRealInit: 穿山甲聚合 ABU_AD_APP_ID:"+SDKHelper.initConfig.ABU_AD_APP_ID);
            Log.d(TAG, "DoRealInit: 穿山甲聚合 APP_NAME:"+SDKHelper.initConfig.APP_NAME);
            Bundle bundle = new Bundle();
            bundle.putString("common_app_id", SDKHelper.initConfig.ABU_AD_APP_ID);
            bundle.putString("common_app_name", SDKHelper.initConfig.APP_NAME);
            bundle.putString("app_name", SDKHelper.initConfig.APP_NAME);
            adConfig.addPlatformConfig(AdPlatform.MSDK, bundle);
        }
        if (SDKHelper.initConfig.IsMTGEnable())
        {
            Log.d(TAG, "DoRealInit: mtg");
            Bundle bundle = new Bundle();
            bundle.putString("common_app_id", SDKHelper.initConfig.MTG_APP_ID);
            bundle.putString("common_app_key", SDKHelper.initConfig.MTG_APP_KEY);
            adConfig.addPlatformConfig(AdPlatform.MTG, bundle);
        }
        if (SDKHelper.initConfig.IsGDTEnable())
        {
            Log.d(TAG, "DoRealInit: 广点通");
            Bundle bundle = new Bundle();
            bundle.putString("common_app_id", SDKHelper.initConfig.GDT_APP_ID);
            adConfig.addPlatformConfig(AdPlatform.GDT, bundle);
        }
        if(SDKHelper.initConfig.IsMaxEnable()){
            // The value NativeAdditionalHelper holds at this moment is used, so SetUserId must run
            // before this; a later change is not passed on from here.
            String userId = NativeAdditionalHelper.GetMaxUserId();
            Bundle bundle = new Bundle();
            bundle.putString("max_oversea_user_id",userId);
            adConfig.addPlatformConfig(AdPlatform.MAX, bundle);
        }

        // Registers the activity, the assembled config and the shared listener in one call, after
        // every addPlatformConfig above.
        EyuAdManager.getInstance().config(sActivity,adConfig,adListener);
    }

    /**
     * Adds a full-screen overlay on top of the Unity content and keeps the banner container hidden
     * until a banner is shown; the native container is hidden in the layout.
     */
    private static void LoadLayout(){
        // The wrapper is added as extra content over the Unity view and the ad layout is inflated
        // into it, so findViewById on the activity can reach both containers.
        FrameLayout layout = new FrameLayout(sActivity);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        sActivity.addContentView(layout, lp);
        LayoutInflater.from(sActivity).inflate(R.layout.ad_banner_layout,layout);
        bannerViewGroup = sActivity.findViewById(R.id.dialog_native_ad_layout);
        bannerViewGroup.setVisibility(View.GONE);
        nativeViewGroup = sActivity.findViewById(R.id.native_ad_layout);
    }

    /**
     * Logs the load-request event and then asks the ad manager to load; the four Load methods
     * differ only in the event constant they log.
     */
    public static void LoadBannerAd(final String placeId) {
        DoInMainThread(new Runnable() {
            @Override
            public void run() {
                if (sActivity == null)
                    return;

                EventHelper.LogAdEvent(AdEventConstants.banner_ad_load_require, placeId);
                EyuAdManager.getInstance().loadAd(placeId);
            }
        });
    }

    public static void LoadRewardAd(final String placeId) {
        DoInMainThread(new Runnable() {
            @Override
            public void run() {
                if (sActivity == null)
                    return;

                EventHelper.LogAdEvent(AdEventConstants.reward_ad_load_require, placeId);
                EyuAdManager.getInstance().loadAd(placeId);
            }
        });
    }

    public static void LoadInterAd(final String placeId) {
        DoInMainThread(new Runnable() {
            @Override
            public void run() {
                if (sActivity == null)
                    return;

                EventHelper.LogAdEvent(AdEventConstants.inter_ad_load_require, placeId);
                EyuAdManager.getInstance().loadAd(placeId);
            }
        });
    }

    public static void LoadNativeAd(final String placeId){
        DoInMainThread(new Runnable() {
            @Override
            public void run() {
                if (sActivity == null)
                    return;

                EventHelper.LogAdEvent(AdEventConstants.native_ad_load_require, placeId);
                EyuAdManager.getInstance().loadAd(placeId);
            }
        });
    }

    /**
     * Queries the ad manager directly on the caller's thread, without posting and without the
     * sActivity check.
     */
    public static boolean IsLoad(final String placeId) {
        return EyuAdManager.getInstance().isAdLoaded(placeId);
    }

    public static boolean IsHighGroupLoaded(final String placeId) {
        return EyuAdManager.getInstance().isHighGroupLoaded(placeId);
    }

    /**
     * Banner show has no readiness check: the container is made visible and the manager is asked
     * to show into it whether or not an ad is ready.
     */
    public static void ShowBannerAd(final String placeId) {
        DoInMainThread(new Runnable() {
            @Override
            public void run() {
                if (sActivity == null)
                    return;
                EventHelper.LogAdEvent(AdEventConstants.banner_ad_show_require, placeId);
                // The outer task already runs on the main thread, so runOnUiThread runs this at
                // once rather than queuing it.
                sActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerViewGroup.setVisibility(View.VISIBLE);
                        EyuAdManager.getInstance().show(sActivity, bannerViewGroup, placeId);
                    }

                });
            }
        });
    }

    public static void ShowRewardAd(final String placeId) {
        // Checked before posting, on the caller's thread, so the failure callback fires on that
        // thread and no show-request event is logged.
        if (!IsLoad(placeId)){
            adListener.onAdShowFailedWithError(AdFormat.REWARDED, placeId, ShowIsNotLoadedErrorCode, ShowIsNotLoadedErrorMsg);
            return;
        }

        DoInMainThread(new Runnable() {
            @Override
            public void run() {
                if (sActivity == null)
                    return;
                EventHelper.LogAdEvent(AdEventConstants.reward_ad_show_require, placeId);
                EyuAdManager.getInstance().show(sActivity, placeId);
            }
        });
    }

    public static void ShowInterAd(final String placeId) {
        // Same readiness gate as the rewarded path, reported with the INTERSTITIAL format.
        if (!IsLoad(placeId)){
            adListener.onAdShowFailedWithError(AdFormat.INTERSTITIAL, placeId, ShowIsNotLoadedErrorCode, ShowIsNotLoadedErrorMsg);
            return;
        }

        DoInMainThread(new Runnable() {
            @Override
            public void run() {
                if (sActivity == null)
                    return;
                EventHelper.LogAdEvent(AdEventConstants.inter_ad_show_require, placeId);
                EyuAdManager.getInstance().show(sActivity, placeId);
            }
        });
    }

    public static void ShowNativeAd(final String placeId){
        // Same readiness gate, reported with the NATIVE format; on success the ad is shown into
        // nativeViewGroup instead of full screen.
        if (!IsLoad(placeId)){
            adListener.onAdShowFailedWithError(AdFormat.NATIVE, placeId, ShowIsNotLoadedErrorCode, ShowIsNotLoadedErrorMsg);
            return;
        }

        DoInMainThread(new Runnable() {
            @Override
            public void run() {
                if (sActivity == null)
                    return;
                EventHelper.LogAdEvent(AdEventConstants.native_ad_show_require, placeId);
                sActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nativeViewGroup.setVisibility(View.VISIBLE);
                        EyuAdManager.getInstance().show(sActivity, nativeViewGroup,placeId);
                    }

                });
            }
        });
    }

    /**
     * Hides and empties the container locally and also tells the ad manager to hide the native ad
     * for this place id.
     */
    public static void HideNativeAd(final String placeId){
        DoInMainThread(new Runnable() {
            @Override
            public void run() {
                if (sActivity == null)
                    return;
                sActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removing the children leaves the container empty for the next
                        // ShowNativeAd.
                        nativeViewGroup.setVisibility(View.GONE);
                        nativeViewGroup.removeAllViews();
                        EyuAdManager.getInstance().hideNativeAd(sActivity,placeId);
                    }
                });
            }
        });
    }

    /**
     * Unlike the native hide, only the local container is hidden and emptied; the ad manager is
     * not called and placeId is not used.
     */
    public static void HideBannerAd(final String placeId){
        DoInMainThread(new Runnable() {
            @Override
            public void run() {
                if (sActivity == null)
                    return;
                sActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerViewGroup.setVisibility(View.GONE);
                        bannerViewGroup.removeAllViews();
                    }
                });
            }
        });
    }


    /**
     * A null runnable is ignored. Posting always queues, even from the main thread, so the work
     * runs after the current message and not inline; each call makes a new Handler on the main
     * looper.
     */
    private static void DoInMainThread(Runnable runnable){
        if (runnable == null)
            return;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }
}
