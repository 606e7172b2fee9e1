/*
 * Fills a preference row's title and summary TextViews from two string variables. Each setter
 * stores its value, ORs its own bit into mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears the bits and rewrites only the text views whose bit, or the full-invalidation
 * bit, is set. There are no observed fields, so onFieldChange never schedules work.
 */
package com.miui.xm_base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.miui.xm_base.BindingIds;
import com.miui.xm_base.R;

public class GuardPreferenceViewLayoutBindingImpl extends GuardPreferenceViewLayoutBinding {

    @Nullable
    private final static ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private final static SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 title, 0x2 summary, 0x4 full invalidation, read and written under
     * synchronized(this). The field starts with all bits set, and the constructor narrows it to
     * 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_right, 3);
    }

    public GuardPreferenceViewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots: rootLayout in 0, tvTitle in 1 and tvSummary in 2 from layout tags, and
        // iv_right in 3 from sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private GuardPreferenceViewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // ivRight is left alone here because it was found by id rather than by tag.
        this.tvSummary.setTag(null);
        this.tvTitle.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // An unknown id returns false; a value that is not a String fails the cast.
        boolean variableSet = true;
        if (BindingIds.title == variableId) {
            setTitle((String) variable);
        } else if (BindingIds.summary == variableId) {
            setSummary((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSummary(@Nullable String summary) {
        this.summary = summary;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.summary);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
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
        java.lang.String title = this.title;
        java.lang.String summary = this.summary;
        // 0x6 means the summary bit or the full bit. For example, after only setTitle the mask is
        // 0x1, so this branch is skipped and only tvTitle is rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvSummary, summary);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }
}
