package com.miui.xm_base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.BR;
import com.miui.xm_base.R;

/** Binding of item_functions_lite (missing from the first commit): the tiles hand their clicks to the click proxy, as item_functions' binding does. */
public class ItemFunctionsLiteBindingImpl extends ItemFunctionsLiteBinding {

  public ItemFunctionsLiteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  private ItemFunctionsLiteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private long mDirtyFlags = -1;

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.clickProxy == variableId) {
      this.mClickProxy = variable;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    final Object proxy = mClickProxy;
    View.OnClickListener listener = proxy instanceof com.miui.xm_base.ui.MainSubChildFragment.ChildClickProxy
        ? v -> ((com.miui.xm_base.ui.MainSubChildFragment.ChildClickProxy) proxy).onClick(v) : null;
    for (int id : TILES) {
      View tile = getRoot().findViewById(id);
      if (tile != null) {
        tile.setOnClickListener(listener);
      }
    }
  }

  private static final int[] TILES = {R.id.tv_more, R.id.fl_app, R.id.fl_visit_limit,
      R.id.fl_communication_limit, R.id.fl_eyesight_protect};
}
