package com.miui.xm_base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.admin.AccessRestrictionPage;

import com.miui.xm_base.BindingIds;
import com.miui.xm_base.R;
import com.miui.xm_base.ui.InputWebSitListFragment;

/**
 * Shows the item's name and address; a long press on the row hands the item to
 * clickProxy.confirmRemove.
 */
public class ItemLimitWebsiteBindingImpl extends ItemLimitWebsiteBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.website_name, 1);
        sViewsWithIds.put(R.id.website_url, 2);
    }

    @NonNull
    private final LinearLayout rowView;
    @Nullable
    private AccessRestrictionPage.WebSite item;
    @Nullable
    private InputWebSitListFragment.WebsiteActions clickProxy;

    public ItemLimitWebsiteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemLimitWebsiteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.rowView = (LinearLayout) bindings[0];
        this.rowView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingIds.item == variableId) {
            this.item = (AccessRestrictionPage.WebSite) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            requestRebind();
            return true;
        }
        if (BindingIds.clickProxy == variableId) {
            this.clickProxy = (InputWebSitListFragment.WebsiteActions) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AccessRestrictionPage.WebSite site = this.item;
        final InputWebSitListFragment.WebsiteActions proxy = this.clickProxy;
        if ((dirtyFlags & 0x5L) != 0) {
            websiteName.setText(site == null ? null : site.getName());
            websiteUrl.setText(site == null ? null : site.getUrl());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            rowView.setOnLongClickListener(site == null || proxy == null ? null : v -> proxy.confirmRemove(site));
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
