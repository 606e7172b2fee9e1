/*
 * Locates views only. The constructor maps the inflated tree into twelve slots, with the root in
 * slot 0 and eleven views found by id in slots 1 to 11, then casts them into the base fields. The
 * layout has no includes, variables or observed fields. The dirty flag therefore only tracks
 * whether the first pass is pending, and executeBindings has nothing to write.
 */
package com.miui.xm_base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.R;

import miuix.slidingwidget.widget.SlidingButton;

public class ItemBoardRestBindingImpl extends ItemBoardRestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Slot numbers must match the constructor's casts; for example, id_iv_right_arrow2 in slot
        // 11 becomes arrowIcon2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_switch_container, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_summary, 3);
        sViewsWithIds.put(R.id.id_steady_time, 4);
        sViewsWithIds.put(R.id.id_steady_on_switch, 5);
        sViewsWithIds.put(R.id.id_set_time_container, 6);
        sViewsWithIds.put(R.id.id_steady_on_set_time_time, 7);
        sViewsWithIds.put(R.id.id_iv_right_arrow1, 8);
        sViewsWithIds.put(R.id.id_set_time_container_v2, 9);
        sViewsWithIds.put(R.id.id_rest_time, 10);
        sViewsWithIds.put(R.id.id_iv_right_arrow2, 11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemBoardRestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemBoardRestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (ImageView) bindings[11]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[7]
            , (SlidingButton) bindings[5]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass is scheduled once construction is done.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag value this binding sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and the method returns true whatever the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, which lets hasPendingBindings report false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
