/*
 * Sends analytics calls to every backend held in eventHelperList. Init fills the list from two
 * config flags, adding a TAEventHelper and then a FirebaseEventHelper, and calls Init on each.
 * Every other public method wraps its work in a Runnable posted to the main looper, so backends
 * are always called on the main thread and only after the calling method has returned. The list is
 * read when each Runnable runs, not when it is posted, and while it is empty the calls do nothing.
 * LogAdEvent and the string form of LogEvent first turn their input into a JSONObject, then take
 * the same posting path.
 */
package com.lansaren.eyu_library.event;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lansaren.eyu_library.SDKHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class EventHelper {
    private static String TAG = "EventHelper";

    /**
     * The order of this list is the order in which backends receive each call.
     */
    public static ArrayList<IEventHelper> eventHelperList = new ArrayList<>();

    public static void Init() {
        Log.d(TAG, "EventHelper Init Start...");

        // TA is added before Firebase, so each call reaches TA first.
        if (SDKHelper.initConfig.TA_ENABLE) {
            eventHelperList.add(new TAEventHelper());
        }

        if (SDKHelper.initConfig.FIREBASE_ENABLE) {
            eventHelperList.add(new FirebaseEventHelper());
        }

        for (final IEventHelper iEventHelper : eventHelperList) {
            iEventHelper.Init();
        }

        Log.d(TAG, "EventHelper Init Size = " + eventHelperList.size());
    }

    public static void LogEvent(final String event, String jsonStr) {
        try {
            // Malformed jsonStr throws here; the error is logged and the event is not sent.
            JSONObject jsonObject = new JSONObject(jsonStr);
            LogEvent(event, jsonObject);
        } catch (Exception e) {
            Log.e(TAG, "LogEvent Failed event=" + event + "jsonStr=" + jsonStr + ",Error=" + e);
        }
    }

    public static void LogEvent(final String event, final JSONObject jsonObject) {
        // The same jsonObject instance goes to every helper, so a helper that changed it would
        // change what later helpers receive.
        DoInMainThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "LogEvent event = " + event + " :" + jsonObject);

                for (final IEventHelper iEventHelper : eventHelperList) {
                    iEventHelper.LogEvent(event, jsonObject);
                }
            }
        });
    }

    public static void LogAdEvent(final String event, final String placeId) {
        LogAdEvent(event, placeId, null);
    }

    public static void LogAdEvent(String event, String placeId, HashMap<String, Object> paramsMap) {
        // When automatic ad logging is off, nothing is built or posted; AdListener still fires its
        // own callbacks after this returns.
        if (!SDKHelper.initConfig.logAdEventAuto) {
            return;
        }
        try {
            // A null map becomes an empty one, so the event carries only placeId, as it does with
            // the two-argument overload.
            if (paramsMap == null) {
                paramsMap = new HashMap<>();
            }
            // Writes into the caller's map and replaces any placeId key it already had.
            paramsMap.put("placeId", placeId);

            JSONObject jsonObject = new JSONObject(paramsMap);

            LogEvent(event, jsonObject);
        } catch (Exception e) {
            Log.e(TAG, "LogAdEvent Failed:" + event + " : " + paramsMap + ",Error:" + e);
        }
    }

    public static void Login(final String userId) {
        DoInMainThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "Login userId = " + userId);

                for (final IEventHelper iEventHelper : eventHelperList) {
                    iEventHelper.Login(userId);
                }
            }
        });
    }

    public static void Logout() {
        DoInMainThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "Logout");

                for (final IEventHelper iEventHelper : eventHelperList) {
                    iEventHelper.Logout();
                }
            }
        });
    }

    public static void Identify(final String userId) {
        DoInMainThread(new Runnable() {
            @Override
            public void run() {
                // Unlike Login, this log line leaves out the userId.
                Log.i(TAG, "Identify");
                for (final IEventHelper iEventHelper : eventHelperList) {
                    iEventHelper.Identify(userId);
                }
            }
        });
    }

    public static void setSuperProperties(final String jsonStr) {
        DoInMainThread(new Runnable() {
            @Override
            public void run() {
                for (final IEventHelper iEventHelper : eventHelperList) {
                    iEventHelper.setSuperProperties(jsonStr);
                }
            }
        });
    }

    public static void user_set(final String jsonStr) {
        DoInMainThread(new Runnable() {
            @Override
            public void run() {
                for (final IEventHelper iEventHelper : eventHelperList) {
                    iEventHelper.user_set(jsonStr);
                }
            }
        });
    }

    public static void user_setOnce(final String jsonStr) {
        DoInMainThread(new Runnable() {
            @Override
            public void run() {
                for (final IEventHelper iEventHelper : eventHelperList) {
                    iEventHelper.user_setOnce(jsonStr);
                }
            }
        });
    }

    public static void user_add(final String key, final float val) {
        DoInMainThread(new Runnable() {
            @Override
            public void run() {
                for (final IEventHelper iEventHelper : eventHelperList) {
                    iEventHelper.user_add(key, val);
                }
            }
        });
    }

    public static void user_append(final String jsonStr) {
        DoInMainThread(new Runnable() {
            @Override
            public void run() {
                for (final IEventHelper iEventHelper : eventHelperList) {
                    iEventHelper.user_append(jsonStr);
                }
            }
        });
    }

    public static void user_unset(final String[] key) {
        DoInMainThread(new Runnable() {
            @Override
            public void run() {
                for (final IEventHelper iEventHelper : eventHelperList) {
                    iEventHelper.user_unset(key);
                }
            }
        });
    }

    public static void user_delete() {
        DoInMainThread(new Runnable() {
            @Override
            public void run() {
                for (final IEventHelper iEventHelper : eventHelperList) {
                    iEventHelper.user_delete();
                }
            }
        });
    }

    /**
     * A new Handler on the main looper each time. post always queues the Runnable, even when
     * called on the main thread, so it runs on a later turn of the loop. Runnables posted from one
     * thread run in the order they were posted.
     */
    private static void DoInMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        Handler handle = new Handler(Looper.getMainLooper());
        handle.post(runnable);
    }

}
