/*
 * Device helpers: turns NFC on or off by invoking the adapter's enable or disable method through
 * reflection, and reports whether a phone call is ringing or active.
 */
package app.common;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class DeviceUtils {

    public static void disableNfc(Context context) {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        try {
            // Any failure here, including a device with no NFC adapter, reaches the catch, which
            // prints the stack trace.
            Method disableMethod = nfcAdapter.getClass().getMethod("disable");
            disableMethod.invoke(nfcAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isPhoneCalling(Context context) {
        boolean isBusy = false;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            int callState = telephonyManager.getCallState();
            // Ringing and off-hook count as busy. An idle state, or an exception while reading the
            // state, leaves the result false.
            switch (callState) {
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    isBusy = true;
            }
        } catch (Exception e) {
            KspLog.error("DeviceUtil", "isPhoneCalling Error:" + e.getMessage());
            e.printStackTrace();
        }
        return isBusy;
    }

    public static void enableNfc(Context context) {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        try {
            Method enableMethod = nfcAdapter.getClass().getMethod("enable");
            enableMethod.invoke(nfcAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
