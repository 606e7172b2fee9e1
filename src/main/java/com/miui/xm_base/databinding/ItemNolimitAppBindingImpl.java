/*
 * Copies an AppItem's icon, checked state and name into the row's three views. Setting the item or
 * invalidating sets bits in dirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock, reads the item and pushes each value through the project's
 * binding adapters.
 */
package com.miui.xm_base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.BR;
import com.miui.xm_base.old.oldVIew.CircleImageView;

import model.AppItem;

import miuix.slidingwidget.widget.SlidingButton;

import app.binding.CommonBindingAdapters;
import app.binding.ImageBindingAdapters;
import app.binding.TextBindingAdapters;

public class ItemNolimitAppBindingImpl extends ItemNolimitAppBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bit 0x1 means the item changed and bit 0x2 means a full rebind was asked for; the start value
   * -1 sets every bit until invalidateAll in the constructor replaces it with 2.
   */
  private long dirtyFlags = -1;
  public ItemNolimitAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are four view slots: 0 is the root layout, 1 the icon, 2 the name and 3 the switch.
    // With no id map, views are found only by their layout tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemNolimitAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CircleImageView) bindings[1]
        , (SlidingButton) bindings[3]
        , (TextView) bindings[2]
        );
    // Each view's lookup tag is cleared once the view has been mapped into its slot.
    this.icon.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.limitSwitch.setTag(null);
    this.appName.setTag(null);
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
    // Only the id BR.item is accepted, and its value is cast to AppItem; any other id returns
    // false so the caller knows nothing was applied.
    if (BR.item == variableId) {
      setAppItem((AppItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAppItem(@Nullable AppItem appItem) {
    this.appItem = appItem;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are copied and cleared under the lock, so a setAppItem that runs during this pass
      // leaves its bit set for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    AppItem appItem = this.appItem;
    java.lang.String iconIcon = null;
    boolean switchLimitSwitch = false;
    java.lang.String textAppName = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null item leaves the icon and name null and the switch unchecked, and these defaults
        // are still handed to the adapters below, because the same mask decides both steps.
        if (appItem != null) {
          // read icon
          iconIcon = appItem.getIcon();
          // read checked state
          switchLimitSwitch = appItem.isChecked();
          // read name
          textAppName = appItem.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      ImageBindingAdapters.setImageSrc(this.icon, iconIcon);
      CommonBindingAdapters.setSlidingButtonChecked(this.limitSwitch, switchLimitSwitch);
      TextBindingAdapters.bindName(this.appName, textAppName);
    }
  }
}
