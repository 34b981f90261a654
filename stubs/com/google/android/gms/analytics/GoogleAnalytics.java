package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Play services' analytics, which can't be had here: it makes Trackers that
 * log their hits.
 */
public final class GoogleAnalytics {

    /**
     * Not a singleton here, unlike Play services.
     */
    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
