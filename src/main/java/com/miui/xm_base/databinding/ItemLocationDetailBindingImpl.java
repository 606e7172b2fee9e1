package com.miui.xm_base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.BR;

/** Binding of item_location_detail (missing from the first commit): stores its variables, its views are found by tag, and its card (v_detail) opens the location page. */
public class ItemLocationDetailBindingImpl extends ItemLocationDetailBinding {

  public ItemLocationDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private ItemLocationDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    this.titleView.setTag(null);
    this.summaryView.setTag(null);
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
    if (BR.item == variableId) {
      this.mItem = variable;
      synchronized (this) { mDirtyFlags |= 0x1L; }
      requestRebind();
    }
    else if (BR.clickProxy == variableId) {
      this.mClickProxy = variable;
      synchronized (this) { mDirtyFlags |= 0x1L; }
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
    // The card (v_detail) opens the location page through the click proxy with the row's place;
    // the home puts the member's id in district and the device's id in city (MainSubViewModel.buildItems).
    final Object proxy = mClickProxy;
    final Object item = mItem;
    View detail = getRoot().findViewById(com.miui.xm_base.R.id.v_detail);
    if (detail != null) {
      detail.setOnClickListener(proxy instanceof com.miui.xm_base.ui.MainSubFragment.ClickProxy
          && item instanceof com.miui.xm_base.result.data.HomeInfo.LocationDTO ? v -> {
        com.miui.xm_base.result.data.HomeInfo.LocationDTO location = (com.miui.xm_base.result.data.HomeInfo.LocationDTO) item;
        ((com.miui.xm_base.ui.MainSubFragment.ClickProxy) proxy).openLocationDetail(v,
            location.getLongitude() == null ? 0.0 : location.getLongitude(),
            location.getLatitude() == null ? 0.0 : location.getLatitude(),
            location.getDistrict(), location.getCity(), location.getLocationName(), location.getTime());
      } : null);
    }
  }
}
