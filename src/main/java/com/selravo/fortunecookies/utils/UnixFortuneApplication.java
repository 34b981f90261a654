/*
 * Hands the application context to Utils at start, before any activity runs, and keeps one
 * analytics Tracker per TrackerName, all made with the same tracking id.
 */
package com.selravo.fortunecookies.utils;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class UnixFortuneApplication extends Application {

    public enum TrackerName {
        APP_TRACKER
    }

    private static final String TRACKING_ID = "UA-00000000-0";

    private final HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Utils reads assets and preferences through this context, so this line must run before
        // any other Utils call.
        Utils.init(this);
    }

    /**
     * One Tracker a name, made on the first call and handed back after.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!trackers.containsKey(trackerId)) {
            trackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID));
        }
        return trackers.get(trackerId);
    }
}
