/*
 * Keeps a list screen's views in step with a BaseListViewModel, an adapter and a click callback,
 * and redoes only the work whose inputs changed. Setters and LiveData change handlers OR a bit
 * into dirtyFlags and request a rebind. executeBindings then takes and clears those bits, re-reads
 * the view model's six LiveData sources in three groups and passes the values to
 * ListBindingAdapters. Clicks on the action button come back through onItemClick to the current
 * callback.
 */
package com.miui.xm_base.databinding;

import app.listener.ItemClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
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

import com.miui.lib_arch.adapter.BaseDBAdapter;
import com.miui.lib_common.ControlledLiveData;
import com.miui.xm_base.R;
import com.miui.xm_base.base.BaseListViewModel;
import com.miui.xm_base.ui.LimitContactManagerFragment;

import java.util.List;

import miuix.nestedheader.widget.NestedHeaderLayout;
import miuix.springback.view.SpringBackLayout;

import app.list.ItemModel;

import app.binding.ListBindingAdapters;

public class FragmentLimitContactListBindingImpl extends FragmentLimitContactListBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.id_spring_back, 4);
        viewIdMap.put(R.id.scroll_view, 5);
        viewIdMap.put(R.id.v_head, 6);
        viewIdMap.put(R.id.id_content, 7);
        viewIdMap.put(R.id.empty_image, 8);
        viewIdMap.put(R.id.tv_3, 9);
    }

    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    private final RelativeLayout rootLayout;
    // Bit mask of the bindings that still have to be re-evaluated
    private long dirtyFlags = -1L;

    public FragmentLimitContactListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private FragmentLimitContactListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 tells the base class how many LiveData sources this binding observes, matching
        // local ids 0 to 5 in onFieldChange; slot 0 is kept here as the root.
        super(bindingComponent, root, 6, (Button) bindings[3], (ImageView) bindings[8], (RelativeLayout) bindings[2], (FrameLayout) bindings[7], (SpringBackLayout) bindings[4], (miuix.recyclerview.widget.RecyclerView) bindings[1], (NestedHeaderLayout) bindings[5], (TextView) bindings[9], (View) bindings[6]);
        this.actionButton.setTag(null);
        this.relativeLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        this.clickListener = new ItemClickListener(this, 1);
        // Sets the full-invalidation bit so the first pass applies every binding, including the
        // button listener, which no other flag triggers.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void setCallback(@Nullable LimitContactManagerFragment.ContactActions callback) {
        this.callback = callback;
        synchronized (this) {
            // No mask in executeBindings tests 0x80, so the rebind this asks for changes no view;
            // the new callback still takes effect because onItemClick reads the field at click
            // time.
            this.dirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(com.miui.xm_base.BindingIds.clickProxy);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing: 0x200 is part of every mask tested in executeBindings, so
            // it alone re-runs all bindings and any other pending bits add nothing.
            this.dirtyFlags = 512L;
        }
        requestRebind();
    }

    public void setAdapter(@Nullable BaseDBAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            // 0x100 matches only the 0x300 mask, so a new adapter is put on the RecyclerView
            // without re-reading any LiveData.
            dirtyFlags |= 256L;
        }
        this.notifyPropertyChanged(com.miui.xm_base.BindingIds.adapter);
        super.requestRebind();
    }

    public void setViewModel(@Nullable BaseListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 falls in the 0x241, 0x24e and 0x270 masks, so a new view model re-reads and
            // re-registers all six LiveData sources but leaves the adapter and button alone.
            dirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(com.miui.xm_base.BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings;
        // returning true makes the base class schedule a rebind, and a slot outside 0 to 5 returns
        // false.
        switch (localFieldId) {
            case 0:
                return onScrollListenerChanged((ControlledLiveData<RecyclerView.OnScrollListener>) object, fieldId);
            case 1:
                return onTitleChanged((ControlledLiveData<String>) object, fieldId);
            case 2:
                return onSecondCountChanged((ControlledLiveData<Integer>) object, fieldId);
            case 3:
                return onCountChanged((ControlledLiveData<Integer>) object, fieldId);
            case 4:
                return onLoadingChanged((ControlledLiveData<Boolean>) object, fieldId);
            case 5:
                return onListChanged((ControlledLiveData<List<ItemModel>>) object, fieldId);
        }
        return false;
    }

    private boolean onScrollListenerChanged(ControlledLiveData<RecyclerView.OnScrollListener> localData, int fieldId) {
        if (fieldId == com.miui.xm_base.BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ControlledLiveData<String> localData, int fieldId) {
        if (fieldId == com.miui.xm_base.BindingIds._all) {
            synchronized (this) {
                // Bits 0x2, 0x4 and 0x8 appear only in the 0x24e mask, so a change to the title,
                // status or count refreshes the tips area and nothing else.
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondCountChanged(ControlledLiveData<Integer> localData, int fieldId) {
        if (fieldId == com.miui.xm_base.BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onCountChanged(ControlledLiveData<Integer> localData, int fieldId) {
        if (fieldId == com.miui.xm_base.BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;

    }

    private boolean onLoadingChanged(ControlledLiveData<Boolean> localData, int fieldId) {
        if (fieldId == com.miui.xm_base.BindingIds._all) {
            synchronized (this) {
                // Bits 0x10 and 0x20 share the 0x270 mask, so a change to either source resubmits
                // both the enabled state and the item list.
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;

    }

    private boolean onListChanged(ControlledLiveData<List<ItemModel>> localData, int fieldId) {
        if (fieldId == com.miui.xm_base.BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Copied to a local so the null check and the call use the same reference; sourceId is not
        // checked because this listener is the only one created.
        LimitContactManagerFragment.ContactActions callback = this.callback;
        boolean check = callback != null;
        if (check) {
            callback.onAddClick();
        }
    }

    @Override
    protected void executeBindings() {
        String name = null;
        long flags;
        // Taking and clearing the flags in one locked step means a setter that runs while views
        // are updated sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BaseListViewModel dbVariable = this.viewModel;
        RecyclerView.OnScrollListener scrollListener = null;
        int count = 0;
        int message = 0;
        List items = null;
        boolean enable = false;
        String articles = null;
        Integer secondCount = null;
        Integer count2 = null;
        Boolean loading = null;
        LiveData liveData = null;
        LiveData liveTitle = null;
        LiveData liveStatus = null;
        LiveData liveCount = null;
        LiveData liveLoading = null;
        LiveData liveList = null;
        BaseDBAdapter dBAdapter = this.adapter;
        // Each group re-runs on its own bits, the view model bit 0x40 or the full bit 0x200.
        // Example: after only setViewModel, flags is 0x40, which matches 0x241, 0x24e and 0x270,
        // while 0x40 & 0x200 and 0x40 & 0x300 are zero, so the button and adapter are skipped.
        if ((flags & 0x241L) != 0L) {
            if (dbVariable != null) {
                liveData = dbVariable.getScrollListener();
            }

            // Registration runs even with a null source, which drops the observer on a previous
            // view model's LiveData once the view model is cleared or replaced.
            this.updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                scrollListener = (RecyclerView.OnScrollListener) liveData.getValue();
            }
        }
        if ((flags & 0x24eL) != 0L) {
            if (dbVariable != null) {
                liveTitle = dbVariable.getTitle();
                liveStatus = dbVariable.getStatus();
                liveCount = dbVariable.getCount();
            }

            this.updateLiveDataRegistration(1, liveTitle);
            this.updateLiveDataRegistration(2, liveStatus);
            this.updateLiveDataRegistration(3, liveCount);
            if (liveTitle != null) {
                articles = (String) liveTitle.getValue();
            }

            if (liveStatus != null) {
                secondCount = (Integer) liveStatus.getValue();
            }

            if (liveCount != null) {
                count2 = (Integer) liveCount.getValue();
            }

            // safeUnbox turns a null Integer into 0, so an unset status or count reaches
            // setTipsState as 0 instead of throwing.
            count = ViewDataBinding.safeUnbox(secondCount);
            message = ViewDataBinding.safeUnbox(count2);
        }
        if ((flags & 0x270L) != 0L) {
            if (dbVariable != null) {
                liveLoading = dbVariable.getEnabled();
                liveList = dbVariable.getItems();
            }

            this.updateLiveDataRegistration(4, liveLoading);
            this.updateLiveDataRegistration(5, liveList);
            if (liveLoading != null) {
                loading = (Boolean) liveLoading.getValue();
            }

            if (liveList != null) {
                items = (List) liveList.getValue();
            }

            enable = ViewDataBinding.safeUnbox(loading);
        }
        if ((flags & 0x200L) != 0L) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
        if ((flags & 0x24eL) != 0L) {
            // Arguments go in this order: the getCount value, the title, name, which is null on
            // every path, and the getStatus value.
            ListBindingAdapters.setTipsState(this.relativeLayout, message, articles, name, count);
        }
        if ((flags & 0x300L) != 0L) {
            ListBindingAdapters.setListAdapter(this.recyclerView, dBAdapter);
        }
        if ((flags & 0x241L) != 0L) {
            ListBindingAdapters.addScrollListener(this.recyclerView, scrollListener);
        }
        if ((flags & 0x270L) != 0L) {
            ListBindingAdapters.submitList2(this.recyclerView, enable, items);
        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An id this layout does not declare returns false, so the caller can tell the variable
        // was not taken.
        if (com.miui.xm_base.BindingIds.viewModel == variableId) {
            setViewModel((BaseListViewModel) variable);
        } else if (com.miui.xm_base.BindingIds.clickProxy == variableId) {
            setCallback((LimitContactManagerFragment.ContactActions) variable);
        } else if (com.miui.xm_base.BindingIds.adapter == variableId) {
            setAdapter((BaseDBAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
