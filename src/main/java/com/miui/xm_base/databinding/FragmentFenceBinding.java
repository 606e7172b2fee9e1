/*
 * Declares the fence layout's one typed view, a SubFenceView, and its bindable FenceViewModel;
 * FragmentFenceBindingImpl passes the mapped view to the protected constructor and binds the
 * model's fence.
 */
package com.miui.xm_base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.custom.SubFenceView;
import com.miui.xm_base.viewmodel.FenceViewModel;

public abstract class FragmentFenceBinding extends ViewDataBinding {
  @NonNull
  public final SubFenceView subFenceView;

  @Bindable
  protected FenceViewModel viewModel;

  protected FragmentFenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SubFenceView subFenceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subFenceView = subFenceView;
  }
}
