/*
 * Binds one device-status row. A DeviceInfo supplies the title text and a numeric type code, and
 * that code drives the top divider's visibility and two TouchBindingAdapter conversions. A
 * ClickProxy receives clicks from three views. Setters record what changed as bits in mDirtyFlags
 * and call requestRebind; executeBindings later takes and clears those bits under the lock and
 * updates only the views those bits call for. Clicks go through three ItemClickListener instances
 * numbered 1 to 3, which call back into _internalCallbackOnItemClick, so the proxy is read when
 * the click happens rather than when the row is bound.
 */
package com.miui.xm_base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.TouchBindingAdapter;
import app.listener.ItemClickListener;

import com.miui.xm_base.BR;

public class ItemDeviceStatusBindingImpl extends ItemDeviceStatusBinding implements ItemClickListener.ItemClickCallback {

    /**
     * No included layouts and no views looked up by id, so mapBindings locates every bound view
     * from the layout's own tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Each listener carries a source id (row 2, value 3, header 1), and
     * _internalCallbackOnItemClick switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mOnRowClickListener;
    @Nullable
    private final android.view.View.OnClickListener mOnValueClickListener;
    @Nullable
    private final android.view.View.OnClickListener mOnHeaderClickListener;

    public ItemDeviceStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 is the root ConstraintLayout, and indices 1 to 5 are the five child
        // views handed to the parent constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemDeviceStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A local field count of 0 means no observable object is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags after mapping removes the markers mapBindings used to find these
        // views.
        this.rootLayout.setTag(null);
        this.topDivider.setTag(null);
        this.statusTitle.setTag(null);
        this.statusSummary.setTag(null);
        this.statusIcon.setTag(null);
        this.bottomDivider.setTag(null);
        setRootTag(root);
        // listeners
        mOnRowClickListener = new ItemClickListener(this, 2);
        mOnValueClickListener = new ItemClickListener(this, 3);
        mOnHeaderClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since bit 0x4 alone makes executeBindings refresh every
                // view and attach every listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until executeBindings clears the field, including the
            // 0x1 left by setClickProxy.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.usage is routed to setUsageInfo; an unknown id returns false so the caller can tell
        // it was not handled.
        if (BR.clickProxy == variableId) {
            setClickProxy((com.miui.xm_base.ui.MainSubFragment.ClickProxy) variable);
        }
        else if (BR.usage == variableId) {
            setUsageInfo((com.miui.xm_base.result.data.UserInfo.DeviceInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickProxy(@Nullable com.miui.xm_base.ui.MainSubFragment.ClickProxy ClickProxy) {
        this.clickProxy = ClickProxy;
        synchronized(this) {
            // Bit 0x1 has no branch in executeBindings; the proxy needs none because each click
            // reads this.clickProxy afresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }
    public void setUsageInfo(@Nullable com.miui.xm_base.result.data.UserInfo.DeviceInfo UsageInfo) {
        this.deviceStatus = UsageInfo;
        synchronized(this) {
            // Bit 0x2 is part of the 0x6 mask, so a new DeviceInfo refreshes the top divider, the
            // title and both converter-driven views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.usage);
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
            // Copying and clearing the flags in one locked step means a setter that runs during
            // binding sets a new bit and requests another pass, rather than having its change
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.miui.xm_base.result.data.UserInfo.DeviceInfo deviceStatus = this.deviceStatus;
        java.lang.String deviceTitle = null;
        java.lang.Integer statusCode = null;
        boolean StatusConverter = false;
        int deviceStatusVisible = 0;

        if ((dirtyFlags & 0x6L) != 0) {

            // With a null DeviceInfo the title and code stay null, so the title text is cleared
            // and safeUnbox turns the null code into 0.
            if (deviceStatus != null) {
                statusCode = deviceStatus.getDeviceType();
                deviceTitle = deviceStatus.getModel();
            }


            // the top divider is shown only for status 2
            StatusConverter = androidx.databinding.ViewDataBinding.safeUnbox(statusCode) == 2;
            if((dirtyFlags & 0x6L) != 0) {
                if(StatusConverter) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Example: getDeviceType() returning 2 gives VISIBLE. A code of 0 or 5, or a null
            // code, gives GONE, which also removes the divider from layout.
            deviceStatusVisible = (StatusConverter) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.topDivider.setVisibility(deviceStatusVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusTitle, deviceTitle);
            // Both adapters receive the raw Integer, which may be null, rather than the unboxed
            // value.
            TouchBindingAdapter.converterTouchStatus(this.statusSummary, statusCode);
            TouchBindingAdapter.converterTouchStatusIcon(this.bottomDivider, statusCode);
        }
        // Listeners are attached only on a full invalidation, because they are final and never
        // change after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.topDivider.setOnClickListener(mOnHeaderClickListener);
            this.statusTitle.setOnClickListener(mOnValueClickListener);
            this.statusIcon.setOnClickListener(mOnRowClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;
        // clickProxy
        com.miui.xm_base.ui.MainSubFragment.ClickProxy clickProxy = this.clickProxy;



        // All three sources forward the clicked view to onClick2; with a null proxy the click does
        // nothing.
        switch(sourceId) {
            case 1: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    clickProxy.onClick2(callbackArg_0);
                }
                break;
            }
            case 2: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    clickProxy.onClick2(callbackArg_0);
                }
                break;
            }
            case 3: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    clickProxy.onClick2(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
