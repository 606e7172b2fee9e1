/*
 * Binds a paged fence layout whose only bound value is a FragmentStateAdapter. The constructor
 * takes five views from the inflated root and requests a full rebind. setAdapter stores the
 * adapter and sets a dirty bit, and executeBindings clears the bits under the lock and passes the
 * adapter to ViewPagerBindingAdapters.bindPagerAdapter for the pager. The dirty bits in
 * pendingFlags are shared under this object's lock.
 */
package com.miui.xm_base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.miui.xm_base.BindingIds;
import com.miui.xm_base.R;

import app.binding.ViewPagerBindingAdapters;

public class ViewGroupFenceBindingImpl extends ViewGroupFenceBinding {
    @Nullable
    private static final IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Puts views v_1 to v_3, found by id, into slots 2 to 4 of the five-slot array. Slot 1
        // holds the pager and slot 0 the root FrameLayout.
        VIEW_IDS.put(R.id.v_1, 2);
        VIEW_IDS.put(R.id.v_2, 3);
        VIEW_IDS.put(R.id.v_3, 4);
    }

    @NonNull
    private final FrameLayout rootFrame;
    /**
     * Bit 0x1 means the adapter was set and 0x2 means a full rebind. The field stays -1 until the
     * constructor's invalidateAll sets it to 0x2.
     */
    private long pendingFlags = -1L;

    public ViewGroupFenceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }
    private ViewGroupFenceBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            , (ViewPager2) bindings[1]
            );
        this.rootFrame = (FrameLayout) bindings[0];
        // Only the root and the pager have their tags cleared, because the indicators come from
        // the id-mapped slots.
        this.rootFrame.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for every id except adapter. A value that is not a FragmentStateAdapter
        // throws ClassCastException at the cast.
        if (BindingIds.adapter == variableId) {
            setAdapter((androidx.viewpager2.adapter.FragmentStateAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable FragmentStateAdapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and zeroes the bits under the lock, so a setAdapter call made during
            // binding schedules another pass.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        androidx.viewpager2.adapter.FragmentStateAdapter adapter = this.adapter;

        // Mask 0x3 covers both bits, so the adapter reaches the pager on the first pass and again
        // after each setAdapter, even when the adapter is null.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewPagerBindingAdapters.bindPagerAdapter(this.viewPager, adapter);
        }
    }
}
