/*
 * Binds the device-usage card. A UsageDTO is turned into a progress percentage, a remaining
 * amount, two usage tips and an update-time tip, measured against the daily limit or the weekly
 * limit depending on isDay(). Setters and the four included sub-app bindings mark bits in
 * mDirtyFlags. executeBindings takes those bits, adds bits for the derived values it needs,
 * computes only those values, writes the views and then runs the included bindings. One
 * ItemClickListener on the value view forwards clicks to the ChildClickProxy, which is read at
 * click time. Flag layout: 0x1 to 0x8 are the sub-app rows, 0x10 usage, 0x20 click handler, 0x40
 * full invalidation, and 0x80 to 0x400 the derived values.
 */
package com.miui.xm_base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.AppBindingAdapter;
import binding.TouchBindingAdapter;
import app.listener.ItemClickListener;

import com.miui.xm_base.BR;

public class ItemDeviceUsageBindingImpl extends ItemDeviceUsageBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots; the root at index 0 includes four item_sub_app_usage layouts, whose
        // bindings land at indices 6 to 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"item_sub_app_usage", "item_sub_app_usage", "item_sub_app_usage", "item_sub_app_usage"},
            new int[] {6, 7, 8, 9},
            new int[] {com.miui.xm_base.R.layout.item_sub_app_usage,
                com.miui.xm_base.R.layout.item_sub_app_usage, com.miui.xm_base.R.layout.item_sub_app_usage,
                com.miui.xm_base.R.layout.item_sub_app_usage});
        // These views are found by resource id rather than by binding tag: the six spacers at
        // indices 10 to 15 and the right icon at 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.miui.xm_base.R.id.s_1, 10);
        sViewsWithIds.put(com.miui.xm_base.R.id.s_2, 11);
        sViewsWithIds.put(com.miui.xm_base.R.id.s_3, 12);
        sViewsWithIds.put(com.miui.xm_base.R.id.s_4, 13);
        sViewsWithIds.put(com.miui.xm_base.R.id.s_5, 14);
        sViewsWithIds.put(com.miui.xm_base.R.id.s_6, 15);
        sViewsWithIds.put(com.miui.xm_base.R.id.iv_right, 16);
    }
    
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mOnClickListener;

    public ItemDeviceUsageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ItemDeviceUsageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A local field count of 4 gives the included bindings ids 0 to 3, which onFieldChange
        // switches on; indices 1 to 5 hold the four text views and the seek bar.
        super(bindingComponent, root, 4
            , (com.miui.xm_base.databinding.ItemSubAppUsageBinding) bindings[6]
            , (com.miui.xm_base.databinding.ItemSubAppUsageBinding) bindings[7]
            , (com.miui.xm_base.databinding.ItemSubAppUsageBinding) bindings[8]
            , (com.miui.xm_base.databinding.ItemSubAppUsageBinding) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (miuix.androidbasewidget.widget.SeekBar) bindings[3]
            , (android.widget.Space) bindings[10]
            , (android.widget.Space) bindings[11]
            , (android.widget.Space) bindings[12]
            , (android.widget.Space) bindings[13]
            , (android.widget.Space) bindings[14]
            , (android.widget.Space) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Marks each included binding as contained by this one, so rebinds they request are
        // handled through this binding.
        setContainedBinding(this.subAppUsage1);
        setContainedBinding(this.subAppUsage2);
        setContainedBinding(this.subAppUsage3);
        setContainedBinding(this.subAppUsage4);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags on the views this class writes to, now that mapBindings has used
        // them.
        this.rootLayout.setTag(null);
        this.usageSeekBar.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        this.unitView.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x40 is set; every input mask in executeBindings includes it, so it acts as
                // if every input had changed.
                mDirtyFlags = 0x40L;
        }
        // The included rows are invalidated as well, because executeBindings only runs them and
        // never sets their data.
        subAppUsage1.invalidateAll();
        subAppUsage2.invalidateAll();
        subAppUsage3.invalidateAll();
        subAppUsage4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in any sub-app row also counts, since executeBindings runs the rows as
        // part of this binding.
        if (subAppUsage1.hasPendingBindings()) {
            return true;
        }
        if (subAppUsage2.hasPendingBindings()) {
            return true;
        }
        if (subAppUsage3.hasPendingBindings()) {
            return true;
        }
        if (subAppUsage4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.clickProxy sets clickHandler; any other id returns false and stores nothing.
        if (BR.usage == variableId) {
            setUsage((com.miui.xm_base.result.data.HomeInfo.UsageDTO) variable);
        }
        else if (BR.clickProxy == variableId) {
            setClickHandler((com.miui.xm_base.ui.MainSubChildFragment.ChildClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so that the included rows share the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        subAppUsage1.setLifecycleOwner(lifecycleOwner);
        subAppUsage2.setLifecycleOwner(lifecycleOwner);
        subAppUsage3.setLifecycleOwner(lifecycleOwner);
        subAppUsage4.setLifecycleOwner(lifecycleOwner);
    }

    public void setClickHandler(@Nullable com.miui.xm_base.ui.MainSubChildFragment.ChildClickProxy ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x20 has no branch in executeBindings; the click callback reads clickHandler
            // directly.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }
    public void setUsage(@Nullable com.miui.xm_base.result.data.HomeInfo.UsageDTO Usage) {
        this.usage = Usage;
        synchronized(this) {
            // Bit 0x10 is in the 0x50 mask that drives every view derived from usage.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.usage);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 are the included rows in order; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onSubAppUsage1Changed((com.miui.xm_base.databinding.ItemSubAppUsageBinding) object, fieldId);
            case 1 :
                return onSubAppUsage2Changed((com.miui.xm_base.databinding.ItemSubAppUsageBinding) object, fieldId);
            case 2 :
                return onSubAppUsage3Changed((com.miui.xm_base.databinding.ItemSubAppUsageBinding) object, fieldId);
            case 3 :
                return onSubAppUsage4Changed((com.miui.xm_base.databinding.ItemSubAppUsageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onSubAppUsage1Changed(com.miui.xm_base.databinding.ItemSubAppUsageBinding SubAppUsage1, int fieldId) {
        // Only a usageInfo change on the row marks it dirty; returning true tells the library that
        // a rebind is needed.
        if (fieldId == BR.usageInfo) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubAppUsage2Changed(com.miui.xm_base.databinding.ItemSubAppUsageBinding SubAppUsage2, int fieldId) {
        if (fieldId == BR.usageInfo) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubAppUsage3Changed(com.miui.xm_base.databinding.ItemSubAppUsageBinding SubAppUsage3, int fieldId) {
        if (fieldId == BR.usageInfo) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubAppUsage4Changed(com.miui.xm_base.databinding.ItemSubAppUsageBinding SubAppUsage4, int fieldId) {
        if (fieldId == BR.usageInfo) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change made during binding leads
            // to a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.miui.xm_base.result.data.HomeInfo.UsageDTO usage = this.usage;
        java.lang.String usageUnit = null;
        java.lang.String usageUsedUnit = null;
        boolean usageSoftLimit = false;
        boolean usageDay = false;
        java.lang.Integer usageUsed = null;
        java.lang.Long usageUpdateTime = null;
        int usageUsedUnbox = 0;
        int UsageUsedInt100 = 0;
        int usageWeekLimitUnbox = 0;
        int usageDayLimitUnbox = 0;
        int weekProgress = 0;
        int weekRemaining = 0;
        int dayProgress = 0;
        int dayRemaining = 0;
        int progress = 0;
        int remaining = 0;

        if ((dirtyFlags & 0x50L) != 0) {

            // With a null usage every input stays null or false; after safeUnbox the used time,
            // limits, progress and remaining are all 0, and the weekly branch is taken.
            if (usage != null) {
                usageUsedUnit = usage.getUsedUnit();
                usageUsed = usage.getUsedTime();
                usageDay = usage.isDay();
                usageSoftLimit = usage.isSoftLimit();
                usageUnit = usage.getUsageUnit();
                usageUpdateTime = usage.getUpdateTime();
            }
            // the day flag selects the daily limit, otherwise the weekly limit is used
            if ((dirtyFlags & 0x50L) != 0) {
                if(usageDay) {
                        // Day mode requests day remaining (0x100) and day progress (0x400); week
                        // mode requests 0x80 and 0x200, so only one limit is ever read.
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x780L) != 0) {
            // Used time is unboxed whenever any derived value is needed, with null becoming 0.
            usageUsedUnbox = androidx.databinding.ViewDataBinding.safeUnbox(usageUsed);
            if((dirtyFlags & 0x600L) != 0) {
                // Multiplying before dividing keeps the percentage in integer arithmetic; for
                // example, 30 used becomes 3000.
                UsageUsedInt100 = usageUsedUnbox * 100;
            }
        }
        if ((dirtyFlags & 0x280L) != 0) {
            usageWeekLimitUnbox = androidx.databinding.ViewDataBinding.safeUnbox(usage != null ? usage.getWeekLimitTime() : null);
            if((dirtyFlags & 0x200L) != 0) {
                // A zero limit yields 0 instead of dividing by zero; otherwise the quotient
                // truncates, for example 3000 / 120 = 25 and 100 / 3 = 33.
                weekProgress = usageWeekLimitUnbox != 0 ? ((UsageUsedInt100) / (usageWeekLimitUnbox)) : 0;
            }
            if((dirtyFlags & 0x80L) != 0) {
                // Goes negative once used time exceeds the limit: 150 used against 120 gives -30,
                // with progress 125.
                weekRemaining = ((usageWeekLimitUnbox) - (usageUsedUnbox));
            }
        }
        if ((dirtyFlags & 0x500L) != 0) {
            usageDayLimitUnbox = androidx.databinding.ViewDataBinding.safeUnbox(usage != null ? usage.getDayLimitTime() : null);
            if((dirtyFlags & 0x100L) != 0) {
                // Example: a day limit of 120 with 30 used gives 90 remaining and, below, 25
                // percent progress.
                dayRemaining = ((usageDayLimitUnbox) - (usageUsedUnbox));
            }
            if((dirtyFlags & 0x400L) != 0) {
                dayProgress = usageDayLimitUnbox != 0 ? ((UsageUsedInt100) / (usageDayLimitUnbox)) : 0;
            }
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // Picks the values that match the branch requested above; the other branch's locals
            // stay 0.
            remaining = usageDay ? dayRemaining : weekRemaining;
            progress = usageDay ? dayProgress : weekProgress;
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Applied only on a full invalidation: the seek bar is disabled for display only and
            // drawn with an 8f corner radius.
            AppBindingAdapter.setViewEnabled(this.usageSeekBar, false);
            AppBindingAdapter.setCornerRadius(this.usageSeekBar, 8f);
            this.valueView.setOnClickListener(mOnClickListener);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.usageSeekBar, androidx.databinding.ViewDataBinding.safeUnbox(progress));
            // The title shows the remaining amount together with the soft-limit flag; the subtitle
            // shows the raw, possibly null, used time with that flag forced to false.
            TouchBindingAdapter.converterTouchUsageTip(this.titleView, remaining, usageUnit, usageSoftLimit);
            TouchBindingAdapter.converterTouchUsageTip(this.subtitleView, usageUsed, usageUsedUnit, false);
            TouchBindingAdapter.converterTouchUpdateTip(this.unitView, usageUpdateTime);
        }
        // Runs the included rows after this binding's own views have been written.
        executeBindingsOn(subAppUsage1);
        executeBindingsOn(subAppUsage2);
        executeBindingsOn(subAppUsage3);
        executeBindingsOn(subAppUsage4);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        com.miui.xm_base.ui.MainSubChildFragment.ChildClickProxy clickHandler = this.clickHandler;



        // clickHandler != null
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        // The handler is copied into a local once, so the null check and the call use the same
        // object; a null handler makes the click do nothing.
        if (clickHandlerJavaLangObjectNull) {



            clickHandler.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
