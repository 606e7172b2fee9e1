/*
 * Ties a website-list screen to a BaseListViewModel, a BaseDBAdapter and a WebsiteActions
 * callback. Each setter or LiveData change marks a bit in dirtyFlags under the instance lock and
 * requests a rebind. executeBindings later swaps the flags for zero, fetches the view model's six
 * LiveData sources in three masked groups and applies their values through ListBindingAdapters to
 * the tips container and the RecyclerView. One click listener on the button forwards to whatever
 * callback is held at click time.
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
import com.miui.xm_base.ui.InputWebSitListFragment;

import java.util.List;

import miuix.nestedheader.widget.NestedHeaderLayout;
import miuix.springback.view.SpringBackLayout;

import app.list.ItemModel;

import app.binding.ListBindingAdapters;

public class FragmentLimitWebsiteListBindingImpl extends FragmentLimitWebsiteListBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Gives six views fixed slots 4 to 9 in the bindings array, found by their layout IDs; the
     * other four slots are filled from the layout's binding marks.
     */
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

    public FragmentLimitWebsiteListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private FragmentLimitWebsiteListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed LiveData slots, 0 to 5, which onFieldChange switches on;
        // the bindings array is cast slot by slot into the parent's parameter order.
        super(bindingComponent, root, 6, (Button) bindings[3], (ImageView) bindings[8], (RelativeLayout) bindings[2], (FrameLayout) bindings[7], (SpringBackLayout) bindings[4], (miuix.recyclerview.widget.RecyclerView) bindings[1], (NestedHeaderLayout) bindings[5], (TextView) bindings[9], (View) bindings[6]);
        this.button.setTag(null);
        this.containerLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        this.clickListener = new ItemClickListener(this, 1);
        // Starts from 0x200 so the first executeBindings runs every block, the only time besides a
        // later invalidateAll that the button gets its listener.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void setCallback(@Nullable InputWebSitListFragment.WebsiteActions callback) {
        this.callback = callback;
        synchronized (this) {
            // Bit 0x80 is in none of the masks in executeBindings, so setting a callback redraws
            // nothing; onItemClick picks up the new value when a click arrives.
            dirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(com.miui.xm_base.BindingIds.clickProxy);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is contained in every mask checked in executeBindings, so replacing the whole
            // mask with it is enough to re-run everything.
            this.dirtyFlags = 512L;
        }
        requestRebind();
    }

    public void setAdapter(@Nullable BaseDBAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            // Only the 0x300 test matches 0x100, so changing the adapter re-attaches it without
            // touching any LiveData source.
            dirtyFlags |= 256L;
        }
        this.notifyPropertyChanged(com.miui.xm_base.BindingIds.adapter);
        super.requestRebind();
    }

    public void setViewModel(@Nullable BaseListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // A new view model sets 0x40, which all three LiveData masks contain, so every source
            // is fetched again from it and re-registered.
            dirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(com.miui.xm_base.BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number comes from updateLiveDataRegistration; a true result tells the base
        // class a rebind is needed, and unknown slots give false.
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
                // Title, status and count bits belong only to mask 0x24e, so changing one of them
                // calls setTipsState without touching the list or scroll listener.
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
                // Enabled and items share mask 0x270, so a change to either one calls submitList2
                // with both current values.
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
        // Held in a local so the null test and the call see one reference; the source id is
        // ignored as only one listener exists.
        InputWebSitListFragment.WebsiteActions callback = this.callback;
        boolean check = callback != null;
        if (check) {
            callback.onAddClick();
        }
    }

    @Override
    protected void executeBindings() {
        String name = null;
        long flags;
        // Swapping the flags out under the lock means bits set by a setter during this pass
        // survive for the next one.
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
        // Example: a scroll-listener change sets 0x1; 0x1 & 0x241 is nonzero while 0x1 & 0x24e,
        // 0x1 & 0x270, 0x1 & 0x200 and 0x1 & 0x300 are zero, so only this block and
        // addScrollListener run.
        if ((flags & 0x241L) != 0L) {
            if (dbVariable != null) {
                liveData = dbVariable.getScrollListener();
            }

            // Called with null too, so when the view model is cleared or replaced the old source
            // stops being observed.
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

            // A null status or count becomes 0 through safeUnbox before it reaches setTipsState.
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
            this.button.setOnClickListener(this.clickListener);
        }
        if ((flags & 0x24eL) != 0L) {
            // The getCount value goes second, the title third, the always-null name fourth and the
            // getStatus value last.
            ListBindingAdapters.setTipsState(this.containerLayout, message, articles, name, count);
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
        if (com.miui.xm_base.BindingIds.viewModel == variableId) {
            setViewModel((BaseListViewModel) variable);
        } else if (com.miui.xm_base.BindingIds.clickProxy == variableId) {
            setCallback((InputWebSitListFragment.WebsiteActions) variable);
        } else if (com.miui.xm_base.BindingIds.adapter == variableId) {
            setAdapter((BaseDBAdapter) variable);
        } else {
            // Ids this layout does not declare are reported back as not set.
            variableSet = false;
        }
        return variableSet;
    }
}
