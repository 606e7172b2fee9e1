/*
 * Reads and writes per-user long values in Settings.System through the hidden getLongForUser and
 * putLongForUser, called by reflection. Exceptions print their stack trace. A failed read returns
 * 0 rather than the caller's defaultValue, and a failed write is dropped.
 */
package app.common;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.xiaomi.origin.talvorix.utils.ReflectUtil;

public class SystemSettingsUtils {
    public static long getSystemLongForUser(Context context, String key, long defaultValue, int userId)
    {
        try
        {
            // defaultValue is passed through, so it is what a missing key returns when the
            // reflective call succeeds.
            return ReflectUtil.callStaticObjectMethod(Settings.System.class, Long.TYPE, "getLongForUser",
                    new Class[] {ContentResolver.class, String.class, Long.TYPE, int.class},
                    new Object[]{context.getContentResolver(), key, defaultValue, userId});
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0L;
    }

    public static void putSystemLongForUser(Context context, String key, long value, int userId) {
        try
        {
            ContentResolver resolver = context.getContentResolver();
            ReflectUtil.callStaticObjectMethod(Settings.System.class, "putLongForUser",
                    new Class[] {ContentResolver.class, String.class, Long.TYPE, int.class},
                    new Object[]{resolver, key, value, userId});
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
