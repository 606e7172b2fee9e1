/*
 * View binding whose root is a CycleLayout widget, held in a private field and returned by
 * getRoot.
 */
package com.miui.talvorix.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.origin.talvorix.music.view.widget.CycleLayout;

public final class CmMusicItemBinding implements ViewBinding {
  @NonNull
  private CycleLayout root;

  @NonNull
  @Override
  public CycleLayout getRoot() {
    return root;
  }

}
