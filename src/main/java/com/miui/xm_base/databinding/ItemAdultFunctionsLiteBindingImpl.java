/*
 * Binds item_adult_functions_lite, a root LinearLayout with two included guard preference rows
 * that each get a fixed title, summary and click listener. Setters and child-change callbacks
 * raise bits in mDirtyFlags under the object lock, and executeBindings snapshots and clears those
 * bits before doing any work. The constructor ends with invalidateAll, so the first pass sees bit
 * 0x8 and does the one-time setup. A click on either row root enters onItemClick and reaches the
 * current click proxy only if one is set.
 */
package com.miui.xm_base.databinding;

import app.listener.ItemClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.miui.lib_common.UiUtils;
import com.miui.xm_base.BindingIds;
import com.miui.xm_base.R;
import com.miui.xm_base.ui.MainSubAdultFragment;

public class ItemAdultFunctionsLiteBindingImpl extends ItemAdultFunctionsLiteBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three bound slots: index 0 is the root, and its two includes occupy slots 1
        // and 2, which matches the casts in the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"guard_preference_view_layout", "guard_preference_view_layout"},
            new int[] {1, 2},
            new int[] {R.layout.guard_preference_view_layout,
                R.layout.guard_preference_view_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemAdultFunctionsLiteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAdultFunctionsLiteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two local fields are the two contained bindings, and their ids 0 and 1 are the cases
        // onFieldChange dispatches on.
        super(bindingComponent, root, 2
            , (GuardPreferenceViewLayoutBinding) bindings[1]
            , (GuardPreferenceViewLayoutBinding) bindings[2]
            );
        // Registers each include as a child so that its change notifications come back through
        // onFieldChange.
        setContainedBinding(this.guardFirst);
        setContainedBinding(this.guardSecond);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        // The source ids 1 and 2 given to the two ItemClickListeners match the two cases in
        // onItemClick.
        mCallback2 = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the all-ones starting value of mDirtyFlags with just
                // the 0x8 bit, which is the only bit executeBindings tests.
                mDirtyFlags = 0x8L;
        }
        guardFirst.invalidateAll();
        guardSecond.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (guardFirst.hasPendingBindings()) {
            return true;
        }
        if (guardSecond.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the click proxy id is accepted here. Any other id returns false, so the caller can
        // tell this layout has no such variable.
        if (BindingIds.clickProxy == variableId) {
            setListener((MainSubAdultFragment.AdultClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable MainSubAdultFragment.AdultClickProxy Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x4 is raised and a rebind is requested, yet executeBindings reads nothing for
            // it. The proxy is looked up at click time in onItemClick, so a new one takes effect
            // without touching the views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.clickProxy);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        guardFirst.setLifecycleOwner(lifecycleOwner);
        guardSecond.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only when a child reports BindingIds.all, which marks bit 0x1 for
        // guardFirst or 0x2 for guardSecond. Any other field id or local id returns false and
        // leaves the flags alone.
        switch (localFieldId) {
            case 0 :
                return onChangeGuardFirst((GuardPreferenceViewLayoutBinding) object, fieldId);
            case 1 :
                return onChangeGuardSecond((GuardPreferenceViewLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGuardFirst(GuardPreferenceViewLayoutBinding GuardFirst, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGuardSecond(GuardPreferenceViewLayoutBinding GuardSecond, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null;
        boolean listener1 = false;
        // listener
        MainSubAdultFragment.AdultClickProxy listener = null;

        // Each case copies the field into a local before the null check, so a concurrent
        // setListener cannot clear it between the check and the call. With no proxy set the click
        // is dropped, and an unknown source id does nothing.
        switch(sourceId) {
            case 1: {
                // listener
                listener = this.listener;
                // listener != null
                listener1 = (listener) != (null);
                if (listener1) {



                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // listener
                listener = this.listener;
                // listener != null
                listener1 = (listener) != (null);
                if (listener1) {



                    listener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so changes made while binding raise
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This block runs only after invalidateAll, including the call from the constructor. For
        // example, a lone setListener leaves dirtyFlags at 0x4, and 0x4 & 0x8 is 0, so titles and
        // listeners are not reset.
        if ((dirtyFlags & 0x8L) != 0) {

            this.guardFirst.getRoot().setOnClickListener(mCallback1);
            this.guardFirst.setTitle(UiUtils.getText(R.string.app_management));
            this.guardFirst.setSummary(UiUtils.getText(R.string.app_management_des));
            this.guardSecond.getRoot().setOnClickListener(mCallback2);
            this.guardSecond.setTitle(UiUtils.getText(R.string.danger_intercept));
            this.guardSecond.setSummary(UiUtils.getText(R.string.danger_intercept_des));
        }
        // Child bindings are flushed on every pass, whether or not any bit here was set.
        executeBindingsOn(guardFirst);
        executeBindingsOn(guardSecond);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): guardFirst
        flag 1 (0x2L): guardSecond
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
    flag mapping end*/
}
