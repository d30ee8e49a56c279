/*
 * Maps the integer ad-engine code from NativeInitConfig.adEnum to IntegrationAdEnum, giving NONE
 * for the default 0 or any unlisted code such as 6.
 */
package com.lansaren.eyu_library.model;

public class EyuModelHelper {
    public static IntegrationAdEnum GetAdEnum(int adEnum) {
        switch (adEnum) {
            case 1:
                return IntegrationAdEnum.TOPON;
            case 2:
                return IntegrationAdEnum.TT_AD;
            case 3:
                return IntegrationAdEnum.MAX;
            case 4:
                return IntegrationAdEnum.MIXTURE;
            case 5:
                return IntegrationAdEnum.ABU;
            default:
                return IntegrationAdEnum.NONE;
        }
    }
}
