/*
 * Holds one process-wide Context for static helpers; getContext returns null until setContext
 * runs.
 */
package com.xiaomi.children.app.utils;

import android.content.Context;

public class AppContext {

  private static Context appContext;

  public static Context getContext() {
    return appContext;
  }

  public static void setContext(Context context) {
    appContext = context;
  }
}
