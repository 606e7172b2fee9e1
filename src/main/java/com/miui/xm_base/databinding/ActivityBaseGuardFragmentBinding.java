/*
 * Abstract data binding for a layout made of an ActionBarOverlayLayout and a content FrameLayout.
 * It holds both views as final non-null fields and a bindable NoViewModel variable, and
 * ActivityBaseGuardFragmentBindingImpl resolves the views and supplies the binding behaviour.
 */
package com.miui.xm_base.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.miui.lib_arch.NoViewModel;

import miuix.appcompat.internal.app.widget.ActionBarOverlayLayout;

public abstract class ActivityBaseGuardFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ActionBarOverlayLayout actionBarOverlay;

  @NonNull
  public final FrameLayout contentFrame;

  @Bindable
  protected NoViewModel viewModel;

  protected ActivityBaseGuardFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionBarOverlayLayout actionBarOverlay, FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarOverlay = actionBarOverlay;
    this.contentFrame = contentFrame;
  }
}
