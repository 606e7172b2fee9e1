/*
 * Connects a filter tag holder's TextView field to the view with id search_tv_tag_text, and later
 * releases it; the constructor fills the field, and unbind clears the field and drops the held
 * holder.
 */
package com.xiaomi.children.search.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiaomi.kidspace.R;

public class SearchFilterTagAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchFilterTagAdapter.ViewHolder target;

    @UiThread
    public SearchFilterTagAdapter$ViewHolder_ViewBinding(SearchFilterTagAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.mTvTag = Utils.findRequiredViewAsType(view, R.id.search_tv_tag_text, "field 'mTvTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFilterTagAdapter.ViewHolder viewHolder = this.target;
        // Once target is null the bindings are gone, so calling unbind again reaches the
        // exception.
        if (viewHolder != null) {
            this.target = null;
            viewHolder.mTvTag = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
