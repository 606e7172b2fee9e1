/*
 * The constructor maps the inflated tree into nine slots: the root at 0, the nested binding at 1
 * and the views found by id at 2 to 8. Bits in mDirtyFlags drive executeBindings, which attaches
 * the click listener after a full invalidation and then binds the nested layout. ItemClickListener
 * is given this object as its callback and forwards clicks to _internalCallbackOnItemClick, which
 * hands each click to whatever handler is set at that moment.
 */
package com.miui.xm_base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.miui.xm_base.BindingIds;
import com.miui.xm_base.R;
import com.miui.xm_base.old.render.NewBarChartView;
import com.miui.xm_base.old.render.linechart.LineChart;
import com.miui.xm_base.ui.BoardSubFragment;

import app.listener.ItemClickListener;

/**
 * Binds item_board_device_usage. It finds the views by id, nests the item_limit_use binding and
 * sends clicks on that item's root to the click proxy its item sets.
 */
public class ItemBoardDeviceUsageBindingImpl extends ItemBoardDeviceUsageBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback4;

    static {
        // Nine slots in all. The include is declared on the root (index 0) and lands in slot 1,
        // which the constructor casts to ItemLimitUseBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"item_limit_use"},
            new int[] {1},
            new int[] {R.layout.item_limit_use});
        // Ids map to slot numbers, and the constructor's casts must follow this map; for example,
        // nbc_2 in slot 8 becomes barChart2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_1, 2);
        sViewsWithIds.put(R.id.tv_2, 3);
        sViewsWithIds.put(R.id.tv_3, 4);
        sViewsWithIds.put(R.id.ll_group, 5);
        sViewsWithIds.put(R.id.nbc_1, 6);
        sViewsWithIds.put(R.id.line_chart, 7);
        sViewsWithIds.put(R.id.nbc_2, 8);
    }

    public ItemBoardDeviceUsageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemBoardDeviceUsageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: the nested binding, watched as local field 0 so its property
        // changes reach onFieldChange.
        super(bindingComponent, root, 1
            , (ItemLimitUseBinding) bindings[1]
            , (LineChart) bindings[7]
            , (LinearLayout) bindings[5]
            , (NewBarChartView) bindings[6]
            , (NewBarChartView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Registers this object as the container of the nested binding.
        setContainedBinding(this.limitUseBinding);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ItemClickListener(this, 1);
        // Runs last so that every field and the listener exist before the first bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-invalidation bit, and it is the only bit that makes executeBindings
            // attach the click listener.
            mDirtyFlags = 0x4L;
        }
        limitUseBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (limitUseBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the clickProxy id is handled; any other id makes the method return false.
        if (BindingIds.clickProxy == variableId) {
            setClickHandler((BoardSubFragment.Navigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable BoardSubFragment.Navigator ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // 0x2 records the handler change. executeBindings acts only on 0x4 because the handler
            // is read fresh on each click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.clickProxy);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        limitUseBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLimitUseBinding((ItemLimitUseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLimitUseBinding(ItemLimitUseBinding LimitUseBinding, int fieldId) {
        // Only a change to the nested binding's limitUse property sets 0x1 and returns true; other
        // property ids are ignored.
        if (fieldId == BindingIds.limitUse) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset together under the lock, so a change that arrives during
            // this pass sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.limitUseBinding.getRoot().setOnClickListener(mCallback4);
        }
        executeBindingsOn(limitUseBinding);
    }

    @Override
    public final void _internalCallbackOnItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        boolean clickHandlerJavaLangObjectNull = false;
        // The field is read once into a local, so a concurrent setClickHandler(null) cannot clear
        // it between the null check and the call. sourceId is not consulted.
        BoardSubFragment.Navigator clickHandler = this.clickHandler;

        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {

            clickHandler.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
