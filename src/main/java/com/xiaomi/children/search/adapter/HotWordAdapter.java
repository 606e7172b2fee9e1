/*
 * Lists hot search words as plain strings, one row each. Every bind writes the word into the row's
 * TextView, which ButterKnife fills in the holder constructor.
 */
package com.xiaomi.children.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.QuickAdapter;
import com.xiaomi.kidspace.R;

public class HotWordAdapter extends QuickAdapter<String, HotWordAdapter.ViewHolder> {

    public HotWordAdapter() {
        super(R.layout.recycler_item_hot_word);
    }

    @Override
    protected void convert(ViewHolder holder, String item) {
        holder.mHotWordText.setText(item);
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.search_tv_hot_word)
        TextView mHotWordText;

        public ViewHolder(View view) {
            super(view);
            // This binding fills mHotWordText before convert uses it.
            ButterKnife.bind(this, view);
        }
    }
}
