/*
 * Opens the URL in R.string.more_apps_url with an ACTION_VIEW intent, so the system picks the app
 * that handles it; startActivity throws ActivityNotFoundException if none does.
 */
package com.selravo.fortunecookies.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.selravo.fortunecookies.R;

public class InfosWrapper {

    /**
     * Opens the store's page of the developer's apps.
     */
    public static void otherApps(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.more_apps_url))));
    }
}
