/*
 * Wrappers over android.util.Log that prefix each tag with "KSP_" and log the text "null" for a
 * null message, so tag "AppManager" logs as "KSP_AppManager".
 */
package com.xiaomi.children.app.utils;

import android.util.Log;

public class KspLog {

  public static void debug(String tag, String msg) {
    Log.d("KSP_" + tag, msg == null ? "null" : msg);
  }

  public static void info(String tag, String msg) {
    Log.i("KSP_" + tag, msg == null ? "null" : msg);
  }

  public static void warn(String tag, String msg) {
    Log.w("KSP_" + tag, msg == null ? "null" : msg);
  }

  public static void error(String tag, String msg) {
    Log.e("KSP_" + tag, msg == null ? "null" : msg);
  }

  public static void errorWithThrowable(String tag, String msg, Throwable e) {
    Log.e("KSP_" + tag, msg == null ? "null" : msg, e);
  }
}
