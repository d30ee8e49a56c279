// Stand-in for the anti-addiction SDK's progress callback interface (outside code).
package com.lansaren.opensdk.anti_addiction;

public interface OnProcessListener {
    void onUserLogin();

    void onUserVerified();

    void onProcessComplete(String id, boolean isAdult);
}
