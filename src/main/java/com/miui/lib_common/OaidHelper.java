package com.miui.lib_common;

import android.content.Context;

/**
 * Reads the device's OAID (anonymous advertising id) from the system id provider; null where the
 * system has none.
 */
public class OaidHelper {
    public static String getOaid(Context context) {
        try {
            Class<?> provider = Class.forName("com.android.id.impl.IdProviderImpl");
            Object impl = provider.newInstance();
            return (String) provider.getMethod("getOAID", Context.class).invoke(impl, context);
        } catch (Throwable e) {
            return null;
        }
    }
}
