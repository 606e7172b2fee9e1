/*
 * Reports whether the device has an active, available and connected network, using a
 * ConnectivityManager cached from the first non-null context.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkState {

    private static ConnectivityManager connectivityManager;

    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            try {
                if (connectivityManager == null) {
                    connectivityManager = (ConnectivityManager) context
                            .getSystemService(
                                    Context.CONNECTIVITY_SERVICE);
                }
                // Any exception here, such as a missing permission, is caught and reported as no
                // network, as is a null context.
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                return activeNetInfo != null
                        && activeNetInfo.isAvailable()
                        && activeNetInfo.isConnected();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
