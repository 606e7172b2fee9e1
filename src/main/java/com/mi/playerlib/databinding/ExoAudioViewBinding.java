/*
 * Exposes the EXOAudioControlView held in rootView as the root view required by the ViewBinding
 * contract.
 */
package com.mi.playerlib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mi.playerlib.EXOAudioControlView;

public final class ExoAudioViewBinding implements ViewBinding {
  @NonNull
  private EXOAudioControlView rootView;

  @Override
  @NonNull
  public EXOAudioControlView getRoot() {
    return rootView;
  }
}
