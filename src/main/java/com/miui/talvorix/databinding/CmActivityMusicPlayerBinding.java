/*
 * View binding whose private RelativeLayout field is handed out by getRoot as the ViewBinding root
 * view.
 */
package com.miui.talvorix.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CmActivityMusicPlayerBinding implements ViewBinding {
  @NonNull
  private RelativeLayout root;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }

}
