/*
 * Binds the board layout's two buttons to a BoardFragment.TabClickListener. Two ItemClickListener
 * objects, created once in the constructor with source ids 1 and 2, are set on the buttons in the
 * full bind, and _internalCallbackOnItemClick, the ItemClickCallback method, maps those ids to the
 * callback set at that moment. No LiveData is observed, so the only dirty bits used are 0x1 for
 * callback and 0x4 for a full invalidation.
 */
package com.miui.xm_base.databinding;

import app.listener.ItemClickListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miui.xm_base.BindingIds;
import com.miui.xm_base.R;
import com.miui.xm_base.ui.BoardFragment;
import com.miui.xm_base.viewmodel.BoardViewModel;

public class FragmentBoardBindingImpl extends FragmentBoardBinding implements ItemClickListener.ItemClickCallback {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Ids for the views in slots 3 to 11; slots 0 to 2 (springBackLayout, firstButton,
    // secondButton) are found by their tags, which the constructor clears.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.scroll_view, 3);
    sViewsWithIds.put(R.id.v_head, 4);
    sViewsWithIds.put(R.id.id_content, 5);
    sViewsWithIds.put(R.id.id_indicator_container, 6);
    sViewsWithIds.put(R.id.id_select_bg_container, 7);
    sViewsWithIds.put(R.id.space1, 8);
    sViewsWithIds.put(R.id.id_selected_bg, 9);
    sViewsWithIds.put(R.id.space2, 10);
    sViewsWithIds.put(R.id.id_fragment_container, 11);
  }
  // listeners
  @Nullable
  private final android.view.View.OnClickListener callbackOne;
  @Nullable
  private final android.view.View.OnClickListener callbackTwo;

  private long dirtyFlags = -1L;
  public FragmentBoardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast index must match sViewsWithIds or the layout tags; 0 local fields because nothing
    // is observed.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.view.View) bindings[9]
        , (com.miui.xm_base.old.oldVIew.ContentSpringBackLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (miuix.nestedheader.widget.NestedHeaderLayout) bindings[3]
        , (android.widget.Space) bindings[8]
        , (android.widget.Space) bindings[10]
        , (android.view.View) bindings[4]
        );
    this.springBackLayout.setTag(null);
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    setRootTag(root);
    // listeners
    callbackOne = new ItemClickListener(this, 1);
    // Ids 1 and 2 are the values _internalCallbackOnItemClick switches on; both listeners exist
    // before invalidateAll so the first bind can attach them.
    callbackTwo = new ItemClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the only bit executeBindings tests, so listeners are attached only after a full
      // invalidation.
      dirtyFlags = 0x4L;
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
    if (BindingIds.callback == variableId) {
      setCallback((com.miui.xm_base.ui.BoardFragment.TabClickListener) variable);
    }
    else if (BindingIds.viewModel == variableId) {
      setViewModel((BoardViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable BoardViewModel ViewModel) {
    this.viewModel = ViewModel;
  }
  public void setCallback(@Nullable BoardFragment.TabClickListener Callback) {
    this.callback = Callback;
    synchronized(this) {
      // executeBindings ignores 0x1, yet the new callback still takes effect because clicks read
      // this.callback when they happen.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.callback);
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

    // After construction dirtyFlags is 0x4, so both buttons get their listener; a later
    // setCallback leaves only 0x1, which fails this test, so the listeners are not re-set.
    if ((dirtyFlags & 0x4L) != 0) {

      this.firstButton.setOnClickListener(callbackOne);
      this.secondButton.setOnClickListener(callbackTwo);
    }
  }

  @Override
  public final void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
    // callback != null
    boolean callbackJavaLangObjectNull = false;
    // Read once into a local, so the null check and the call use the same instance.
    com.miui.xm_base.ui.BoardFragment.TabClickListener callback = this.callback;



    callbackJavaLangObjectNull = (callback) != (null);
    // With no callback set, clicks are ignored.
    if (callbackJavaLangObjectNull) {



      // Both ids call onTabClick with the clicked view, so the receiver tells the buttons apart by
      // the view it gets.
      switch(sourceId) {
        case 1: {
          callback.onTabClick(callbackArg_0);
          break;
        }
        case 2: {
          callback.onTabClick(callbackArg_0);
          break;
        }
      }
    }
  }
}
