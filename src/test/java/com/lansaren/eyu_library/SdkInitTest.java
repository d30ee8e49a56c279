package com.lansaren.eyu_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lansaren.opensdk.core.SdkCompat;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

public class SdkInitTest extends GameTestBase {

    @Test
    public void initConfiguresExactlyTheEnabledModules() {
        SdkCompat.getInstance().builder = null;
        // ReYun (1) and AppsFlyer (4) on; anti-addiction has its ids but not its bit (8)
        SDKHelper.Init("{\"isDebugVersion\":true,\"OTHER_ENABLE_FLAG\":5,\"AF_APP_ID\":\"af-1\",\"RY_TRACKING_APP_ID\":\"ry-1\","
                + "\"TA_ENABLE\":true,\"TA_EVENT_APP_ID\":\"ta-1\",\"TA_EVENT_URL\":\"http://localhost:1\","
                + "\"ANTI_ADDICTION_APP_ID\":\"anti-1\",\"ANTI_ADDICTION_APP_SECRET\":\"secret\"}");
        assertNull("SDK setup runs on the main looper", SdkCompat.getInstance().builder);
        idle();

        assertEquals(Arrays.asList("AppsFlyer af-1", "ThinkData ta-1 http://localhost:1", "TrackingIO ry-1"),
                SdkCompat.getInstance().builder.modules);
        assertTrue(SdkCompat.getInstance().builder.debugMode);
        assertTrue(unityMessages().isEmpty());
        assertEquals("requestPermissions for Activity", ShadowLog.getLogsForTag("SdkCompat").get(1).msg);
    }
}
