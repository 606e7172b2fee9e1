/*
 * Pushes a FenceViewModel's fence to the layout root: setViewModel sets bit 0x1, invalidateAll
 * sets 0x2, and executeBindings reads getFence() once per pass and hands it to
 * FenceBindingAdapters.setFenceData on the root FrameLayout. Nothing is observed, so the fence is
 * read only in a pass that follows one of those calls.
 */
package com.miui.xm_base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.FenceBindingAdapters;

import com.miui.xm_base.BindingIds;
import com.miui.xm_base.R;
import com.miui.xm_base.viewmodel.FenceViewModel;

public class FragmentFenceBindingImpl extends FragmentFenceBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Only the SubFenceView is mapped by id; the root in slot 0 is found by its tag.
    sViewsWithIds.put(R.id.sub_fence_view, 1);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  private long dirtyFlags = -1L;
  public FragmentFenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentFenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.miui.xm_base.custom.SubFenceView) bindings[1]
        );
    // Kept privately because the root has no public field in FragmentFenceBinding, yet it is the
    // target of setFenceData.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BindingIds.viewModel == variableId) {
      setViewModel((FenceViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable FenceViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.miui.xm_base.map.FenceModel viewModelFence = null;
    com.miui.xm_base.viewmodel.FenceViewModel viewModel = this.viewModel;

    // 0x3 covers both bits; with a null view model the fence stays null.
    if ((dirtyFlags & 0x3L) != 0) {


        if (viewModel != null) {
          // read viewModel.fence
          viewModelFence = viewModel.getFence();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // E.g. setViewModel(null) sets 0x1, 0x1 & 0x3 != 0, so setFenceData receives null.
        FenceBindingAdapters.setFenceData(this.mboundView0, viewModelFence);
    }
  }
}
