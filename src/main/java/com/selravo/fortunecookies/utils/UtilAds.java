/*
 * Runs the ad counter's life cycle: init creates or resets it, incCounter adds one,
 * mustBeDisplayed compares it with RESUMES_BEFORE_AD, and isConnected is a separate check for the
 * network. Writes use apply, so the new value is visible in memory at once while the disk write
 * happens later.
 */
package com.selravo.fortunecookies.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.InterstitialAd;

/**
 * The interstitial ad shared by every AdActivity and AdPreferenceActivity, and the counter of
 * their resumes, kept in the default SharedPreferences, that decides when it is shown.
 */
public class UtilAds {

    /**
     * Counting from 0 with one increment per resume, counts 0 to 4 keep mustBeDisplayed false and
     * the fifth increment, reaching 5, turns it true.
     */
    public static final int RESUMES_BEFORE_AD = 5;

    private static final String COUNTER = "ad_counter";

    /**
     * One static ad object for all activities; it stays null until some caller assigns it.
     */
    public static InterstitialAd INTERSTITIAL_AD;

    /**
     * Sets the counter to 0 when reset is true or when there is none yet.
     */
    public static void init(Context context, boolean reset) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Without reset, an existing count survives restarts because it lives in preferences.
        if (reset || !prefs.contains(COUNTER)) {
            prefs.edit().putInt(COUNTER, 0).apply();
        }
    }

    public static void incCounter(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing counter reads as 0, so the first increment stores 1.
        prefs.edit().putInt(COUNTER, prefs.getInt(COUNTER, 0) + 1).apply();
    }

    public static boolean mustBeDisplayed(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(COUNTER, 0)
                >= RESUMES_BEFORE_AD;
    }

    public static boolean isConnected(Context context) {
        // getActiveNetworkInfo gives null when no network is active, which counts as not
        // connected.
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
