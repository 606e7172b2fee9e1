/*
 * Thin wrapper over one private SharedPreferences file, chosen by name at construction, for int
 * and long values.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

// SharedPrefs wrapper
public class PrefsStore {

    private final SharedPreferences prefs;

    public PrefsStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        // apply updates memory at once and disk in the background, so a later getInt sees the
        // value but no write error is reported.
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }
}
