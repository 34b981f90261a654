/*
 * Gives preference screens the same interstitial-ad and screen-view logic as AdActivity, using the
 * same static UtilAds.INTERSTITIAL_AD, so an ad loaded on one screen can be the one shown on
 * another. Subclasses supply a context and screen name, call configureInterstitialAd during setup
 * and manageInterstitialAd on resume.
 */
package com.selravo.fortunecookies.activities;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.selravo.fortunecookies.utils.UnixFortuneApplication;
import com.selravo.fortunecookies.utils.UtilAds;

public abstract class AdPreferenceActivity extends AppCompatPreferenceActivity{

    public abstract Context getContext();

    /**
     * Unlike AdActivity, replaces the shared ad whenever the stored one is missing or not yet
     * loaded, then loads the replacement; only an already loaded ad is kept.
     */
    private void setInterstitialAd(InterstitialAd interstitialAd){
        if (UtilAds.INTERSTITIAL_AD == null || !UtilAds.INTERSTITIAL_AD.isLoaded()) {
            UtilAds.INTERSTITIAL_AD = interstitialAd;
            loadInterstitialAd();
        }
    }

    private InterstitialAd getInterstitialAd(){
        return UtilAds.INTERSTITIAL_AD;
    }

    /**
     * Does nothing when the subclass returns a null context.
     */
    protected  void loadInterstitialAd(){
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

            // The application context lets the ad outlive this activity in the static field.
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
        UtilAds.init(getContext(), true);
    }

    protected void manageInterstitialAd(){
        manageInterstitialAd(true);
    }

    /**
     * The counter rises on every call; the ad is shown only when mustBeDisplayed, the show flag,
     * isConnected and a finished load all agree, and after showing it is reset and reloaded.
     */
    protected void manageInterstitialAd(boolean show){
        Context context = getContext();

        if(context!=null) {
            UtilAds.incCounter(context);
            InterstitialAd interstitialAd = getInterstitialAd();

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

            // Independent of the display decision, an unloaded ad is requested again so a later
            // call can show it.
            if (interstitialAd != null && !interstitialAd.isLoaded()) {
                loadInterstitialAd();
            }
        }
    }

    /**
     * Requires the Application to be a UnixFortuneApplication or the cast throws; the screen name
     * is set before sending so the hit carries it.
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
