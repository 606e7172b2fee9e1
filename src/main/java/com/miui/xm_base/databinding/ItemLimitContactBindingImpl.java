package com.miui.xm_base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.admin.CommunicationRestrictionRequest;
import com.miui.xm_base.BR;
import com.miui.xm_base.R;
import com.miui.xm_base.ui.LimitContactManagerFragment;

/**
 * Binding of item_limit_contact (missing from the first commit): shows the contact's name (kept in
 * packageName) and number (kept in timeLimit); a long press hands it to clickProxy.onRemoveClick.
 */
public class ItemLimitContactBindingImpl extends ItemLimitContactBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.contact_name, 1);
    sViewsWithIds.put(R.id.contact_number, 2);
  }

  public ItemLimitContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemLimitContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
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
    if (BR.item == variableId) {
      this.mItem = variable;
    }
    else if (BR.clickProxy == variableId) {
      this.mClickProxy = variable;
    }
    else {
      variableSet = false;
    }
    if (variableSet) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      requestRebind();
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
    CommunicationRestrictionRequest.ApplicationRestriction contact =
        mItem instanceof CommunicationRestrictionRequest.ApplicationRestriction
            ? (CommunicationRestrictionRequest.ApplicationRestriction) mItem : null;
    contactName.setText(contact == null ? null : contact.getPackageName());
    contactNumber.setText(contact == null ? null : contact.getTimeLimit());
    getRoot().setOnLongClickListener(contact == null || !(mClickProxy instanceof LimitContactManagerFragment.ContactActions) ? null
        : v -> ((LimitContactManagerFragment.ContactActions) mClickProxy).onRemoveClick(contact));
  }
}
