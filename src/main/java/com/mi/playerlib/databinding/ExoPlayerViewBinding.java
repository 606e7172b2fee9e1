/*
 * Exposes the EXOPlayerView held in rootView as the root view required by the ViewBinding
 * contract.
 */
package com.mi.playerlib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mi.playerlib.EXOPlayerView;

public final class ExoPlayerViewBinding implements ViewBinding {
  @NonNull
  private EXOPlayerView rootView;

  @Override
  @NonNull
  public EXOPlayerView getRoot() {
    return rootView;
  }
}
