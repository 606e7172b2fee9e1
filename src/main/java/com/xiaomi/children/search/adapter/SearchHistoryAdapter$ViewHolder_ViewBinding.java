/*
 * Connects the history row holder's word label and delete icon to their views by id, and later
 * releases them. unbind nulls the held holder and both fields, and a second unbind throws because
 * the holder reference is already gone.
 */
package com.xiaomi.children.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiaomi.kidspace.R;

public class SearchHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchHistoryAdapter.ViewHolder target;

    @UiThread
    public SearchHistoryAdapter$ViewHolder_ViewBinding(SearchHistoryAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.mTvWord = Utils.findRequiredViewAsType(view, R.id.search_tv_history_text, "field 'mTvWord'", TextView.class);
        // Each lookup fails with an exception naming its field if the id is missing or the view is
        // of another type.
        viewHolder.mIvDelete = Utils.findRequiredViewAsType(view, R.id.search_iv_history_delete, "field 'mIvDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchHistoryAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.mTvWord = null;
            viewHolder.mIvDelete = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
