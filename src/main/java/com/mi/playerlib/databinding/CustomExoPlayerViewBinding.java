/*
 * Exposes the plain View held in rootView as the root required by the ViewBinding contract.
 */
package com.mi.playerlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomExoPlayerViewBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
