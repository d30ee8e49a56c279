/*
 * Forwards the three anti-addiction process callbacks to CommonUtil.fireAntiEvent by name. Only
 * completion carries data: the user id and the adult flag, packed as JSON text such as
 * {"uid":"u1","isAdult":true}.
 */
package com.lansaren.eyu_library.anti_addiction;

import com.lansaren.eyu_library.utils.CommonUtil;
import com.lansaren.opensdk.anti_addiction.OnProcessListener;

import java.util.HashMap;

import org.json.JSONObject;

public class AntiAddictionListener implements OnProcessListener {
    public static final String ON_USER_LOGIN = "ON_USER_LOGIN";
    public static final String ON_USER_VERIFIED = "ON_USER_VERIFIED";
    public static final String ON_PROCESS_COMPLETE = "ON_PROCESS_COMPLETE";

    @Override
    public void onUserLogin() {
        CommonUtil.fireAntiEvent(ON_USER_LOGIN);
    }

    @Override
    public void onUserVerified() {
        CommonUtil.fireAntiEvent(ON_USER_VERIFIED);
    }

    @Override
    public void onProcessComplete(String id, boolean isAdult) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uid", id);
        // isAdult goes in as a JSON boolean, not as a string.
        paramsMap.put("isAdult", isAdult);
        CommonUtil.fireAntiEvent(ON_PROCESS_COMPLETE, new JSONObject(paramsMap).toString());
    }
}
