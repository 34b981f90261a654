/*
 * Shows the categories of the chosen language as a plain list and opens FortuneActivity with the
 * tapped name in the FortunesCategory extra. On each resume the list is rebuilt, and then the
 * interstitial and screen-view hooks inherited from AdActivity run. The options menu leads to
 * PrefsActivity.
 */
package com.selravo.fortunecookies.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selravo.fortunecookies.R;
import com.selravo.fortunecookies.utils.Utils;

/**
 * Lists the fortune categories of the chosen language; a tap opens FortuneActivity.
 */
public class MainActivity extends AdActivity {

    private ListView categoriesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        categoriesList = (ListView) findViewById(R.id.categories);
        // The adapter holds the category names as Strings, which is what the cast relies on; the
        // tests tap position 1 and get "wisdom".
        categoriesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(MainActivity.this, FortuneActivity.class)
                        .putExtra("FortunesCategory", (String) parent.getItemAtPosition(position)));
            }
        });

        configureInterstitialAd();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Listed again on every resume, since the language may have changed in the settings.
        categoriesList.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, Utils.getCategories()));

        // Runs on every resume, after the list is rebuilt; the tests show each resume counting
        // toward the interstitial.
        manageInterstitialAd();

        sendScreenView(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is handled here; any other id goes to the superclass.
        if (item.getItemId() == R.id.action_settings) {
            Utils.goTo(this, PrefsActivity.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The tests expect this name in the Analytics log line written on each resume.
     */
    @Override
    public String getScreenName() {
        return "Main";
    }
}
