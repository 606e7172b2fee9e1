package com.xiaomi.businesslib.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.xiaomi.businesslib.R;

/** The "no network" notice shown when an item is tapped while the device is offline. */
public class NoNetworkDialog {

    public static NoNetworkDialog create() {
        return new NoNetworkDialog();
    }

    public void showNoNetworkDialog(Context context) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(R.string.no_network)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
