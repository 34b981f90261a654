/*
 * Starts an ACTION_SENDTO intent whose mailto: URI is built from R.string.developer_email, so only
 * apps that handle mailto are offered.
 */
package com.selravo.fortunecookies.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.selravo.fortunecookies.R;

public class UtilInfos {

    /**
     * Opens an e-mail to the developer.
     */
    public static void contact(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + activity.getString(R.string.developer_email))));
    }
}
