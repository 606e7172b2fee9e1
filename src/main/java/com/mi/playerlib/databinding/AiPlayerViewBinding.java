/*
 * Exposes the AiPlayerView held in rootView as the root view required by the ViewBinding contract.
 */
package com.mi.playerlib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mi.playerlib.AiPlayerView;

public final class AiPlayerViewBinding implements ViewBinding {
  @NonNull
  private AiPlayerView rootView;

  @Override
  @NonNull
  public AiPlayerView getRoot() {
    return rootView;
  }
}
