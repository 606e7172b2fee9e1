/*
 * Declares the typed view handles and bindable variables for a list layout: a SpringBackLayout, a
 * miuix RecyclerView, a NestedHeaderLayout, an ImageView, two TextViews, a head View, and the
 * FrameLayout and RelativeLayout that FragmentBaseListNewBindingImpl updates. That subclass passes
 * the mapped views into the protected constructor and turns changes of viewModel and adapter into
 * view updates.
 */
package com.miui.xm_base.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.miui.lib_arch.adapter.BaseDBAdapter;
import com.miui.xm_base.base.BaseListViewModel;

import miuix.nestedheader.widget.NestedHeaderLayout;
import miuix.recyclerview.widget.RecyclerView;
import miuix.springback.view.SpringBackLayout;

public abstract class FragmentBaseListNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final SpringBackLayout springBackLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedHeaderLayout nestedHeaderLayout;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final View headView;

  /**
   * Set through the subclass setters, which also mark the binding dirty; assigning the field
   * directly schedules no rebind.
   */
  @Bindable
  protected BaseListViewModel viewModel;

  @Bindable
  protected BaseDBAdapter adapter;

  protected FragmentBaseListNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyImage, RelativeLayout relativeLayout, FrameLayout frameLayout,
      SpringBackLayout springBackLayout, RecyclerView recyclerView,
      NestedHeaderLayout nestedHeaderLayout, TextView tvOne, TextView tvTwo, View headView) {
    // _localFieldCount is how many observable fields the subclass tracks;
    // FragmentBaseListNewBindingImpl passes 8, one per observed LiveData of the view model.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImage = emptyImage;
    this.relativeLayout = relativeLayout;
    this.frameLayout = frameLayout;
    this.springBackLayout = springBackLayout;
    this.recyclerView = recyclerView;
    this.nestedHeaderLayout = nestedHeaderLayout;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
    this.headView = headView;
  }
}
