/*
 * Resets the library's shared static state and the shared analytics recorder before every test. It
 * then builds an activity and hands it to the library through UnityPlayer.currentActivity. Library
 * calls queue their work on the main looper, so subclasses call idle() before checking results.
 * unityMessages() and tracked() read back what reached the game and what reached the TA backend.
 */
package com.lansaren.eyu_library;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lansaren.eyu_library.event.EventHelper;
import com.lansaren.eyu_library.model.NativeAdConfig;
import com.lansaren.eyu_library.model.NativeExtraConfig;
import com.lansaren.eyu_library.model.NativeInitConfig;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the Unity host for each test: a fresh activity as UnityPlayer.currentActivity and the
 * library's static state as a new game finds it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    /**
     * This is the process-wide singleton of the opensdk EventHelper, not the library's own
     * EventHelper. Because it survives from one test to the next, startGame wipes what it
     * recorded.
     */
    protected final com.lansaren.opensdk.common.event.EventHelper analytics =
            com.lansaren.opensdk.common.event.EventHelper.getInstance();
    protected Activity activity;

    @Before
    public void startGame() {
        // The configs are replaced with new objects so keys parsed by an earlier test's Init
        // cannot leak into this one.
        SDKHelper.initConfig = new NativeInitConfig();
        SDKHelper.adConfig = new NativeAdConfig();
        NativeAdditionalHelper.extraConfig = new NativeExtraConfig();
        // Backends that an earlier test registered through EventHelper.Init would otherwise stay
        // in the list and receive this test's calls.
        EventHelper.eventHelperList.clear();
        // This clears the recorded track lines, the super properties, the user profile and the
        // account id, all of which EventHelperTest asserts on.
        analytics.events.clear();
        analytics.superProperties = new JSONObject();
        analytics.user_delete();
        analytics.logout();
        // setup() drives the activity through create, start and resume, so it has a view tree
        // before the library uses it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
    }

    protected static void idle() {
        // Runs the tasks queued on the main looper; until this is called, posted library work has
        // not happened.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages the game's NativeReceiver.OnNativeCallBack received, in order. */
    protected static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        // Every entry under the "Unity" tag must carry the prefix, or the assertion fails and
        // shows the entry. For example, "NativeReceiver.OnNativeCallBack:
        // EyuAdMsg%banner%OnAdLoaded%banner%" becomes "EyuAdMsg%banner%OnAdLoaded%banner%".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            String prefix = "NativeReceiver.OnNativeCallBack: ";
            assertTrue(item.msg, item.msg.startsWith(prefix));
            messages.add(item.msg.substring(prefix.length()));
        }
        return messages;
    }

    /** The properties of the first event tracked by the TA backend under that name, or null. */
    protected JSONObject tracked(String event) throws Exception {
        for (String line : analytics.events) {
            // The trailing space keeps "level_up" from matching "level_up_2". Only the first
            // matching line is returned, so a repeated event gives its earliest properties.
            if (line.startsWith("track " + event + " ")) {
                return new JSONObject(line.substring(("track " + event + " ").length()));
            }
        }
        return null;
    }
}
