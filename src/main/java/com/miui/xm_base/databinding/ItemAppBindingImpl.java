/*
 * Fills an item_app row from an AppItem and forwards toggle clicks to the AppInfoHandler. Setters
 * raise bits in mDirtyFlags under the object lock (0x1 listener, 0x2 item, 0x4 full refresh) and
 * request a rebind. executeBindings snapshots those bits, reads the item's getters once and pushes
 * the values into the views through binding adapters. The toggle's click listener is attached only
 * on a full refresh, and both handler and item are read again at click time.
 */
package com.miui.xm_base.databinding;

import app.listener.ItemClickListener;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageBindingAdapters;
import app.binding.TextBindingAdapters;

import com.miui.xm_base.BindingIds;
import com.miui.xm_base.R;
import com.miui.xm_base.ui.AppManagerFragment;

import model.AppItem;

public class ItemAppBindingImpl extends ItemAppBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ItemAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps five bound views, with no includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields there is nothing to observe, so onFieldChange always returns
        // false. Slots 2 and 3 do not follow parameter order: titleText is slot 2 and detailText
        // is slot 3.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.miui.xm_base.old.oldVIew.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.appIcon.setTag(null);
        this.detailText.setTag(null);
        this.titleText.setTag(null);
        this.toggleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the all-ones starting value with only 0x4. That bit is also
                // inside the 0x6 mask, so a full refresh rebinds all item values too.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Accepts the click proxy and item ids; any other id returns false.
        if (BindingIds.clickProxy == variableId) {
            setListener((AppManagerFragment.AppInfoHandler) variable);
        }
        else if (BindingIds.item == variableId) {
            setItem((AppItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable AppManagerFragment.AppInfoHandler Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.clickProxy);
        super.requestRebind();
    }
    public void setItem(@Nullable AppItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        AppItem item = this.item;
        // listener
        AppManagerFragment.AppInfoHandler listener = this.listener;
        // listener != null;
        boolean listener1 = false;

        // Item and listener are copied to locals first. With no listener the click is ignored,
        // while a null item is still passed on to onAppClick.
        listener1 = (listener) != (null);
        if (listener1) {




            listener.onAppClick(item);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits raised during binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        AppItem item = this.item;
        java.lang.String itemFirstDetail = null;
        java.lang.Boolean itemUninstallState = null;
        // item.getUninstallState, unboxed
        boolean itemUninstallState1 = false;
        java.lang.String detailTextValue = null;
        java.lang.String itemIcon = null;
        java.lang.String itemTitle = null;
        java.lang.String itemSecondDetail = null;

        // Mask 0x6 covers the item bit and the full-refresh bit. For example, setItem gives 0x2,
        // and 0x2 & 0x6 is 2, so the views update. A lone setListener gives 0x1, and 0x1 & 0x6 is
        // 0, so nothing is redone.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null item every getter value stays null, safeUnbox turns the missing
                // uninstall state into false, and the detail text is still formatted from
                // R.string.app_detail with both detail values as arguments.
                if (item != null) {
                    // read item.getFirstDetail
                    itemFirstDetail = item.getFirstDetail();
                    // read item.getUninstallState
                    itemUninstallState = item.getUninstallState();
                    // read item.getIcon
                    itemIcon = item.getIcon();
                    // read item.getTitle
                    itemTitle = item.getTitle();
                    // read item.getSecondDetail
                    itemSecondDetail = item.getSecondDetail();
                }


                // read item.getUninstallState()
                itemUninstallState1 = androidx.databinding.ViewDataBinding.safeUnbox(itemUninstallState);
                // read detailText.getResources()
                detailTextValue = detailText.getResources().getString(R.string.app_detail, itemFirstDetail, itemSecondDetail);
        }
        // Uses the same mask again, so values are applied only on the passes that computed them.
        if ((dirtyFlags & 0x6L) != 0) {

            ImageBindingAdapters.setImageSrc(this.appIcon, itemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, detailTextValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
            TextBindingAdapters.bindUninstallState(this.toggleView, itemUninstallState1);
        }
        // Attaches the click listener only on a full refresh. setListener never reaches this block
        // because onItemClick reads the field when a click happens.
        if ((dirtyFlags & 0x4L) != 0) {

            this.toggleView.setOnClickListener(mCallback3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
