/*
 * Concrete data binding for fragment_history_record. A static table assigns four view ids to slots
 * of the array that mapBindings fills. The private constructor casts those slots into the parent's
 * tab, button and pager fields. No variables are kept, so rebinding only clears the dirty flag.
 */
package com.xiaomi.children.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xiaomi.kidspace.R;

public class FragmentHistoryRecordBindingImpl extends FragmentHistoryRecordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Index 3 is radio_music and index 2 is radio_video, although the parent constructor takes music
   * before video; the constructor's casts rely on these exact numbers.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.radioGroup_tab, 1);
    sViewsWithIds.put(R.id.radio_video, 2);
    sViewsWithIds.put(R.id.radio_music, 3);
    sViewsWithIds.put(R.id.viewPager2, 4);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentHistoryRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 5 covers slot 0 plus the four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentHistoryRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the parent's parameters, not the slot numbers: bindings[3] (radio_music) goes
    // before bindings[2] (radio_video), so swapping the two indexes would put each button in the
    // other's field.
    super(bindingComponent, root, 0
      , (android.widget.RadioGroup) bindings[1]
      , (android.widget.RadioButton) bindings[3]
      , (android.widget.RadioButton) bindings[2]
      , (androidx.viewpager2.widget.ViewPager2) bindings[4]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag to 1, so hasPendingBindings stays true until executeBindings clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // Every id and value is ignored and the call reports true, since this binding keeps no
    // variables.
    boolean variableSet = true;
      return variableSet;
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
