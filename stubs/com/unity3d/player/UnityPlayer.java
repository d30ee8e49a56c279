// Stand-in for the Unity engine's UnityPlayer: only the members this library calls. The engine is
// not rebuilt; the host (a Robolectric activity in tests and the example) sets currentActivity,
// and every message meant for the game is logged under the tag "Unity".
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    /**
     * Only logs; Unity would call the method on that GameObject.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + ": " + message);
    }
}
