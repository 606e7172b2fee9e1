/*
 * Connects a tag-row holder's RecyclerView field to the view with id search_rv_tag, and later
 * releases it; the constructor fills the field, and unbind clears both the field and the held
 * holder.
 */
package com.xiaomi.children.search.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiaomi.kidspace.R;

public class AllTagAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AllTagAdapter.ViewHolder target;

    @UiThread
    public AllTagAdapter$ViewHolder_ViewBinding(AllTagAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.mTags = Utils.findRequiredViewAsType(view, R.id.search_rv_tag, "field 'mTags'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllTagAdapter.ViewHolder viewHolder = this.target;
        // A null target means unbind has already run, so a second call falls through to the
        // exception.
        if (viewHolder != null) {
            this.target = null;
            viewHolder.mTags = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
