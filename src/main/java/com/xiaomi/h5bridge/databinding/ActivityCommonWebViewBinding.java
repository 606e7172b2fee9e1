/*
 * View binding for the common web-view screen, exposing its root as a RelativeLayout through
 * getRoot for the ViewBinding contract.
 */
package com.xiaomi.h5bridge.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityCommonWebViewBinding implements ViewBinding {

  @NonNull
  private RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
