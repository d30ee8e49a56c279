/*
 * Checks that EventHelper routes each call to the analytics backends switched on in the init
 * config. TA takes events merged with super properties, the account and distinct ids, and user
 * profile changes. Firebase takes only events. JSON that fails to parse is logged under the
 * helper's tag and reaches no backend.
 */
package com.lansaren.eyu_library.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lansaren.eyu_library.GameTestBase;
import com.lansaren.eyu_library.SDKHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

public class EventHelperTest extends GameTestBase {

    @Test
    public void callsReachTheBackends() throws Exception {
        SDKHelper.Init("{\"TA_ENABLE\":true,\"FIREBASE_ENABLE\":true}");
        EventHelper.Init();
        EventHelper.Login("account-1");
        EventHelper.Identify("device-1");
        EventHelper.setSuperProperties("{\"channel\":\"test\"}");
        EventHelper.LogEvent("level_up", "{\"level\":3}");
        EventHelper.user_set("{\"name\":\"ann\",\"vip\":true}");
        EventHelper.user_add("coins", 5);
        EventHelper.user_unset(new String[]{"vip"});
        EventHelper.user_setOnce("{\"name\":\"bob\",\"level\":1}");
        EventHelper.user_append("{\"items\":[\"sword\"]}");
        idle();

        // One LogEvent gives two lines. TA's track puts the super properties before the event's
        // own params, while Firebase's line holds only the params.
        assertEquals(Arrays.asList("track level_up {\"channel\":\"test\",\"level\":3}",
                "logEventWithJsonParams level_up {\"level\":3}"), analytics.events);
        assertEquals("account-1", analytics.accountId);
        assertEquals("device-1", analytics.distinctId);
        assertEquals("ann", analytics.userProfile.getString("name"));
        // user_add on a missing key starts from zero, so 5 gives 5.
        assertEquals(5, analytics.userProfile.getDouble("coins"), 0);
        assertFalse(analytics.userProfile.has("vip"));
        // user_setOnce added level 1, while name kept the earlier "ann" instead of "bob"; that is
        // not asserted here.
        assertEquals(1, analytics.userProfile.getInt("level"));
        assertEquals("sword", analytics.userProfile.getJSONArray("items").getString(0));

        EventHelper.Logout();
        EventHelper.user_delete();
        idle();
        // Logout clears only the account id, and user_delete empties the whole profile.
        assertNull(analytics.accountId);
        assertEquals(0, analytics.userProfile.length());
    }

    @Test
    public void malformedJsonIsLoggedAndDropped() {
        SDKHelper.Init("{\"TA_ENABLE\":true,\"FIREBASE_ENABLE\":true}");
        EventHelper.Init();
        // "{level" fails to parse in EventHelper itself, so neither backend records a line. The
        // bad user_set is reported under TAEventHelper instead.
        EventHelper.LogEvent("level_up", "{level");
        EventHelper.user_set("not json");
        idle();

        assertTrue(analytics.events.isEmpty());
        assertEquals(0, analytics.userProfile.length());
        assertTrue(ShadowLog.getLogsForTag("EventHelper").stream().anyMatch(item -> item.msg.startsWith("LogEvent Failed")));
        assertTrue(ShadowLog.getLogsForTag("TAEventHelper").stream().anyMatch(item -> item.msg.startsWith("user_set Failed")));
    }

    @Test
    public void firebaseAloneTakesOnlyEvents() {
        SDKHelper.Init("{\"FIREBASE_ENABLE\":true}");
        EventHelper.Init();
        EventHelper.Login("account-1");
        EventHelper.user_set("{\"name\":\"ann\"}");
        EventHelper.user_add("coins", 5);
        EventHelper.LogEvent("level_up", "{\"level\":3}");
        idle();

        // Without TA_ENABLE, Login and the user_ calls leave no trace; only the Firebase event
        // line is recorded.
        assertNull(analytics.accountId);
        assertEquals(0, analytics.userProfile.length());
        assertEquals(Arrays.asList("logEventWithJsonParams level_up {\"level\":3}"), analytics.events);
    }
}
