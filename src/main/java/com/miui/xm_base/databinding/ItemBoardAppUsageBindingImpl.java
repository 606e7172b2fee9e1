/*
 * Builds the item_board_app_usage row from ten mapped views: the root, six included bindings and
 * three views found by id. The includes are registered as children, so their change notifications
 * raise bits in mDirtyFlags, and each binding pass flushes all six of them. The only view work
 * done here is attaching one click listener to the limit-use row on a full refresh. That click is
 * forwarded to the current navigator if one is set. invalidateAll runs last in the constructor so
 * that the 0x80 bit drives the first setup.
 */
package com.miui.xm_base.databinding;

import app.listener.ItemClickListener;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.miui.xm_base.BindingIds;
import com.miui.xm_base.R;
import com.miui.xm_base.ui.BoardSubFragment;

public class ItemBoardAppUsageBindingImpl extends ItemBoardAppUsageBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are ten slots: 0 is the root, whose includes take slots 1 to 5 for the usage rows
        // and slot 6 for the limit-use row.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"item_sub_app_usage", "item_sub_app_usage", "item_sub_app_usage", "item_sub_app_usage", "item_sub_app_usage", "item_limit_use"},
            new int[] {1, 2, 3, 4, 5, 6},
            new int[] {R.layout.item_sub_app_usage,
                R.layout.item_sub_app_usage,
                R.layout.item_sub_app_usage,
                R.layout.item_sub_app_usage,
                R.layout.item_sub_app_usage,
                R.layout.item_limit_use});
        // Views picked up by id take slots 7, 8 and 9. The constructor reads tv_1 as titleText,
        // iv_1 as appIcon and tv_2 as summaryText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_1, 7);
        sViewsWithIds.put(R.id.iv_1, 8);
        sViewsWithIds.put(R.id.tv_2, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ItemBoardAppUsageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemBoardAppUsageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six local fields are the six includes. The arguments do not follow slot order:
        // appIcon is slot 8, limitUse is 6, titleText is 7 and summaryText is 9.
        super(bindingComponent, root, 6
            , (ItemSubAppUsageBinding) bindings[1]
            , (ItemSubAppUsageBinding) bindings[2]
            , (ItemSubAppUsageBinding) bindings[3]
            , (ItemSubAppUsageBinding) bindings[4]
            , (ItemSubAppUsageBinding) bindings[5]
            , (com.miui.xm_base.old.oldVIew.CircleImageView) bindings[8]
            , (ItemLimitUseBinding) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // Registering each include as a child routes its notifications into onFieldChange.
        setContainedBinding(this.usageFirst);
        setContainedBinding(this.usageSecond);
        setContainedBinding(this.usageThird);
        setContainedBinding(this.usageFourth);
        setContainedBinding(this.usageFifth);
        setContainedBinding(this.limitUse);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops the all-ones starting value of mDirtyFlags and leaves only
                // 0x80, which is the one bit executeBindings tests.
                mDirtyFlags = 0x80L;
        }
        // Each child is invalidated too, so a full refresh reaches every included row.
        usageFirst.invalidateAll();
        usageSecond.invalidateAll();
        usageThird.invalidateAll();
        usageFourth.invalidateAll();
        usageFifth.invalidateAll();
        limitUse.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in any of the six includes also counts; these are checked only after
        // this binding's own bits are clear.
        if (usageFirst.hasPendingBindings()) {
            return true;
        }
        if (usageSecond.hasPendingBindings()) {
            return true;
        }
        if (usageThird.hasPendingBindings()) {
            return true;
        }
        if (usageFourth.hasPendingBindings()) {
            return true;
        }
        if (usageFifth.hasPendingBindings()) {
            return true;
        }
        if (limitUse.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the click proxy id is handled; any other id returns false.
        if (BindingIds.clickProxy == variableId) {
            setListener((BoardSubFragment.Navigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable BoardSubFragment.Navigator Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x40 requests a rebind, but executeBindings ignores it because the navigator is
            // read at click time.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.clickProxy);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        usageFirst.setLifecycleOwner(lifecycleOwner);
        usageSecond.setLifecycleOwner(lifecycleOwner);
        usageThird.setLifecycleOwner(lifecycleOwner);
        usageFourth.setLifecycleOwner(lifecycleOwner);
        usageFifth.setLifecycleOwner(lifecycleOwner);
        limitUse.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids do not follow declaration order: 0 is usageThird, 1 usageFirst, 2 usageSecond,
        // 3 usageFourth, 4 usageFifth and 5 limitUse. Bits 0x1 to 0x20 follow the same order.
        switch (localFieldId) {
            case 0 :
                return onChangeUsageThird((ItemSubAppUsageBinding) object, fieldId);
            case 1 :
                return onChangeUsageFirst((ItemSubAppUsageBinding) object, fieldId);
            case 2 :
                return onChangeUsageSecond((ItemSubAppUsageBinding) object, fieldId);
            case 3 :
                return onChangeUsageFourth((ItemSubAppUsageBinding) object, fieldId);
            case 4 :
                return onChangeUsageFifth((ItemSubAppUsageBinding) object, fieldId);
            case 5 :
                return onChangeLimitUse((ItemLimitUseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUsageThird(ItemSubAppUsageBinding UsageThird, int fieldId) {
        // Only a BindingIds.all change counts; any other field id returns false and leaves the
        // flags unchanged. The five handlers below apply the same rule.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsageFirst(ItemSubAppUsageBinding UsageFirst, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsageSecond(ItemSubAppUsageBinding UsageSecond, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsageFourth(ItemSubAppUsageBinding UsageFourth, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsageFifth(ItemSubAppUsageBinding UsageFifth, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLimitUse(ItemLimitUseBinding LimitUse, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        BoardSubFragment.Navigator listener = this.listener;
        // listener != null;
        boolean listener1 = false;

        // The navigator is copied to a local before the null check, and without one the click is
        // ignored. The source id plays no part because only one click callback exists.
        listener1 = (listener) != (null);
        if (listener1) {



            listener.onClick(callbackArg_0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means bits raised during this pass trigger another
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, a child change on usageFifth leaves 0x10, and 0x10 & 0x80 is 0, so only the
        // child flushes below run.
        if ((dirtyFlags & 0x80L) != 0) {

            this.limitUse.getRoot().setOnClickListener(mCallback4);
        }
        // Every pass flushes all six includes, whatever bits were set.
        executeBindingsOn(usageFirst);
        executeBindingsOn(usageSecond);
        executeBindingsOn(usageThird);
        executeBindingsOn(usageFourth);
        executeBindingsOn(usageFifth);
        executeBindingsOn(limitUse);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): usageThird
        flag 1 (0x2L): usageFirst
        flag 2 (0x4L): usageSecond
        flag 3 (0x8L): usageFourth
        flag 4 (0x10L): usageFifth
        flag 5 (0x20L): limitUse
        flag 6 (0x40L): listener
        flag 7 (0x80L): null
    flag mapping end*/
}
