/*
 * Binds the fifteen view slots of one layout so that every click goes to a single click handler
 * and three image views take their content descriptions from two text views. The constructor maps
 * the views, creates eleven ItemClickListener objects with ids 1 to 11, and calls invalidateAll to
 * set bit 0x10 and request a rebind. executeBindings reads and clears mDirtyFlags under the
 * object's lock. A 0x10 pass attaches the listeners and text watchers, and bits 0x4 and 0x8, set
 * by those watchers, trigger copying subtitle or cancel text into content descriptions. Clicks
 * come back through _internalCallbackOnItemClick, which calls whatever mListener currently holds.
 */
package com.miui.xm_base.databinding;

import app.listener.ItemClickListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miui.xm_base.BR;
import com.miui.xm_base.R;

public class ViewSubFenceBindingSw600dpImpl extends ViewSubFenceBinding implements ItemClickListener.ItemClickCallback {

    /**
     * There are no included layouts, so null is passed to mapBindings in their place.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places three ids that have no binding expression at slots 12, 13 and 14 of the mapped array;
     * the other slots come from the layout's own binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.iv_radius, 13);
        sViewsWithIds.put(R.id.g_all, 14);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener descriptionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // text of cancel changed
            synchronized(ViewSubFenceBindingSw600dpImpl.this) {
                // Marks cancel's text as changed; the next pass reads it into ivMore's content
                // description. The lock is shared with executeBindings' read-and-clear of the
                // flags.
                mDirtyFlags |= 0x8L;
            }
            // Only schedules a pass and is called after the lock is released; repeated edits
            // before that pass runs are handled together.
            ViewSubFenceBindingSw600dpImpl.this.requestRebind();
        }
    };
    /**
     * Watches subtitle's text: every change sets bit 0x4, which on the next pass copies the text
     * into the content descriptions of ivBack and ivIcon.
     */
    private androidx.databinding.InverseBindingListener titleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // text of subtitle changed
            synchronized(ViewSubFenceBindingSw600dpImpl.this) {
                mDirtyFlags |= 0x4L;
            }
            ViewSubFenceBindingSw600dpImpl.this.requestRebind();
        }
    };
    // End Inverse Binding Event Handlers
    // 0x2L: listener, 0x4L: subtitle text, 0x8L: cancel text, 0x10L: initial binding
    private long mDirtyFlags = -1;

    /**
     * Public entry point: mapBindings scans root once into a 15-entry array, which the private
     * constructor unpacks.
     */
    public ViewSubFenceBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewSubFenceBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass parameter order; slot 0 is the root
        // ConstraintLayout and slot 14 the Group. Reordering either throws ClassCastException or
        // assigns a view to the wrong field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            );
        // The tags mapBindings used to locate views are cleared here, leaving the views untagged
        // once construction ends.
        this.clRoot.setTag(null);
        this.ivClose.setTag(null);
        this.ivBack.setTag(null);
        this.ivBtn.setTag(null);
        this.ivIcon.setTag(null);
        this.ivMore.setTag(null);
        this.labelTv.setTag(null);
        this.doneTv.setTag(null);
        this.actionTv.setTag(null);
        this.cancel.setTag(null);
        this.backTv.setTag(null);
        this.subtitle.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback10 = new ItemClickListener(this, 10);
        mCallback9 = new ItemClickListener(this, 9);
        mCallback8 = new ItemClickListener(this, 8);
        mCallback11 = new ItemClickListener(this, 11);
        mCallback7 = new ItemClickListener(this, 7);
        mCallback6 = new ItemClickListener(this, 6);
        mCallback5 = new ItemClickListener(this, 5);
        mCallback3 = new ItemClickListener(this, 3);
        mCallback1 = new ItemClickListener(this, 1);
        mCallback2 = new ItemClickListener(this, 2);
        mCallback4 = new ItemClickListener(this, 4);
        // Must follow the listener assignments, since the pass it schedules installs those
        // listeners on the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: 0x10 is part of both the 0x14 and 0x18
                // masks, so this one bit runs every branch of executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set, 0x2 included; it returns false only once
            // executeBindings has zeroed the flags with no new mark since.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // True only for the viewModel and listener ids; the cast throws ClassCastException on a
        // wrongly typed value, while null is handed to the setter unchanged.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.miui.xm_base.viewmodel.SubFenceViewModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.miui.xm_base.custom.SubFenceView.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.miui.xm_base.viewmodel.SubFenceViewModel ViewModel) {
        // Only records the value: no flag is set, no pass is requested, and executeBindings never
        // reads the view model.
        this.mViewModel = ViewModel;
    }
    public void setListener(@Nullable com.miui.xm_base.custom.SubFenceView.ClickHandler Listener) {
        // Click cases read mListener when the click happens, so the new handler applies from the
        // next click on; the 0x2 mark and rebind request come after the assignment.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered here, so field changes never
        // mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags as one locked step lets a change that arrives mid-pass set
        // new bits for a later pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence subtitleText = null;
        java.lang.CharSequence cancelText = null;

        // 0x14 is 0x10 | 0x4. For example, with flags 0x10 after invalidateAll: 0x10 & 0x14 =
        // 0x10, so subtitle is read, and 0x10 & 0x18 = 0x10, so cancel is read too.
        if ((dirtyFlags & 0x14L) != 0) {
                subtitleText = this.subtitle.getText();
        }
        // 0x18 is 0x10 | 0x8, so cancel's text is read on the first pass or after a cancel edit.
        if ((dirtyFlags & 0x18L) != 0) {
                cancelText = this.cancel.getText();
        }
        // Runs only on a pass after invalidateAll. Ids map as ivBtn 1, subtitle 2, ivIcon 3,
        // ivBack 4, actionTv 5, ivMore 6, cancel 7, doneTv 8, backTv 9, ivClose 10, labelTv 11.
        if ((dirtyFlags & 0x10L) != 0) {
            this.ivClose.setOnClickListener(mCallback10);
            this.ivBack.setOnClickListener(mCallback4);
            this.ivBtn.setOnClickListener(mCallback1);
            this.ivIcon.setOnClickListener(mCallback3);
            this.ivMore.setOnClickListener(mCallback6);
            this.labelTv.setOnClickListener(mCallback11);
            this.doneTv.setOnClickListener(mCallback8);
            this.actionTv.setOnClickListener(mCallback5);
            this.cancel.setOnClickListener(mCallback7);
            // Only the final argument is set, so the watcher does nothing but call the inverse
            // listener, which sets bit 0x8 whenever cancel's text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cancel, null, null, null, descriptionandroidTextAttrChanged);
            this.backTv.setOnClickListener(mCallback9);
            this.subtitle.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.subtitle, null, null, null, titleandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The description is applied only when getBuildSdkInt() is at least 4; below that the
            // text is read and left unused.
            if(getBuildSdkInt() >= 4) {
                this.ivBack.setContentDescription(subtitleText);
                this.ivIcon.setContentDescription(subtitleText);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            if(getBuildSdkInt() >= 4) {
                this.ivMore.setContentDescription(cancelText);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnItemClick(int callbackId, android.view.View v) {
        // All eleven cases have the same body, handing the clicked view to the current mListener;
        // the id only picks the case, and an unknown id falls through with no effect.
        switch(callbackId) {
            case 10: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.miui.xm_base.custom.SubFenceView.ClickHandler listener = mListener;



                // Reading mListener into a local keeps the null test and the call on one reference
                // even if setListener runs meanwhile; a click with no handler is ignored.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(v);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.miui.xm_base.custom.SubFenceView.ClickHandler listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(v);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.miui.xm_base.custom.SubFenceView.ClickHandler listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(v);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.miui.xm_base.custom.SubFenceView.ClickHandler listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(v);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.miui.xm_base.custom.SubFenceView.ClickHandler listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(v);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.miui.xm_base.custom.SubFenceView.ClickHandler listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(v);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.miui.xm_base.custom.SubFenceView.ClickHandler listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(v);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.miui.xm_base.custom.SubFenceView.ClickHandler listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(v);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.miui.xm_base.custom.SubFenceView.ClickHandler listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(v);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.miui.xm_base.custom.SubFenceView.ClickHandler listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(v);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.miui.xm_base.custom.SubFenceView.ClickHandler listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(v);
                }
                break;
            }
        }
    }
}
