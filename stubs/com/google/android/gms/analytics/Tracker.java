package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Google Play services' analytics tracker, which can't be had here: send writes the
 * hit to android.util.Log instead of the network.
 */
public class Tracker {

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        // Logs only; Play services sends hits to Analytics servers.
        Log.i("Analytics", trackingId + " " + screenName + " " + hit);
    }
}
