/*
 * Binds the fence-editing layout. The constructor collects twelve views from the inflated root,
 * creates eight click listeners and schedules a full rebind. The dirty bits in pendingFlags are
 * guarded by this object's lock: setCallback and the two text watchers set bits there and call
 * requestRebind, and executeBindings later takes and clears the bits to decide what to redo.
 * Clicks arrive in onItemClick with a listener number and are passed to whatever callback is
 * current at that moment.
 */
package com.miui.xm_base.databinding;

import app.listener.ItemClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.miui.xm_base.BindingIds;
import com.miui.xm_base.R;
import com.miui.xm_base.custom.AddFenceView;

public class ViewAddFenceBindingImpl extends ViewAddFenceBinding implements ItemClickListener.ItemClickCallback {
    @Nullable
    private static final IncludedLayouts INCLUDES = null;
    /**
     * Puts the views found by resource id into slots 9 to 11 of the twelve-slot array that
     * mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.tv_title, 9);
        VIEW_IDS.put(R.id.tv_tips, 10);
        VIEW_IDS.put(R.id.iv_radius, 11);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Runs when the name field's text changes through two-way binding. It sets bit 0x4 so the next
     * executeBindings rereads the name text, then asks for a rebind. The bit is set under the lock
     * because executeBindings swaps the flags out under that same lock.
     */
    private InverseBindingListener nameTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            synchronized(ViewAddFenceBindingImpl.this) {
                pendingFlags |= 0x4L;
            }
            requestRebind();
        }
    };
    /**
     * Works like the name watcher but for the radius field, using bit 0x2 instead.
     */
    private InverseBindingListener radiusTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            synchronized(ViewAddFenceBindingImpl.this) {
                pendingFlags |= 0x2L;
            }
            requestRebind();
        }
    };
    /**
     * Dirty bits are 0x1 for callback set, 0x2 for radius text changed, 0x4 for name text changed
     * and 0x8 for a full rebind. The field starts at -1 so every bit is set until invalidateAll in
     * the constructor replaces it with 0x8.
     */
    private long pendingFlags = -1L;

    public ViewAddFenceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 12 slots, and slot 0 is the root
        // ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
    }
    private ViewAddFenceBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The slot indexes decide which view each field gets, so they must match the numbers
        // mapBindings assigned. ivLocate, tvCancel and tvSave come from the id-mapped slots 11, 10
        // and 9.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[11]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            );
        // Clears the tags mapBindings used to find views. ivLocate, tvCancel and tvSave, the
        // id-mapped slots, are not cleared here.
        this.ivDelete.setTag(null);
        this.ivEdit.setTag(null);
        this.ivMore.setTag(null);
        this.ivRadiusHint.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAddress.setTag(null);
        this.etName.setTag(null);
        this.tvConfirm.setTag(null);
        this.etRadius.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback15 = new ItemClickListener(this, 7);
        mCallback13 = new ItemClickListener(this, 5);
        mCallback11 = new ItemClickListener(this, 3);
        mCallback9 = new ItemClickListener(this, 1);
        mCallback16 = new ItemClickListener(this, 8);
        mCallback14 = new ItemClickListener(this, 6);
        mCallback12 = new ItemClickListener(this, 4);
        mCallback10 = new ItemClickListener(this, 2);
        // Sets the full-rebind bit so the first executeBindings attaches the listeners and reads
        // both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x8 alone already covers the work of every
                // other bit: both masks, 0xa and 0xc, include it.
                pendingFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do, and there are no child
            // bindings to check.
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than callback, so callers can tell the variable is not
        // part of this layout. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BindingIds.callback == variableId) {
            setCallback((AddFenceView.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 triggers nothing in executeBindings. A new handler still takes effect because
     * onItemClick reads this.callback on every click, and passing null makes later clicks do
     * nothing.
     */
    public void setCallback(@Nullable AddFenceView.ClickHandler callback) {
        this.callback = callback;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.callback);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots the dirty bits and clears them under the lock. Changes that arrive during the
        // rest of this method then set fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        java.lang.CharSequence etRadiusGetText = null;
        java.lang.CharSequence etNameGetText = null;

        // Reads the radius text when 0xa matches, meaning 0x8 or 0x2 is set: a full rebind, or
        // after the radius watcher fired. For example, typing in etName sets only 0x4, so 0x4 &
        // 0xa is 0 and this read is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            // read etRadius.getText()
            etRadiusGetText = etRadius.getText();
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // read etName.getText()
            etNameGetText = etName.getText();
        }
        // Listeners and text watchers are attached only on a full rebind, and passes triggered by
        // a watcher (0x2 or 0x4) leave them in place. The numbers given are ivEdit 1, etRadius 2,
        // ivMore 3, ivDelete 4, tvAddress 5, ivRadiusHint 6, etName 7 and tvConfirm 8.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivDelete.setOnClickListener(mCallback12);
            this.ivEdit.setOnClickListener(mCallback9);
            this.ivMore.setOnClickListener(mCallback11);
            this.ivRadiusHint.setOnClickListener(mCallback14);
            this.tvAddress.setOnClickListener(mCallback13);
            this.etName.setOnClickListener(mCallback15);
            TextViewBindingAdapter.setTextWatcher(this.etName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameTextWatcher);
            this.tvConfirm.setOnClickListener(mCallback16);
            this.etRadius.setOnClickListener(mCallback10);
            TextViewBindingAdapter.setTextWatcher(this.etRadius, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, radiusTextWatcher);
        }
        // The content descriptions of ivDelete and ivMore follow the radius text. On a full
        // rebind, 0x8 & 0xa is 0x8, so both receive the text read above. The SDK check compares
        // against API level 4.
        if ((dirtyFlags & 0xaL) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            // api target 4

            this.ivDelete.setContentDescription(etRadiusGetText);
            this.ivMore.setContentDescription(etRadiusGetText);
        }
        // Uses the 0xc mask, so the name text reaches ivRadiusHint only on a full rebind or after
        // the name watcher set 0x4.
        if ((dirtyFlags & 0xcL) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            // api target 4

            this.ivRadiusHint.setContentDescription(etNameGetText);
        }
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback15;
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback10;

    /**
     * Every case from 1 to 8 does the same thing. It copies callback to a local, so a concurrent
     * setCallback(null) cannot clear it between the null check and the call, then forwards the
     * clicked view. A number outside 1 to 8 matches no case and is ignored. The handler receives
     * only the view, never the number.
     */
    @Override
    public final void onItemClick(int num, View view) {
        switch (num) {
            case 1: {
                // localize variables for thread safety
                AddFenceView.ClickHandler callback = this.callback;
                // callback != null
                boolean callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.handleClick(view);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                AddFenceView.ClickHandler callback = this.callback;
                // callback != null
                boolean callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.handleClick(view);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                AddFenceView.ClickHandler callback = this.callback;
                // callback != null
                boolean callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.handleClick(view);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                AddFenceView.ClickHandler callback = this.callback;
                // callback != null
                boolean callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.handleClick(view);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                AddFenceView.ClickHandler callback = this.callback;
                // callback != null
                boolean callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.handleClick(view);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                AddFenceView.ClickHandler callback = this.callback;
                // callback != null
                boolean callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.handleClick(view);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                AddFenceView.ClickHandler callback = this.callback;
                // callback != null
                boolean callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.handleClick(view);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                AddFenceView.ClickHandler callback = this.callback;
                // callback != null
                boolean callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.handleClick(view);
                }
                break;
            }
        }
    }
}
