/*
 * Shows fortunes from the category named in the "FortunesCategory" intent extra, letting the user
 * draw a random one, step to the next in list order, or share the one on screen. Both pickers
 * store their pick in current, which is what the text view shows and what share sends. A banner ad
 * is placed when the layout has a visible ad slot, and the shared interstitial is driven through
 * AdActivity on resume.
 */
package com.selravo.fortunecookies.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selravo.fortunecookies.R;
import com.selravo.fortunecookies.utils.Utils;

import java.util.ArrayList;
import java.util.Random;

public class FortuneActivity extends AdActivity {
	public static final Random RANDOM = new Random();

	private String category;
	/**
	 * Starts at -1 so the first nextFortune call lands on index 0; randomFortune does not move it.
	 */
	private int currentId = -1;
	private ArrayList<String> fortunes;

	private TextView fortuneTv;

	private ShareActionProvider shareActionProvider;

    private AdView adView;

	private String current;

    private RelativeLayout adLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.activity_fortune);

		category = getIntent().getStringExtra("FortunesCategory");
		getSupportActionBar().setTitle(category);
		fortunes = Utils.getFortuneCategory(category);
		fortuneTv = (TextView) findViewById(R.id.fortuneDisplayer);
		// The category list must be non-empty, since Random.nextInt throws on a bound of zero.
		fortuneTv.setText(randomFortune());
		
		configureInterstitialAd();

        // The banner is built only when the layout has a slot that isn't GONE, so adView may stay
        // null; the lifecycle methods below check for that.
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
        if(adView!=null) {
            adView.resume();
        }
		
		// Each resume counts toward the interstitial decision made in AdActivity.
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

	public String randomFortune() {
		// Draws uniformly from the whole list, so the same fortune can come up twice in a row.
		current = fortunes.get(RANDOM.nextInt(fortunes.size()));
		return current;
	}

	/**
	 * Walks the list in order and wraps: with 3 fortunes and currentId at 2, the increment gives
	 * 3, which resets to 0.
	 */
	public String nextFortune() {
		currentId++;
		if (currentId >= fortunes.size()) {
			currentId = 0;
		}
		current = fortunes.get(currentId);
		return current;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_fortune, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.ic_action_random:
			fortuneTv.setText(randomFortune());
			break;
		case R.id.ic_action_next:
			fortuneTv.setText(nextFortune());
			break;
		case R.id.ic_action_share:
			share();
			break;
		}
		// Reports every selection as handled, including item ids none of the cases match.
		return true;
	}

	/**
	 * Sends the last fortune shown plus the share footer as plain text to any app handling
	 * ACTION_SEND.
	 */
	private void share() {
		Intent sendIntent = new Intent();

        sendIntent.setAction(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_title))
                .putExtra(Intent.EXTRA_TEXT, current + getString(R.string.share_footer))
                .setType("text/plain");

		startActivity(sendIntent);
	}

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getScreenName() {
        return "Fortune";
    }
}
