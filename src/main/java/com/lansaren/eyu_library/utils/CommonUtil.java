/*
 * Builds messages for Unity by joining fields with "%", tagged first as ad or anti events, and
 * sends them to the receiver named in GameConstant. Each send is posted to the main looper through
 * DoInMainThread, so delivery happens later and not within the firing call. Only optional trailing
 * fields change the layout: an empty reason or extraData is left out entirely rather than sent as
 * an empty field.
 */
package com.lansaren.eyu_library.utils;

import android.os.Handler;
import android.os.Looper;

import com.lansaren.eyu_library.model.GameConstant;
import com.lansaren.opensdk.ad.base.model.AdFormat;
import com.unity3d.player.UnityPlayer;

public class CommonUtil {
    private static final String SPLIT_CODE = "%";

    public static void fireAdEvent(final String eventType, final String event, AdFormat adType) {
        fireAdEvent(eventType, event, adType, "");
    }

    public static void fireAdEvent(final String eventType, final String event, AdFormat adType, String reason) {
        final StringBuffer nativeMsg;
        // reason must not be null, since length() is called on it. With an empty reason the
        // message ends after the event field, as in "EyuAdMsg%label%type%event%".
        if(reason.length() > 0) {
            nativeMsg = GetNativeMsg(new String[]{GameConstant.AdMsgTypeConstant, adType.getLabel(), eventType, event, reason});
        } else {
            nativeMsg = GetNativeMsg(new String[]{GameConstant.AdMsgTypeConstant, adType.getLabel(), eventType, event});
        }
        SendMessage(nativeMsg.toString());
    }

    public static void fireAntiEvent(final String eventType) {
        fireAntiEvent(eventType, "");
    }

    public static void fireAntiEvent(final String eventType, String extraData) {
        final StringBuffer nativeMsg;
        // extraData must not be null for the same reason; when empty, the message is only the tag
        // and eventType.
        if(extraData.length() > 0) {
            nativeMsg = GetNativeMsg(new String[]{GameConstant.AntiMsgTypeConstant, eventType, extraData});
        } else {
            nativeMsg = GetNativeMsg(new String[]{GameConstant.AntiMsgTypeConstant, eventType});
        }
        SendMessage(nativeMsg.toString());
    }

    /**
     * Routes the Unity call through DoInMainThread, so it runs on the main thread whatever thread
     * fired the event.
     */
    private static void SendMessage(final String nativeMsg)
    {
        DoInMainThread(new Runnable() {
            @Override
            public void run() {
                UnityPlayer.UnitySendMessage(GameConstant.UnityReceiverObjName, GameConstant.UnityReceiverFunName, nativeMsg);
            }
        });
    }

    /**
     * Each value is followed by the separator, including the last, so {"EyuAntiMsg", "x"} becomes
     * "EyuAntiMsg%x%". A value holding "%" would be split apart by the same separator.
     */
    private static StringBuffer GetNativeMsg(String[] strArray)
    {
        StringBuffer nativeMsg = new StringBuffer();
        for (String value : strArray) {
            nativeMsg.append(value);
            nativeMsg.append(SPLIT_CODE);
        }

        return nativeMsg;
    }

    /**
     * A null runnable is ignored. Otherwise a new main-looper Handler posts it, so even on the
     * main thread it runs after the current work, not right away.
     */
    public static void DoInMainThread(Runnable runnable)
    {
        if (runnable == null) {
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }
}
