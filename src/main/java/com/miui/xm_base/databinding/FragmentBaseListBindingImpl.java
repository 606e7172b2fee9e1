/*
 * Binds a BaseListViewModel and a BaseDBAdapter to the list layout. Setters and LiveData change
 * callbacks each OR a bit into mDirtyFlags and request a rebind. executeBindings then snapshots
 * the flags, re-reads only the LiveData groups whose bits are set, re-registers observers on eight
 * slots, and calls ListBindingAdapters and CommonBindingAdapters for the affected views. The flag
 * word is guarded by the object's lock, and updates driven by the variables reach views only
 * inside executeBindings.
 */
package com.miui.xm_base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CommonBindingAdapters;
import app.binding.ListBindingAdapters;
import app.list.ItemModel;

import com.miui.lib_arch.adapter.BaseDBAdapter;
import com.miui.lib_common.ControlledLiveData;
import com.miui.xm_base.BindingIds;
import com.miui.xm_base.R;
import com.miui.xm_base.base.BaseListViewModel;

import java.util.List;

import miuix.nestedheader.widget.NestedHeaderLayout;
import miuix.springback.view.SpringBackLayout;

public class FragmentBaseListBindingImpl extends FragmentBaseListBinding {
  @Nullable
  private static final IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    // mapBindings looks these ids up into slots 4 to 8; slots 0 to 3 come from the layout's tagged
    // views, and the constructor clears those tags.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.scroll_view, 4);
    VIEW_IDS.put(R.id.v_head, 5);
    VIEW_IDS.put(R.id.empty_image, 6);
    VIEW_IDS.put(R.id.tv_3, 7);
    VIEW_IDS.put(R.id.tv_3_1, 8);
  }

  /**
   * Bit layout: 0x1 subtitle, 0x2 scroll listener, 0x4 loading state, 0x8 title, 0x10 status, 0x20
   * count, 0x40 enabled, 0x80 items (LiveData slots 0 to 7), 0x100 viewModel, 0x200 adapter, 0x400
   * full rebind.
   */
  private long mDirtyFlags = -1L;

  public FragmentBaseListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
  }

  private FragmentBaseListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Eight local field slots match the eight LiveData registrations in executeBindings. The casts
    // fix which binding slot backs which field; for example, slot 0 is the SpringBackLayout and
    // slot 4 is the NestedHeaderLayout found by scroll_view.
    super(bindingComponent, root, 8, (ImageView) bindings[6]
        , (RelativeLayout) bindings[3]
        , (FrameLayout) bindings[1]
        , (SpringBackLayout) bindings[0]
        , (miuix.recyclerview.widget.RecyclerView) bindings[2]
        , (NestedHeaderLayout) bindings[4]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (View) bindings[5]
        );
    this.headerLayout.setTag(null);
    this.contentFrame.setTag(null);
    this.springBackLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x400 is part of every mask in executeBindings, so a full invalidation refreshes each
        // view group.
        mDirtyFlags = 0x400L;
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
      setViewModel((BaseListViewModel) variable);
    }
    else if (BindingIds.ADAPTER == variableId) {
      setAdapter((BaseDBAdapter) variable);
    }
    else {
      // Unknown ids leave nothing set and return false, so the caller can tell the variable does
      // not belong to this layout.
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Marks only 0x200, so the next executeBindings re-applies the adapter alone, because 0x200
   * matches just the 0x600 mask.
   */
  public void setAdapter(@Nullable BaseDBAdapter adapter) {
    this.adapter = adapter;
    synchronized(this) {
        mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(BindingIds.ADAPTER);
    super.requestRebind();
  }
  /**
   * 0x100 is in the 0x539, 0x502, 0x504 and 0x5c0 masks, so a new view model re-reads all its
   * LiveData and moves every observer, but does not touch the adapter.
   */
  public void setViewModel(@Nullable BaseListViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BindingIds.VIEW_MODEL);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes a LiveData change by its registration slot; returning true makes the base class
    // schedule a rebind, while false ignores the change.
    switch (localFieldId) {
      case 0 :
        return onHeaderChanged((com.miui.lib_common.ControlledLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onScrollListenerChanged((com.miui.lib_common.ControlledLiveData<androidx.recyclerview.widget.RecyclerView.OnScrollListener>) object, fieldId);
      case 2 :
        return onLoadingChanged((com.miui.lib_common.ControlledLiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onTitleChanged((com.miui.lib_common.ControlledLiveData<java.lang.String>) object, fieldId);
      case 4 :
        return onPositionChanged((com.miui.lib_common.ControlledLiveData<java.lang.Integer>) object, fieldId);
      case 5 :
        return onCountChanged((com.miui.lib_common.ControlledLiveData<java.lang.Integer>) object, fieldId);
      case 6 :
        return onEmptyChanged((com.miui.lib_common.ControlledLiveData<java.lang.Boolean>) object, fieldId);
      case 7 :
        return onItemsChanged((com.miui.lib_common.ControlledLiveData<java.util.List<ItemModel>>) object, fieldId);
    }
    return false;
  }
  /**
   * Slot 0 is registered with viewModel.getSubtitle() in executeBindings, so this bit tracks the
   * subtitle. Only a fieldId of BindingIds.ALL, meaning a whole-value change, marks it dirty.
   */
  private boolean onHeaderChanged(ControlledLiveData<String> ViewModelHeader, int fieldId) {
    if (fieldId == BindingIds.ALL) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onScrollListenerChanged(ControlledLiveData<RecyclerView.OnScrollListener> ViewModelScrollListener, int fieldId) {
    if (fieldId == BindingIds.ALL) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onLoadingChanged(ControlledLiveData<Boolean> ViewModelLoadingState, int fieldId) {
    if (fieldId == BindingIds.ALL) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onTitleChanged(ControlledLiveData<String> ViewModelTitle, int fieldId) {
    if (fieldId == BindingIds.ALL) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 4 carries viewModel.getStatus(), and its 0x10 bit feeds setTipsState.
   */
  private boolean onPositionChanged(ControlledLiveData<Integer> ViewModelStatus, int fieldId) {
    if (fieldId == BindingIds.ALL) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onCountChanged(ControlledLiveData<Integer> ViewModelCount, int fieldId) {
    if (fieldId == BindingIds.ALL) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 6 carries viewModel.getEnabled(), whose unboxed value is passed to submitList.
   */
  private boolean onEmptyChanged(ControlledLiveData<Boolean> ViewModelEnabled, int fieldId) {
    if (fieldId == BindingIds.ALL) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onItemsChanged(ControlledLiveData<List<ItemModel>> ViewModelItems, int fieldId) {
    if (fieldId == BindingIds.ALL) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and clear happen under the lock, so a change that arrives while views update
    // sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Local copies keep the whole pass on one viewModel and adapter, even if a setter replaces the
    // fields meanwhile.
    BaseListViewModel viewModel = this.viewModel;
    BaseDBAdapter adapter = this.adapter;
    int viewModelStatusGetValue = 0;
    List<ItemModel> viewModelItemsGetValue = null;
    RecyclerView.OnScrollListener viewModelScrollListenerGetValue = null;
    String viewModelSubtitleGetValue = null;
    Boolean viewModelEnabledGetValue = null;
    int viewModelCountGetValueUnboxed = 0;
    LiveData<List<ItemModel>> viewModelItems = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateNull = false;
    LiveData<Integer> viewModelStatus = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledNull = false;
    String viewModelTitleGetValue = null;
    LiveData<Integer> viewModelCount = null;
    LiveData<Boolean> viewModelLoadingState = null;
    LiveData<String> viewModelTitle = null;
    LiveData<String> viewModelSubtitle = null;
    LiveData<Boolean> viewModelEnabled = null;
    LiveData<RecyclerView.OnScrollListener> viewModelScrollListener = null;

    // Worked case: only the title changes, so mDirtyFlags is 0x8. Since 0x8 & 0x539 is nonzero,
    // subtitle, title, status and count are all re-read for setTipsState. 0x8 & 0x502, 0x504,
    // 0x5c0 and 0x600 are all zero, so those blocks are skipped.
    if ((dirtyFlags & 0x539L) != 0) {
        if (viewModel != null) {
            // read viewModel.subtitle
            viewModelSubtitle = viewModel.getSubtitle();
            // read viewModel.title
            viewModelTitle = viewModel.getTitle();
            // read viewModel.status
            viewModelStatus = viewModel.getStatus();
            // read viewModel.count
            viewModelCount = viewModel.getCount();
        }
        // With a null viewModel these references stay null, and registering null drops the slot's
        // old observer; the values then fall back to null, or to 0 through safeUnbox.
        updateLiveDataRegistration(0, viewModelSubtitle);
        updateLiveDataRegistration(3, viewModelTitle);
        updateLiveDataRegistration(4, viewModelStatus);
        updateLiveDataRegistration(5, viewModelCount);

        viewModelSubtitleGetValue = viewModelSubtitle != null ? viewModelSubtitle.getValue() : null;
        viewModelTitleGetValue = viewModelTitle != null ? viewModelTitle.getValue() : null;
        viewModelStatusGetValue = ViewDataBinding.safeUnbox(viewModelStatus != null ? viewModelStatus.getValue() : null);
        viewModelCountGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelCount != null ? viewModelCount.getValue() : null);
    }
    if ((dirtyFlags & 0x502L) != 0) {
        if (viewModel != null) {
            // read viewModel.scrollListener
            viewModelScrollListener = viewModel.getScrollListener();
        }
        updateLiveDataRegistration(1, viewModelScrollListener);

        if (viewModelScrollListener != null) {
            // read viewModel.scrollListener.getValue()
            viewModelScrollListenerGetValue = viewModelScrollListener.getValue();
        }
    }
    if ((dirtyFlags & 0x504L) != 0) {
        if (viewModel != null) {
            // read viewModel.loadingState
            viewModelLoadingState = viewModel.getLoadingState();
        }
        updateLiveDataRegistration(2, viewModelLoadingState);

        // safeUnbox turns a null Boolean into false, so a missing loading state reads as false.
        androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateNull = ViewDataBinding.safeUnbox(viewModelLoadingState != null ? viewModelLoadingState.getValue() : null);
    }
    if ((dirtyFlags & 0x5c0L) != 0) {
        if (viewModel != null) {
            // read viewModel.enabled
            viewModelEnabled = viewModel.getEnabled();
            // read viewModel.items
            viewModelItems = viewModel.getItems();
        }
        updateLiveDataRegistration(6, viewModelEnabled);
        updateLiveDataRegistration(7, viewModelItems);

        viewModelEnabledGetValue = viewModelEnabled != null ? viewModelEnabled.getValue() : null;
        viewModelItemsGetValue = viewModelItems != null ? viewModelItems.getValue() : null;
        androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledNull = ViewDataBinding.safeUnbox(viewModelEnabledGetValue);
    }
    // View writes come after all reads and use the same masks, so each helper runs only when one
    // of its inputs was marked dirty.
    if ((dirtyFlags & 0x539L) != 0) {
        ListBindingAdapters.setTipsState(this.headerLayout, viewModelCountGetValueUnboxed, viewModelTitleGetValue, viewModelSubtitleGetValue, viewModelStatusGetValue);
    }
    if ((dirtyFlags & 0x504L) != 0) {
        CommonBindingAdapters.setErrorVisible(this.contentFrame, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateNull);
    }
    // In a full rebind the adapter is set before submitList in the last block runs.
    if ((dirtyFlags & 0x600L) != 0) {
        ListBindingAdapters.setListAdapter(this.recyclerView, adapter);
    }
    if ((dirtyFlags & 0x502L) != 0) {
        ListBindingAdapters.addScrollListener(this.recyclerView, viewModelScrollListenerGetValue);
    }
    if ((dirtyFlags & 0x5c0L) != 0) {
        // submitList receives the unboxed enabled flag together with the current item list, which
        // may be null.
        ListBindingAdapters.submitList(this.recyclerView, androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledNull, viewModelItemsGetValue);
    }
  }
}
