/*
 * Parses JSON strings from the Unity side into static init and ad configuration objects, then
 * starts the core SDK on the main thread. Init parses on the caller's thread and posts DoRealInit,
 * which reads the parsed initConfig to switch on each optional tracking or anti-addiction service
 * before starting the SDK and requesting permissions. The ad helper reads both configs later, so
 * SetAdConfig and Init should run before ad initialization.
 */
package com.lansaren.eyu_library;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lansaren.eyu_library.anti_addiction.AntiAddictionListener;
import com.lansaren.eyu_library.model.NativeAdConfig;
import com.lansaren.eyu_library.model.NativeInitConfig;
import com.lansaren.eyu_library.utils.JsonUtil;
import com.lansaren.opensdk.core.InitializerBuilderImpl;
import com.lansaren.opensdk.core.SdkCompat;
import com.unity3d.player.UnityPlayer;

public class SDKHelper
{
    private static final String TAG = "SDKHelper";

    public static NativeInitConfig initConfig = new NativeInitConfig();
    public static NativeAdConfig adConfig = new NativeAdConfig();

    /**
     * The target type comes from getClass() on the current instance, so adConfig must not be null
     * when this runs; the parsed object replaces the field as a whole.
     */
    public static void SetAdConfig(String jsonStr){
        Log.d(TAG, "SetAdConfig: "+jsonStr);
        adConfig = JsonUtil.fromJson(jsonStr,adConfig.getClass());
    }

    public static void Init(String jsonStr)
    {
        // the init config carries app secrets, so its content is not logged
        Log.d(TAG, "Init");
        initConfig = JsonUtil.fromJson(jsonStr,initConfig.getClass());
        // Only the SDK start is queued to the main looper, so initConfig is already replaced when
        // this returns, but the SDK starts after the current main-thread message finishes.
        Handler  handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                DoRealInit();
            }
        });

    }

    /**
     * Each service is added to the builder only when its flag is set, and the builder must be
     * complete before init consumes it; permissions are requested only after init.
     */
    private static void DoRealInit(){
        Activity sActivity = UnityPlayer.currentActivity;
        InitializerBuilderImpl builder = new InitializerBuilderImpl();
        builder.setDebugMode(initConfig.isDebugVersion);
        if(initConfig.IsAppFlyerEnable())
        {
            Log.d(TAG, "EyuSDK IsAppFlyerEnable =  true");
            builder.configAppsFlyer(initConfig.AF_APP_ID);
        }
        if (initConfig.TA_ENABLE)
        {
            Log.d(TAG, "EyuSDK TA_ENABLE =  true");
            builder.configThinkData(initConfig.TA_EVENT_APP_ID, initConfig.TA_EVENT_URL);
        }
        if(initConfig.IsReYunEnable()){
            Log.d(TAG, "EyuSDK IsReYunEnable =  true");
            builder.configTrackingIO(initConfig.RY_TRACKING_APP_ID);
        }
        if(initConfig.IsAntiAddictionEnable()){
            Log.d(TAG, "EyuSDK IsAntiAddictionEnable =  true");
            builder.configAddiction(initConfig.ANTI_ADDICTION_APP_ID,initConfig.ANTI_ADDICTION_APP_SECRET,initConfig.ANTI_TYPE,new AntiAddictionListener());
        }
        SdkCompat.getInstance().init(sActivity.getApplication(), builder);
        SdkCompat.getInstance().requestPermissions(sActivity);
    }
}
