/*
 * Holds one shared Callbacks.Callback instance; the private constructor blocks any other instance.
 */
package com.xiaomi.children.guardian.fragment;

import callback.Callbacks;

public final class SharedCallback implements Callbacks.Callback {

  public static final SharedCallback INSTANCE = new SharedCallback();

  private SharedCallback() {
  }
}
