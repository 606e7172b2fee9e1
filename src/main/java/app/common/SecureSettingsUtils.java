/*
 * Reads a per-user integer from Settings.Secure by calling the hidden getIntForUser through
 * ReflectUtil. On an exception it prints the stack trace and returns -10000, not the caller's
 * defaultValue. When the call succeeds, defaultValue is what a missing key returns.
 */
package app.common;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.xiaomi.origin.talvorix.utils.ReflectUtil;

public class SecureSettingsUtils {
    public static int getSecureIntForUser(Context context, String key, int defaultValue, int userId)
    {
        try
        {
            ContentResolver resolver = context.getContentResolver();
             return ReflectUtil.callStaticObjectMethod(Settings.Secure.class, Integer.TYPE, "getIntForUser",
                     new Class[] {ContentResolver.class, String.class, Integer.TYPE, Integer.TYPE},
                     new Object[]{resolver, key, defaultValue, userId});
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return -10000;
    }
}
