/*
 * Abstract data binding for a list screen: a SpringBackLayout around a content frame, a
 * RecyclerView, a NestedHeaderLayout, a header with title and subtitle text, an empty-state image
 * and a head view. It keeps these as final non-null fields and declares two bindable variables,
 * viewModel and adapter, which FragmentBaseListBindingImpl turns into view updates.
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

public abstract class FragmentBaseListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final SpringBackLayout springBackLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedHeaderLayout nestedHeaderLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View headView;

  /**
   * Source of the LiveData values that the implementation observes and pushes into the header,
   * content frame and list.
   */
  @Bindable
  protected BaseListViewModel viewModel;

  /**
   * Applied to recyclerView when it is set and on every full rebind.
   */
  @Bindable
  protected BaseDBAdapter adapter;

  /**
   * Receives the views in the slot order chosen by FragmentBaseListBindingImpl; _localFieldCount
   * is the number of LiveData observer slots.
   */
  protected FragmentBaseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyImage, RelativeLayout headerLayout, FrameLayout contentFrame,
      SpringBackLayout springBackLayout,
      miuix.recyclerview.widget.RecyclerView recyclerView,
      NestedHeaderLayout nestedHeaderLayout, TextView titleText, TextView subtitleText,
      View headView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImage = emptyImage;
    this.headerLayout = headerLayout;
    this.contentFrame = contentFrame;
    this.springBackLayout = springBackLayout;
    this.recyclerView = recyclerView;
    this.nestedHeaderLayout = nestedHeaderLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.headView = headView;
  }
}
