/*
 * Types its root as the app's LockableNestedScrollView, so getRoot returns that class and callers
 * need no cast.
 */
package com.xiaomi.children.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.children.video.view.LockableNestedScrollView;

public final class FragmentVideoPlayerBinding implements ViewBinding {
  @NonNull
  private LockableNestedScrollView rootView;

  @Override
  @NonNull
  public LockableNestedScrollView getRoot() {
    return rootView;
  }
}
