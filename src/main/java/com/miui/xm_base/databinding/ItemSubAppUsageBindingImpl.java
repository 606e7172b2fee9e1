/*
 * Finds the usage row's five views and accepts a usage entry under the BR.item id. Every view
 * except the root is found by id through the static map. setUsage only stores the entry and
 * executeBindings only clears the dirty bits, so this class writes no view content.
 */
package com.miui.xm_base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.BR;
import com.miui.xm_base.R;
import com.miui.xm_base.result.data.HomeInfo;

public class ItemSubAppUsageBindingImpl extends ItemSubAppUsageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps each view id to its slot in the bindings array: icon 1, name 2, description 3, progress
    // bar 4. Slot 0 is left for the root container.
    sViewsWithIds.put(R.id.iv_1, 1);
    sViewsWithIds.put(R.id.tv_name1, 2);
    sViewsWithIds.put(R.id.tv_des1, 3);
    sViewsWithIds.put(R.id.pb_1, 4);
  }

  private long dirtyFlags = -1;
  public ItemSubAppUsageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemSubAppUsageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the base constructor's order rather than slot order, so description
    // comes from slot 3 and name from slot 2.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.miui.xm_base.old.oldVIew.CircleImageView) bindings[1]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Only the root carries a lookup tag here, because the other four views are found by id.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2;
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
    if (BR.item == variableId) {
      setUsage((com.miui.xm_base.result.data.HomeInfo.UsageDTO) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setUsage(@Nullable HomeInfo.UsageDTO Usage) {
    this.usage = Usage;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
