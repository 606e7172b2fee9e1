/*
 * Holds one static Context; call setContext first, because getContext otherwise prints a stack
 * trace and returns null.
 */
package com.miui.lib_net;

import android.content.Context;

public class AppContext {
  private static Context context;

  public static Context getContext() {
    if(context == null) {
      try {
        throw new Exception("init context first!");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return context;
  }

  public static void setContext(Context appContext) {
    context = appContext;
  }
}
