/*
 * Gives AppCompat screens a shared interstitial ad and analytics screen views. Subclasses supply a
 * context and a screen name, call configureInterstitialAd during setup, then manageInterstitialAd
 * and sendScreenView when the screen shows. The ad lives in the static UtilAds.INTERSTITIAL_AD
 * field, so every screen reads and reloads the same ad object.
 */
package com.selravo.fortunecookies.activities;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.selravo.fortunecookies.utils.UnixFortuneApplication;
import com.selravo.fortunecookies.utils.UtilAds;

public abstract class AdActivity extends AppCompatActivity{

    public abstract Context getContext();

    /**
     * Keeps whichever ad was stored first; a newly built ad is dropped when one already exists,
     * and the stored ad is loaded only if it hasn't finished loading.
     */
    private void setInterstitialAd(InterstitialAd interstitialAd){
        if (UtilAds.INTERSTITIAL_AD == null) {
            UtilAds.INTERSTITIAL_AD = interstitialAd;
        }

        if (!UtilAds.INTERSTITIAL_AD.isLoaded()) {
            loadInterstitialAd();
        }
    }

    private InterstitialAd getInterstitialAd(){
        return UtilAds.INTERSTITIAL_AD;
    }

    protected void loadInterstitialAd(){
        Context context = getContext();
        if(context!=null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            getInterstitialAd().loadAd(adRequest);
        }
    }

    protected void configureInterstitialAd(){
        Context context = getContext();

        if(context!=null) {
            UtilAds.init(getContext(), false);

            // Built on the application context because the ad outlives this activity in a static
            // field.
            InterstitialAd interstitialAd = new InterstitialAd(context.getApplicationContext());
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            setInterstitialAd(interstitialAd);
        }
    }

    protected void resetAndLoadInterstitialAd(){
        resetInterstitialAd();

        loadInterstitialAd();
    }

    protected void resetInterstitialAd(){
        UtilAds.init(getContext(),true);
    }

    protected void manageInterstitialAd(){
        manageInterstitialAd(true);
    }

    /**
     * The UtilAds counter rises on every call, even with show false; the ad is shown only when
     * mustBeDisplayed, the show flag, isConnected and a finished load all agree, and a shown ad is
     * reset and reloaded at once.
     */
    protected void manageInterstitialAd(boolean show){
        Context context = getContext();

        if(context!=null) {
            UtilAds.incCounter(context);
            InterstitialAd interstitialAd =
                    getInterstitialAd();

            if (UtilAds.mustBeDisplayed(context)) {
                if (show && UtilAds.isConnected(context) && interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        resetAndLoadInterstitialAd();
                    } else {
                        loadInterstitialAd();
                    }
                }
            }

            // Runs whatever the display decision, so an unloaded ad always gets another request
            // for the next call.
            if (interstitialAd != null && !interstitialAd.isLoaded()) {
                loadInterstitialAd();
            }
        }
    }

    /**
     * Throws ClassCastException unless the app's Application is a UnixFortuneApplication; the name
     * is set first so the sent hit carries it.
     */
    protected void sendScreenView(Activity context){
        Tracker t = ((UnixFortuneApplication) context.getApplication()).
                getTracker(UnixFortuneApplication.TrackerName.APP_TRACKER);

        // Set screen name.
        t.setScreenName(getScreenName());

        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    public abstract String getScreenName();
}
