/*
 * Binds the main fragment layout to a MainRealViewModel, a list adapter and a ViewPager2 fragment
 * adapter. Setters and five LiveData observers record what changed as bits in a shared mask, then
 * request a rebind. executeBindings snapshots and clears the mask and reads only the view-model
 * values whose bits are set. It then calls the list, pager and common binding adapters for the
 * views those values feed. A full rebind also sets the list's fading edge from the effects and
 * lite-mode flags.
 */
package com.miui.xm_base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.binding.CommonBindingAdapters;
import app.binding.ListBindingAdapters;
import app.binding.ViewPagerBindingAdapters;

import com.miui.lib_arch.adapter.BaseDBAdapter;
import com.miui.lib_common.DebugFlags;
import com.miui.lib_common.UiUtils;
import com.miui.xm_base.BindingIds;
import com.miui.xm_base.R;
import com.miui.xm_base.viewmodel.MainRealViewModel;

import java.util.List;

public class FragmentMainBindingImpl extends FragmentMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Ids of views the binding references without binding expressions, placed at slots 4 to 6 of
     * the 7-slot bindings array; slots 0 to 3 come from tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sparseIntArray = new android.util.SparseIntArray();

    static {
        sparseIntArray.put(R.id.id_spring_back, 4);
        sparseIntArray.put(R.id.scroll_view, 5);
        sparseIntArray.put(R.id.v_head, 6);
    }

    // 0x1-0x10: observed LiveData, 0x20-0x80: bound variables, 0x100: full rebind
    private long dirtyFlags = -1;

    public FragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, sparseIntArray));
    }

    private FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 5 LiveData slots to the base class; slot 0 of the bindings array is the root,
        // layoutOnlineRoot.
        super(bindingComponent, root, 5, (miuix.springback.view.SpringBackLayout) bindings[4], (android.widget.RelativeLayout) bindings[1], (android.widget.RelativeLayout) bindings[0], (androidx.recyclerview.widget.RecyclerView) bindings[2], (miuix.nestedheader.widget.NestedHeaderLayout) bindings[5], (android.view.View) bindings[6], (androidx.viewpager2.widget.ViewPager2) bindings[3]);
        // Removes the binding tags that mapBindings left on the four tagged views.
        this.layoutOnlineNone.setTag(null);
        this.layoutOnlineRoot.setTag(null);
        this.recyclerView.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 256;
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
            setViewModel((com.miui.xm_base.viewmodel.MainRealViewModel) variable);
        }
        else if (BindingIds.adapter == variableId) {
            setAdapter((com.miui.lib_arch.adapter.BaseDBAdapter) variable);
        }
        else if (BindingIds.pagerAdapter == variableId) {
            setPagerAdapter((androidx.viewpager2.adapter.FragmentStateAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is in every view-model read mask, so a new or null view model re-reads and
     * re-registers all five LiveData slots. With null, booleans bind false, the current item binds
     * 0, and the count and user list bind null.
     */
    public void setViewModel(@Nullable com.miui.xm_base.viewmodel.MainRealViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x40 lies outside 0x13f, so setting the adapter skips all view-model reads and reaches
     * only setListAdapter, under mask 0x140.
     */
    public void setAdapter(@Nullable com.miui.lib_arch.adapter.BaseDBAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.adapter);
        super.requestRebind();
    }
    /**
     * Bit 0x80 likewise leads only to bindPagerAdapter, under mask 0x180.
     */
    public void setPagerAdapter(@Nullable androidx.viewpager2.adapter.FragmentStateAdapter PagerAdapter) {
        this.mPagerAdapter = PagerAdapter;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.pagerAdapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyState((com.miui.lib_common.ControlledLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeLoadingState((com.miui.lib_common.ControlledLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeScrollState((com.miui.lib_common.ControlledLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeRefreshing((com.miui.lib_common.ControlledLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangePageIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds the view model's pending-state LiveData, and only fieldId _all sets its bit.
     * The next four handlers do the same for slots 1 to 4.
     */
    private boolean onChangeEmptyState(com.miui.lib_common.ControlledLiveData<java.lang.Boolean> EmptyState, int fieldId) {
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
    private boolean onChangeScrollState(com.miui.lib_common.ControlledLiveData<java.lang.Integer> ScrollState, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(com.miui.lib_common.ControlledLiveData<java.lang.Boolean> Refreshing, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> PageIndex, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means changes that land during binding set new bits
        // and get their own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainRealViewModel viewModel = mViewModel;
        BaseDBAdapter adapter = mAdapter;
        FragmentStateAdapter pagerAdapter = mPagerAdapter;
        LiveData<Boolean> viewModelPendingState = null;
        LiveData<Boolean> viewModelLoadingState = null;
        LiveData<Integer> viewModelFragmentCount = null;
        LiveData<Boolean> viewModelLoadingState2 = null;
        LiveData<Integer> viewModelCurItem = null;
        // Kept boxed so bindFragmentList can receive null when the count LiveData or its value is
        // absent. curItem, by contrast, is turned into 0 by safeUnbox.
        Integer viewModelFragmentCountGetValue = null;
        List viewModelGetUserInfos = null;
        boolean pendingState = false;
        boolean loadingState = false;
        boolean loadingState2 = false;
        int curItem = 0;

        // 0x13f covers the full-rebind bit, the view-model bit and all five LiveData bits, and
        // leaves out the two adapter bits.
        if ((dirtyFlags & 0x13fL) != 0) {
            if ((dirtyFlags & 0x121L) != 0) {
                if (viewModel != null) {
                    viewModelPendingState = viewModel.getPendingState();
                }
                updateLiveDataRegistration(0, viewModelPendingState);

                pendingState = ViewDataBinding.safeUnbox(viewModelPendingState != null ? viewModelPendingState.getValue() : null);
            }
            if ((dirtyFlags & 0x122L) != 0) {
                if (viewModel != null) {
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                updateLiveDataRegistration(1, viewModelLoadingState);

                loadingState = ViewDataBinding.safeUnbox(viewModelLoadingState != null ? viewModelLoadingState.getValue() : null);
            }
            if ((dirtyFlags & 0x124L) != 0) {
                if (viewModel != null) {
                    viewModelFragmentCount = viewModel.getFragmentCount();
                }
                updateLiveDataRegistration(2, viewModelFragmentCount);

                if (viewModelFragmentCount != null) {
                    viewModelFragmentCountGetValue = viewModelFragmentCount.getValue();
                }
            }
            // 0x12c joins the fragment-count bit (0x4) and the second loading-state bit (0x8)
            // because the user list feeds both bindList2 and bindFragmentList. For example, flags
            // 0x4 hit 0x12c and 0x124 but not 0x128, so only bindFragmentList runs with a fresh
            // list. The list itself is not observed.
            if ((dirtyFlags & 0x12cL) != 0) {

                    if (viewModel != null) {
                        viewModelGetUserInfos = viewModel.getUserInfos();
                    }
            }
            if ((dirtyFlags & 0x128L) != 0) {
                if (viewModel != null) {
                    viewModelLoadingState2 = viewModel.getLoadingState2();
                }
                updateLiveDataRegistration(3, viewModelLoadingState2);

                loadingState2 = ViewDataBinding.safeUnbox(viewModelLoadingState2 != null ? viewModelLoadingState2.getValue() : null);
            }
            if ((dirtyFlags & 0x130L) != 0) {
                if (viewModel != null) {
                    viewModelCurItem = viewModel.getCurItem();
                }
                // Registering null in a slot drops the observer left from a previous view model.
                updateLiveDataRegistration(4, viewModelCurItem);

                curItem = ViewDataBinding.safeUnbox(viewModelCurItem != null ? viewModelCurItem.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {
            dirtyFlags |= DebugFlags.isEffectsDisabled() ? 0x1000L : 0x800L;
            dirtyFlags |= DebugFlags.isEffectsDisabled() || UiUtils.isLiteMode() ? 0x400L : 0x200L;
        }
        // Reached only through the slot 1 loading state, a new view model or a full rebind.
        if ((dirtyFlags & 0x122L) != 0) {
            CommonBindingAdapters.setErrorVisible(this.layoutOnlineNone, loadingState);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            ListBindingAdapters.setListAdapter(this.recyclerView, adapter);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Reads the effects and lite-mode flags only on a full rebind, so a later change to
            // either shows up only after invalidateAll. Either flag sets the fading edge to 0;
            // otherwise it is 40 dp converted to pixels.
            this.recyclerView.setFadingEdgeLength(DebugFlags.isEffectsDisabled() || UiUtils.isLiteMode() ? 0 : UiUtils.INSTANCE.dpToPx(40.0F));
        }
        if ((dirtyFlags & 0x128L) != 0) {
            ListBindingAdapters.bindList2(this.recyclerView, loadingState2, viewModelGetUserInfos);
        }
        // On a full rebind the pager bindings run in a fixed order: current item, input enabled,
        // pager adapter, then fragment list.
        if ((dirtyFlags & 0x130L) != 0) {
            ViewPagerBindingAdapters.bindCurrentItem(this.viewPager, curItem);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            ViewPagerBindingAdapters.bindUserInputEnabled(this.viewPager, pendingState);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            ViewPagerBindingAdapters.bindPagerAdapter(this.viewPager, pagerAdapter);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            ViewPagerBindingAdapters.bindFragmentList(this.viewPager, viewModelFragmentCountGetValue, viewModelGetUserInfos);
        }
    }
}
