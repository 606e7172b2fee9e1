/*
 * Declares typed view handles for a contact list layout: a Button, an ImageView, a RelativeLayout,
 * a FrameLayout, a SpringBackLayout, a miuix RecyclerView, a NestedHeaderLayout, a TextView and a
 * head View. It carries three bindable variables, a BaseListViewModel, a BaseDBAdapter and a
 * LimitContactManagerFragment.ContactActions callback, which a subclass binds to those views.
 */
package com.miui.xm_base.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.miui.lib_arch.adapter.BaseDBAdapter;
import com.miui.xm_base.base.BaseListViewModel;
import com.miui.xm_base.ui.LimitContactManagerFragment;

import miuix.nestedheader.widget.NestedHeaderLayout;
import miuix.recyclerview.widget.RecyclerView;
import miuix.springback.view.SpringBackLayout;

public abstract class FragmentLimitContactListBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView imageView;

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
  public final TextView titleView;

  @NonNull
  public final View headView;

  /**
   * The viewModel and adapter types are the same as in FragmentBaseListNewBinding, so one
   * BaseListViewModel and BaseDBAdapter pair fits either layout.
   */
  @Bindable
  protected BaseListViewModel viewModel;

  @Bindable
  protected BaseDBAdapter adapter;

  /**
   * Not final and not set by this constructor; it is assigned after construction through a
   * subclass.
   */
  @Bindable
  protected LimitContactManagerFragment.ContactActions callback;

  protected FragmentLimitContactListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionButton, ImageView imageView, RelativeLayout relativeLayout,
      FrameLayout frameLayout, SpringBackLayout springBackLayout, RecyclerView recyclerView,
      NestedHeaderLayout nestedHeaderLayout, TextView titleView, View headView) {
    // The local field count is passed straight to ViewDataBinding; this class only stores the
    // views.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.frameLayout = frameLayout;
    this.springBackLayout = springBackLayout;
    this.recyclerView = recyclerView;
    this.nestedHeaderLayout = nestedHeaderLayout;
    this.titleView = titleView;
    this.headView = headView;
  }
}
