/*
 * View binding whose root is a SlidingButton widget, held in a private field and returned by
 * getRoot.
 */
package com.miui.talvorix.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import miuix.slidingwidget.widget.SlidingButton;

public final class CustomPreferenceCheckboxBinding implements ViewBinding {
  @NonNull
  private SlidingButton root;

  @NonNull
  @Override
  public SlidingButton getRoot() {
    return root;
  }

}
