/*
 * Binds a BaseListViewModel and a BaseDBAdapter to the list layout: setters and LiveData callbacks
 * only set bits in dirtyFlags and request a rebind, and executeBindings later reads and clears
 * those bits, re-reads just the view model values each bit affects and pushes them through
 * ListBindingAdapters and CommonBindingAdapters. Bits 0x1 to 0x80 stand for the eight observed
 * LiveData (subtitle, scrollListener, loadingFlag, title, position, count, emptyFlag, dataList,
 * local field ids 0 to 7), 0x100 for viewModel, 0x200 for adapter and 0x400 for a full
 * invalidation. After construction every read and write of dirtyFlags happens under
 * synchronized(this).
 */
package com.miui.xm_base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CommonBindingAdapters;
import app.binding.ListBindingAdapters;
import app.list.ItemModel;

import com.miui.lib_arch.adapter.BaseDBAdapter;
import com.miui.xm_base.BindingIds;
import com.miui.xm_base.R;
import com.miui.xm_base.base.BaseListViewModel;

public class FragmentBaseListNewBindingImpl extends FragmentBaseListNewBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Maps layout ids to slots 4 to 8 of the bindings array; slots 0 to 3 are found through their
    // view tags, which the constructor clears afterwards.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.scroll_view, 4);
    sViewsWithIds.put(R.id.v_head, 5);
    sViewsWithIds.put(R.id.empty_image, 6);
    sViewsWithIds.put(R.id.tv_3, 7);
    sViewsWithIds.put(R.id.tv_3_1, 8);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x400.
   */
  private long dirtyFlags = -1L;
  public FragmentBaseListNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root hierarchy into a 9-slot array, one slot per indexed view;
    // sIncludes is null, so no included layouts are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentBaseListNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 8 is the number of LiveData local fields, ids 0 to 7, used by onFieldChange and
    // updateLiveDataRegistration; each cast index must match the slot given by sViewsWithIds or
    // the layout tags, e.g. slot 2 is the miuix RecyclerView.
    super(bindingComponent, root, 8
        , (android.widget.ImageView) bindings[6]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[1]
        , (miuix.springback.view.SpringBackLayout) bindings[0]
        , (miuix.recyclerview.widget.RecyclerView) bindings[2]
        , (miuix.nestedheader.widget.NestedHeaderLayout) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[5]
        );
    // Clears the tags used to locate these four views, so the tags no longer sit on them after
    // mapping.
    this.relativeLayout.setTag(null);
    this.frameLayout.setTag(null);
    this.springBackLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    // Schedules the first full bind, so the views get defaults before any variable is set: with no
    // view model or adapter, setTipsState gets 0, null, null, 0, setErrorVisible gets false and
    // submitList2 gets false and null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs: 0x400 is part of every mask executeBindings tests (0x5ff, 0x539,
      // 0x502, 0x504, 0x5c0, 0x600), so it alone forces every block to run.
      dirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including one set by a change that arrived during executeBindings, counts as
      // pending.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for ids this layout does not declare, so a caller can offer a variable to any
    // binding; a wrong type for a known id fails with ClassCastException.
    boolean variableSet = true;
    if (BindingIds.viewModel == variableId) {
      setViewModel((BaseListViewModel) variable);
    }
    else if (BindingIds.adapter == variableId) {
      setAdapter((BaseDBAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable BaseListViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x100 is in every view-model mask but not in 0x600, so a new view model rereads all eight
      // LiveData and re-registers observers on the new instances, while the adapter binding is
      // left alone.
      dirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }
  public void setAdapter(@Nullable BaseDBAdapter Adapter) {
    this.adapter = Adapter;
    synchronized(this) {
      // 0x200 appears only in mask 0x600, so a new adapter skips the whole view-model section and
      // only setListAdapter runs.
      dirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(BindingIds.adapter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id passed to updateLiveDataRegistration in executeBindings, so these
    // cases must stay in step with those calls; the unchecked casts rely on that pairing.
    switch (localFieldId) {
      case 0 :
        return onSubtitleChanged((com.miui.lib_common.ControlledLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onScrollListenerChanged((com.miui.lib_common.ControlledLiveData<androidx.recyclerview.widget.RecyclerView.OnScrollListener>) object, fieldId);
      case 2 :
        return onLoadingFlagChanged((com.miui.lib_common.ControlledLiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onTitleChanged((com.miui.lib_common.ControlledLiveData<java.lang.String>) object, fieldId);
      case 4 :
        return onPositionChanged((com.miui.lib_common.ControlledLiveData<java.lang.Integer>) object, fieldId);
      case 5 :
        return onCountChanged((com.miui.lib_common.ControlledLiveData<java.lang.Integer>) object, fieldId);
      case 6 :
        return onEmptyFlagChanged((com.miui.lib_common.ControlledLiveData<java.lang.Boolean>) object, fieldId);
      case 7 :
        return onDataListChanged((com.miui.lib_common.ControlledLiveData<java.util.List<ItemModel>>) object, fieldId);
    }
    return false;
  }
  private boolean onSubtitleChanged(com.miui.lib_common.ControlledLiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
    // Only a whole-object change (BindingIds._all) marks the bit; other field ids return false and
    // request nothing. The eight handlers differ only in the bit they set.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onScrollListenerChanged(com.miui.lib_common.ControlledLiveData<androidx.recyclerview.widget.RecyclerView.OnScrollListener> ViewModelScrollListener, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onLoadingFlagChanged(com.miui.lib_common.ControlledLiveData<java.lang.Boolean> ViewModelLoadingFlag, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onTitleChanged(com.miui.lib_common.ControlledLiveData<java.lang.String> ViewModelTitle, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onPositionChanged(com.miui.lib_common.ControlledLiveData<java.lang.Integer> ViewModelPosition, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onCountChanged(com.miui.lib_common.ControlledLiveData<java.lang.Integer> ViewModelCount, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onEmptyFlagChanged(com.miui.lib_common.ControlledLiveData<java.lang.Boolean> ViewModelEmptyFlag, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * dataList shares mask 0x5c0 with emptyFlag, so a new list also re-sends the empty flag to
   * submitList2.
   */
  private boolean onDataListChanged(com.miui.lib_common.ControlledLiveData<java.util.List<ItemModel>> ViewModelDataList, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and clears the bits in one locked step, so a change arriving while views are
      // updated sets fresh bits for another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Defaults used when viewModel, a LiveData or its value is null: null for the strings, list
    // and listener, 0 for ints, false for booleans.
    java.lang.String viewModelSubtitleGetValue = null;
    int viewModelPositionGetValue = 0;
    java.util.List<ItemModel> viewModelDataListGetValue = null;
    int viewModelCountGetValue = 0;
    RecyclerView.OnScrollListener viewModelScrollListenerGetValue = null;
    java.lang.String viewModelTitleGetValue = null;
    BaseDBAdapter adapter = this.adapter;
    boolean viewModelLoadingFlagGetValue = false;
    com.miui.xm_base.base.BaseListViewModel viewModel = this.viewModel;
    boolean viewModelEmptyFlagGetValue = false;

    // 0x5ff is every bit except 0x200, so an adapter-only change skips all view-model reads.
    if ((dirtyFlags & 0x5ffL) != 0) {

      // Count, title, subtitle and position are read together because setTipsState takes all four;
      // e.g. a title update sets 0x8, 0x8 & 0x539 != 0, so all four are re-read and re-sent, while
      // 0x8 misses 0x502, 0x504, 0x5c0 and 0x600, so no other view is touched.
      if ((dirtyFlags & 0x539L) != 0) {

          // read viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // read viewModel.subtitle
          androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle1 = null;
          // read viewModel.title
          androidx.lifecycle.LiveData<java.lang.String> viewModelTitle1 = null;
          // read viewModel.position
          androidx.lifecycle.LiveData<java.lang.Integer> viewModelPosition1 = null;
          // read viewModel.subtitle.getValue()
          java.lang.String viewModelSubtitleGetValue1 = null;
          // read viewModel.title.getValue()
          java.lang.String viewModelTitleGetValue1 = null;
          // read viewModel.position.getValue()
          java.lang.Integer viewModelPositionGetValue1 = null;
          // read viewModel.count
          androidx.lifecycle.LiveData<java.lang.Integer> viewModelCount1 = null;
          // read viewModel.count.getValue()
          java.lang.Integer viewModelCountGetValue1 = null;

          // With a null viewModel the LiveData references stay null, so the registrations below
          // drop the old observers and the defaults remain.
          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


            viewModelSubtitle1 = viewModel.getSubtitle();
            viewModelTitle1 = viewModel.getTitle();
            viewModelPosition1 = viewModel.getPosition();
            viewModelCount1 = viewModel.getCount();
          }

          // Registers this binding on each LiveData under the id its onFieldChange case expects (0
          // subtitle, 3 title, 4 position, 5 count); a different instance replaces the previous
          // observer.
          updateLiveDataRegistration(0, viewModelSubtitle1);
          updateLiveDataRegistration(3, viewModelTitle1);
          updateLiveDataRegistration(4, viewModelPosition1);
          updateLiveDataRegistration(5, viewModelCount1);


        if (viewModelSubtitle1 != null) {
            viewModelSubtitleGetValue1 = viewModelSubtitle1.getValue();
        }
        if (viewModelTitle1 != null) {
            viewModelTitleGetValue1 = viewModelTitle1.getValue();
        }
        if (viewModelPosition1 != null) {
            viewModelPositionGetValue1 = viewModelPosition1.getValue();
        }
        if (viewModelCount1 != null) {
            viewModelCountGetValue1 = viewModelCount1.getValue();
        }


        // safeUnbox turns a null Integer into 0, so an unset position or count reaches
        // setTipsState as 0 rather than throwing.
        viewModelPositionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPositionGetValue1);
        viewModelCountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCountGetValue1);

        viewModelSubtitleGetValue = viewModelSubtitleGetValue1;
        viewModelTitleGetValue = viewModelTitleGetValue1;
      }
      // Scroll listener group, re-read only when 0x400, 0x100 or 0x2 is set.
      if ((dirtyFlags & 0x502L) != 0) {

          // read viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // read viewModel.scrollListener
          androidx.lifecycle.LiveData<androidx.recyclerview.widget.RecyclerView.OnScrollListener> viewModelScrollListener1 = null;
          // read viewModel.scrollListener.getValue()
          androidx.recyclerview.widget.RecyclerView.OnScrollListener viewModelScrollListenerGetValue1 = null;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


            viewModelScrollListener1 = viewModel.getScrollListener();
          }

          updateLiveDataRegistration(1, viewModelScrollListener1);


        if (viewModelScrollListener1 != null) {
            viewModelScrollListenerGetValue1 = viewModelScrollListener1.getValue();
        }

        viewModelScrollListenerGetValue = viewModelScrollListenerGetValue1;
      }
      // Loading flag group, mask 0x504; the value feeds setErrorVisible below.
      if ((dirtyFlags & 0x504L) != 0) {

          // read viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // read viewModel.loadingFlag
          androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingFlag1 = null;
          // read viewModel.loadingFlag.getValue()
          java.lang.Boolean viewModelLoadingFlagGetValue1 = null;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


            viewModelLoadingFlag1 = viewModel.getLoadingFlag();
          }

          updateLiveDataRegistration(2, viewModelLoadingFlag1);


        if (viewModelLoadingFlag1 != null) {
            viewModelLoadingFlagGetValue1 = viewModelLoadingFlag1.getValue();
        }


        // A null Boolean becomes false.
        viewModelLoadingFlagGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingFlagGetValue1);
      }
      // emptyFlag and dataList are read together under mask 0x5c0 because submitList2 takes both.
      if ((dirtyFlags & 0x5c0L) != 0) {

          // read viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // read viewModel.emptyFlag
          androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmptyFlag1 = null;
          // read viewModel.emptyFlag.getValue()
          java.lang.Boolean viewModelEmptyFlagGetValue1 = null;
          // read viewModel.dataList
          androidx.lifecycle.LiveData<java.util.List<ItemModel>> viewModelDataList1 = null;
          // read viewModel.dataList.getValue()
          java.util.List<ItemModel> viewModelDataListGetValue1 = null;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


            viewModelEmptyFlag1 = viewModel.getEmptyFlag();
            viewModelDataList1 = viewModel.getDataList();
          }

          updateLiveDataRegistration(6, viewModelEmptyFlag1);
          updateLiveDataRegistration(7, viewModelDataList1);


        if (viewModelEmptyFlag1 != null) {
            viewModelEmptyFlagGetValue1 = viewModelEmptyFlag1.getValue();
        }
        if (viewModelDataList1 != null) {
            viewModelDataListGetValue1 = viewModelDataList1.getValue();
        }


        viewModelEmptyFlagGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyFlagGetValue1);

        viewModelDataListGetValue = viewModelDataListGetValue1;
      }
    }
    // Each view update repeats the mask of the block that computed its inputs, so a value is
    // pushed only in a pass that re-read it; otherwise the default locals would overwrite the
    // view.
    if ((dirtyFlags & 0x539L) != 0) {

        ListBindingAdapters.setTipsState(this.relativeLayout, viewModelCountGetValue, viewModelTitleGetValue, viewModelSubtitleGetValue, viewModelPositionGetValue);
    }
    if ((dirtyFlags & 0x504L) != 0) {

        CommonBindingAdapters.setErrorVisible(this.frameLayout, viewModelLoadingFlagGetValue);
    }
    // Depends only on 0x400 and 0x200, not on viewModel; a null adapter is passed on as null.
    if ((dirtyFlags & 0x600L) != 0) {

        ListBindingAdapters.setListAdapter(this.recyclerView, adapter);
    }
    // Runs again on every pass with 0x2, 0x100 or 0x400, passing null when there is no view model
    // or no listener value.
    if ((dirtyFlags & 0x502L) != 0) {

        ListBindingAdapters.addScrollListener(this.recyclerView, viewModelScrollListenerGetValue);
    }
    if ((dirtyFlags & 0x5c0L) != 0) {

        // Gets the empty flag and the list together; with no view model it receives false and
        // null.
        ListBindingAdapters.submitList2(this.recyclerView, viewModelEmptyFlagGetValue, viewModelDataListGetValue);
    }
  }
}
