/*
 * Robolectric tests that drive the app's screens end to end. They build activities, click list
 * rows and menu items, and then read back views, started intents, dialogs, the ad counter in
 * preferences and the log lines written under the Ads and Analytics tags. The expected data come
 * from the shipped assets: English computers and wisdom, and French informatique and sagesse. The
 * helpers at the top turn views and logs into strings and numbers that one assertion can compare.
 */
package com.selravo.fortunecookies;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdView;
import com.selravo.fortunecookies.activities.FortuneActivity;
import com.selravo.fortunecookies.activities.MainActivity;
import com.selravo.fortunecookies.activities.PrefsActivity;
import com.selravo.fortunecookies.utils.UnixFortuneApplication;
import com.selravo.fortunecookies.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Formats the first two rows and the count as "first,second/count", for example
     * "computers,wisdom/2".
     */
    private static String categories(MainActivity main) {
        ListView list = main.findViewById(R.id.categories);
        return list.getItemAtPosition(0) + "," + list.getItemAtPosition(1) + "/" + list.getCount();
    }

    private static String shown(FortuneActivity fortune) {
        return ((TextView) fortune.findViewById(R.id.fortuneDisplayer)).getText().toString();
    }

    /**
     * Clicks every row whose Preference key matches, then idles the main looper so the click
     * handler and any dialog it opens have run before the caller asserts.
     */
    private static void click(PrefsActivity prefs, String key) {
        ListView list = prefs.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (key.equals(((Preference) list.getItemAtPosition(i)).getKey())) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /**
     * ShadowLog keeps lines for the whole test, so the counts add up across all the steps before
     * the call.
     */
    private static int logged(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            count += item.msg.contains(text) ? 1 : 0;
        }
        return count;
    }

    private static int adCounter(Context context) {
        // -1 means the counter was never written.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("ad_counter", -1);
    }

    /**
     * Robolectric only records the intent that MainActivity starts, so FortuneActivity is built
     * from that intent by hand.
     */
    private static FortuneActivity openCategory(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("computers,wisdom/2", categories(main));
        ((ListView) main.findViewById(R.id.categories)).performItemClick(null, position, position);
        return Robolectric.buildActivity(FortuneActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void startListsCategoriesAndATapShowsOneOfItsFortunes() {
        FortuneActivity fortune = openCategory(1);

        assertEquals("wisdom", fortune.getIntent().getStringExtra("FortunesCategory"));
        assertEquals("wisdom", fortune.getSupportActionBar().getTitle());
        // Which fortune is shown first isn't fixed, only that it belongs to the category.
        assertTrue(Utils.getFortuneCategory("wisdom").contains(shown(fortune)));
    }

    @Test
    public void fortuneMenuShowsRandomAndNextSharesAndGoesUp() {
        FortuneActivity fortune = openCategory(0);
        List<String> fortunes = Utils.getFortuneCategory("computers");
        // The computers file holds three fortunes, the third spanning two lines, and the loops
        // below rely on that count of 3.
        assertEquals("Any program that fits on one screen\nstill has one bug left.", fortunes.get(2));

        // A fixed seed makes the 30 random picks repeat from run to run; with three fortunes, all
        // three must turn up.
        FortuneActivity.RANDOM.setSeed(0);
        HashSet<String> random = new HashSet<String>();
        for (int i = 0; i < 30; i++) {
            shadowOf(fortune).clickMenuItem(R.id.ic_action_random);
            random.add(shown(fortune));
        }
        assertEquals(new HashSet<String>(fortunes), random);

        // Four taps show indexes 0, 1, 2 and 0, so the fourth tap wraps to the start.
        for (int i = 0; i < 4; i++) {
            shadowOf(fortune).clickMenuItem(R.id.ic_action_next);
            assertEquals(fortunes.get(i % 3), shown(fortune));
        }

        shadowOf(fortune).clickMenuItem(R.id.ic_action_share);
        Intent share = shadowOf(fortune).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND + " text/plain", share.getAction() + " " + share.getType());
        assertEquals(fortune.getString(R.string.share_title), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the fortune last shown, index 0 after the wrap, followed by the share
        // footer.
        assertEquals(fortunes.get(0) + fortune.getString(R.string.share_footer),
                share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(fortune).clickMenuItem(android.R.id.home);
        // Up finishes FortuneActivity, while Up in the settings starts MainActivity instead.
        assertTrue(fortune.isFinishing());
    }

    @Test
    public void settingsShowAboutContactAndMoreApps() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        PrefsActivity prefs = Robolectric.buildActivity(PrefsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(prefs.getString(R.string.prefs), prefs.getSupportActionBar().getTitle());
        // Four rows, among them the language setting and the three rows clicked below.
        assertEquals(4, prefs.getListView().getCount());

        click(prefs, PrefsActivity.ABOUT);
        MaterialDialog about = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // Title, content and positive button text are joined with '/' so one assertion covers all
        // three.
        assertEquals("About/Unix-style fortune cookies, by Selravo./OK", about.getTitleView().getText()
                + "/" + about.getContentView().getText()
                + "/" + about.getActionButton(DialogAction.POSITIVE).getText());

        click(prefs, PrefsActivity.CONTACT_DEVELOPER);
        Intent contact = shadowOf(prefs).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO + " mailto:contact@selravo.com",
                contact.getAction() + " " + contact.getDataString());

        click(prefs, PrefsActivity.MORE_APPS);
        Intent more = shadowOf(prefs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " market://search?q=pub:Selravo",
                more.getAction() + " " + more.getDataString());

        shadowOf(prefs).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(),
                shadowOf(prefs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenLanguageTitlesTheSettingAndDecidesTheFortunes() {
        // MainActivity is paused while the setting changes and resumed afterward, which checks
        // that the list is rebuilt on resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause();
        PrefsActivity prefs = Robolectric.buildActivity(PrefsActivity.class).setup().get();
        Preference language = prefs.findPreference("language");
        assertEquals("Language : English", language.getTitle());
        // An empty new value leaves the title as it was.
        language.getOnPreferenceChangeListener().onPreferenceChange(language, "");
        assertEquals("Language : English", language.getTitle());

        click(prefs, "language");
        // Item 1 of the language dialog is French; idling lets the change reach the title and the
        // saved value.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Language : French", language.getTitle());

        main.resume();
        // After the resume, both the list and Utils read the French assets.
        assertEquals("informatique,sagesse/2", categories(main.get()));
        assertEquals("Petit à petit, l'oiseau fait son nid.", Utils.getFortuneCategory("sagesse").get(0));
    }

    @Test
    public void resumesCountTowardAnInterstitialShownOnlyWhenConnected() {
        // setup resumes once, so the counter is 1 at the first check. Resumes 2 to 4 follow, and
        // the fifth, in the last pass of the loop, reaches 5, shows the interstitial once and
        // leaves the counter at 0.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        for (int resumes = 1; resumes < 5; resumes++) {
            assertEquals(resumes, adCounter(main.get()));
            main.pause().resume();
        }
        assertEquals(1, logged("Ads", "interstitial shown"));
        assertEquals(0, adCounter(main.get()));

        // With no active network, the counter climbs from 0 to 6, past the threshold, and no
        // second interstitial is logged.
        shadowOf((ConnectivityManager) main.get().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        for (int resumes = 0; resumes < 6; resumes++) {
            main.pause().resume();
        }
        assertEquals(1, logged("Ads", "interstitial shown"));
        assertEquals(6, adCounter(main.get()));
    }

    @Test
    public void bannersLoadAndEveryResumeSendsAScreenView() {
        // MainActivity, inside openCategory, FortuneActivity and PrefsActivity each resume once,
        // which gives three screen views but only two banner loads.
        FortuneActivity fortune = openCategory(0);
        PrefsActivity prefs = Robolectric.buildActivity(PrefsActivity.class).setup().get();

        assertTrue(((ViewGroup) fortune.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        assertTrue(((ViewGroup) prefs.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        assertEquals(2, logged("Ads", "banner loaded"));
        assertEquals(3, logged("Analytics", " Main ") + logged("Analytics", " Fortune ")
                + logged("Analytics", " Prefs "));
        UnixFortuneApplication app = (UnixFortuneApplication) fortune.getApplication();
        // The same Tracker comes back on both calls because getTracker caches one per name.
        assertSame(app.getTracker(UnixFortuneApplication.TrackerName.APP_TRACKER),
                app.getTracker(UnixFortuneApplication.TrackerName.APP_TRACKER));
    }
}
