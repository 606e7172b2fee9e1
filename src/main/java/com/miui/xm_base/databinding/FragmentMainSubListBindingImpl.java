/*
 * Binds a list screen's views to a MainSubViewModel, an adapter and a click proxy, and tracks what
 * needs refreshing in one bit mask. Each setter and each observed LiveData ORs its own bit into
 * pendingFlags and asks for a rebind. executeBindings then takes and clears the mask under the
 * object's lock, reads only the LiveData whose bits are set, and registers them again as observed
 * fields. It then pushes the values into the tips layout, the RecyclerView and the two text views.
 * Bit 0x800, set by invalidateAll, is part of every update mask, so a full invalidation refreshes
 * everything.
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

import app.binding.ListBindingAdapters;
import app.list.ItemModel;
import app.listener.ItemClickListener;

import com.miui.lib_arch.adapter.BaseDBAdapter;
import com.miui.lib_common.ControlledLiveData;
import com.miui.xm_base.BindingIds;
import com.miui.xm_base.R;
import com.miui.xm_base.ui.MainSubFragment;
import com.miui.xm_base.viewmodel.MainSubViewModel;

import java.util.List;

import miuix.recyclerview.widget.RecyclerView;

public class FragmentMainSubListBindingImpl extends FragmentMainSubListBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps the ids of views that have no binding tag to their slot in the bindings array: slots 0
     * to 4 are filled from the layout's binding tags, and slots 5 to 8 come from this map.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Listener for tvEdit, created once in the constructor with this binding as its callback and
     * id 1. It is attached only during a full rebind.
     */
    @Nullable
    private final View.OnClickListener itemClickListener;
    /**
     * Dirty bits: 0x1 to 0x80 follow local fields 0 to 7 (the title, guard, subtitle, status,
     * count, no-device, enabled and items LiveData), then 0x100 view model, 0x200 click proxy,
     * 0x400 adapter and 0x800 full invalidation. It is read and written only under
     * synchronized(this).
     */
    private long pendingFlags;

    public FragmentMainSubListBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Asks for nine view slots, matching indices 0 to 8 cast in the private constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, includedLayouts, viewIdMap));
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.id_content, 5);
        viewIdMap.put(R.id.empty_image, 6);
        viewIdMap.put(R.id.tv_3, 7);
        viewIdMap.put(R.id.tv_3_1, 8);
    }

    /**
     * Reached through onFieldChange for local field 7 (the items LiveData). Only a whole-value
     * change, where fieldId equals BindingIds.all, sets bit 0x80 and returns true so that a rebind
     * is scheduled; any other fieldId is ignored.
     */
    private boolean onItemsChanged(ControlledLiveData<List<ItemModel>> controlledLiveData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                pendingFlags |= 0x80;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 2 (the subtitle LiveData) with bit 0x4, which the 0x91d mask turns into
     * a tips-layout refresh.
     */
    private boolean onDescriptionChanged(ControlledLiveData<String> controlledLiveData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                pendingFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 6 (the enabled LiveData) with bit 0x40, which the 0x9c0 mask turns into
     * a list resubmission.
     */
    private boolean onSelectedChanged(ControlledLiveData<Boolean> controlledLiveData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                pendingFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 5 (the no-device LiveData) with bit 0x20, which drives tvEdit's
     * visibility.
     */
    private boolean onEnabledChanged(ControlledLiveData<Boolean> controlledLiveData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                pendingFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 1 (the guard LiveData) with bit 0x2, which drives tvEmptySubList's
     * visibility.
     */
    private boolean onEmptyChanged(ControlledLiveData<Boolean> controlledLiveData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                pendingFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 4 (the count LiveData) with bit 0x10, part of the tips-layout mask.
     */
    private boolean onIndexChanged(ControlledLiveData<Integer> controlledLiveData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                pendingFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 0 (the title LiveData) with bit 0x1.
     */
    private boolean onNameChanged(ControlledLiveData<String> controlledLiveData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                pendingFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 3 (the status LiveData) with bit 0x8.
     */
    private boolean onCountChanged(ControlledLiveData<Integer> controlledLiveData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                pendingFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached through itemClickListener; the position argument is ignored. The proxy is read at
     * click time, so replacing it needs no view update, and a click does nothing while no proxy is
     * set.
     */
    @Override
    public final void onItemClick(int position, View view) {
        MainSubFragment.ClickProxy clickProxy = this.mClickProxy;
        if (clickProxy != null) {
            clickProxy.onClick2(view);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits in one locked step means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        MainSubViewModel viewModel = this.mViewModel;
        BaseDBAdapter adapter = this.mAdapter;
        int status;
        int emptyVisibility;
        boolean enabled;
        List items;
        String title;
        String subtitle;
        int count;
        int actionVisibility;
        // 0x9ff covers every bit except the click-proxy and adapter bits, so when only those
        // changed, all LiveData reads are skipped.
        if ((dirtyFlags & 0x9ffL) != 0) {
            // Title, subtitle, status and count are read again together when any of their four
            // bits, the view-model bit or the full bit is set.
            if ((dirtyFlags & 0x91dL) != 0) {
                LiveData titleData;
                LiveData subtitleData;
                LiveData statusData;
                LiveData countData;
                if (viewModel != null) {
                    titleData = viewModel.getTitle();
                    subtitleData = viewModel.getSubtitle();
                    statusData = viewModel.getStatus();
                    countData = viewModel.getCount();
                } else {
                    titleData = null;
                    subtitleData = null;
                    statusData = null;
                    countData = null;
                }
                // Registering each LiveData under its local field index sends its later changes
                // back through onFieldChange with that index. Passing null stops observing
                // whatever was registered there, for example after the view model is cleared.
                updateLiveDataRegistration(0, titleData);
                updateLiveDataRegistration(2, subtitleData);
                updateLiveDataRegistration(3, statusData);
                updateLiveDataRegistration(4, countData);
                if (titleData != null) {
                    title = (String) titleData.getValue();
                } else {
                    title = null;
                }
                if (subtitleData != null) {
                    subtitle = (String) subtitleData.getValue();
                } else {
                    subtitle = null;
                }
                Integer statusValue = statusData != null ? (Integer) statusData.getValue() : null;
                Integer countValue = countData != null ? (Integer) countData.getValue() : null;
                // The unbox helper turns a null Integer into 0, so a missing view model or an
                // unset value binds as 0.
                status = ViewDataBinding.safeUnbox(statusValue);
                count = ViewDataBinding.safeUnbox(countValue);
            } else {
                title = null;
                subtitle = null;
                status = 0;
                count = 0;
            }
            // Only bit 0x2, 0x100 or 0x800 reloads the guard value, which controls tvEmptySubList.
            long guardFlags = dirtyFlags & 0x902L;
            actionVisibility = 8;
            if (guardFlags != 0) {
                LiveData guardData;
                if (viewModel != null) {
                    guardData = viewModel.getGuardLiveData();
                } else {
                    guardData = null;
                }
                updateLiveDataRegistration(1, guardData);
                boolean guard = ViewDataBinding.safeUnbox(guardData != null ? (Boolean) guardData.getValue() : null);
                if (guardFlags != 0) {
                    dirtyFlags |= guard ? 8192L : 4096L;
                }
                // A true guard shows the empty view (0 is View.VISIBLE); a false or null value
                // unboxes to false and hides it (8 is View.GONE).
                if (!guard) {
                    emptyVisibility = 8;
                } else {
                    emptyVisibility = 0;
                }
            } else {
                emptyVisibility = 0;
            }
            long noDeviceFlags = dirtyFlags & 0x920L;
            if (noDeviceFlags != 0) {
                LiveData noDeviceData;
                if (viewModel != null) {
                    noDeviceData = viewModel.getNoDeviceLiveData();
                } else {
                    noDeviceData = null;
                }
                updateLiveDataRegistration(5, noDeviceData);
                boolean noDevice = ViewDataBinding.safeUnbox(noDeviceData != null ? (Boolean) noDeviceData.getValue() : null);
                if (noDeviceFlags != 0) {
                    dirtyFlags |= noDevice ? 32768L : 16384L;
                }
                // tvEdit starts as GONE and turns VISIBLE only when the no-device value is true;
                // null unboxes to false and keeps it hidden.
                if (noDevice) {
                    actionVisibility = 0;
                }
            } else {
                actionVisibility = 0;
            }
            // Enabled and items are read together because submitList takes both.
            if ((dirtyFlags & 0x9c0L) != 0) {
                LiveData enabledData;
                LiveData itemsData;
                if (viewModel != null) {
                    enabledData = viewModel.getEnabled();
                    itemsData = viewModel.getItems();
                } else {
                    itemsData = null;
                    enabledData = null;
                }
                updateLiveDataRegistration(6, enabledData);
                updateLiveDataRegistration(7, itemsData);
                Boolean enabledValue = enabledData != null ? (Boolean) enabledData.getValue() : null;
                items = itemsData != null ? (List) itemsData.getValue() : null;
                enabled = ViewDataBinding.safeUnbox(enabledValue);
            } else {
                enabled = false;
                items = null;
            }
        } else {
            actionVisibility = 0;
            subtitle = null;
            count = 0;
            status = 0;
            enabled = false;
            title = null;
            emptyVisibility = 0;
            items = null;
        }
        // The adapter is attached again when it is replaced (0x400) or on a full invalidation,
        // without reading the view model.
        long adapterFlags = 0xc00L & dirtyFlags;
        if ((dirtyFlags & 0x91dL) != 0) {
            // The arguments go in the order count, subtitle, title, status, not the order in which
            // they were read.
            ListBindingAdapters.setTipsState(this.layoutBottom, count, subtitle, title, status);
        }
        if (adapterFlags != 0) {
            ListBindingAdapters.setListAdapter(this.recyclerView, adapter);
        }
        if ((dirtyFlags & 0x9c0L) != 0) {
            ListBindingAdapters.submitList(this.recyclerView, enabled, items);
        }
        // Only a full invalidation attaches the listener; the constructor calls invalidateAll, so
        // it is attached at least once.
        if ((dirtyFlags & 0x800L) != 0) {
            this.tvEdit.setOnClickListener(this.itemClickListener);
        }
        // Each view write uses the same mask that guarded its read, so a visibility value is
        // applied only when it was computed in this pass; the placeholder 0 from an untaken branch
        // never reaches a view.
        if ((dirtyFlags & 0x920L) != 0) {
            this.tvEdit.setVisibility(actionVisibility);
        }
        if ((dirtyFlags & 0x902L) != 0) {
            this.tvEmptySubList.setVisibility(emptyVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    /**
     * Replaces the mask instead of ORing into it; 0x800 alone is enough because every update mask
     * includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 0x800;
        }
        requestRebind();
    }

    /**
     * Bit 0x200 is not tested by any mask in executeBindings, because onItemClick reads
     * mClickProxy directly when a click happens.
     */
    public void setClickProxy(@Nullable MainSubFragment.ClickProxy clickProxy) {
        this.mClickProxy = clickProxy;
        synchronized (this) {
            this.pendingFlags |= 0x200;
        }
        notifyPropertyChanged(BindingIds.clickProxy);
        super.requestRebind();
    }

    /**
     * Bit 0x400 selects only the adapter branch; the view model's LiveData are not read again.
     */
    public void setAdapter(@Nullable BaseDBAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            this.pendingFlags |= 0x400;
        }
        notifyPropertyChanged(BindingIds.adapter);
        super.requestRebind();
    }

    /**
     * Bit 0x100 is in every value mask, so a new view model causes all eight LiveData to be read
     * again and registered again.
     */
    public void setViewModel(@Nullable MainSubViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.pendingFlags |= 0x100;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onNameChanged((ControlledLiveData) obj, i2);
            case 1:
                return onEmptyChanged((ControlledLiveData) obj, i2);
            case 2:
                return onDescriptionChanged((ControlledLiveData) obj, i2);
            case 3:
                return onCountChanged((ControlledLiveData) obj, i2);
            case 4:
                return onIndexChanged((ControlledLiveData) obj, i2);
            case 5:
                return onEnabledChanged((ControlledLiveData) obj, i2);
            case 6:
                return onSelectedChanged((ControlledLiveData) obj, i2);
            case 7:
                return onItemsChanged((ControlledLiveData) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableIndex, @Nullable Object obj) {
        if (BindingIds.viewModel == variableIndex) {
            setViewModel((MainSubViewModel) obj);
            return true;
        } else if (BindingIds.clickProxy == variableIndex) {
            setClickProxy((MainSubFragment.ClickProxy) obj);
            return true;
        } else if (BindingIds.adapter != variableIndex) {
            return false;
        } else {
            setAdapter((BaseDBAdapter) obj);
            return true;
        }
    }

    private FragmentMainSubListBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Passes 8 as the count of observed local fields, matching indices 0 to 7 used in
        // executeBindings.
        super(component, view, 8, (ImageView) bindings[6], (RelativeLayout) bindings[2], (FrameLayout) bindings[5], (RelativeLayout) bindings[0], (RecyclerView) bindings[1], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[4]);
        // All bits are set first; invalidateAll below narrows the mask to 0x800, which still
        // selects every branch.
        this.pendingFlags = -1;
        // Clears the layout tags that mapBindings used to find these views.
        this.layoutBottom.setTag(null);
        this.layoutTop.setTag(null);
        this.recyclerView.setTag(null);
        this.tvEdit.setTag(null);
        this.tvEmptySubList.setTag(null);
        setRootTag(view);
        this.itemClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }
}
