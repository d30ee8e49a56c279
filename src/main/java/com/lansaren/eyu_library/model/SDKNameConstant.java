/*
 * Gives each name-keyed integration a layer number, which NativeInitConfig turns into a bit of
 * OTHER_ENABLE_FLAG.
 */
package com.lansaren.eyu_library.model;

public class SDKNameConstant {
    public static final String RE_YUN = "热云";
    public static final String DEEP_CONVERSION = "深度转化";
    public static final String APP_FLYER = "AppFlyer";
    public static final String ANTI_ADDICTION = "防沉迷";

    /**
     * Any other string gives 0, and the callers' pow(2, -1) cast turns that into a zero flag. A
     * null name throws from the string switch.
     */
    public static int GetSDKNameLayer(String sdkName) {
        switch (sdkName) {
            case RE_YUN:
                return 1;

            case DEEP_CONVERSION:
                return 2;

            case APP_FLYER:
                return 3;

            case ANTI_ADDICTION:
                return 4;

            default:
                return 0;
        }
    }


}
