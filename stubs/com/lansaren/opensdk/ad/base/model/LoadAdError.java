// Stand-in for the ad service's load error (outside code).
package com.lansaren.opensdk.ad.base.model;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
