/*
 * Exposes the ConstraintLayout held in rootView as the root view that the ViewBinding interface
 * requires callers to reach.
 */
package com.mi.playerlib.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CustomExoAudioControlViewBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
