/*
 * Holds startup settings as public fields and answers, through the Is*Enable methods, whether each
 * integration should start. Ad engine checks decode adEnum through EyuModelHelper.GetAdEnum and
 * then need their non-empty IDs. Other integrations read one bit of OTHER_ENABLE_FLAG, and the bit
 * position comes from SDKNameConstant.GetSDKNameLayer. MTG and GDT depend only on their IDs. The
 * fields are set by whoever fills the object, so these checks answer correctly only once that is
 * done.
 */
package com.lansaren.eyu_library.model;

import android.text.TextUtils;

public class NativeInitConfig {
    public boolean isDebugVersion;

    // 应用名称
    public String APP_NAME;
    // 渠道名称
    public String APP_CHANNEL;
    // Android分包平台
    public int platformEnum;
    // 广告引擎
    public int adEnum;
    // 其它SDK开关
    public int OTHER_ENABLE_FLAG;
    // ToponID、Key
    public String TOPON_APP_ID;
    public String TOPON_APP_KEY;
    // TTID
    public String TT_AD_APP_ID;
    // ABUID
    public String ABU_AD_APP_ID;
    // 米推ID、Key
    public String MTG_APP_ID;
    public String MTG_APP_KEY;
    // 广点通ID
    public String GDT_APP_ID;

    // 防沉迷ID
    public String ANTI_ADDICTION_APP_ID;
    // 防沉迷Secret
    public String ANTI_ADDICTION_APP_SECRET;
    // 防沉迷模式
    public int ANTI_TYPE;

    // 热云AppId、深度转化AppId
    public String RY_TRACKING_APP_ID;
    public String DEEP_CONVERSION_APP_ID;

    // AF_APPID
    public String AF_APP_ID;

    // 数数SDK相关设置
    public boolean TA_ENABLE;
    public String TA_EVENT_APP_ID;
    public String TA_EVENT_URL;

    public boolean FIREBASE_ENABLE;

    public boolean logAdEventAuto;

    /**
     * Strings become empty so the checks see "" rather than null. isDebugVersion, platformEnum,
     * OTHER_ENABLE_FLAG, TA_ENABLE, FIREBASE_ENABLE and logAdEventAuto are not assigned here and
     * keep Java's defaults of false or 0, so every flag-based check starts false.
     */
    public NativeInitConfig() {
        adEnum = 0;
        APP_NAME = "";
        APP_CHANNEL = "";
        TOPON_APP_ID = "";
        TOPON_APP_KEY = "";
        TT_AD_APP_ID = "";
        ABU_AD_APP_ID = "";
        MTG_APP_ID = "";
        MTG_APP_KEY = "";
        GDT_APP_ID = "";
        AF_APP_ID = "";
        ANTI_ADDICTION_APP_ID = "";
        ANTI_ADDICTION_APP_SECRET = "";
        ANTI_TYPE = 3;
        TA_EVENT_APP_ID = "";
        TA_EVENT_URL = "";
        RY_TRACKING_APP_ID = "";
        DEEP_CONVERSION_APP_ID = "";
    }

    /**
     * Layer n maps to bit value 2^(n-1): RE_YUN is 1, DEEP_CONVERSION 2, APP_FLYER 4,
     * ANTI_ADDICTION 8. For example, OTHER_ENABLE_FLAG = 5 enables this one and IsAppFlyerEnable
     * but not IsDeepConversionEnable.
     */
    public boolean IsReYunEnable() {
        int layerIndex = SDKNameConstant.GetSDKNameLayer(SDKNameConstant.RE_YUN);
        // With layer 1, Math.pow gives 1.0 and the cast gives 1. A layer of 0 would give 0.5,
        // which casts to 0, so the test could never pass.
        int flag = (int) Math.pow(2, layerIndex - 1);

        if ((this.OTHER_ENABLE_FLAG & flag) > 0)
            return true;

        return false;
    }

    /**
     * Tests bit value 2 of OTHER_ENABLE_FLAG.
     */
    public boolean IsDeepConversionEnable() {
        int layerIndex = SDKNameConstant.GetSDKNameLayer(SDKNameConstant.DEEP_CONVERSION);
        int flag = (int) Math.pow(2, layerIndex - 1);

        if ((this.OTHER_ENABLE_FLAG & flag) > 0)
            return true;

        return false;
    }

    /**
     * Tests bit value 4 of OTHER_ENABLE_FLAG.
     */
    public boolean IsAppFlyerEnable() {
        int layerIndex = SDKNameConstant.GetSDKNameLayer(SDKNameConstant.APP_FLYER);
        int flag = (int) Math.pow(2, layerIndex - 1);

        if ((this.OTHER_ENABLE_FLAG & flag) > 0)
            return true;

        return false;
    }

    // ABU是否接入
    public boolean IsABUEnable() {
        // Needs adEnum code 5 and a non-empty ABU_AD_APP_ID.
        if (EyuModelHelper.GetAdEnum(this.adEnum) != IntegrationAdEnum.ABU)
            return false;

        if (TextUtils.isEmpty(this.ABU_AD_APP_ID))   // 没有填写广告APPID
            return false;

        return true;
    }

    // Pangle是否接入
    public boolean IsPangleEnable() {
        // Accepts either code 2 or code 4, so a mixed setup also counts, but it still needs
        // TT_AD_APP_ID.
        if (EyuModelHelper.GetAdEnum(this.adEnum) != IntegrationAdEnum.TT_AD && EyuModelHelper.GetAdEnum(this.adEnum) != IntegrationAdEnum.MIXTURE)
            return false;

        if (TextUtils.isEmpty(this.TT_AD_APP_ID))   // 没有填写广告APPID
            return false;

        return true;
    }

    // Topon是否接入
    public boolean IsToponEnable() {
        // Needs code 1 and both the Topon ID and key.
        if (EyuModelHelper.GetAdEnum(this.adEnum) != IntegrationAdEnum.TOPON)
            return false;

        if (TextUtils.isEmpty(this.TOPON_APP_ID))       // 没有填写广告APPID
            return false;

        if (TextUtils.isEmpty(this.TOPON_APP_KEY))      // 没有填写广告APPKEY
            return false;

        return true;
    }

    // MTG是否接入
    public boolean IsMTGEnable() {
        // Unlike the engine checks, adEnum is not consulted: an ID and a key are enough under any
        // engine.
        if (TextUtils.isEmpty(this.MTG_APP_ID))         // 没有填写广告APPID
            return false;

        if (TextUtils.isEmpty(this.MTG_APP_KEY))        // 没有填写广告APPKEY
            return false;

        return true;
    }

    // GDT是否可用
    public boolean IsGDTEnable() {
        // Depends on the ID alone, under any engine.
        if (TextUtils.isEmpty(this.GDT_APP_ID))         // 没有填写广告APPID
            return false;

        return true;
    }

    // MAX是否可用
    public boolean IsMaxEnable() {
        // Only the engine code 3 is checked; no ID field is required.
        return EyuModelHelper.GetAdEnum(this.adEnum) == IntegrationAdEnum.MAX;
    }

    // 防沉迷是否接入
    public boolean IsAntiAddictionEnable() {
        if (TextUtils.isEmpty(this.ANTI_ADDICTION_APP_ID))        // 没有填写防沉迷APPID
            return false;

        if (TextUtils.isEmpty(this.ANTI_ADDICTION_APP_SECRET))        // 没有填写防沉迷Secret
            return false;

        // Needs both credentials and bit value 8 set. If either credential is empty, the flag is
        // never read.
        int layerIndex = SDKNameConstant.GetSDKNameLayer(SDKNameConstant.ANTI_ADDICTION);
        int flag = (int) Math.pow(2, layerIndex - 1);

        if ((this.OTHER_ENABLE_FLAG & flag) > 0)
            return true;

        return false;
    }
}
