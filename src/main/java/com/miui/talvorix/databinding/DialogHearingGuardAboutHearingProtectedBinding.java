/*
 * View binding whose private ScrollView field is handed out by getRoot as the ViewBinding root
 * view.
 */
package com.miui.talvorix.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogHearingGuardAboutHearingProtectedBinding implements ViewBinding {
  @NonNull
  private ScrollView root;

  @NonNull
  @Override
  public ScrollView getRoot() {
    return root;
  }

}
