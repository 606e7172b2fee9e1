/*
 * Binds the guard-fragment layout. mapBindings fills two view slots: slot 1 is found by
 * android.R.id.content and slot 0 comes from the layout's tagged view. The constructor hands both
 * to the base class. No view reads the NoViewModel variable, so the dirty-flag cycle only records
 * and clears pending state.
 */
package com.miui.xm_base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.miui.lib_arch.NoViewModel;
import com.miui.xm_base.BindingIds;

import miuix.appcompat.internal.app.widget.ActionBarOverlayLayout;

public class ActivityBaseGuardFragmentBindingImpl extends ActivityBaseGuardFragmentBinding {
  @Nullable
  private static final IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(android.R.id.content, 1);
  }

  /**
   * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
   * 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActivityBaseGuardFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
  }

  private ActivityBaseGuardFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means no LiveData or observable is ever registered, and onFieldChange
    // always reports no change.
    super(bindingComponent, root, 0, (ActionBarOverlayLayout) bindings[0]
        , (FrameLayout) bindings[1]
        );
    this.actionBarOverlay.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BindingIds.VIEW_MODEL == variableId) {
      setViewModel((NoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the value only; it sets no dirty bit and requests no rebind, so a change here does not
   * reach any view.
   */
  public void setViewModel(@Nullable NoViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
