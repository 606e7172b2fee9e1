/*
 * Wraps reads and writes of Settings.Global and Settings.System integers. Each method catches
 * every exception, logs it with its full stack trace, and falls back to a default or skips the
 * write. The two-argument getters delegate to the OrDefault forms with false or 0. Booleans are
 * stored as integers, true as 1 and false as 0.
 */
package app.common;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class SettingsUtils {
  //2.Global ========================================================
  //2.1 get
  public static boolean getGlobalBoolean2(Context context, String key) {
    try {
      // A missing key reads as false.
      return getGlobalBooleanOrDefault(context, key, false);
    } catch (Exception exception) {
      KspLog.error("MiuiSettingsUtils", "getGlobalBoolean(2) error: " + Log.getStackTraceString(exception));
      return false;
    }
  }

  public static boolean getGlobalBooleanOrDefault(Context context, String key, boolean defaultValue) {
    try {
      ContentResolver contentResolver = context.getContentResolver();
      boolean result = false;
      // The default is passed to getInt as 1 or 0. The result is true only when the integer
      // returned is exactly 1, so a stored 2 reads as false.
      int i = Settings.Global.getInt(contentResolver, key, (defaultValue ? 1 : 0));
      defaultValue = result;
      if (i == 1)
        defaultValue = true; 
      return defaultValue;
    } catch (Exception exception) {
      KspLog.error("MiuiSettingsUtils", "getGlobalBoolean(3) error: " + Log.getStackTraceString(exception));
      return defaultValue;
    } 
  }

  public static int getGlobalInt2(Context context, String key) {
    try {
      // A missing key or a failure reads as 0.
      return getGlobalIntOrDefault(context, key, 0);
    } catch (Exception exception) {
      KspLog.error("MiuiSettingsUtils", "getGlobalInt(2) error: " + Log.getStackTraceString(exception));
      return 0;
    } 
  }

  public static int getGlobalIntOrDefault(Context context, String key, int defaultValue) {
    try {
      // getInt returns defaultValue both for a missing key and for a stored value that does not
      // parse as an integer.
      return Settings.Global.getInt(context.getContentResolver(), key, defaultValue);
    } catch (Exception exception) {
      KspLog.error("MiuiSettingsUtils", "getGlobalInt(3) error: " + Log.getStackTraceString(exception));
      return defaultValue;
    } 
  }


  //3.System =======================================================
  //3.1 get
  public static int getSystemInt2(Context context, String key) {
    try {
      return getSystemIntOrDefault(context, key, 0);
    } catch (Exception exception) {
      KspLog.error("MiuiSettingsUtils", "getSystemInt(2) error: " + Log.getStackTraceString(exception));
      return 0;
    } 
  }

  public static int getSystemIntOrDefault(Context context, String key, int defaultValue) {
    try {
      // Same fallback rule as the Global form: a missing or non-integer value gives defaultValue.
      return Settings.System.getInt(context.getContentResolver(), key, defaultValue);
    } catch (Exception exception) {
      KspLog.error("MiuiSettingsUtils", "getSystemInt(3) error: " + Log.getStackTraceString(exception));
      return defaultValue;
    }
  }

  //1.Global ==========================================================
  //1.2 Put
  public static void putGlobalBoolean2(Context context, String key, boolean value) {
    try {
      ContentResolver contentResolver = context.getContentResolver();
      // true is written as 1 and false as 0, matching the reader, which treats only 1 as true.
      // Writing Global settings needs WRITE_SECURE_SETTINGS; without it putInt throws a
      // SecurityException, which is logged and dropped.
      int i = value?1:0;
      Settings.Global.putInt(contentResolver, key, i);
    } catch (Exception exception) {
      KspLog.error("MiuiSettingsUtils", "putGlobalBoolean(3) error: " + Log.getStackTraceString(exception));
    } 
  }

  public static void putGlobalInt2(Context context, String key, int value) {
    try {
      ContentResolver contentResolver = context.getContentResolver();
      // Failures are only logged, so the caller gets no sign that the write did not happen.
      Settings.Global.putInt(contentResolver, key, value);
    } catch (Exception exception) {
      KspLog.error("MiuiSettingsUtils", "putGlobalInt(3) error: " + Log.getStackTraceString(exception));
    } 
  }

}
