// Stand-in for the tracking SDKs' initializer (outside code): init logs and keeps the builder it
// was given; with anti-addiction configured it runs the stand-in verification once, which logs in
// a user it makes up as not adult. No real SDK or server is reached.
package com.lansaren.opensdk.core;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import java.util.UUID;

public class SdkCompat {
    private static final String TAG = "SdkCompat";
    private static final SdkCompat instance = new SdkCompat();

    public InitializerBuilderImpl builder;

    public static SdkCompat getInstance() {
        return instance;
    }

    public void init(Application application, InitializerBuilderImpl builder) {
        this.builder = builder;
        Log.i(TAG, "init debug=" + builder.debugMode + " modules=" + builder.modules);
        if (builder.addictionListener != null) {
            builder.addictionListener.onUserLogin();
            builder.addictionListener.onUserVerified();
            builder.addictionListener.onProcessComplete("user-" + UUID.randomUUID(), false);
        }
    }

    public void requestPermissions(Activity activity) {
        Log.i(TAG, "requestPermissions for " + activity.getClass().getSimpleName());
    }
}
