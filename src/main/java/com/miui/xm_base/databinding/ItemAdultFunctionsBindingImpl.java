/*
 * Binds the two function cards of the adult item layout. On a full invalidation it gives each card
 * a click listener, a press setting and a height setting, and turns on line spacing for two texts.
 * Clicks on either card return through onItemClick with id 1 or 2 and go to the proxy held at that
 * moment. The proxy setter only sets bit 0x1, which executeBindings does not test; all view work
 * sits behind bit 0x2 from invalidateAll.
 */
package com.miui.xm_base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.CommonBindingAdapters;
import app.binding.TextBindingAdapters;
import app.listener.ItemClickListener;

import com.miui.xm_base.BindingIds;
import com.miui.xm_base.R;
import com.miui.xm_base.ui.MainSubAdultFragment;

public class ItemAdultFunctionsBindingImpl extends ItemAdultFunctionsBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Callback with id 1, attached to s1, the first card.
     */
    @Nullable
    private final View.OnClickListener mCallback4;
    /**
     * Callback with id 2, attached to s1Fl, the second card.
     */
    @Nullable
    private final View.OnClickListener mCallback5;

    /**
     * Bits: 0x1 click proxy and 0x2 full invalidation. The field starts with all bits set, and the
     * constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.s_1, 5);
        sViewsWithIds.put(R.id.iv_1, 6);
        sViewsWithIds.put(R.id.tv_name1, 7);
        sViewsWithIds.put(R.id.iv_2, 8);
        sViewsWithIds.put(R.id.tv_name2, 9);
    }

    public ItemAdultFunctionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Ten slots: the root in 0, tagged views in 1 to 4, and the ids from sViewsWithIds in 5 to
        // 9.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private ItemAdultFunctionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5, R.id.s_1, is the Space stored as s1Scale, while s1 is the tagged FrameLayout in
        // slot 1; slot 7, R.id.tv_name1, is stored as s2Name.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.ImageView) bindings[6]
                , (android.view.View) bindings[8]
                , (android.widget.Space) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
        );
        this.s1.setTag(null);
        this.s1Fl.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.s1Tv.setTag(null);
        this.s1TvName.setTag(null);
        setRootTag(root);
        mCallback4 = new ItemClickListener(this, 1);
        mCallback5 = new ItemClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Both cards share one proxy, which receives the clicked view and can tell the cards apart by
     * it; a null proxy drops the click.
     */
    @Override
    public final void onItemClick(int id, android.view.View clickView) {
        // only the two card callbacks (ids 1 and 2) forward the click
        if (id == 1 || id == 2) {
            MainSubAdultFragment.AdultClickProxy clickListener = this.clickListener;
            if (clickListener != null) {
                clickListener.onClick(clickView);
            }
        }
    }

    /**
     * Notifies under BindingIds.clickProxy, the same id that setVariable routes to this setter.
     */
    public void setClickListener(@Nullable MainSubAdultFragment.AdultClickProxy clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.clickProxy);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.clickProxy == variableId) {
            setClickListener((MainSubAdultFragment.AdultClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation runs this setup; a proxy change alone (0x1) skips it, because
        // the listeners read the proxy when a click happens.
        if ((dirtyFlags & 0x2L) != 0) {
            this.s1.setOnClickListener(mCallback4);
            // Each card gets its own description id: tv_des1 for s1 and tv_des2 for s1Fl.
            CommonBindingAdapters.setCardHeight(this.s1, R.id.tv_des1);
            CommonBindingAdapters.setFolmePress(this.s1, true);
            CommonBindingAdapters.setCardHeight(this.s1Fl, R.id.tv_des2);
            CommonBindingAdapters.setFolmePress(this.s1Fl, true);
            this.s1Fl.setOnClickListener(mCallback5);
            TextBindingAdapters.bindLineSpacing(this.s1Tv, true);
            TextBindingAdapters.bindLineSpacing(this.s1TvName, true);
        }
    }
}
