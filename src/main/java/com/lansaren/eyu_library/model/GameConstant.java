/*
 * Holds the Unity receiver object and method names, and the first-field message tags that
 * CommonUtil puts on ad and anti messages.
 */
package com.lansaren.eyu_library.model;

public class GameConstant {
    public static final String UnityReceiverObjName = "NativeReceiver";
    public static final String UnityReceiverFunName = "OnNativeCallBack";

    public static final String AdMsgTypeConstant = "EyuAdMsg";
    public static final String AntiMsgTypeConstant = "EyuAntiMsg";
}
