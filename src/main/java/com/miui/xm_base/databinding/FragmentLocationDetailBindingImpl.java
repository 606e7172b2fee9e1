/*
 * Binds a location-detail fragment layout to a LocationDetailViewModel and a click callback. It
 * feeds five observed boolean LiveData values and a track list into FenceBindingAdapters on the
 * root layout. Setters and LiveData change handlers only set bits in a shared dirty mask and
 * request a rebind. executeBindings later takes and clears that mask under the instance lock, then
 * runs only the adapter calls whose mask overlaps it. Four text and icon views get click listeners
 * that route through onItemClick to whatever callback is current at click time.
 */
package com.miui.xm_base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.FenceBindingAdapters;
import app.listener.ItemClickListener;

import com.miui.xm_base.BindingIds;
import com.miui.xm_base.R;
import com.miui.xm_base.map.LocModel;
import com.miui.xm_base.map.LocationDetailViewModel;

import java.util.ArrayList;

/**
 * Implements ItemClickCallback so the four ItemClickListener instances created in the constructor
 * can call back into onItemClick with their source id.
 */
public class FragmentLocationDetailBindingImpl extends FragmentLocationDetailBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps the layout ids of views that have no binding expressions to slots 5 to 7 of the
     * bindings array; slots 0 to 4 are filled from tagged views, giving 8 slots in all.
     */
    @Nullable
    private static final android.util.SparseIntArray sparseIntArray = new android.util.SparseIntArray();

    static {
        sparseIntArray.put(R.id.g_all, 5);
        sparseIntArray.put(R.id.fence_view_group, 6);
        sparseIntArray.put(R.id.add_fence_view, 7);
    }

    // 0x1-0x10: observed LiveData, 0x20: view model, 0x40: click proxy, 0x80: full rebind
    private long dirtyFlags = -1;

    /**
     * Source id 1; attached to locationIcon on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener onClickListener1;

    /**
     * Source id 2; attached to statusIcon on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener onClickListener2;

    /**
     * Source id 4, not 3; attached to titleText on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener onClickListener3;

    /**
     * Source id 3; attached to arrowIcon on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener onClickListener4;

    public FragmentLocationDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an 8-element array from tagged views and the
        // id map above, and the private constructor then casts each slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, sparseIntArray));
    }

    private FragmentLocationDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed to super is the number of LiveData registration slots, matching the five
        // cases in onFieldChange; slot 0 of the bindings array is the root ConstraintLayout.
        super(bindingComponent, root, 5, (com.miui.xm_base.custom.AddFenceView) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.miui.xm_base.custom.FenceViewGroup) bindings[6], (androidx.constraintlayout.widget.Group) bindings[5], (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[1]);
        // Clears the binding tags that mapBindings relied on, now that the references are held in
        // fields.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.statusIcon.setTag(null);
        this.arrowIcon.setTag(null);
        this.locationIcon.setTag(null);
        setRootTag(root);
        // The second argument is the source id passed back to onItemClick. Ids 1, 2, 4 and 3 are
        // assigned in field order, so which view gets which id must be read from the full-rebind
        // block at the end of executeBindings.
        this.onClickListener1 = new ItemClickListener(this, 1);
        this.onClickListener2 = new ItemClickListener(this, 2);
        this.onClickListener3 = new ItemClickListener(this, 4);
        this.onClickListener4 = new ItemClickListener(this, 3);
        // Leaves only the full-rebind bit set, so the first executeBindings reads every view-model
        // value and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 128;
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
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.miui.xm_base.map.LocationDetailViewModel) variable);
        }
        else if (BindingIds.clickListener == variableId) {
            setClickProxy((com.miui.xm_base.map.LocationDetailFragment.ClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x20 is in all four adapter masks, so a new view model re-reads and re-registers every
     * LiveData slot. A null view model unregisters them, and all booleans then bind as false.
     */
    public void setViewModel(@Nullable com.miui.xm_base.map.LocationDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x40 appears in no executeBindings mask. The listeners read this.callback only when
     * clicked, so a new proxy takes effect without touching any view.
     */
    public void setClickProxy(@Nullable com.miui.xm_base.map.LocationDetailFragment.ClickListener clickproxy) {
        this.callback = clickproxy;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSwitchState((com.miui.lib_common.ControlledLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeLoadingState((com.miui.lib_common.ControlledLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeEnabledState((com.miui.lib_common.ControlledLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeFenceState((com.miui.lib_common.ControlledLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeLocationState((com.miui.lib_common.ControlledLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId _all marks slot 0 dirty, as bit 0x1, which is read under mask 0xa5; any other
     * id is ignored. The next four handlers follow the same pattern for bits 0x2 to 0x10.
     */
    private boolean onChangeSwitchState(com.miui.lib_common.ControlledLiveData<java.lang.Boolean> SwitchState, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(com.miui.lib_common.ControlledLiveData<java.lang.Boolean> LoadingState, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledState(com.miui.lib_common.ControlledLiveData<java.lang.Boolean> EnabledState, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFenceState(com.miui.lib_common.ControlledLiveData<java.lang.Boolean> FenceState, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocationState(com.miui.lib_common.ControlledLiveData<java.lang.Boolean> LocationState, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        switch(sourceId) {
            case 1: {
                // Copies the field into a local so the null check and the call see the same
                // reference.
                com.miui.xm_base.map.LocationDetailFragment.ClickListener callback = this.callback;
                boolean callbackJavaLangObjectNull = false;
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onClick(view);
                }
                break;
            }
            case 2: {
                com.miui.xm_base.map.LocationDetailFragment.ClickListener callback = this.callback;
                boolean callbackJavaLangObjectNull = false;
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onClick(view);
                }
                break;
            }
            case 3: {
                com.miui.xm_base.map.LocationDetailFragment.ClickListener callback = this.callback;
                boolean callbackJavaLangObjectNull = false;
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onClick(view);
                }
                break;
            }
            case 4: {
                com.miui.xm_base.map.LocationDetailFragment.ClickListener callback = this.callback;
                boolean callbackJavaLangObjectNull = false;
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onClick(view);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the mask and clears it in one locked step. A change arriving while
        // bindings run sets a fresh bit and triggers another pass instead of being erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LocationDetailViewModel viewModel = this.viewModel;
        LiveData<Boolean> viewModelUpdateLocationValid = null;
        LiveData<Boolean> viewModelFenceDisplay = null;
        LiveData<Boolean> viewModelTrailVisible = null;
        LiveData<Boolean> viewModelFenceGroupVisible = null;
        LiveData<Boolean> viewModelAddFenceVisible = null;
        ArrayList<LocModel> trackList = null;
        boolean updateLocationValid = false;
        boolean fenceDisplay = false;
        boolean trailVisible = false;
        boolean fenceGroupVisible = false;
        boolean addFenceVisible = false;

        // 0xbf is every bit except 0x40, so a click-proxy change on its own skips all view-model
        // reads.
        if ((dirtyFlags & 0xbfL) != 0) {
            // 0xa5 joins the full-rebind bit, the view-model bit, slot 0 and slot 2 because
            // updateFenceDisplay needs both of those values. For example, a change in slot 2 alone
            // leaves 0x4, which hits 0xa5 but not 0xa2, 0xa8 or 0xb0, so only that adapter runs.
            if ((dirtyFlags & 0xa5L) != 0) {
                if (viewModel != null) {
                    viewModelUpdateLocationValid = viewModel.getUpdateLocationValid();
                    viewModelFenceDisplay = viewModel.getFenceDisplay();
                }
                // Registering null drops any earlier observer in that slot, so a view-model swap
                // stops watching the old LiveData.
                updateLiveDataRegistration(0, viewModelUpdateLocationValid);
                updateLiveDataRegistration(2, viewModelFenceDisplay);

                // safeUnbox maps a missing LiveData, or a null value, to false.
                updateLocationValid = ViewDataBinding.safeUnbox(viewModelUpdateLocationValid != null ? viewModelUpdateLocationValid.getValue() : null);
                fenceDisplay = ViewDataBinding.safeUnbox(viewModelFenceDisplay != null ? viewModelFenceDisplay.getValue() : null);
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                if (viewModel != null) {
                    // The track list is read here but not registered for changes, so altering it
                    // alone triggers no rebind. It is re-read only with the trail flag, a new view
                    // model or a full rebind.
                    trackList = viewModel.getTrackList();
                    viewModelTrailVisible = viewModel.getTrailVisible();
                }
                updateLiveDataRegistration(1, viewModelTrailVisible);

                trailVisible = ViewDataBinding.safeUnbox(viewModelTrailVisible != null ? viewModelTrailVisible.getValue() : null);
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                if (viewModel != null) {
                    viewModelFenceGroupVisible = viewModel.getFenceGroupVisible();
                }
                updateLiveDataRegistration(3, viewModelFenceGroupVisible);

                fenceGroupVisible = ViewDataBinding.safeUnbox(viewModelFenceGroupVisible != null ? viewModelFenceGroupVisible.getValue() : null);
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                if (viewModel != null) {
                    viewModelAddFenceVisible = viewModel.getAddFenceVisible();
                }
                updateLiveDataRegistration(4, viewModelAddFenceVisible);

                addFenceVisible = ViewDataBinding.safeUnbox(viewModelAddFenceVisible != null ? viewModelAddFenceVisible.getValue() : null);
            }
        }
        // Each adapter runs under the same mask that read its inputs, so it never receives a
        // default false for a value that was skipped.
        if ((dirtyFlags & 0xa8L) != 0) {
            FenceBindingAdapters.setFenceViewGroupVisible(this.rootLayout, fenceGroupVisible);
        }
        if ((dirtyFlags & 0xa5L) != 0) {
            FenceBindingAdapters.updateFenceDisplay(this.rootLayout, fenceDisplay, viewModel, updateLocationValid);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            FenceBindingAdapters.setAddFenceState(this.rootLayout, addFenceVisible, viewModel);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            FenceBindingAdapters.setTrailData(this.rootLayout, trailVisible, trackList);
        }
        // Listeners are attached only on a full rebind, that is, after construction or
        // invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {
            this.titleText.setOnClickListener(onClickListener3);
            this.statusIcon.setOnClickListener(onClickListener2);
            this.arrowIcon.setOnClickListener(onClickListener4);
            this.locationIcon.setOnClickListener(onClickListener1);
        }
    }
}
