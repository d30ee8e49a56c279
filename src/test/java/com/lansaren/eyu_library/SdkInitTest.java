/*
 * Checks SDKHelper.Init from the JSON it receives to what the shared SdkCompat builder holds once
 * the main looper has run. It also checks the anti-addiction messages the game receives in order.
 * Finally, it checks the enable rules of NativeInitConfig, which it parses directly without
 * running Init.
 */
package com.lansaren.eyu_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lansaren.eyu_library.model.NativeInitConfig;
import com.lansaren.eyu_library.utils.JsonUtil;
import com.lansaren.opensdk.core.SdkCompat;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

public class SdkInitTest extends GameTestBase {

    @Test
    public void initConfiguresExactlyTheEnabledModules() {
        // The SdkCompat singleton is not reset by GameTestBase. Without this line, a builder left
        // by another test would make the null check below fail.
        SdkCompat.getInstance().builder = null;
        // ReYun (1) and AppsFlyer (4) on; anti-addiction has its ids but not its bit (8)
        SDKHelper.Init("{\"isDebugVersion\":true,\"OTHER_ENABLE_FLAG\":5,\"AF_APP_ID\":\"af-1\",\"RY_TRACKING_APP_ID\":\"ry-1\","
                + "\"TA_ENABLE\":true,\"TA_EVENT_APP_ID\":\"ta-1\",\"TA_EVENT_URL\":\"http://localhost:1\","
                + "\"ANTI_ADDICTION_APP_ID\":\"anti-1\",\"ANTI_ADDICTION_APP_SECRET\":\"secret\"}");
        // Init returns with the setup still queued, so nothing has been built yet.
        assertNull("SDK setup runs on the main looper", SdkCompat.getInstance().builder);
        idle();

        // The list is compared in order, so reordering the module registration breaks this test.
        // TA appears through TA_ENABLE rather than through a flag bit.
        assertEquals(Arrays.asList("AppsFlyer af-1", "ThinkData ta-1 http://localhost:1", "TrackingIO ry-1"),
                SdkCompat.getInstance().builder.modules);
        assertTrue(SdkCompat.getInstance().builder.debugMode);
        assertTrue(unityMessages().isEmpty());
        // Index 1 is the second SdkCompat entry, the permission request made for the activity; the
        // first entry is not checked.
        assertEquals("requestPermissions for Activity", ShadowLog.getLogsForTag("SdkCompat").get(1).msg);
    }

    @Test
    public void antiAddictionProgressReachesTheGame() throws Exception {
        // Flag 8 with both the id and the secret enables anti-addiction alone. ANTI_TYPE is not
        // given, so its default 3 shows up as "type 3".
        SDKHelper.Init("{\"OTHER_ENABLE_FLAG\":8,\"ANTI_ADDICTION_APP_ID\":\"anti-1\",\"ANTI_ADDICTION_APP_SECRET\":\"secret\"}");
        idle();

        assertEquals(Arrays.asList("AntiAddiction anti-1 type 3"), SdkCompat.getInstance().builder.modules);
        List<String> messages = unityMessages();
        assertEquals(Arrays.asList("EyuAntiMsg%ON_USER_LOGIN%", "EyuAntiMsg%ON_USER_VERIFIED%"), messages.subList(0, 2));
        assertEquals(3, messages.size());
        // Splitting "EyuAntiMsg%ON_PROCESS_COMPLETE%{...}" on % gives three pieces, the third
        // being the JSON result. This holds only while that JSON contains no %.
        String[] complete = messages.get(2).split("%");
        assertEquals(Arrays.asList("EyuAntiMsg", "ON_PROCESS_COMPLETE"), Arrays.asList(complete).subList(0, 2));
        JSONObject result = new JSONObject(complete[2]);
        assertFalse(result.getString("uid").isEmpty());
        assertFalse(result.getBoolean("isAdult"));
    }

    /**
     * Goes straight through Gson, so the enable checks run without Init or any setup work.
     */
    private static NativeInitConfig config(String json) {
        return JsonUtil.fromJson(json, NativeInitConfig.class);
    }

    @Test
    public void otherEnableFlagBitsAndIdsSwitchTheModules() {
        // Bit 1 enables ReYun, bit 4 enables AppsFlyer, and bit 2 enables neither. 15 (1|2|4|8)
        // contains bit 8, but 7 (1|2|4) does not. Anti-addiction needs bit 8 plus both the id and
        // the secret.
        NativeInitConfig reYun = config("{\"OTHER_ENABLE_FLAG\":1}");
        assertTrue(reYun.IsReYunEnable());
        assertFalse(reYun.IsAppFlyerEnable());
        NativeInitConfig appsFlyer = config("{\"OTHER_ENABLE_FLAG\":4}");
        assertFalse(appsFlyer.IsReYunEnable());
        assertTrue(appsFlyer.IsAppFlyerEnable());
        NativeInitConfig deepConversion = config("{\"OTHER_ENABLE_FLAG\":2}");
        assertFalse(deepConversion.IsReYunEnable() || deepConversion.IsAppFlyerEnable());
        assertTrue(config("{\"OTHER_ENABLE_FLAG\":15,\"ANTI_ADDICTION_APP_ID\":\"a\",\"ANTI_ADDICTION_APP_SECRET\":\"s\"}")
                .IsAntiAddictionEnable());
        assertFalse("no secret", config("{\"OTHER_ENABLE_FLAG\":8,\"ANTI_ADDICTION_APP_ID\":\"a\"}").IsAntiAddictionEnable());
        assertFalse("no bit", config("{\"OTHER_ENABLE_FLAG\":7,\"ANTI_ADDICTION_APP_ID\":\"a\",\"ANTI_ADDICTION_APP_SECRET\":\"s\"}")
                .IsAntiAddictionEnable());
        // A key missing from the JSON leaves the field at its class default, which is 3 for
        // ANTI_TYPE.
        assertEquals("defaults stay for missing keys", 3, config("{}").ANTI_TYPE);
    }
}
