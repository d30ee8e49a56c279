// Stand-in for the ad service's ad formats (outside code); the label is the format's name in the
// place config and in the messages sent to the game.
package com.lansaren.opensdk.ad.base.model;

public enum AdFormat {
    REWARDED("rewarded"),
    INTERSTITIAL("interstitial"),
    BANNER("banner"),
    NATIVE("native");

    private final String label;

    AdFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
