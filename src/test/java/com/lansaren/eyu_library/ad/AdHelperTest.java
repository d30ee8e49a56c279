/*
 * Drives AdHelper as a game would: Init with MAX as the ad engine (adEnum 3) and TA on, the ad
 * config, the user id, EventHelper.Init, AdHelper.Init, then one idle. Each test then loads, shows
 * or hides a place. It checks the messages the game receives in order, the eyu_ad_ events tracked
 * by TA, and the views in the two ad containers. platformsFor checks which ad platforms Init
 * registers for a given adEnum and set of ids.
 */
package com.lansaren.eyu_library.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.lansaren.eyu_library.GameTestBase;
import com.lansaren.eyu_library.NativeAdditionalHelper;
import com.lansaren.eyu_library.R;
import com.lansaren.eyu_library.SDKHelper;
import com.lansaren.eyu_library.event.EventHelper;
import com.lansaren.opensdk.ad.AdConfig;
import com.lansaren.opensdk.ad.AdPlatform;
import com.lansaren.opensdk.ad.EyuAdManager;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdHelperTest extends GameTestBase {
    /**
     * Four places, one per format, each pointing through "key" at an entry in KEYS.
     */
    private static final String PLACES = "[{\"id\":\"reward\",\"type\":\"rewarded\",\"key\":\"kr\"},"
            + "{\"id\":\"inter\",\"type\":\"interstitial\",\"key\":\"ki\"},"
            + "{\"id\":\"banner\",\"type\":\"banner\",\"key\":\"kb\"},{\"id\":\"native\",\"type\":\"native\",\"key\":\"kn\"}]";
    /**
     * All keys name MAX, the only platform registered under adEnum 3, so every place is kept. Only
     * kr carries a revenue (0.02); the other places report 0 in their revenue messages.
     */
    private static final String KEYS = "[{\"id\":\"kr\",\"unitId\":\"unit-r\",\"network\":\"MAX\",\"revenue\":0.02},"
            + "{\"id\":\"ki\",\"unitId\":\"unit-i\",\"network\":\"MAX\"},{\"id\":\"kb\",\"unitId\":\"unit-b\",\"network\":\"MAX\"},"
            + "{\"id\":\"kn\",\"unitId\":\"unit-n\",\"network\":\"MAX\"}]";

    /** The game's setup calls, with MAX as the ad engine and TA as the analytics backend. */
    private void setUpAds(boolean logAdEventAuto) throws Exception {
        // The boolean is spliced in as a bare true or false, so the JSON stays valid.
        SDKHelper.Init("{\"adEnum\":3,\"TA_ENABLE\":true,\"logAdEventAuto\":" + logAdEventAuto + "}");
        // Each value is the JSON text of an array, kept as a string inside this object.
        // adCacheConfig arrives as adGroupConfigStr and adGroupConfig as adGroupChildStr, as the
        // first test asserts.
        JSONObject adConfig = new JSONObject().put("adSettingConfig", PLACES).put("adKeyConfig", KEYS)
                .put("adCacheConfig", "cache").put("adGroupConfig", "group");
        SDKHelper.SetAdConfig(adConfig.toString());
        // This must come before AdHelper.Init, because the MAX bundle is expected to carry this id
        // as max_oversea_user_id.
        NativeAdditionalHelper.SetUserId("player-7");
        // Registers the TA backend before the ad listener starts tracking, so ad events have
        // somewhere to go.
        EventHelper.Init();
        AdHelper.Init();
        idle();
    }

    private ViewGroup container(int id) {
        return (ViewGroup) activity.findViewById(id);
    }

    @Test
    public void initConfiguresTheAdManagerAndHidesTheContainers() throws Exception {
        setUpAds(true);

        AdConfig config = EyuAdManager.getInstance().config;
        // The list order pairs each input with the field it must land in.
        assertEquals(Arrays.asList(PLACES, KEYS, "cache", "group"), Arrays.asList(config.adPlaceConfigStr,
                config.adKeyConfigStr, config.adGroupConfigStr, config.adGroupChildStr));
        assertEquals(Arrays.asList(AdPlatform.MAX), new ArrayList<>(config.platforms.keySet()));
        assertEquals("player-7", config.platforms.get(AdPlatform.MAX).getString("max_oversea_user_id"));
        // Both containers start hidden until an ad is shown into them.
        assertEquals(View.GONE, container(R.id.dialog_native_ad_layout).getVisibility());
        assertEquals(View.GONE, container(R.id.native_ad_layout).getVisibility());
    }

    @Test
    public void loadedAdComesBackToTheGame() throws Exception {
        setUpAds(true);
        AdHelper.LoadRewardAd("reward");
        // The load is queued on the main looper, so the place is not loaded until idle runs.
        assertFalse("loading runs on the main looper", AdHelper.IsLoad("reward"));
        idle();

        // Messages take the form EyuAdMsg%<format label>%<callback>%<placeId>%; the trailing % is
        // present even without a payload.
        assertEquals(Arrays.asList("EyuAdMsg%rewarded%OnAdLoaded%reward%"), unityMessages());
        assertEquals("reward", tracked("eyu_ad_reward_ad_load_require").getString("placeId"));
        JSONObject loaded = tracked("eyu_ad_reward_ad_load_success");
        assertEquals("unit-r", loaded.getString("unitId"));
        assertEquals("MAX", loaded.getString("netWorkName"));
        assertTrue(AdHelper.IsLoad("reward"));
        // Reads the same loaded state as IsLoad. The inter place was never loaded, so it stays
        // false.
        assertTrue(AdHelper.IsHighGroupLoaded("reward"));
        assertFalse(AdHelper.IsLoad("inter"));
    }

    @Test
    public void fullScreenShowsPlayThroughToClose() throws Exception {
        setUpAds(true);
        AdHelper.LoadRewardAd("reward");
        AdHelper.LoadInterAd("inter");
        idle();
        AdHelper.ShowRewardAd("reward");
        AdHelper.ShowInterAd("inter");
        idle();

        // Both loads come first, then the whole reward show (showed, revenue, rewarded, closed)
        // before any inter message, because each show runs to its close in turn. Only the rewarded
        // place gets OnAdRewarded. The revenue payload carries revenue, netWorkName and unitId.
        assertEquals(Arrays.asList("EyuAdMsg%rewarded%OnAdLoaded%reward%", "EyuAdMsg%interstitial%OnAdLoaded%inter%",
                "EyuAdMsg%rewarded%OnAdShowed%reward%",
                "EyuAdMsg%rewarded%onAdRevenuePained%reward%{\"revenue\":0.02,\"netWorkName\":\"MAX\",\"unitId\":\"unit-r\"}%",
                "EyuAdMsg%rewarded%OnAdRewarded%reward%", "EyuAdMsg%rewarded%OnAdClosed%reward%",
                "EyuAdMsg%interstitial%OnAdShowed%inter%",
                "EyuAdMsg%interstitial%onAdRevenuePained%inter%{\"revenue\":0,\"netWorkName\":\"MAX\",\"unitId\":\"unit-i\"}%",
                "EyuAdMsg%interstitial%OnAdClosed%inter%"), unityMessages());
        for (String event : Arrays.asList("reward_ad_show_require", "reward_ad_show_start", "reward_ad_revenue",
                "reward_ad_reward", "reward_ad_close", "inter_ad_show_require", "inter_ad_show_start",
                "inter_ad_revenue", "inter_ad_close")) {
            // A missing event makes tracked() return null and the call throws. The expected
            // placeId comes from the name's prefix, so "inter_ad_close" expects "inter".
            assertEquals(event, event.startsWith("reward") ? "reward" : "inter", tracked("eyu_ad_" + event).getString("placeId"));
        }
        // The comparison is exact (delta 0) against the 0.02 in KEYS.
        assertEquals(0.02, tracked("eyu_ad_reward_ad_revenue").getDouble("revenue"), 0);
        assertFalse("a shown ad is used up", AdHelper.IsLoad("reward"));
    }

    @Test
    public void bannerShowsInItsContainerReportsClicksAndHides() throws Exception {
        setUpAds(true);
        // The banner goes into dialog_native_ad_layout, not into native_ad_layout.
        ViewGroup banner = container(R.id.dialog_native_ad_layout);
        AdHelper.LoadBannerAd("banner");
        idle();
        AdHelper.ShowBannerAd("banner");
        idle();

        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        // performClick returns true only when a click listener is set. The click reaches the game
        // as OnAdClicked after idle.
        assertTrue(banner.getChildAt(0).performClick());
        idle();
        // A banner never reports OnAdClosed, unlike the full-screen formats.
        assertEquals(Arrays.asList("EyuAdMsg%banner%OnAdLoaded%banner%", "EyuAdMsg%banner%OnAdShowed%banner%",
                "EyuAdMsg%banner%onAdRevenuePained%banner%{\"revenue\":0,\"netWorkName\":\"MAX\",\"unitId\":\"unit-b\"}%",
                "EyuAdMsg%banner%OnAdClicked%banner%"), unityMessages());
        assertEquals("unit-b", tracked("eyu_ad_banner_ad_click").getString("unitId"));

        // Hiding removes the banner view and sets the container back to GONE.
        AdHelper.HideBannerAd("banner");
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void nativeShowsAfterItsLoadAndHides() throws Exception {
        setUpAds(true);
        ViewGroup nativeAd = container(R.id.native_ad_layout);
        // Showing before a load gives OnAdShowFailed and leaves the container hidden.
        AdHelper.ShowNativeAd("native");
        idle();
        assertEquals(Arrays.asList("EyuAdMsg%native%OnAdShowFailed%native%"), unityMessages());
        assertEquals(View.GONE, nativeAd.getVisibility());

        AdHelper.LoadNativeAd("native");
        idle();
        AdHelper.ShowNativeAd("native");
        idle();
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        assertEquals(1, nativeAd.getChildCount());
        // Index 2, because the failed show and the load sent the first two messages.
        assertEquals("EyuAdMsg%native%OnAdShowed%native%", unityMessages().get(2));
        assertEquals("native", tracked("eyu_ad_native_ad_show_start").getString("placeId"));

        AdHelper.HideNativeAd("native");
        idle();
        assertEquals(View.GONE, nativeAd.getVisibility());
        assertEquals(0, nativeAd.getChildCount());
        // Hiding uses up the native load, so showing again needs a new LoadNativeAd.
        assertFalse(AdHelper.IsLoad("native"));
    }

    /**
     * Runs Init without any ad config and returns the platforms in the order they were registered.
     * The empty result of the second assertion shows that each call starts from a new platform
     * set.
     */
    private List<AdPlatform> platformsFor(String initConfig) {
        SDKHelper.Init(initConfig);
        AdHelper.Init();
        idle();
        return new ArrayList<>(EyuAdManager.getInstance().config.platforms.keySet());
    }

    @Test
    public void platformsFollowTheAdEngineAndTheIds() {
        // TOPON needs both its id and its key. adEnum 2 and 4 both give PANGLE, and 5 gives MSDK.
        // MTG and GDT register from their ids alone, whatever adEnum is. With adEnum 3 the TOPON,
        // PANGLE and MSDK ids are ignored, and MAX comes after MTG and GDT.
        assertEquals(Arrays.asList(AdPlatform.TOPON), platformsFor("{\"adEnum\":1,\"TOPON_APP_ID\":\"t\",\"TOPON_APP_KEY\":\"k\"}"));
        assertEquals(Arrays.asList(), platformsFor("{\"adEnum\":1,\"TOPON_APP_ID\":\"t\"}"));
        assertEquals(Arrays.asList(AdPlatform.PANGLE), platformsFor("{\"adEnum\":2,\"TT_AD_APP_ID\":\"tt\"}"));
        assertEquals(Arrays.asList(AdPlatform.PANGLE), platformsFor("{\"adEnum\":4,\"TT_AD_APP_ID\":\"tt\"}"));
        assertEquals(Arrays.asList(AdPlatform.MSDK), platformsFor("{\"adEnum\":5,\"ABU_AD_APP_ID\":\"abu\"}"));
        assertEquals(Arrays.asList(AdPlatform.MTG, AdPlatform.GDT),
                platformsFor("{\"MTG_APP_ID\":\"m\",\"MTG_APP_KEY\":\"k\",\"GDT_APP_ID\":\"g\"}"));
        assertEquals(Arrays.asList(AdPlatform.MTG, AdPlatform.GDT, AdPlatform.MAX),
                platformsFor("{\"adEnum\":3,\"MTG_APP_ID\":\"m\",\"MTG_APP_KEY\":\"k\",\"GDT_APP_ID\":\"g\","
                        + "\"TT_AD_APP_ID\":\"tt\",\"TOPON_APP_ID\":\"t\",\"TOPON_APP_KEY\":\"k\",\"ABU_AD_APP_ID\":\"abu\"}"));
    }

    @Test
    public void showBeforeLoadFailsWithItsCode() throws Exception {
        setUpAds(true);
        // Nothing was loaded, so AdHelper refuses the show itself.
        AdHelper.ShowInterAd("inter");
        idle();

        assertEquals(Arrays.asList("EyuAdMsg%interstitial%OnAdShowFailed%inter%"), unityMessages());
        JSONObject failed = tracked("eyu_ad_inter_ad_show_failed");
        // -9999 with "Ad IsLoad = false" marks a failure found by AdHelper's own IsLoad check,
        // which is why no show_require was tracked.
        assertEquals(-9999, failed.getInt("code"));
        assertEquals("Ad IsLoad = false", failed.getString("msg"));
        assertNull("nothing was asked of the ad manager", tracked("eyu_ad_inter_ad_show_require"));
    }

    @Test
    public void adEventsStayOutWithoutLogAdEventAuto() throws Exception {
        setUpAds(false);
        AdHelper.LoadRewardAd("reward");
        idle();
        AdHelper.ShowRewardAd("reward");
        idle();

        // With logAdEventAuto false the game still receives all five messages (loaded, showed,
        // revenue, rewarded, closed), but TA records nothing at all.
        assertEquals(5, unityMessages().size());
        assertEquals("EyuAdMsg%rewarded%OnAdClosed%reward%", unityMessages().get(4));
        assertTrue(analytics.events.toString(), analytics.events.isEmpty());
    }
}
