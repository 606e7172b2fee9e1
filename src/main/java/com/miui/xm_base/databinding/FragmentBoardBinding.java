/*
 * Declares typed handles for the board layout: a ContentSpringBackLayout, a NestedHeaderLayout
 * with a head View, a content LinearLayout, an indicator container whose selectBgContainer holds
 * selectedBg between two Space views, two TextView buttons and a fragmentContainer FrameLayout,
 * plus the bindable viewModel and callback. FragmentBoardBindingImpl passes the mapped views into
 * the protected constructor and wires the two buttons to callback.
 */
package com.miui.xm_base.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.old.oldVIew.ContentSpringBackLayout;
import com.miui.xm_base.ui.BoardFragment;
import com.miui.xm_base.viewmodel.BoardViewModel;

import miuix.nestedheader.widget.NestedHeaderLayout;

public abstract class FragmentBoardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout indicatorContainer;

  @NonNull
  public final LinearLayout selectBgContainer;

  @NonNull
  public final View selectedBg;

  @NonNull
  public final ContentSpringBackLayout springBackLayout;

  @NonNull
  public final TextView firstButton;

  @NonNull
  public final TextView secondButton;

  @NonNull
  public final NestedHeaderLayout scrollView;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final View head;

  /**
   * Stored by the subclass setter without marking any bit, since no binding expression in the
   * subclass reads it.
   */
  @Bindable
  protected BoardViewModel viewModel;

  /**
   * Read by the subclass when a click happens, so replacing it changes where later clicks go
   * without re-attaching listeners.
   */
  @Bindable
  protected BoardFragment.TabClickListener callback;

  protected FragmentBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout content, FrameLayout fragmentContainer, FrameLayout indicatorContainer,
      LinearLayout selectBgContainer, View selectedBg, ContentSpringBackLayout springBackLayout,
      TextView firstButton, TextView secondButton, NestedHeaderLayout scrollView, Space space1,
      Space space2, View head) {
    // The subclass passes 0 as the local field count because it observes no LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.fragmentContainer = fragmentContainer;
    this.indicatorContainer = indicatorContainer;
    this.selectBgContainer = selectBgContainer;
    this.selectedBg = selectedBg;
    this.springBackLayout = springBackLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.scrollView = scrollView;
    this.space1 = space1;
    this.space2 = space2;
    this.head = head;
  }
}
