/*
 * Connects a hot-word holder's TextView field to the view with id search_tv_hot_word, and later
 * releases it; the constructor fills the field, and unbind clears the field and the held holder.
 */
package com.xiaomi.children.search.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiaomi.kidspace.R;

public class HotWordAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HotWordAdapter.ViewHolder target;

    @UiThread
    public HotWordAdapter$ViewHolder_ViewBinding(HotWordAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.mHotWordText = Utils.findRequiredViewAsType(view, R.id.search_tv_hot_word, "field 'mHotWordText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotWordAdapter.ViewHolder viewHolder = this.target;
        // A target that is already null shows unbind has already run, so the repeated call ends in
        // the exception.
        if (viewHolder != null) {
            this.target = null;
            viewHolder.mHotWordText = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
