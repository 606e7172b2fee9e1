/*
 * Declares the view references and bindable variables for a main fragment layout holding a
 * spring-back container, a nested header, a list and a pager. An implementation subclass supplies
 * the views from the inflated layout and fills the three variables through its setters.
 */
package com.miui.xm_base.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.miui.lib_arch.adapter.BaseDBAdapter;
import com.miui.xm_base.viewmodel.MainRealViewModel;

import miuix.nestedheader.widget.NestedHeaderLayout;
import miuix.springback.view.SpringBackLayout;

public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final SpringBackLayout idSpringBack;

  @NonNull
  public final RelativeLayout layoutOnlineNone;

  @NonNull
  public final RelativeLayout layoutOnlineRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedHeaderLayout scrollView;

  @NonNull
  public final View vHead;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Written by the implementation's setters and copied into locals at the start of each
   * executeBindings pass.
   */
  @Bindable
  protected MainRealViewModel mViewModel;

  @Bindable
  protected BaseDBAdapter mAdapter;

  @Bindable
  protected FragmentStateAdapter mPagerAdapter;

  /**
   * _localFieldCount sizes the LiveData registration slots in ViewDataBinding. The view arguments
   * are stored once in final fields and never reassigned.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpringBackLayout idSpringBack, RelativeLayout layoutOnlineNone,
      RelativeLayout layoutOnlineRoot, RecyclerView recyclerView, NestedHeaderLayout scrollView,
      View vHead, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idSpringBack = idSpringBack;
    this.layoutOnlineNone = layoutOnlineNone;
    this.layoutOnlineRoot = layoutOnlineRoot;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.vHead = vHead;
    this.viewPager = viewPager;
  }
}
