/*
 * Renders one DangerInfo. setDangerInfo stores the value and marks the binding dirty;
 * executeBindings then reads its count, source, target, type and call flag to format two strings
 * and pick an icon. The layout has no id map and no includes, so mapBindings finds the four views
 * through their binding tags alone, with the root at slot 0. Flag 0x1 means the variable changed
 * and 0x2 means a full invalidation; either one recomputes and writes all three views.
 */
package com.miui.xm_base.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.miui.xm_base.BindingIds;
import com.miui.xm_base.R;

import danger.DangerLog;

public class ItemDangerInterceptBindingImpl extends ItemDangerInterceptBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Both maps are null because every view here carries a binding expression and is found
        // through the layout's binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDangerInterceptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDangerInterceptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clears the binding tag the layout placed on each view once that view has been found.
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.interceptDesc.setTag(null);
        this.interceptInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 differs from setDangerInfo's 0x1, but executeBindings tests 0x3, so both
                // bits lead to the same work.
                mDirtyFlags = 0x2L;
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
        // Only the dangerInfo id is accepted; any other id returns false.
        if (BindingIds.dangerInfo == variableId) {
            setDangerInfo((DangerLog.DangerInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setDangerInfo(@Nullable DangerLog.DangerInfo DangerInfo) {
        this.dangerInfo = DangerInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.dangerInfo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so every value in this pass comes from the same
        // object even if setDangerInfo runs meanwhile.
        DangerLog.DangerInfo dangerInfo = this.dangerInfo;
        String interceptDescResourcesGetStringDangerInfoInterceptDesc = null;
        String dangerInfoTarget = null;
        String dangerInfoSource = null;
        String dangerInfoType = null;
        String interceptInfoResourcesGetStringDangerInfoInterceptInfo = null;
        Object dangerInfoCount = null;
        Drawable iconAndroidAppAppCompatResourcesGetDrawableIconContextDangerInfoIsCallIconContRestartICallIconContRestartISms = null;
        Context iconContext = null;
        int dangerInfoIsCallIconContRestartICallIconContRestartISms = 0;
        boolean dangerInfoIsCall = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null dangerInfo, the strings and the count stay null and isCall stays
                // false. The sms icon is then shown, and null is passed as the format arguments.
                if (dangerInfo != null) {
                    dangerInfoCount = dangerInfo.getCount();
                    dangerInfoSource = dangerInfo.getSource();
                    dangerInfoTarget = dangerInfo.getTarget();
                    dangerInfoType = dangerInfo.getType();
                    dangerInfoIsCall = dangerInfo.isCall();
                }
            // These bits are set only on the local copy and record which icon branch was taken;
            // mDirtyFlags is not touched.
            if((dirtyFlags & 0x3L) != 0) {
                if(dangerInfoIsCall) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // danger_des receives target then source, and danger_inter receives type then
                // count, each in that order.
                interceptDescResourcesGetStringDangerInfoInterceptDesc = interceptDesc.getResources().getString(R.string.danger_des, dangerInfoTarget, dangerInfoSource);
                interceptInfoResourcesGetStringDangerInfoInterceptInfo = interceptInfo.getResources().getString(R.string.danger_inter, dangerInfoType, dangerInfoCount);
                // call entries show the phone icon, everything else the message icon
                dangerInfoIsCallIconContRestartICallIconContRestartISms = ((dangerInfoIsCall) ? (R.drawable.ic_call) : (R.drawable.ic_sms));
                iconContext = this.icon.getContext();
                // AppCompatResources resolves the drawable through the icon's own context, so that
                // context's theme applies.
                iconAndroidAppAppCompatResourcesGetDrawableIconContextDangerInfoIsCallIconContRestartICallIconContRestartISms = AppCompatResources.getDrawable(iconContext, dangerInfoIsCallIconContRestartICallIconContRestartISms);
        }
        // Example: after setDangerInfo, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the icon
        // and both texts are written. A pass with neither bit set writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.icon, iconAndroidAppAppCompatResourcesGetDrawableIconContextDangerInfoIsCallIconContRestartICallIconContRestartISms);
            TextViewBindingAdapter.setText(this.interceptDesc, interceptDescResourcesGetStringDangerInfoInterceptDesc);
            TextViewBindingAdapter.setText(this.interceptInfo, interceptInfoResourcesGetStringDangerInfoInterceptInfo);
        }
    }
}
