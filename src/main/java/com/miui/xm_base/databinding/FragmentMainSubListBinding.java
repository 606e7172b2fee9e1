/*
 * Declares the views and bindable variables of a sub-list fragment layout. The views are top and
 * bottom bars with edit and title text, a child container, a list, an empty-list message and a
 * left icon. An implementation subclass passes the inflated views to the constructor and sets the
 * view model, list adapter and click proxy through its setters.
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
import com.miui.xm_base.ui.MainSubFragment;
import com.miui.xm_base.viewmodel.MainSubViewModel;

import miuix.recyclerview.widget.RecyclerView;

public abstract class FragmentMainSubListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final FrameLayout layoutChild;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBottomEdit;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEmptySubList;

  @Bindable
  protected MainSubViewModel mViewModel;

  @Bindable
  protected BaseDBAdapter mAdapter;

  /**
   * Null until a subclass setter assigns it; this base class never reads it.
   */
  @Bindable
  protected MainSubFragment.ClickProxy mClickProxy;

  /**
   * Stores each view once in a final field. _localFieldCount tells ViewDataBinding how many
   * registration slots to allocate.
   */
  protected FragmentMainSubListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeft, RelativeLayout layoutBottom, FrameLayout layoutChild,
      RelativeLayout layoutTop, RecyclerView recyclerView, TextView tvBottomEdit,
      TextView tvBottomTitle, TextView tvEdit, TextView tvEmptySubList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.layoutBottom = layoutBottom;
    this.layoutChild = layoutChild;
    this.layoutTop = layoutTop;
    this.recyclerView = recyclerView;
    this.tvBottomEdit = tvBottomEdit;
    this.tvBottomTitle = tvBottomTitle;
    this.tvEdit = tvEdit;
    this.tvEmptySubList = tvEmptySubList;
  }
}
