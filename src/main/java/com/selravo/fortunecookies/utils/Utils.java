/*
 * Holds the application context set by init and uses it for every lookup. The language from the
 * default SharedPreferences picks the asset folder, the file names in it are the categories, and a
 * file's text is split into trimmed fortunes. init must run first, or context is null.
 */
package com.selravo.fortunecookies.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.selravo.fortunecookies.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Reads the fortune files shipped in assets/fortunes/&lt;language&gt;/&lt;category&gt;, in Unix
 * fortune format: fortunes separated by lines holding only '%'.
 */
public class Utils {

    private static Context context;

    /**
     * Called by UnixFortuneApplication when the app starts.
     */
    public static void init(Context appContext) {
        context = appContext;
    }

    /**
     * The language chosen in the settings, or R.string.default_language when unset.
     */
    public static String getLanguage() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("language",
                context.getString(R.string.default_language));
    }

    public static String[] getCategories() {
        try {
            // Lists the file names in fortunes/<language>, for example "computers" and "wisdom"
            // for English in the tests; an IOException becomes unchecked.
            return context.getAssets().list("fortunes/" + getLanguage());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The fortunes of a category in the chosen language, in file order.
     */
    public static ArrayList<String> getFortuneCategory(String category) {
        ArrayList<String> fortunes = new ArrayList<String>();
        try {
            Scanner scanner = new Scanner(context.getAssets().open("fortunes/" + getLanguage()
                    + "/" + category), "UTF-8");
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token; an empty file makes next() throw NoSuchElementException.
            String text = scanner.useDelimiter("\\A").next();
            scanner.close();
            // (?m) lets ^ and $ match at line boundaries, so only a line that is exactly % splits.
            // For example, "a\n%\nb\n%\n" gives "a\n", "\nb\n" and "\n", and trimming keeps "a"
            // and "b".
            for (String fortune : text.split("(?m)^%$")) {
                if (!fortune.trim().isEmpty()) {
                    fortunes.add(fortune.trim());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return fortunes;
    }

    public static void goTo(Activity activity, Class<? extends Activity> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
    }
}
