/*
 * Settings screen built from the preferences resource, with an about dialog, a contact action, a
 * more-apps link and a language choice whose title shows its current value. One click listener
 * dispatches the three actions by preference key, and the language title is rebuilt both on resume
 * from stored settings and on each change. Banner and interstitial ads and the screen view follow
 * the same pattern as FortuneActivity, through AdPreferenceActivity.
 */
package com.selravo.fortunecookies.activities;

import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selravo.fortunecookies.R;
import com.selravo.fortunecookies.utils.InfosWrapper;
import com.selravo.fortunecookies.utils.UtilInfos;
import com.selravo.fortunecookies.utils.Utils;

public class PrefsActivity extends AdPreferenceActivity {

	public static final String MORE_APPS = "more_apps";

	public static final String ABOUT = "about";

	public static final String CONTACT_DEVELOPER = "contact_developer";

	public static final String ALLOW_OPENNING = "allow_openning";

	public static final boolean DEFAULT_ALLOW_OPENNING = true;

    private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before installPrefListeners, which needs the about, contact and more-apps keys
		// in this resource because findPreference returns null for a missing key.
		addPreferencesFromResource(R.xml.preferences);

		setContentView(R.layout.prefs);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.prefs);
		installPrefListeners();

        configureInterstitialAd();

        RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.adView);
        if(adLayout!=null && adLayout.getVisibility()!=View.GONE) {
            adView = new AdView(this);
            adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
            adView.setAdSize(AdSize.SMART_BANNER);

            adLayout.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Re-attached and rebuilt on every resume, reading the saved language or the
		// default_language string; for a saved value of en the title becomes the
		// choose_language_title text followed by " : en".
		Preference prefLang = findPreference("language");
		prefLang.setOnPreferenceChangeListener(prefChangeListener);
		final String lang = PreferenceManager.getDefaultSharedPreferences(this).getString("language",
				getString(R.string.default_language));
		updateEntry(prefLang, R.string.choose_language_title, lang);

		if(adView!=null) {
            adView.resume();
        }
		
		manageInterstitialAd();

		sendScreenView(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (adView != null) {
            adView.pause();
        }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (adView != null) {
            adView.destroy();
        }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.empty, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			// Up navigation opens MainActivity through Utils.goTo and reports the item handled
			// instead of falling through to the superclass.
			Utils.goTo(this, MainActivity.class);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * A null or empty value leaves the title untouched, so it never ends in a bare " : ".
	 */
	private void updateEntry(Preference pref, int titleId, String value) {
		CharSequence title = getString(titleId);
		if (value == null || "".equals(value)) {
			return;
		}

		pref.setTitle(title + " : " + value);
	}

	private void installPrefListeners() {
		Preference p = findPreference(ABOUT);
		p.setOnPreferenceClickListener(miscPrefListener);
		p = findPreference(CONTACT_DEVELOPER);
		p.setOnPreferenceClickListener(miscPrefListener);
		p = findPreference(MORE_APPS);
		p.setOnPreferenceClickListener(miscPrefListener);
	}

	/**
	 * Dispatches on preference key; returning false leaves the click unconsumed, so the
	 * framework's default handling for the preference still runs.
	 */
	private Preference.OnPreferenceClickListener miscPrefListener = new Preference.OnPreferenceClickListener() {

		@Override
		public boolean onPreferenceClick(Preference preference) {
			String key = preference.getKey();
			if (ABOUT.equals(key)) {
				showAbout();
			} else if (CONTACT_DEVELOPER.equals(key)) {
				UtilInfos.contact(PrefsActivity.this);
			} else if (MORE_APPS.equals(key)) {
				InfosWrapper.otherApps(PrefsActivity.this);
			}

			return false;
		}
	};

	/**
	 * Returning true lets the new value be saved; the title uses newValue because the stored
	 * setting still holds the old one while this runs.
	 */
	private Preference.OnPreferenceChangeListener prefChangeListener = new Preference.OnPreferenceChangeListener() {

		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			String key = preference.getKey();

			if ("language".equals(key)) {
				// The cast expects the language preference to hand over a String.
				updateEntry(preference, R.string.choose_language_title, (String) newValue);
			}
			return true;
		}
	};

	/**
	 * A single-button dialog that closes without any further action.
	 */
	private void showAbout() {
        new MaterialDialog.Builder(this).title(R.string.about_title)
                .content(R.string.about_msg)
                .positiveText(R.string.ok)
                .show();
	}

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getScreenName() {
        return "Prefs";
    }
}
