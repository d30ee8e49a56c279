/*
 * Holds extra runtime values in one static config object; the user id stored here is read later
 * when the ad manager registers the MAX platform.
 */
package com.lansaren.eyu_library;

import android.util.Log;

import com.lansaren.eyu_library.model.NativeExtraConfig;

public class NativeAdditionalHelper {
    private static final String TAG = "NativeAdditionalHelper";
    public static NativeExtraConfig extraConfig = new NativeExtraConfig();

    public static void SetUserId(String userId){
        Log.d(TAG, "SetUserId: "+userId);
        extraConfig.userId = userId;
    }

    public static String GetMaxUserId(){
        return extraConfig.userId;
    }
}
