/*
 * Starts activities from a context: a view intent for any URI string, or the dial intent built
 * from a number.
 */
package com.xiaomi.library.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import device.IntentFactory;

public class IntentLauncher {
    public static void openUrl(String url, Context context) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(it);
    }

    public static void openIntent(String number, Context context) {
        context.startActivity(IntentFactory.makeDialIntent(number));
    }

}
